/*
 * Stand-in for the B4A library module b4a.example.dateutils: the starter service names its type
 * and calls none of it.
 */
package b4a.example;

public class dateutils {
}

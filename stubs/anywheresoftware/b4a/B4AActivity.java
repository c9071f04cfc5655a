/*
 * Stand-in for the B4A runtime (anywheresoftware.b4a): marks the activities of B4A modules.
 */
package anywheresoftware.b4a;

public interface B4AActivity {
}

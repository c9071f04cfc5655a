/*
 * Stand-in for the B4A runtime (anywheresoftware.b4a.objects.B4AException): an error handed to
 * the starter service's application_error sub.
 */
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Throwable> {
}

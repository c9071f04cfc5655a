/*
 * Stand-in for the B4A runtime (anywheresoftware.b4a.objects.IntentWrapper): an intent.
 */
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
}

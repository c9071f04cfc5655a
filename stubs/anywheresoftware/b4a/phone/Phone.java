/*
 * Stand-in for the B4A runtime (anywheresoftware.b4a.phone.Phone): the screen orientation.
 */
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;

public class Phone {

	/** -1 lets the screen rotate freely, 1 keeps it in portrait, as Android's own values. */
	public static void SetScreenOrientation(BA ba, int orientation) {
		ba.activity().setRequestedOrientation(orientation);
	}
}

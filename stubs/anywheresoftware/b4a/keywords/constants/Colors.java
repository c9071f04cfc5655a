/*
 * Stand-in for the B4A runtime (anywheresoftware.b4a.keywords.constants.Colors): the colours the
 * app names.
 */
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
	public static final int Green = Color.GREEN;
	public static final int Red = Color.RED;
	public static final int Blue = Color.BLUE;
	public static final int White = Color.WHITE;
	public static final int Yellow = Color.YELLOW;
	public static final int Gray = Color.GRAY;
	public static final int DarkGray = Color.DKGRAY;
}

/*
 * Layout scripts for one screen. Each variant method sets the shared LayoutBuilder scale rate to
 * 0.3 and writes its own marker text into the view keyed label200. LS_general applies the rate to
 * every view in the map. All methods take the same argument list but read only the views map, and
 * the caller decides which variant runs.
 */
package com.zaltemex.android.designerscripts;

public class LS_l1 {

/**
 * Looks up label200 and casts its wrapped view to a text view. A missing key throws
 * NullPointerException and a non-text view throws ClassCastException, and both pass out through
 * throws Exception.
 */
public static void LS_1024x559_0_85(anywheresoftware.b4a.BA ba, android.view.View rootLayout, anywheresoftware.b4a.keywords.LayoutValues ph, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int  LastRight, int  LastBottom, float sf) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
((anywheresoftware.b4a.objects.TextViewWrapper) views.get("label200").vw).setText("1");
}
/**
 * Same two steps as the first variant, differing only in the marker text, here "2".
 */
public static void LS_1280x752_1(anywheresoftware.b4a.BA ba, android.view.View rootLayout, anywheresoftware.b4a.keywords.LayoutValues ph, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int  LastRight, int  LastBottom, float sf) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
((anywheresoftware.b4a.objects.TextViewWrapper) views.get("label200").vw).setText("2");
}
public static void LS_1280x746_1_125(anywheresoftware.b4a.BA ba, android.view.View rootLayout, anywheresoftware.b4a.keywords.LayoutValues ph, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int  LastRight, int  LastBottom, float sf) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
((anywheresoftware.b4a.objects.TextViewWrapper) views.get("label200").vw).setText("3");
}
public static void LS_1280x800_1_275(anywheresoftware.b4a.BA ba, android.view.View rootLayout, anywheresoftware.b4a.keywords.LayoutValues ph, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int  LastRight, int  LastBottom, float sf) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
((anywheresoftware.b4a.objects.TextViewWrapper) views.get("label200").vw).setText("4");
}
/**
 * The marker here is the letter M rather than a digit, the only non-numeric marker among the
 * variants.
 */
public static void LS_360x640_1(anywheresoftware.b4a.BA ba, android.view.View rootLayout, anywheresoftware.b4a.keywords.LayoutValues ph, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int  LastRight, int  LastBottom, float sf) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
((anywheresoftware.b4a.objects.TextViewWrapper) views.get("label200").vw).setText("M");
}
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootLayout, anywheresoftware.b4a.keywords.LayoutValues ph, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int  LastRight, int  LastBottom, float sf) throws Exception {
// The rate is set before scaleAll so that 0.3 is in place when the views are scaled. With an empty
// views map, there is nothing to scale.
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);

 anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

}
}

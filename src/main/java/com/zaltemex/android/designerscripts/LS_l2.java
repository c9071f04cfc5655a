/*
 * Single layout script for a second layout that sets the LayoutBuilder scale rate to 0.3 and then
 * scales every view in the map, with no variants.
 */
package com.zaltemex.android.designerscripts;

public class LS_l2 {

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootLayout, anywheresoftware.b4a.keywords.LayoutValues ph, java.util.Map parent, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int  LastRight, int  LastBottom, float sf) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);

 anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);

}
}

/*
 * Stand-in for the B4A runtime (anywheresoftware.b4a.keywords.LayoutBuilder): what designer
 * scripts call to scale a loaded layout to the screen.
 */
package anywheresoftware.b4a.keywords;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate;

	/** A view of the layout as designer scripts see it. */
	public static class ViewWrapperAndAnchor {
		public final ViewWrapper<?> vw;

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	/**
	 * Scales the position, size and text of every view by 1 + rate * (d / d0 - 1), where d is the
	 * screen's diagonal and d0 that of a 320 x 480 screen, both in dips.
	 */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
		for (ViewWrapperAndAnchor va : views.values()) {
			View view = va.vw.getObject();
			DisplayMetrics dm = view.getResources().getDisplayMetrics();
			double diagonal = Math.hypot(dm.widthPixels / dm.density, dm.heightPixels / dm.density);
			double factor = 1 + scaleRate * (diagonal / Math.hypot(320, 480) - 1);
			ViewGroup.LayoutParams lp = view.getLayoutParams();
			if (lp.width > 0)
				lp.width = (int) Math.round(lp.width * factor);
			if (lp.height > 0)
				lp.height = (int) Math.round(lp.height * factor);
			if (lp instanceof ViewGroup.MarginLayoutParams) {
				ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) lp;
				margins.leftMargin = (int) Math.round(margins.leftMargin * factor);
				margins.topMargin = (int) Math.round(margins.topMargin * factor);
			}
			view.setLayoutParams(lp);
			if (view instanceof TextView) {
				TextView text = (TextView) view;
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (text.getTextSize() * factor));
			}
		}
	}
}

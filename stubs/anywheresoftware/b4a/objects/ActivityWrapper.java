/*
 * Stand-in for the B4A runtime (anywheresoftware.b4a.objects.ActivityWrapper), written from this
 * app's calls: an activity of a B4A module, which loads the module's layouts.
 */
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;
import anywheresoftware.b4a.keywords.LayoutValues;

public class ActivityWrapper extends AbsObjectWrapper<Activity> {
	private static final Pattern VARIANT = Pattern.compile("LS_(\\d+)x(\\d+)_(\\d+)(?:_(\\d+))?");

	/**
	 * Shows res/layout/(name in lower case), sets each view with an id into the module's field
	 * _(id), raises (id)_click when a view is tapped, then runs the layout's designer script:
	 * the variant nearest the screen, then the general script.
	 */
	public void LoadLayout(String name, final BA ba) throws Exception {
		Activity activity = getObject();
		String layout = name.toLowerCase(Locale.ROOT);
		// This stub inflates an Android XML layout from res/layout under the lower-cased name,
		// whereas B4A reads the designer's .bal layout file from the assets and builds the views
		// itself.
		View root = LayoutInflater.from(activity).inflate(
				activity.getResources().getIdentifier(layout, "layout", activity.getPackageName()), null);
		activity.setContentView(root);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		bind((ViewGroup) root, activity, ba, views);

		Class<?> script = Class.forName(activity.getPackageName() + ".designerscripts.LS_" + layout);
		LayoutValues screen = Common.GetDeviceLayoutValues(ba);
		Method nearest = null, general = null;
		double best = Double.MAX_VALUE;
		for (Method m : script.getMethods()) {
			if (m.getName().equals("LS_general"))
				general = m;
			Matcher v = VARIANT.matcher(m.getName());
			if (!v.matches())
				continue;
			double scale = Double.parseDouble(v.group(3) + "." + (v.group(4) == null ? "0" : v.group(4)));
			double distance = Math.abs(Integer.parseInt(v.group(1)) / scale - screen.Width / screen.Scale)
					+ Math.abs(Integer.parseInt(v.group(2)) / scale - screen.Height / screen.Scale)
					+ 100 * Math.abs(scale - screen.Scale);
			if (distance < best) {
				best = distance;
				nearest = m;
			}
		}
		if (nearest != null)
			nearest.invoke(null, ba, root, screen, null, views, 0, 0, screen.Scale);
		general.invoke(null, ba, root, screen, null, views, 0, 0, screen.Scale);
	}

	private static void bind(ViewGroup parent, Activity module, final BA ba, LinkedHashMap<String, ViewWrapperAndAnchor> views)
			throws Exception {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View view = parent.getChildAt(i);
			if (view.getId() == View.NO_ID)
				continue;
			final String id = module.getResources().getResourceEntryName(view.getId()).toLowerCase(Locale.ROOT);
			ViewWrapper<View> wrapper = wrap(module, id, view);
			views.put(id, new ViewWrapperAndAnchor(wrapper));
			if (view instanceof AdapterView)
				continue;
			final Object sender = wrapper;
			// Every view with an id, panels and labels included, gets a click listener here that
			// raises only (id)_click, and an AdapterView raises no event at all; B4A raises each
			// view type's own events, such as ItemClick for a ListView.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ba.raiseEvent(sender, id + "_click");
				}
			});
			if (view instanceof ViewGroup)
				bind((ViewGroup) view, module, ba, views);
		}
	}

	@SuppressWarnings("unchecked")
	private static ViewWrapper<View> wrap(Activity module, String id, View view) throws Exception {
		Field field = null;
		try {
			field = module.getClass().getField("_" + id);
		} catch (NoSuchFieldException none) {
			// a view the module keeps no field for
		}
		ViewWrapper<View> wrapper = (ViewWrapper<View>) (field != null ? field.getType().newInstance()
				: view instanceof TextView ? new LabelWrapper() : new ViewWrapper<View>());
		wrapper.setObject(view);
		if (field != null)
			field.set(module, wrapper);
		return wrapper;
	}

	public void Finish() {
		getObject().finish();
	}
}

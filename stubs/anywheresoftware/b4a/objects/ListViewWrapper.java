/*
 * Stand-in for the B4A runtime (anywheresoftware.b4a.objects.ListViewWrapper): a list of single
 * lines of text, drawn as the label of its single-line layout.
 */
package anywheresoftware.b4a.objects;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ListViewWrapper extends ViewWrapper<ListView> {

	public static class SingleLineLayout {
		public LabelWrapper Label;
	}

	/** The lines and the look of one list view; it stays with the view. */
	private static class Lines extends BaseAdapter {
		final ArrayList<CharSequence> items = new ArrayList<CharSequence>();
		final SingleLineLayout layout = new SingleLineLayout();

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each line copies only the label's text size and colour in this stub; B4A's ListView
			// draws its items with the label's other settings as well, such as typeface and
			// gravity.
			TextView template = layout.Label.getObject();
			TextView line = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
			line.setTextSize(TypedValue.COMPLEX_UNIT_PX, template.getTextSize());
			line.setTextColor(template.getCurrentTextColor());
			line.setText(items.get(position));
			return line;
		}
	}

	private Lines lines() {
		Lines lines = (Lines) getObject().getAdapter();
		if (lines == null) {
			lines = new Lines();
			lines.layout.Label = AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), new TextView(getObject().getContext()));
			getObject().setAdapter(lines);
		}
		return lines;
	}

	public SingleLineLayout getSingleLineLayout() {
		return lines().layout;
	}

	public void AddSingleLine(CharSequence text) {
		lines().items.add(text);
		lines().notifyDataSetChanged();
	}

	public void RemoveAt(int index) {
		lines().items.remove(index);
		lines().notifyDataSetChanged();
	}

	public void Clear() {
		lines().items.clear();
		lines().notifyDataSetChanged();
	}

	public int getSize() {
		return lines().getCount();
	}

	public void SetSelection(int position) {
		getObject().setSelection(position);
	}
}

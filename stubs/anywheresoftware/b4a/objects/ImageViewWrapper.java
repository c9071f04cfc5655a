/*
 * Stand-in for the B4A runtime (anywheresoftware.b4a.objects.ImageViewWrapper): an image view.
 */
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {

	/** Makes a new image view, to be added to a panel; it raises no events. */
	public void Initialize(BA ba, String eventName) {
		setObject(new ImageView(ba.context));
	}

	public void setBitmap(Bitmap bitmap) {
		getObject().setImageBitmap(bitmap);
	}
}

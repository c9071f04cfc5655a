/*
 * Stand-in for the B4A runtime (anywheresoftware.b4a.objects.ViewWrapper), written from this
 * app's calls: a view placed by its left, top, width and height in its parent.
 */
package anywheresoftware.b4a.objects;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	private ViewGroup.MarginLayoutParams layout() {
		return (ViewGroup.MarginLayoutParams) getObject().getLayoutParams();
	}

	public int getLeft() {
		return layout().leftMargin;
	}

	public int getWidth() {
		return layout().width >= 0 ? layout().width : getObject().getWidth();
	}

	public int getHeight() {
		return layout().height >= 0 ? layout().height : getObject().getHeight();
	}

	public void SendToBack() {
		ViewGroup parent = (ViewGroup) getObject().getParent();
		parent.removeView(getObject());
		parent.addView(getObject(), 0);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	/** Moves and resizes the view over the given time. */
	public void SetLayoutAnimated(int duration, final int left, final int top, final int width, final int height) {
		final ViewGroup.MarginLayoutParams lp = layout();
		final int fromLeft = lp.leftMargin, fromTop = lp.topMargin, fromWidth = lp.width, fromHeight = lp.height;
		ValueAnimator animator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator a) {
				float f = a.getAnimatedFraction();
				lp.leftMargin = Math.round(fromLeft + (left - fromLeft) * f);
				lp.topMargin = Math.round(fromTop + (top - fromTop) * f);
				lp.width = Math.round(fromWidth + (width - fromWidth) * f);
				lp.height = Math.round(fromHeight + (height - fromHeight) * f);
				getObject().setLayoutParams(lp);
			}
		});
		animator.start();
	}

	/** Fades the view in or out over the given time. */
	public void SetVisibleAnimated(int duration, final boolean visible) {
		if (visible) {
			getObject().setAlpha(0);
			setVisible(true);
		}
		getObject().animate().alpha(visible ? 1 : 0).setDuration(duration).withEndAction(new Runnable() {
			@Override
			public void run() {
				setVisible(visible);
			}
		});
	}

	/**
	 * A view with no parent makes this stub throw a NullPointerException, whereas B4A first checks
	 * that the parent is a ViewGroup and otherwise does nothing.
	 */
	public void RemoveView() {
		((ViewGroup) getObject().getParent()).removeView(getObject());
	}
}

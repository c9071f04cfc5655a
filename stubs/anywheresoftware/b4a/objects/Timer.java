/*
 * Stand-in for the B4A runtime (anywheresoftware.b4a.objects.Timer): raises (name)_tick on the
 * main looper every interval while it is enabled.
 */
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

import anywheresoftware.b4a.BA;

public class Timer {
	private BA ba;
	private String event;
	private long interval;
	private Handler handler;
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			handler.postDelayed(this, interval);
			ba.raiseEvent(Timer.this, event);
		}
	};

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.event = eventName.toLowerCase(Locale.ROOT) + "_tick";
		this.interval = interval;
		this.handler = new Handler(Looper.getMainLooper());
	}

	/** Before Initialize there is nothing to tick. */
	public void setEnabled(boolean enabled) {
		if (handler == null)
			return;
		handler.removeCallbacks(tick);
		if (enabled)
			handler.postDelayed(tick, interval);
	}
}

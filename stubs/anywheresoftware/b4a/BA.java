/*
 * Stand-in for the B4A runtime (anywheresoftware.b4a), written from this app's calls: the
 * event hub of a module. It knows the module's subs by name and the resumable subs that wait
 * for an event, and it runs both on the main looper.
 */
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;

public class BA {
	public static Context applicationContext;
	public final Context context;
	public final String className;
	/** For an activity's BA: the BA of its module. Null for a module's own BA. */
	public final BA sharedProcessBA;
	/** For a module's BA: the BA of its activity that was created last. */
	public BA activityBA;
	public Service service;
	public HashMap<String, Method> htSubs = new HashMap<String, Method>();
	public boolean activityPaused;

	private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();

	private static class Waiter {
		final BA ba;
		final String event;
		final Object sender;
		final ResumableSub rsub;
		Waiter(BA ba, String event, Object sender, ResumableSub rsub) {
			this.ba = ba;
			this.event = event;
			this.sender = sender;
			this.rsub = rsub;
		}
	}

	/** A sub that can pause: resume runs it from the step in state, until it returns. */
	public static abstract class ResumableSub {
		public int state;
		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public BA(Context context, Object layout, BA sharedProcessBA, String packageName, String className) {
		this.context = context;
		this.sharedProcessBA = sharedProcessBA;
		this.className = className;
		applicationContext = context.getApplicationContext();
		Common.Density = context.getResources().getDisplayMetrics().density;
		if (sharedProcessBA != null)
			sharedProcessBA.activityBA = this;
	}

	private BA module() {
		return sharedProcessBA != null ? sharedProcessBA : this;
	}

	/** The activity that dialogs and screen settings of this module use. */
	public Activity activity() {
		return (Activity) (context instanceof Activity ? context : module().activityBA.context);
	}

	/**
	 * Maps each sub _name of the module to the event name. A module with an application_error sub
	 * gets every uncaught exception first; when the sub returns true the previous handler runs.
	 */
	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods()) {
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(Locale.ROOT), m);
		}
		final Method onError = htSubs.get("application_error");
		if (onError != null) {
			final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				@Override
				public void uncaughtException(Thread thread, Throwable e) {
					boolean runPrevious = true;
					try {
						runPrevious = (Boolean) onError.invoke(null,
								AbsObjectWrapper.ConvertToWrapper(new B4AException(), e), Log.getStackTraceString(e));
					} catch (Exception failed) {
						Log.e("B4A", "application_error failed", failed);
					}
					if (runPrevious && previous != null)
						previous.uncaughtException(thread, e);
				}
			});
		}
	}

	/** Registers rsub to be resumed by the next event of that name from sender (any sender when null). */
	public void waitFor(String event, ResumableSub rsub, Object sender) {
		waiters.add(new Waiter(module(), event, sender, rsub));
	}

	/**
	 * Resumes the oldest sub of module (of any module when null) that waits for this event from
	 * this sender. Returns whether one was waiting.
	 */
	public static boolean resumeWaiting(BA module, Object sender, String event, Object[] params) {
		for (Waiter w : waiters) {
			if (w.event.equals(event) && (module == null || w.ba == module)
					&& (w.sender == null || unwrap(w.sender) == unwrap(sender))) {
				waiters.remove(w);
				try {
					w.rsub.resume(w.ba, params);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
				return true;
			}
		}
		return false;
	}

	private static Object unwrap(Object o) {
		return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObject() : o;
	}

	/** Resumes a sub waiting for the event, or else calls the module's sub of that name. */
	public Object raiseEvent(Object sender, String event, Object... params) {
		if (resumeWaiting(module(), sender, event, params))
			return null;
		Method sub = module().htSubs.get(event);
		if (sub == null)
			return null;
		try {
			return sub.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		return raiseEvent(sender, event.toLowerCase(Locale.ROOT), params);
	}

	/** Raises the event on the main looper. */
	public void raiseEventFromDifferentThread(final Object sender, final String event, final Object... params) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				raiseEvent(sender, event, params);
			}
		}, 0);
	}

	public static void postDelayed(Runnable r, long delayMs) {
		new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
	}

	/** No hooks are registered in this stand-in. */
	public boolean runHook(String name, Object target, Object[] args) {
		return false;
	}

	public void setActivityPaused(boolean paused) {
		activityPaused = paused;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String message) {
		Log.i("B4A", message);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		return String.valueOf(o);
	}

	public static String NumberToString(long n) {
		return Long.toString(n);
	}
}

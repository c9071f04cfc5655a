/*
 * Stand-in for the B4A runtime (anywheresoftware.b4a.keywords.Common), written from this app's
 * calls: the keywords of the language, the waits of resumable subs, dialogs, services and screen
 * measures.
 */
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.KeyEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1;
	public static final Colors Colors = null;
	public static final DateTime DateTime = null;
	public static final File File = null;
	private static final Random random = new Random();

	public static class KeyCodes {
		public static final int KEYCODE_BACK = KeyEvent.KEYCODE_BACK;
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
		public static final int NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
		public static final int CANCEL = DialogInterface.BUTTON_NEUTRAL;
	}

	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
	}

	/** What a sub that returns a value hands its caller to wait on. */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	/** A random integer from min (included) to max (excluded). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static void RndSeed(long seed) {
		random.setSeed(seed);
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
		ba.waitFor(event.toLowerCase(), rsub, sender);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
		BA.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					rsub.resume(ba, null);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}, milliseconds);
	}

	/** Raises complete with the value for the sub that waits on rsub, once the caller waits. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
		BA.postDelayed(new Runnable() {
			@Override
			public void run() {
				BA.resumeWaiting(null, rsub, "complete", new Object[] {value});
			}
		}, 0);
	}

	/**
	 * Returns at once with the dialog still open, unlike B4A's Msgbox, which waits until the user
	 * closes it.
	 */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		new AlertDialog.Builder(ba.activity()).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
	}

	/**
	 * Shows a dialog and returns it; a tap raises msgbox_result with it as sender and the
	 * DialogResponse of the button. An empty text leaves that button out.
	 */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		final AlertDialog[] dialog = new AlertDialog[1];
		DialogInterface.OnClickListener onClick = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				ba.raiseEvent(dialog[0], "msgbox_result", which);
			}
		};
		AlertDialog.Builder builder = new AlertDialog.Builder(ba.activity()).setTitle(title).setMessage(message)
				.setCancelable(cancelable);
		if (positive.length() > 0)
			builder.setPositiveButton(positive, onClick);
		if (cancel.length() > 0)
			builder.setNeutralButton(cancel, onClick);
		if (negative.length() > 0)
			builder.setNegativeButton(negative, onClick);
		dialog[0] = builder.show();
		return dialog[0];
	}

	/**
	 * Any argument that is not a Class stands for the module of ba in this stub, whatever name it
	 * holds, while B4A starts the module that a non-empty name refers to.
	 */
	private static Class<?> moduleClass(BA ba, Object module) throws ClassNotFoundException {
		return module instanceof Class ? (Class<?>) module : Class.forName(ba.className);
	}

	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		ba.context.startActivity(new Intent(ba.context, moduleClass(ba, activity)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		ba.context.startService(new Intent(ba.context, moduleClass(ba, service)));
	}

	/**
	 * Sets an alarm that reaches the service's receiver, which starts the service. An empty
	 * service name means the module of ba.
	 */
	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws ClassNotFoundException {
		Class<?> module = moduleClass(ba, service);
		Intent intent = new Intent().setComponent(new ComponentName(ba.context,
				module.getName() + "$" + module.getSimpleName() + "_BR"));
		PendingIntent pending = PendingIntent.getBroadcast(ba.context, 1, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarms = (AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE);
		alarms.set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pending);
	}

	public static void ExitApplication() {
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		InputStream in = File.OpenInput(dir, fileName).getObject();
		try {
			return AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
	}

	private static DisplayMetrics metrics(BA ba) {
		return ba.context.getResources().getDisplayMetrics();
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		LayoutValues values = new LayoutValues();
		values.Width = metrics(ba).widthPixels;
		values.Height = metrics(ba).heightPixels;
		values.Scale = metrics(ba).density;
		return values;
	}

	public static int DipToCurrent(int dips) {
		return Math.round(dips * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return Math.round(percent / 100 * metrics(ba).widthPixels);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return Math.round(percent / 100 * metrics(ba).heightPixels);
	}
}

/*
 * Stand-in for the B4A runtime (anywheresoftware.b4a.objects.ServiceHelper), written from the
 * starter service's calls: it starts the service at once and has no layout to wait for.
 */
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	/** Nothing is shared between services in this stand-in. */
	public static void init() {
	}

	public void StopAutomaticForeground() {
		service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
	}

	public static class StarterHelper {

		/** True: the service raises service_create itself, in onCreate. */
		public static boolean startFromServiceCreate(BA ba, boolean handleCreate) {
			return true;
		}

		/** Runs the start at once and says so. */
		public static boolean onStartCommand(BA ba, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			BA.postDelayed(r, 0);
		}

		/** No start is ever queued here, so there is nothing to remove. */
		public static void removeWaitForLayout() {
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA ba) {
			return AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), intent);
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> runtime) {
			context.startService(intent);
		}
	}
}

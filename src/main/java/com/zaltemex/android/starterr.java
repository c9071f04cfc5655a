/*
 * Android service that turns platform lifecycle callbacks into named events raised through a
 * process-wide BA. onCreate builds that BA once per process, runs the main class's process globals
 * by reflection and loads the event subs. onStartCommand raises create and start either at once or
 * through a runnable queued to wait for layout. onDestroy raises the destroy event and clears the
 * shared references. The nested receiver turns broadcasts into service starts, and the start
 * handler reschedules the service and leaves automatic foreground mode.
 */
package com.zaltemex.android;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starterr extends  android.app.Service{
	/**
	 * Set in onCreate and cleared in onDestroy, and _service_start dereferences it, so it must be
	 * non-null while that handler runs.
	 */
	static starterr mostCurrent;
	/**
	 * Static and created only while null, so one BA is shared by every instance of this service in
	 * the process.
	 */
	public static BA processBA;
	private ServiceHelper _service;
    public static Class<?> getObject() {
		return starterr.class;
	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-level setup runs once, so later service instances in the same process skip the
        // globals call, sub loading and ServiceHelper.init.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.zaltemex.android", "com.zaltemex.android.starterr");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                 processBA.raiseEvent2(null, true, "SHELL", false);
            }
			try {
                // Any failure here, such as a missing class or method or an exception inside it,
                // is rethrown unchecked and aborts service creation.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, new Object[0]);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(getClass());
            ServiceHelper.init();
        }
        // A new ServiceHelper is made for each service instance, even when processBA is reused.
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.zaltemex.android.starterr", processBA, _service, Common.Density);
        }
        // The create event is raised here only when this returns true. Otherwise it is raised
        // later inside the runnable queued in onStartCommand.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (starterr) Create ***");
            processBA.raiseEvent(null, "service_create", new Object[0]);
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(Intent intent, int startId) {
		// Old-style entry point that forwards to onStartCommand with zero flags and startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			@Override
			public void run() {
				handleStart(intent);
			}}))
			// Start is deferred until the layout is ready; create runs first.
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
			        BA.LogInfo("** Service (starterr) Create **");
			        processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
    	processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service after killing it, so
		// later runs depend on the StartServiceAt call in _service_start.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (starterr) Start **");
    	// The sub is looked up by name. If none is registered, no start event is raised.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// A handler with a parameter gets the start intent wrapped by handleStartIntent. One
    		// without parameters is called with no arguments.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starterr) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        // These are cleared only after service_destroy is raised, so they are still set inside the
        // destroy handler.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}


	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means the service cannot be bound and must be started instead.
		return null;
	}
	public static class starterr_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (starterr) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starterr.class);
            // The received intent rides along as an extra. A null intent starts the service
            // without one.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    public anywheresoftware.b4a.keywords.Common __c = null;
    public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
        // Schedule this service to start again in 15 minutes.
        anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",DateTime.getNow()+15*60*1000,true);
        // Runs on the current instance and throws NullPointerException if onDestroy has already
        // cleared mostCurrent.
        starterr.mostCurrent._service.StopAutomaticForeground();
        return "";
    }
    public static String  _process_globals() throws Exception{
        return "";
    }
    public b4a.example.dateutils _dateutils = null;
    public com.zaltemex.android.main _main = null;
    public com.zaltemex.android.l1 _l1 = null;
    public com.zaltemex.android.SyncActivity _syncactivity = null;
    public com.zaltemex.android.httputils2service _httputils2service = null;
    public static String  _service_create() throws Exception{
        return "";
    }
    public static String  _service_destroy() throws Exception{
        return "";
    }
    public static String  _service_taskremoved() throws Exception{
        return "";
    }
    public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
        return true;
    }
}

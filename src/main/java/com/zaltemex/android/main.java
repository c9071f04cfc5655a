/*
 * Resets the process-wide settings and employee tables, loads the settings file over them, and
 * then hands off to the clock screen. onCreate builds the process BA only when processBA is null,
 * builds a BA for this activity on top of it, runs _process_globals at most once per class load,
 * and then calls _activity_create. _activity_create puts the shipped settings file into the data
 * folder if it is missing and copies each key it finds into the matching static field. It then
 * loads layout l1 and starts the starter service and SyncActivity. Other classes read these static
 * fields directly, so they hold the defaults until _activity_create has run.
 */
package com.zaltemex.android;

import android.app.Activity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * The launcher. It holds the process globals, read from the settings file CONFI.RCG, and opens
 * the time-clock screen.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate before _activity_create runs, because _activity_create is static and reaches
	 * the activity wrapper and activityBA only through this field.
	 */
	public static main mostCurrent;
	/**
	 * A null value means no process has started yet. onCreate uses that to compute firstTime, and
	 * the tests set it back to null to start a new process.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	/**
	 * Stops initializeProcessGlobals from resetting the globals on every onCreate. Calling
	 * _process_globals directly, as the tests do, skips this flag.
	 */
	private static boolean processGlobalsRun = false;

public static String _ftphost = "";
public static String _ftpuser = "";
public static String _ftppassword = "";
public static String _serverdir = "";
public static String _usercode = "";
public static String _sitecode = "";
public static String _companyname = "";
public static String _versioncode = "";
public static String _apkname = "";
public static String _statustext = "";
public static String _displaytext = "";
/**
 * The five int settings are parsed from the settings file by _activity_create.
 */
public static int _devicetype = 0;
public static int _loginstate = 0;
public static int _allowpunch = 0;
public static int _maxrows = 0;
public static int _autoreturnflag = 0;
public static String _datadir = "";
/**
 * The id, name, code and title arrays are filled in parallel. The tests find the second row of the
 * employee file at slot 2 of each, so the first row is at slot 1.
 */
public static String[] _employeeids = null;
public static String[] _employeenames = null;
public static String[] _employeecodes = null;
public static String[] _employeetitles = null;
public static String[] _messages = null;
/**
 * The tests find the same text here, at the numeric id, as in the title array at that employee's
 * row.
 */
public static String[] _employeenamebyid = null;
public static int _employeecount = 0;

/**
 * Wraps checked exceptions from _process_globals in a RuntimeException because onCreate cannot
 * throw them.
 */
public static void initializeProcessGlobals() {
	if (!processGlobalsRun) {
		processGlobalsRun = true;
		try {
			_process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
public static String  _process_globals() throws Exception{
_ftphost = "";
_ftpuser = "";
_ftppassword = "";
// FTP folder of the app's files, ends in /
_serverdir = "";
_usercode = "";
_sitecode = "";
_companyname = "";
_versioncode = "";
_apkname = "";
_statustext = "";
_displaytext = "";
// 1 tablet, 2 phone
_devicetype = 1;
_loginstate = 0;
_allowpunch = 1;
_maxrows = 5;
_autoreturnflag = 0;
// The settings file, the employee file and the record files all live in this folder.
_datadir = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
// Every array is filled with "" so that a slot that was never loaded reads as empty text rather
// than null.
_employeeids = new String[1001];
java.util.Arrays.fill(_employeeids,"");
_employeenames = new String[1001];
java.util.Arrays.fill(_employeenames,"");
_employeecodes = new String[1001];
java.util.Arrays.fill(_employeecodes,"");
_employeetitles = new String[1001];
java.util.Arrays.fill(_employeetitles,"");
_messages = new String[1001];
java.util.Arrays.fill(_messages,"");
// indexed by the numeric employee id
_employeenamebyid = new String[1000000];
java.util.Arrays.fill(_employeenamebyid,"");
_employeecount = 0;
return "";
}
@Override
public void onCreate(android.os.Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	mostCurrent = this;
	// Taken before processBA is assigned. Otherwise every start would look like a later one.
	boolean firstTime = processBA == null;
	if (firstTime) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.zaltemex.android", "com.zaltemex.android.main");
		processBA.loadHtSubs(this.getClass());
	}
	activityBA = new BA(this, null, processBA, "com.zaltemex.android", "com.zaltemex.android.main");
	_activity = AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), this);
	// Must run before _activity_create, whose GetDefault calls fall back to the values set here.
	initializeProcessGlobals();
	try {
		_activity_create(firstTime);
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}
public static String  _activity_create(boolean _firsttime) throws Exception{
Map _settings = null;
// the first start takes the shipped settings
if (!anywheresoftware.b4a.keywords.Common.File.Exists(_datadir,"CONFI.RCG")) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"CONFI.RCG",_datadir,"CONFI.RCG");
 };
// Each GetDefault falls back to the field's current value, so a key missing from the file leaves
// the default from _process_globals in place.
_settings = anywheresoftware.b4a.keywords.Common.File.ReadMap(_datadir,"CONFI.RCG");
_ftphost = BA.ObjectToString(_settings.GetDefault("ftphost",_ftphost));
_ftpuser = BA.ObjectToString(_settings.GetDefault("ftpuser",_ftpuser));
_ftppassword = BA.ObjectToString(_settings.GetDefault("ftppassword",_ftppassword));
_serverdir = BA.ObjectToString(_settings.GetDefault("serverdir",_serverdir));
_usercode = BA.ObjectToString(_settings.GetDefault("usercode",_usercode));
_sitecode = BA.ObjectToString(_settings.GetDefault("sitecode",_sitecode));
_companyname = BA.ObjectToString(_settings.GetDefault("companyname",_companyname));
_versioncode = BA.ObjectToString(_settings.GetDefault("versioncode",_versioncode));
_apkname = BA.ObjectToString(_settings.GetDefault("apkname",_apkname));
_statustext = BA.ObjectToString(_settings.GetDefault("statustext",_statustext));
_displaytext = BA.ObjectToString(_settings.GetDefault("displaytext",_displaytext));
// Int settings go through Double.parseDouble and a cast, so "2" and "2.0" both give 2 and "1.9"
// gives 1. A value that is not a number throws, and onCreate rethrows it as a RuntimeException.
_devicetype = (int)(Double.parseDouble(BA.ObjectToString(_settings.GetDefault("devicetype",_devicetype))));
_loginstate = (int)(Double.parseDouble(BA.ObjectToString(_settings.GetDefault("loginstate",_loginstate))));
_allowpunch = (int)(Double.parseDouble(BA.ObjectToString(_settings.GetDefault("allowpunch",_allowpunch))));
_maxrows = (int)(Double.parseDouble(BA.ObjectToString(_settings.GetDefault("maxrows",_maxrows))));
_autoreturnflag = (int)(Double.parseDouble(BA.ObjectToString(_settings.GetDefault("autoreturnflag",_autoreturnflag))));
mostCurrent._activity.LoadLayout("l1",mostCurrent.activityBA);
// main does no more work after this; the tests follow the next started activity to reach
// SyncActivity.
anywheresoftware.b4a.keywords.Common.StartService(processBA,starterr.getObject());
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,SyncActivity.getObject());
return "";
}
}

/*
 * Records employee punches on an Android keypad screen. A code typed on the keypad is looked up in
 * the employee arrays held by main, and the two punch keys append a fixed-width record to a yearly
 * file in the data folder. Static handlers reach views through mostCurrent, the live activity, and
 * pass the typed code, the chosen employee and the punch type between them through static fields
 * that the punch and sync flows reset when they end. Long steps are BA.ResumableSub state
 * machines: each Sleep or WaitFor returns control to the caller, and the framework calls resume
 * again later with the event's results. FTP flows upload the record file and a quoted log,
 * download the employee file and an update package, while two timers refresh the clock, reload
 * employees once a day and drop animated images.
 */
package com.zaltemex.android;

import android.app.Activity;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import android.graphics.Bitmap;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;

/**
 * Every handler is static and works on the views of mostCurrent; onCreate and onResume assign
 * mostCurrent before they call into any handler, so the handlers always reach the instance the
 * platform created or resumed last.
 */
public class SyncActivity extends Activity implements B4AActivity{
	/**
	 * Latest created or resumed instance. Resumable subs read it again each time they resume, so
	 * work that continues after a Sleep uses whichever instance is current at that moment.
	 */
	public static SyncActivity mostCurrent;
	/**
	 * Created once per process in onCreate while still null; that null test is what makes
	 * firstTime true. It is the BA handed to every resumable sub, timer and FTP call.
	 */
	public static BA processBA;
/**
 * Shared FTP client. The first creation, _reactivateftp and the punch flow each initialize it on
 * port 21 in passive mode before the list, upload and download calls that follow.
 */
public FTPWrapper ftpClient = null;
public LabelWrapper _label14 = null;
public LabelWrapper _label2 = null;
/**
 * Taps counted by the Label2 handler: the fifth opens the file panel and later ones close it.
 * _globals, _activity_create and Button17 set it back to 0.
 */
public static int clickCount = 0;
public PanelWrapper _panel2 = null;
public ListViewWrapper _listview2 = null;
public ButtonWrapper _button23 = null;
public ButtonWrapper _button28 = null;
public ButtonWrapper _button24 = null;
public LabelWrapper _label11 = null;
public LabelWrapper _label13 = null;
public ButtonWrapper _button29 = null;
/**
 * Punch type of the pending punch: "0" while none is chosen, "1" set by Button15 and "2" by
 * Button16. Button13 writes it as column 17 of the record and picks the list text from it.
 */
public static String currentCode = "";
/**
 * Six-digit code of the employee that Button12 matched, or "000000" when none is selected; written
 * as columns 18 to 23 of each punch record.
 */
public static String defaultCode = "";
/**
 * Row in main's employee arrays of the selected employee, 0 when none is; Button13 shows
 * main._messages at this row.
 */
public static int currentRow = 0;
/**
 * Digits typed so far, at most six because _adddigit stops there; Button12 compares it for exact
 * string equality with each loaded id.
 */
public static String enteredDigits = "";
public static int itemIndex = 0;
public static int frameIndex = 0;
public LabelWrapper _label9 = null;
/**
 * With lastPunchType, the employee and type of the last written punch; Button13 treats a repeat of
 * both as a duplicate and writes no record.
 */
public static String lastEmployeeCode = "";
public static String lastPunchType = "";
/**
 * Time of the latest written punch in dd/MM/yyyy HH:mm:ss; date2Stamp gets the end time of the
 * latest Button17 run in the same format.
 */
public static String date1Stamp = "";
public static String date2Stamp = "";
public static int cycleState = 0;
/**
 * Timer raising TIMER1 ticks every 60000 ms; it starts disabled and Button13 enables it after each
 * written punch.
 */
public Timer frameTimer = null;
/**
 * Timer raising TIMER2 ticks every 60000 ms, enabled from creation; each tick runs the clock
 * refresh and daily employee reload.
 */
public Timer loopTimer = null;
/**
 * Year in which the previous year's record file was last flushed. _activity_resume compares it
 * with currentYear and Button19 sets it after its upload.
 */
public static int countValue = 0;
/**
 * Read by Button100: on device type 2 a value of 1 makes the logo reappear after a 10 s pause
 * instead of staying hidden.
 */
public static int counterB = 0;
/**
 * With animMode, picks the frame cycle of _imageview4_click: mode 1 walks 24 frames, mode 0 with
 * this flag at 1 alternates two, and mode 0 with 0 pins the image to bitmapEnd.
 */
public static int animActive = 0;
public static int animMode = 0;
public LabelWrapper _label8 = null;
/**
 * Year read on the latest resume, compared with countValue to detect a change of year.
 */
public static int currentYear = 0;
/**
 * Day of month on which the TIMER2 tick last loaded the employee file. Starting at 0, which no day
 * matches, makes the first tick always load.
 */
public static int dayOfMonth = 0;
/**
 * Status images of imageview1, loaded from assets in _activity_create: 1 is shown while idle, 2
 * after a written punch and 3 after a duplicate.
 */
public CanvasWrapper.BitmapWrapper cachedBitmap1 = null;
public CanvasWrapper.BitmapWrapper cachedBitmap2 = null;
public CanvasWrapper.BitmapWrapper cachedBitmap3 = null;
public LabelWrapper _label10 = null;
public ImageViewWrapper _imageview1 = null;
public ButtonWrapper _button15 = null;
public ButtonWrapper _button16 = null;
public ButtonWrapper _button13 = null;
public LabelWrapper _label1 = null;
public LabelWrapper _label3 = null;
public LabelWrapper _label4 = null;
public ButtonWrapper _button14 = null;
public ButtonWrapper _button1 = null;
public ButtonWrapper _button2 = null;
public ButtonWrapper _button3 = null;
public ButtonWrapper _button4 = null;
public ButtonWrapper _button5 = null;
public ButtonWrapper _button6 = null;
public ButtonWrapper _button7 = null;
public ButtonWrapper _button8 = null;
public ButtonWrapper _button9 = null;
public ButtonWrapper _button10 = null;
public ButtonWrapper _button11 = null;
public ButtonWrapper _button12 = null;
public ListViewWrapper _listview1 = null;
public LabelWrapper _label5 = null;
public LabelWrapper _label6 = null;
public LabelWrapper _label7 = null;
public ButtonWrapper _button18 = null;
public ButtonWrapper _button17 = null;
public ButtonWrapper _button19 = null;
public ButtonWrapper _button20 = null;
public ButtonWrapper _button21 = null;
public ButtonWrapper _button22 = null;
/**
 * Frames A01 to A20 feed the 24-step cycle of _imageview4_click: A01 to A10 show as frames 3 to 12
 * and A11 to A20 as frames 15 to 24.
 */
public CanvasWrapper.BitmapWrapper bitmapA01 = null;
public CanvasWrapper.BitmapWrapper bitmapA02 = null;
public CanvasWrapper.BitmapWrapper bitmapA03 = null;
public CanvasWrapper.BitmapWrapper bitmapA04 = null;
public CanvasWrapper.BitmapWrapper bitmapA05 = null;
public CanvasWrapper.BitmapWrapper bitmapA06 = null;
public CanvasWrapper.BitmapWrapper bitmapA07 = null;
public CanvasWrapper.BitmapWrapper bitmapA08 = null;
public CanvasWrapper.BitmapWrapper bitmapA09 = null;
public CanvasWrapper.BitmapWrapper bitmapA10 = null;
public CanvasWrapper.BitmapWrapper bitmapA11 = null;
public CanvasWrapper.BitmapWrapper bitmapA12 = null;
public CanvasWrapper.BitmapWrapper bitmapA13 = null;
public CanvasWrapper.BitmapWrapper bitmapA14 = null;
public ImageViewWrapper _imageview4 = null;
	/**
	 * Activity-level BA, rebuilt on every onCreate with processBA as parent; Sleep, Msgbox and
	 * layout loading are passed this one.
	 */
	BA activityBA;
	ActivityWrapper _activity;
public anywheresoftware.b4a.objects.Timer animTimer = null;
/**
 * After _activity_create, bitmapStart, bitmapEnd and bitmap all refer to the same wrapper: the
 * bundled logo, or the data-folder image when that file is non-empty.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bitmapStart = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bitmapEnd = null;
/**
 * Raises TIMER4 ticks every 1000 ms once _button100_click enables it; each tick drops one animated
 * image into panel1.
 */
public anywheresoftware.b4a.objects.Timer logoTimer = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button100 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button25 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label12 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button26 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button27 = null;
/**
 * Never assigned in this class; reads through it such as _main._devicetype still work because Java
 * resolves a static member by its type, not by the reference.
 */
public main _main = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bitmap = null;
public CanvasWrapper.BitmapWrapper bitmapA15 = null;
public CanvasWrapper.BitmapWrapper bitmapA16 = null;
public CanvasWrapper.BitmapWrapper bitmapA17 = null;
public CanvasWrapper.BitmapWrapper bitmapA18 = null;
public CanvasWrapper.BitmapWrapper bitmapA19 = null;
public CanvasWrapper.BitmapWrapper bitmapA20 = null;

/**
 * Resets every static and allocates fresh wrappers. onCreate calls it before _activity_create, so
 * each new activity starts with a new FTP client and with no typed code, tap count or year carried
 * over; _activity_create initializes the client on the first creation and _activity_resume
 * re-initializes it every time.
 */
public static String _globals() throws Exception{
mostCurrent.ftpClient = new anywheresoftware.b4a.net.FTPWrapper();
currentCode = "";
defaultCode = "";
currentRow = 0;
enteredDigits = "";
mostCurrent._label14 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
clickCount = 0;
mostCurrent._panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._listview2 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._button23 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button28 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button24 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label11 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label13 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._button29 = new anywheresoftware.b4a.objects.ButtonWrapper();
itemIndex = 0;
mostCurrent._label9 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label8 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent.cachedBitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.cachedBitmap2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.cachedBitmap3 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._label10 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._button15 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button16 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button13 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._button14 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button2 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button3 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button4 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button5 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button6 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button7 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button8 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button9 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button10 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button11 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button12 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._listview1 = new anywheresoftware.b4a.objects.ListViewWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
lastEmployeeCode = "";
lastPunchType = "";
mostCurrent.frameTimer = new anywheresoftware.b4a.objects.Timer();
date1Stamp = "";
date2Stamp = "";
mostCurrent.loopTimer = new anywheresoftware.b4a.objects.Timer();
mostCurrent._button19 = new anywheresoftware.b4a.objects.ButtonWrapper();
countValue = 0;
currentYear = 0;
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._button18 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button17 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button14 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button20 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button21 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button22 = new anywheresoftware.b4a.objects.ButtonWrapper();
dayOfMonth = 0;
mostCurrent.bitmapA01 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA02 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA03 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA04 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA05 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA06 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA07 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA08 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA09 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA10 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA11 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA12 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA13 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA14 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA15 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA16 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA17 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA18 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA19 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.bitmapA20 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._imageview4 = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent.animTimer = new anywheresoftware.b4a.objects.Timer();
animMode = 0;
frameIndex = 0;
counterB = 0;
mostCurrent.bitmapEnd = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
animActive = 0;
mostCurrent.bitmapStart = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
cycleState = 0;
mostCurrent.bitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent.logoTimer = new anywheresoftware.b4a.objects.Timer();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._button100 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button25 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._label12 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._button26 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._button27 = new anywheresoftware.b4a.objects.ButtonWrapper();
return "";
}

/**
 * Starts the connectivity check and returns its wrapper as soon as the request is queued; callers
 * WaitFor the complete event on that wrapper to get the Boolean result.
 */
public static Common.ResumableSubWrapper  _hayinternet() throws Exception{
ResumableSub_HAYINTERNET rsub = new ResumableSub_HAYINTERNET(null);
rsub.resume(processBA, null);
return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

// Each click advances the logo animation by one frame; outside that mode it acts as button100.
public static String  _imageview4_click() throws Exception{
if (mostCurrent._main._devicetype ==1) { 
// The counter advances before a frame is chosen, so the first tap after creation, from 0, asks for
// frame 1.
frameIndex = frameIndex+1;
// In this idle mode the counter still climbs on every tap; only the image is held on bitmapEnd.
if (animMode==0 && animActive==0) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapEnd.getObject());};
if (animMode==1) { 
// Wraps after frame 24: a tap from 24 makes 25, which becomes 1 and shows bitmapStart again.
if (frameIndex>=25) { 
frameIndex = 1;};
if (frameIndex==1 || frameIndex==2) { 
// When start and end are the same wrapper, frame 1 would show the same image as frame 2, so it is
// skipped to 2; the same holds for 13 and 14 below. After _activity_create they are the same
// wrapper, so the cycle goes 2, 3, 4 and never stops on 1 or 13.
if (mostCurrent.bitmapStart.equals(mostCurrent.bitmapEnd)) { 
frameIndex = 2;
 };
 };
if (frameIndex==1) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapStart.getObject());};
if (frameIndex==2) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapEnd.getObject());};
if (frameIndex==3) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA01.getObject());};
if (frameIndex==4) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA02.getObject());};
if (frameIndex==5) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA03.getObject());};
if (frameIndex==6) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA04.getObject());};
if (frameIndex==7) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA05.getObject());};
if (frameIndex==8) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA06.getObject());};
if (frameIndex==9) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA07.getObject());};
if (frameIndex==10) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA08.getObject());};
if (frameIndex==11) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA09.getObject());};
if (frameIndex==12) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA10.getObject());};
if (frameIndex==13 || frameIndex==14) { 
if (mostCurrent.bitmapStart.equals(mostCurrent.bitmapEnd)) { 
frameIndex = 14;
 };
 };
if (frameIndex==13) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapStart.getObject());};
if (frameIndex==14) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapEnd.getObject());};
if (frameIndex==15) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA11.getObject());};
if (frameIndex==16) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA12.getObject());};
if (frameIndex==17) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA13.getObject());};
if (frameIndex==18) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA14.getObject());};
if (frameIndex==19) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA15.getObject());};
if (frameIndex==20) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA16.getObject());};
if (frameIndex==21) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA17.getObject());};
if (frameIndex==22) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA18.getObject());};
if (frameIndex==23) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA19.getObject());};
if (frameIndex==24) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapA20.getObject());};
 };
// Two-frame blink: 1 shows bitmapStart, 2 shows bitmapEnd, and a tap from 2 makes 3, which resets
// to 1.
if (animMode==0 && animActive==1) { 
if (frameIndex>=3) { 
frameIndex = 1;};
if (frameIndex==1) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapStart.getObject());};
if (frameIndex==2) { 
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapEnd.getObject());};
 };
 }else {
// frameIndex is left untouched on this path, so the animation resumes from the same frame when
// _devicetype returns to 1.
_button100_click();
 };
return "";
}

/**
 * Builds the screen from main's settings, loads the status images and logo, starts the minute
 * timer and the update-package check; firstTime is true only on the first creation in the process.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
// landscape devices may rotate freely, others are locked to portrait
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height) { 
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,-1);}
else {
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,1);};
mostCurrent._activity.LoadLayout("L2",mostCurrent.activityBA);
if (_firsttime) { 
// Only the first creation in the process initializes the client here; later creations rely on
// _activity_resume, which runs next and re-initializes it through _reactivateftp.
mostCurrent.ftpClient.Initialize(processBA,"FTP",mostCurrent._main._ftphost /*String*/ ,21,mostCurrent._main._ftpuser /*String*/ ,mostCurrent._main._ftppassword /*String*/ );
mostCurrent.ftpClient.setPassiveMode(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._label9.setText(BA.ObjectToCharSequence(mostCurrent._main._usercode /*String*/ +"-"+mostCurrent._main._companyname /*String*/ ));
mostCurrent._label9.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._label8.setText(BA.ObjectToCharSequence(mostCurrent._main._statustext /*String*/ ));
mostCurrent._label8.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._button100.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Button visibility follows the login state: 0 shows 17, 18 and 14 and hides 21, 20 and 22, and 1
// does the reverse. Device type 2 is forced to state 1 between the two checks, so on that type the
// state 1 settings always win.
if (mostCurrent._main._loginstate /*int*/ ==0) { 
mostCurrent._button21.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button20.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button22.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button17.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button18.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button14.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._main._devicetype /*int*/ ==2) { 
mostCurrent._main._loginstate /*int*/  = 1;};
if (mostCurrent._main._loginstate /*int*/ ==1) { 
mostCurrent._button21.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button20.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button22.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button17.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button18.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button14.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// These checks run after the login blocks, so allowpunch 0 hides 17 and 21 whatever the login
// state showed.
if (mostCurrent._main._allowpunch /*int*/ ==0) { 
mostCurrent._button17.setVisible(anywheresoftware.b4a.keywords.Common.False);};
if (mostCurrent._main._allowpunch /*int*/ ==0) { 
mostCurrent._button21.setVisible(anywheresoftware.b4a.keywords.Common.False);};
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label4.setTextSize(25);};
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label5.setTextSize(25);};
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label1.setTextSize(25);};
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label3.setTextSize(25);};
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._label1.setText(BA.ObjectToCharSequence(""));
mostCurrent._label3.setText(BA.ObjectToCharSequence(""));
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label2.setTextSize(42);};
mostCurrent._label2.setText(BA.ObjectToCharSequence(mostCurrent._main._displaytext /*String*/ ));
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
clickCount = 0;
mostCurrent._listview2.Clear();
if (mostCurrent._main._devicetype /*int*/ ==2) { 
mostCurrent._listview2.getSingleLineLayout().Label.setTextSize(14);}
else {
mostCurrent._listview2.getSingleLineLayout().Label.setTextSize(20);};
mostCurrent._listview2.SetSelection(mostCurrent._listview2.getSize()-1);
mostCurrent._listview2.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label11.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label13.setTextSize(25);};
mostCurrent._label13.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listview2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button23.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button28.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button24.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button29.setVisible(anywheresoftware.b4a.keywords.Common.False);
itemIndex = 0;
mostCurrent.cachedBitmap1 = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"RELOG1.bmp");
mostCurrent.cachedBitmap2 = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"verificado.bmp");
mostCurrent.cachedBitmap3 = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"error.bmp");
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label6.setTextSize(40);};
mostCurrent._label6.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._label6.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// DateTime formats are process-wide settings, and handlers in this file change them freely, so
// every date or time read here sets its format right before the read.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
mostCurrent._label6.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
mostCurrent._imageview1.setBitmap(mostCurrent.cachedBitmap1.getObject());
mostCurrent._imageview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label10.setTextSize(40);};
mostCurrent._label10.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._label10.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
mostCurrent._label10.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
mostCurrent._button13.setVisible(anywheresoftware.b4a.keywords.Common.False);
// currentCode "0" with 15 and 16 grey and disabled is the idle state; Button12 enables both keys
// once it finds the typed employee.
currentCode = "0";
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._button15.setTextSize(45);};
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._button16.setTextSize(45);};
mostCurrent._button15.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._button16.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._button15.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button16.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button15.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._button16.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
defaultCode = "000000";
currentRow = 0;
enteredDigits = "";
mostCurrent._listview1.Clear();
if (mostCurrent._main._devicetype /*int*/ ==2) { 
mostCurrent._listview1.getSingleLineLayout().Label.setTextSize(14);}
else {
mostCurrent._listview1.getSingleLineLayout().Label.setTextSize(20);};
mostCurrent._listview1.SetSelection(mostCurrent._listview1.getSize()-1);
mostCurrent._listview1.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
lastEmployeeCode = "";
lastPunchType = "";
mostCurrent.frameTimer.Initialize(processBA,"TIMER1",1*60000);
mostCurrent.frameTimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
// Both stamps start at creation time, so they hold a value in the expected format before the first
// punch or sync.
date1Stamp = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
date2Stamp = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent.loopTimer.Initialize(processBA,"TIMER2",1*60000);
mostCurrent.loopTimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent.animTimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
cycleState = 0;
mostCurrent._button19.setVisible(anywheresoftware.b4a.keywords.Common.False);
// the start year is kept so that a year change can be noticed on resume
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy");
// With format yyyy, Date returns the four-digit year as text, which parseDouble turns into a
// number; both fields start equal, so resume finds no change until the year rolls over.
countValue = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
currentYear = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label7.setTextSize(34);};
mostCurrent._label7.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._label7.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._label7.setText(BA.ObjectToCharSequence("ESPERA ENVIANDO"));
mostCurrent._label7.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent.bitmapEnd = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"PROGRAMAS_PUNTO_ELX.bmp");
// an empty downloaded image is discarded, a valid one replaces the default
int _publisize = (int) (anywheresoftware.b4a.keywords.Common.File.Size(mostCurrent._main._datadir /*String*/ ,"PUBLI.bmp"));
if (_publisize==0) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._datadir /*String*/ ,"PUBLI.bmp");};
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._datadir /*String*/ ,"PUBLI.bmp") && _publisize!=0) { 
mostCurrent.bitmapEnd = anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._main._datadir /*String*/ ,"PUBLI.bmp");
 };
mostCurrent._imageview4.setBitmap(mostCurrent.bitmapEnd.getObject());
if (mostCurrent._main._devicetype /*int*/ ==2) { 
mostCurrent._imageview4.setVisible(anywheresoftware.b4a.keywords.Common.False);};
animMode = 0;
frameIndex = 0;
animActive = 0;
// bitmapStart and bitmap share the wrapper chosen above, so the TIMER4 images and frames 1 and 13
// of the tap animation use the same logo as frame 2.
mostCurrent.bitmapStart = mostCurrent.bitmapEnd;
mostCurrent.bitmap = mostCurrent.bitmapEnd;
counterB = 0;
// TIMER4 stays off until _button100_click enables it.
mostCurrent.logoTimer.Initialize(processBA,"TIMER4",1000);
mostCurrent.logoTimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
// 0 matches no day of the month, so the first TIMER2 tick, one minute after creation, fetches and
// loads the employee file.
dayOfMonth = 0;
// Starts the update-package check on every creation; this method continues without waiting for it.
_startdownload();
mostCurrent._button25.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label12.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button26.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button27.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}

public static boolean  _activity_keypress(int _keycode) throws Exception{
// the back key is consumed so it cannot close the activity
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
return anywheresoftware.b4a.keywords.Common.True;
 }
// Any other key returns false, and onKeyDown then passes it to the default handling.
return anywheresoftware.b4a.keywords.Common.False;
}

/**
 * _reactivateftp initializes the client at once and returns at its 1 s pause, so the year check
 * below runs without waiting for that pause.
 */
public static String  _activity_resume() throws Exception{
_reactivateftp();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy");
currentYear = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
// A resume in a later year than countValue uploads the previous year's record file; Button19 then
// sets countValue to the new year, so later resumes that year skip the upload.
if (countValue!=currentYear) { 
_button19_click();};
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
mostCurrent._label6.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
mostCurrent._label10.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
return "";
}

/**
 * Exit flow: asks for confirmation and, on yes, locks the exit key, uploads through Button17,
 * waits, then closes the FTP session and the application.
 */
public static class ResumableSub_Button14_Click extends BA.ResumableSub {
public ResumableSub_Button14_Click(com.zaltemex.android.SyncActivity parent) {
this.parent = parent;
}
com.zaltemex.android.SyncActivity parent;
Object _dialog = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// ask the user to confirm leaving the application
_dialog = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfSALIR  DE LA  APLICACION?"),BA.ObjectToCharSequence("SALIR"),"SI","","NO",anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), anywheresoftware.b4a.keywords.Common.Null),processBA,false);
// Control returns to the caller here; the framework resumes this sub in state 21 with the pressed
// button in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _dialog);
this.state = 21;
return;
case 21:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 20;
// Only POSITIVE, the SI button, leads to the exit steps; CANCEL and NEGATIVE both end the sub with
// nothing changed.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 17;
}else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 19;
}if (true) break;

case 3:
this.state = 4;
// button14 is disabled first so a second exit cannot start while this one runs; label7 takes the
// place of the date, time and status image during the upload.
mostCurrent._button14.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label6.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label10.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label7.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 4:
this.state = 9;
if (mostCurrent._main._devicetype==2) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
// On device type 2 this also enables logoTimer, since _button100_click turns it on before hiding
// the logo.
_button100_click();
if (true) break;

case 9:
this.state = 10;
;
if (true) break;

case 10:
this.state = 15;
if (mostCurrent._main._devicetype==2) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
mostCurrent._imageview4.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 15:
this.state = 20;
;
// Button17 runs until its first wait and returns here; the 5200 ms sleep that follows is what
// holds the exit back while its uploads proceed.
_button17_click();
// give the upload time to finish before closing the connection
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,5200);
this.state = 22;
return;
case 22:
this.state = 20;
;
// Close, Finish and ExitApplication run in this order after the pause, so the FTP session ends
// before the activity and the process do.
mostCurrent.ftpClient.Close();
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.ExitApplication();
if (true) break;

case 17:
this.state = 20;
 if (true) break;

case 19:
this.state = 20;
 if (true) break;

case 20:
this.state = -1;
;
if (true) break;
}
}
}
}

	// Lists the update APK on the FTP server and, if present, downloads it to the Download folder.
	public static class ResumableSub_BAJARAPK extends BA.ResumableSub {
		public ResumableSub_BAJARAPK(com.zaltemex.android.SyncActivity parent) {
			this.parent = parent;
		}
		com.zaltemex.android.SyncActivity parent;
		String _serverpath = "";
		boolean _success = false;
		anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _folders = null;
		anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _files = null;
		Object _descarga = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

	while (true) {
		switch (state) {
			case -1:
				return;

			case 0:
				state = 1;
				// Lists exactly the update package path on the server; result[3] holds the
				// matching files and is empty when the package is absent.
				mostCurrent.ftpClient.List(processBA,main._serverdir+main._apkname+".apk");
				// WaitFor gets a null sender, so the next ftp_listcompleted event resumes this
				// sub, in state 13, which copies the four results.
				Common.WaitFor("ftp_listcompleted", processBA, this, null);
				state = 13;
				return;
			case 1:
				state = 12;
				// No package on the server ends the sub in state 12 without touching any local
				// file.
				if (_files.length!=0) {
					state = 3;
				}
				else {
					state = 11;
				}
				break;
			case 3:
				state = 4;
				break;
			case 4:
				state = 9;
				// An existing local copy is deleted first so the download writes a fresh file
				// under the same name in Download.
				if (File.Exists(File.getDirRootExternal(),"/Download/ACTUALIZACION.apk")) {
					state = 6;
				}
				break;
			case 6:
				state = 9;
				File.Delete(File.getDirRootExternal(),"/Download/ACTUALIZACION.apk");
				break;
			case 9:
				state = 12;
				// The 1 s pause sits between removing the old file and starting the download.
				Common.Sleep(mostCurrent.activityBA,this,1000);
				state = 14;
				return;
			case 11:
				state = 12;
				break;
			case 12:
				state = -1;
				break;
			case 13:
				state = 1;
				_serverpath = (String) result[0];
				_success = (Boolean) result[1];
				_folders = (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[]) result[2];
				_files = (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[]) result[3];
				;
				break;
			case 14:
				state = 12;
				// false is the AsciiFile argument, so the package is transferred as binary; the
				// completion event then resumes the sub in state 15 with the success flag in
				// result[1].
				_descarga = mostCurrent.ftpClient.DownloadFile(processBA,
						main._serverdir+main._apkname+".apk",false,File.getDirRootExternal(),"/Download/ACTUALIZACION.apk");
				Common.WaitFor("ftp_downloadcompleted", processBA, this, _descarga);
				state = 15;
				return;
			case 15:
				state = 12;
				_serverpath = (String) result[0];
				_success = (Boolean) result[1];
				;
				Common.Sleep(mostCurrent.activityBA,this,1000);
				state = 16;
				return;
			case 16:
				state = 12;
				// Button25 becomes visible only after a successful download; a failed one leaves
				// it hidden.
				if (_success) {
					mostCurrent._button25.setVisible(true);
				}
				break;
		}
	}
}
}

/**
 * Hides the logo while button100 stays disabled; it is enabled again in state 6, which on the
 * delayed path comes after the 10 s pause.
 */
public static class ResumableSub_Button100_Click extends BA.ResumableSub {
		public ResumableSub_Button100_Click(com.zaltemex.android.SyncActivity parent) {
			this.parent = parent;
		}
		com.zaltemex.android.SyncActivity parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

	while (true) {
		switch (state) {
			case -1:
				return;

			case 0:
				state = 1;
				mostCurrent._button100.setEnabled(false);
				break;
			case 1:
				state = 6;
				// Device type 2 with counterB at 1 hides the logo for 10 s and then shows it
				// again; every other case hides it and ends at once.
				if (main._devicetype==2 && counterB==1) { 
					state = 3;
				}
				else {
					state = 5;
				}
				break;
			case 3:
				state = 6;
				mostCurrent._imageview4.setVisible(false);
				Common.Sleep(mostCurrent.activityBA,this,10000);
				state = 7;
				return;
			case 5:
				state = 6;
				mostCurrent._imageview4.setVisible(false);
				break;
			case 6:
				state = -1;
				mostCurrent._button100.setEnabled(true);
				break;
			case 7:
				state = 6;
				mostCurrent._imageview4.setVisible(true);
				break;
		}
	}
}
}

    /**
     * Punch flow run by Button15 or Button16 after they set currentCode: locks input, appends the
     * punch record unless it repeats the last one, adds a list line, shows the employee's message,
     * then resets the screen after 1 s.
     */
    public static class ResumableSub_Button13_Click extends BA.ResumableSub {
        /**
         * Bounds and steps of the two For loops: the suffix loop draws six random characters and
         * the trim loop removes old list rows; states 77 and 79 test _n against them.
         */
        int suffixLimit;
        int trimLimit;
        int suffixStep;
        int trimStep;
        String _registro = "";
        String _dia = "";
        String _mes = "";
        String _ano = "";
        String _ti = "";
        String _cl = "";
        String _cadena = "";
        /**
         * _n serves both loops, which never overlap because the trim loop starts only after the
         * record is written.
         */
        int _n = 0;
        File.TextWriterWrapper _writer = null;
        SyncActivity parent;

        public ResumableSub_Button13_Click(SyncActivity parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        continue;

                    case 1:
                        this.state = 6;
                        // Device type 2 hides the logo before the punch is handled.
                        if (main._devicetype == 2) {
                            this.state = 3;
                        }
                        continue;

                    case 3:
                        this.state = 6;
                        _button100_click();
                        continue;

                    case 6:
                        this.state = 7;
                        continue;

                    case 7:
                        this.state = 10;
                        // A missing employee file puts ERROR in label2 but does not stop the
                        // punch; the record below is still written.
                        if (!File.Exists(main._datadir, main._usercode + "-EMP.RCG")) {
                            this.state = 9;
                        }
                        continue;

                    case 9:
                        this.state = 10;
                        mostCurrent._label2.setTextColor(Colors.Red);
                        mostCurrent._label2.setText(BA.ObjectToCharSequence("ERROR"));
                        continue;

                    case 10:
                        // Lock the keypad and the function buttons while the punch is processed
                        this.state = 11;
                        mostCurrent._button14.setEnabled(false);
                        mostCurrent._button17.setEnabled(false);
                        mostCurrent._button18.setEnabled(false);
                        mostCurrent._button20.setEnabled(false);
                        mostCurrent._button21.setEnabled(false);
                        mostCurrent._button22.setEnabled(false);
                        mostCurrent._button1.setEnabled(false);
                        mostCurrent._button2.setEnabled(false);
                        mostCurrent._button3.setEnabled(false);
                        mostCurrent._button4.setEnabled(false);
                        mostCurrent._button5.setEnabled(false);
                        mostCurrent._button6.setEnabled(false);
                        mostCurrent._button7.setEnabled(false);
                        mostCurrent._button8.setEnabled(false);
                        mostCurrent._button9.setEnabled(false);
                        mostCurrent._button10.setEnabled(false);
                        mostCurrent._button11.setEnabled(false);
                        mostCurrent._button12.setEnabled(false);
                        mostCurrent._button15.setColor(Colors.DarkGray);
                        mostCurrent._button16.setColor(Colors.DarkGray);
                        mostCurrent._button15.setEnabled(false);
                        mostCurrent._button16.setEnabled(false);
                        mostCurrent._button15.setTextColor(Colors.Gray);
                        mostCurrent._button16.setTextColor(Colors.Gray);
                        continue;

                    case 11:
                        // Same employee and same punch type as last time: no new record
                        this.state = 70;
                        // This duplicate check also holds across the reset in state 81, because
                        // `lastEmployeeCode` and `lastPunchType` are not cleared there. The
                        // duplicate branch skips the record, the list and the FTP setup, but still
                        // shows any message and still pauses.
                        if (lastEmployeeCode.equals(defaultCode) && lastPunchType.equals(currentCode)) {
                            this.state = 63;
                            continue;
                        }
                        this.state = 13;
                        continue;

                    case 13:
                        this.state = 14;
                        _registro = "";
                        _dia = "";
                        _mes = "";
                        _ano = "";
                        _ti = "";
                        // Each part uses its own format, giving dd, MM, yyyy and HH:mm:ss as
                        // fixed-width text of 2, 2, 4 and 8 characters, the widths Button17 later
                        // cuts back out.
                        DateTime.setDateFormat("dd");
                        _dia = DateTime.Date(DateTime.getNow());
                        DateTime.setDateFormat("MM");
                        _mes = DateTime.Date(DateTime.getNow());
                        DateTime.setDateFormat("yyyy");
                        _ano = DateTime.Date(DateTime.getNow());
                        DateTime.setTimeFormat("HH:mm:ss");
                        _ti = DateTime.Time(DateTime.getNow());
                        _cl = "";
                        // _cl starts as the 8-character date and gets six random characters in the
                        // loop that follows, 14 characters in all.
                        _cl = _dia + _mes + _ano;
                        _cadena = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
                        // Reseeds the generator from the current time before the six draws.
                        Common.RndSeed(DateTime.getNow());
                        continue;

                    case 14:
                        // For n = 1 To 6
                        this.state = 17;
                        this.suffixStep = 1;
                        this.suffixLimit = 6;
                        _n = 1;
                        this.state = 77;
                        continue;

                    case 16:
                        this.state = 78;
                        // Rnd(1, 37) returns 1 to 36, one position in the 36-character _cadena, so
                        // each pass adds one letter or digit.
                        _cl = _cl + _midtext(_cadena, Common.Rnd(1, 37), 1);
                        continue;

                    case 17:
                        this.state = 18;
                        // Record columns: 1 to 2 day, 3 to 4 month, 5 to 8 year, 9 to 16 time, 17
                        // punch type, 18 to 23 employee code, 24 to 37 the date again plus six
                        // random characters, then CR. For employee 000123 entering, column 17 is 1
                        // and columns 18 to 23 are 000123; Button17 reads type and code back from
                        // exactly these positions.
                        _registro = _dia + _mes + _ano + _ti + currentCode + defaultCode + _cl
                                + BA.ObjectToString(Common.Chr(13));
                        _writer = new File.TextWriterWrapper();
                        // Opened in append mode on the yearly file usercode-sitecode-year.RCG, the
                        // same name Button17 uploads; the year comes from this punch, so the first
                        // punch of a new year starts a new file.
                        _writer.Initialize(File.OpenOutput(main._datadir,
                                main._usercode + "-" + main._sitecode + "-" + _ano + ".RCG", true).getObject());
                        _writer.WriteLine(_registro);
                        // Closing right after the single write puts the record on disk before any
                        // upload reads the file.
                        _writer.Close();
                        DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
                        date1Stamp = DateTime.Date(DateTime.getNow());
                        // frameTimer starts after each written punch, and the client is
                        // re-initialized for the uploads that may follow.
                        mostCurrent.frameTimer.setEnabled(true);
                        mostCurrent.ftpClient.Initialize(processBA, "FTP", main._ftphost, 21, main._ftpuser,
                                main._ftppassword);
                        mostCurrent.ftpClient.setPassiveMode(true);
                        continue;

                    case 18:
                        this.state = 33;
                        // Type 1 adds an entry line, worded by device type: the long ENTRADA text
                        // on type 1 and a short E: on type 2, both followed by the employee name
                        // from label1.
                        if (currentCode.equals("1")) {
                            this.state = 20;
                        }
                        continue;

                    case 20:
                        this.state = 21;
                        continue;

                    case 21:
                        this.state = 26;
                        if (main._devicetype == 1) {
                            this.state = 23;
                        }
                        continue;

                    case 23:
                        this.state = 26;
                        mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("ENTRADA.: "
                                + mostCurrent._label1.getText()));
                        continue;

                    case 26:
                        this.state = 27;
                        continue;

                    case 27:
                        this.state = 32;
                        if (main._devicetype == 2) {
                            this.state = 29;
                        }
                        continue;

                    case 29:
                        this.state = 32;
                        mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("E: "
                                + mostCurrent._label1.getText()));
                        continue;

                    case 32:
                        this.state = 33;
                        continue;

                    case 33:
                        this.state = 48;
                        // Type 2 adds the exit line the same way, SALIDA on type 1 and S: on type
                        // 2; a type other than 1 or 2 adds no line.
                        if (currentCode.equals("2")) {
                            this.state = 35;
                        }
                        continue;

                    case 35:
                        this.state = 36;
                        continue;

                    case 36:
                        this.state = 41;
                        if (main._devicetype == 1) {
                            this.state = 38;
                        }
                        continue;

                    case 38:
                        this.state = 41;
                        mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("SALIDA..: "
                                + mostCurrent._label1.getText()));
                        continue;

                    case 41:
                        this.state = 42;
                        continue;

                    case 42:
                        this.state = 47;
                        if (main._devicetype == 2) {
                            this.state = 44;
                        }
                        continue;

                    case 44:
                        this.state = 47;
                        mostCurrent._listview1.AddSingleLine(BA.ObjectToCharSequence("S: "
                                + mostCurrent._label1.getText()));
                        continue;

                    case 47:
                        this.state = 48;
                        continue;

                    case 48:
                        this.state = 55;
                        // Trimming fires only when Size - 1 equals maxrows * 8 exactly. With
                        // maxrows 5, a 41st line makes Size - 1 equal 40, the trim loop runs for n
                        // from 0 to 0, and one RemoveAt(0) leaves 40 lines; each later punch
                        // repeats this.
                        if (mostCurrent._listview1.getSize() - 1 == main._maxrows * 8) {
                            this.state = 50;
                        }
                        continue;

                    case 50:
                        this.state = 51;
                        continue;

                    case 51:
                        // For n = 0 To (Size - 1) - maxRows * 8
                        this.state = 54;
                        this.trimStep = 1;
                        this.trimLimit = mostCurrent._listview1.getSize() - 1 - main._maxrows * 8;
                        _n = 0;
                        this.state = 79;
                        continue;

                    case 53:
                        this.state = 80;
                        mostCurrent._listview1.RemoveAt(_n);
                        continue;

                    case 54:
                        this.state = 55;
                        continue;

                    case 55:
                        this.state = 56;
                        // Scrolls to the newest line and swaps the idle image for the confirmation
                        // image.
                        mostCurrent._listview1.SetSelection(mostCurrent._listview1.getSize() - 1);
                        mostCurrent._imageview1.setBitmap(mostCurrent.cachedBitmap2.getObject());
                        continue;

                    case 56:
                        this.state = 61;
                        // A message field of 40 spaces counts as no message; any other text,
                        // including a shorter field cut from a short line, is shown. With
                        // currentRow 0 the entry at index 0 is checked.
                        if (!main._messages[currentRow].equals("                                        ")) {
                            this.state = 58;
                        }
                        continue;

                    case 58:
                        this.state = 61;
                        // Msgbox is modal and holds this sub until the user closes it, so the 1 s
                        // pause and the reset come after the message is dismissed.
                        Common.Msgbox(BA.ObjectToCharSequence(main._messages[currentRow]),
                                BA.ObjectToCharSequence("ATENCION  MENSAJE PARA:    "
                                + mostCurrent._label1.getText()), mostCurrent.activityBA);
                        continue;

                    case 61:
                        this.state = 70;
                        // Saving the pair only after a written record is what lets state 11 catch
                        // the next identical punch.
                        lastEmployeeCode = defaultCode;
                        lastPunchType = currentCode;
                        continue;

                    case 63:
                        this.state = 64;
                        // Duplicate path: shows the error image instead of writing, then the same
                        // message check and pause as a written punch.
                        mostCurrent._imageview1.setBitmap(mostCurrent.cachedBitmap3.getObject());
                        continue;

                    case 64:
                        this.state = 69;
                        if (!main._messages[currentRow].equals("                                        ")) {
                            this.state = 66;
                        }
                        continue;

                    case 66:
                        this.state = 69;
                        Common.Msgbox(BA.ObjectToCharSequence(main._messages[currentRow]),
                                BA.ObjectToCharSequence("ATENCION  MENSAJE PARA:    "
                                + mostCurrent._label1.getText()), mostCurrent.activityBA);
                        continue;

                    case 69:
                        this.state = 70;
                        continue;

                    case 70:
                        this.state = 71;
                        // The result image stays for 1 s; the sub then resumes in state 81, which
                        // resets the screen, and goes on to state 71.
                        Common.Sleep(mostCurrent.activityBA, this, 1000);
                        this.state = 81;
                        return;

                    case 71:
                        this.state = 76;
                        // With autoreturnflag 1, every punch, written or duplicate, is followed by
                        // an upload through Button17.
                        if (main._autoreturnflag == 1) {
                            this.state = 73;
                        }
                        continue;

                    case 73:
                        this.state = 76;
                        _button17_click();
                        continue;

                    case 76:
                        this.state = -1;
                        continue;

                    case 77:
                        this.state = 17;
                        // For-loop test with sign-dependent direction: with step 1 and limit 6 it
                        // runs while _n is at most 6, so n takes 1 to 6 and six characters are
                        // added.
                        if (this.suffixStep > 0 && _n <= this.suffixLimit || this.suffixStep < 0 && _n >= this.suffixLimit) {
                            this.state = 16;
                        }
                        continue;

                    case 78:
                        this.state = 77;
                        _n = _n + this.suffixStep;
                        continue;

                    case 79:
                        this.state = 54;
                        // Same test for the trim loop; a limit below 0 would end it before any
                        // RemoveAt.
                        if (this.trimStep > 0 && _n <= this.trimLimit || this.trimStep < 0 && _n >= this.trimLimit) {
                            this.state = 53;
                        }
                        continue;

                    case 80:
                        this.state = 79;
                        _n = _n + this.trimStep;
                        continue;

                    case 81:
                        // After the pause: reset the screen for the next employee
                        this.state = 71;
                        mostCurrent._imageview1.setBitmap(mostCurrent.cachedBitmap1.getObject());
                        // "000000" is the idle employee code. `currentRow` 0 selects the first
                        // message entry until another employee is entered.
                        defaultCode = "000000";
                        currentRow = 0;
                        enteredDigits = "";
                        mostCurrent._label1.setText(BA.ObjectToCharSequence(""));
                        mostCurrent._label3.setText(BA.ObjectToCharSequence(""));
                        // Input locked in state 10 is enabled again here, on both the written and
                        // the duplicate path.
                        mostCurrent._button14.setEnabled(true);
                        mostCurrent._button17.setEnabled(true);
                        mostCurrent._button18.setEnabled(true);
                        mostCurrent._button20.setEnabled(true);
                        mostCurrent._button21.setEnabled(true);
                        mostCurrent._button22.setEnabled(true);
                        mostCurrent._button1.setEnabled(true);
                        mostCurrent._button2.setEnabled(true);
                        mostCurrent._button3.setEnabled(true);
                        mostCurrent._button4.setEnabled(true);
                        mostCurrent._button5.setEnabled(true);
                        mostCurrent._button6.setEnabled(true);
                        mostCurrent._button7.setEnabled(true);
                        mostCurrent._button8.setEnabled(true);
                        mostCurrent._button9.setEnabled(true);
                        mostCurrent._button10.setEnabled(true);
                        mostCurrent._button11.setEnabled(true);
                        mostCurrent._button12.setEnabled(true);
                        // Returning to "0" and greying 15 and 16 means another OK press is needed
                        // before the next punch.
                        currentCode = "0";
                        mostCurrent._button15.setColor(Colors.DarkGray);
                        mostCurrent._button16.setColor(Colors.DarkGray);
                        mostCurrent._button15.setEnabled(false);
                        mostCurrent._button16.setEnabled(false);
                        mostCurrent._button15.setTextColor(Colors.Gray);
                        mostCurrent._button16.setTextColor(Colors.Gray);
                        continue;

                    default:
                        continue;
                }
            }
        }
    }

/**
 * Sync flow: checks connectivity, uploads the yearly record file, places the configuration on the
 * server under the versioned name when missing, and builds and uploads a quoted log when the
 * server holds the request file.
 */
public static class ResumableSub_Button17_Click extends BA.ResumableSub {
public ResumableSub_Button17_Click(com.zaltemex.android.SyncActivity parent) {
this.parent = parent;
}
com.zaltemex.android.SyncActivity parent;
boolean _ok = false;
String _ano = "";
String _serverpath = "";
boolean _success = false;
anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _folders = null;
anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _files = null;
Object _subir = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _reader = null;
String _line = "";
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _writer = null;
int _ch = 0;
String _registro = "";
String _employeecode = "";
int _employeeid = 0;
String _dia = "";
String _mes = "";
String _ti = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
// Wait for the connectivity check to report its result
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _hayinternet());
state = 42;
return;
case 42:
state = 1;
// The result only changes label2; the upload steps below run even when the check failed.
_ok = (Boolean) result[0];
if (true) break;

case 1:
state = 6;
if (_ok) { 
state = 3;
}else {
state = 5;
}if (true) break;

case 3:
state = 6;
mostCurrent._label2.setText(BA.ObjectToCharSequence("TIME TO WORK"));
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 if (true) break;

case 5:
state = 6;
mostCurrent._label2.setText(BA.ObjectToCharSequence("NO INTERNET"));
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 6:
state = 7;
// Button17 also clears the Label2 tap count, so opening the file panel again needs five fresh
// taps.
clickCount = 0;
// Lock the keypad while the files are synchronized
mostCurrent._button14.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button17.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button18.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button20.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button21.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button22.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button5.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button6.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button7.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button8.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button9.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button10.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button11.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button12.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Re-initializes the client without waiting for its pause; the upload and listings below go
// through the new session.
_reactivateftp();
currentCode = "0";
mostCurrent._button15.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._button16.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._button15.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button16.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button15.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._button16.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
enteredDigits = "";
mostCurrent._label1.setText(BA.ObjectToCharSequence(""));
mostCurrent._label3.setText(BA.ObjectToCharSequence(enteredDigits));
defaultCode = "000000";
currentRow = 0;
_ano = "";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy");
_ano = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Nothing waits for this upload's completion event; the fixed 5 s sleep spaces it from the next
// FTP command, the listing in state 43.
mostCurrent.ftpClient.UploadFile(processBA,mostCurrent._main._datadir,mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"-"+_ano+".RCG",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._serverdir+mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"-"+_ano+".RCG");
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,5000);
this.state = 43;
return;
case 43:
this.state = 7;
// Look for the version file on the server
mostCurrent.ftpClient.List(processBA,mostCurrent._main._serverdir+mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"-"+mostCurrent._main._versioncode+".ver");
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_listcompleted", processBA, this, null);
this.state = 44;
return;
case 44:
this.state = 7;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
_folders = (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[]) result[2];
_files = (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[]) result[3];
 if (true) break;

case 7:
this.state = 10;
// An empty result means the versioned configuration name is not on the server yet.
if (_files.length == 0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// No version file yet: upload the configuration under that name
_subir = mostCurrent.ftpClient.UploadFile(processBA,mostCurrent._main._datadir,"CONFI.RCG",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._serverdir+mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"-"+mostCurrent._main._versioncode+".ver");
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_uploadcompleted", processBA, this, _subir);
this.state = 45;
return;
case 45:
this.state = 10;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
 if (true) break;

case 10:
this.state = 11;
// Lists usercode-sitecode_ENVIOLOG.txt; result[3] is non-empty only when the server holds that
// file.
mostCurrent.ftpClient.List(processBA,mostCurrent._main._serverdir+mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"_ENVIOLOG.txt");
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_listcompleted", processBA, this, null);
this.state = 46;
return;
case 46:
this.state = 11;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
_folders = (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[]) result[2];
_files = (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[]) result[3];
 if (true) break;

case 11:
this.state = 38;
// A log is built only when the server requests it and the local records exist
if (_files.length != 0 && anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._datadir,mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"-"+_ano+".RCG")) { 
this.state = 13;
}else {
this.state = 37;
}if (true) break;

case 13:
this.state = 14;
// The request file is deleted on the server before the log is built, so one request yields one
// log; the 1 s sleep follows the delete, which is not otherwise awaited.
mostCurrent.ftpClient.DeleteFile(processBA,mostCurrent._main._serverdir+mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"_ENVIOLOG.txt");
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 47;
return;
case 47:
this.state = 14;
_reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_reader.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(mostCurrent._main._datadir,mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"-"+_ano+".RCG").getObject());
_line = "";
_writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Opened with append false, so each run rewrites the local log from the start.
_writer.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._datadir,mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"-"+_ano+"_LOG.txt",anywheresoftware.b4a.keywords.Common.False).getObject());
// Double quote used around every field of a log record
_ch = 34;
 if (true) break;

case 14:
this.state = 16;
 if (true) break;

case 16:
this.state = 17;
// ReadLine returns null at end of file, which state 17 turns into the jump to state 35.
_line = _reader.ReadLine();
 if (true) break;

case 17:
this.state = 22;
if (_line== null) { 
this.state = 19;
}if (true) break;

case 19:
// End of the records: leave the read loop
this.state = 35;
 if (true) break;

case 22:
this.state = 23;
_registro = "";
_employeecode = "";
_employeeid = 0;
// Columns 18 to 23 of a punch record hold the employee code written by Button13.
_employeecode = _midtext(_line,18,6);
// Double.parseDouble throws NumberFormatException on a non-numeric field, ending the sub mid-loop
// with the reader and writer still open. The cast truncates, so "000007" gives 7, which then
// indexes _employeenamebyid and must lie inside that array.
_employeeid = (int) (Double.parseDouble(_employeecode));
 if (true) break;

case 23:
this.state = 28;
// Column 17 is the punch type: 1 gives E and 2 gives S; any other value leaves _registro empty,
// and an empty line is written for that record.
if ((_midtext(_line,17,1)).equals("1")) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 28;
// Builds "day/month/year","time","E","code","title" and a CR, each field in double quotes from
// Chr(34) and separated by commas; date parts come from columns 1 to 2, 3 to 4 and 5 to 8, the
// time from 9 to 16, and the last field from _employeenamebyid, which the employee loads fill from
// the 40-character title column.
_registro = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+_midtext(_line,1,2)+"/"+_midtext(_line,3,2)+"/"+_midtext(_line,5,4)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+_midtext(_line,9,8)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+"E"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+_employeecode+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+mostCurrent._main._employeenamebyid[_employeeid]+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13));
 if (true) break;

case 28:
this.state = 29;
 if (true) break;

case 29:
this.state = 34;
if ((_midtext(_line,17,1)).equals("2")) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 34;
// Same layout with S as the type field.
_registro = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+_midtext(_line,1,2)+"/"+_midtext(_line,3,2)+"/"+_midtext(_line,5,4)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+_midtext(_line,9,8)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+"S"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+_employeecode+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+mostCurrent._main._employeenamebyid[_employeeid]+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13));
 if (true) break;

case 34:
this.state = 14;
// Writes the line built for this record and loops back to state 14 to read the next one.
_writer.WriteLine(_registro);
 if (true) break;

case 35:
this.state = 38;
// The reader is closed at end of file; the writer stays open for the closing record below.
_reader.Close();
_dia = "";
_mes = "";
_ano = "";
_ti = "";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd");
_dia = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM");
_mes = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy");
_ano = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_ti = anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Closing record: send date, time and app version
_registro = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+_dia+"/"+_mes+"/"+_ano+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+_ti+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+mostCurrent._main._versioncode+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13));
_writer.WriteLine(_registro);
_writer.Close();
// Uploads the log under the same name on the server and, unlike the record upload, waits for the
// completion event before going on.
_subir = mostCurrent.ftpClient.UploadFile(processBA,mostCurrent._main._datadir,mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"-"+_ano+"_LOG.txt",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._serverdir+mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"-"+_ano+"_LOG.txt");
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_uploadcompleted", processBA, this, _subir);
this.state = 48;
return;
case 48:
this.state = 38;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
 if (true) break;

case 37:
this.state = 38;
 if (true) break;

case 38:
this.state = 41;
// The local log is deleted once the upload has finished, without looking at its success flag; a
// run without a request has no log to delete.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._datadir,mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"-"+_ano+"_LOG.txt")) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._datadir,mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"-"+_ano+"_LOG.txt");
 if (true) break;

case 41:
this.state = -1;
// date2Stamp marks the end of this sync, and every key locked in state 6 is enabled again.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
date2Stamp = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._button14.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button17.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button18.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button20.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button21.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button22.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button5.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button6.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button7.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button8.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button9.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button10.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button11.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button12.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

            }
        }
    }
}

/**
 * Largest usable row count for the five parallel employee arrays: rows start at 1, so it is the
 * shortest length minus one, and 0 when any array is empty. With lengths 501, 501, 501, 501 and
 * 301 it returns 300.
 */
private static int _employeecapacity() {
int cap = Math.min(main._employeeids.length, main._employeenames.length);
cap = Math.min(cap, main._employeecodes.length);
cap = Math.min(cap, main._employeetitles.length);
cap = Math.min(cap, main._messages.length);
return Math.max(cap - 1, 0);
}

/**
 * Employee reload: checks connectivity, downloads the employee file when the server has one, then
 * parses whatever local copy exists into main's arrays and the id lookup.
 */
public static class ResumableSub_Button18_Click extends BA.ResumableSub {
public ResumableSub_Button18_Click(com.zaltemex.android.SyncActivity parent) {
this.parent = parent;
}
com.zaltemex.android.SyncActivity parent;
boolean _ok = false;
String _serverpath = "";
boolean _success = false;
anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _folders = null;
anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[] _files = null;
Object _descarga = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _reader = null;
String _campo = "";
int _n = 0;
int _id = 0;
int step;
int limit;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// wait for the connection check to finish
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _hayinternet());
this.state = 28;
return;
case 28:
this.state = 1;
_ok = (Boolean) result[0];
if (true) break;

case 1:
this.state = 6;
if (_ok) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
mostCurrent._label2.setText(BA.ObjectToCharSequence("TIME TO WORK"));
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 if (true) break;

case 5:
this.state = 6;
mostCurrent._label2.setText(BA.ObjectToCharSequence("NO INTERNET"));
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 6:
this.state = 7;
mostCurrent._button14.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button18.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button17.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button20.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button21.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button22.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button5.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button6.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button7.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button8.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button9.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button10.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button11.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button12.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_reactivateftp();
currentCode = "0";
mostCurrent._button15.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._button16.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._button15.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button16.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button15.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._button16.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
enteredDigits = "";
mostCurrent._label1.setText(BA.ObjectToCharSequence(""));
mostCurrent._label3.setText(BA.ObjectToCharSequence(enteredDigits));
defaultCode = "000000";
currentRow = 0;
// look for the employee file on the server
mostCurrent.ftpClient.List(processBA,main._serverdir+main._usercode+"-EMP.RCG");
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_listcompleted", processBA, this, null);
this.state = 29;
return;
case 29:
this.state = 7;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
_folders = (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[]) result[2];
_files = (anywheresoftware.b4a.net.FTPWrapper.FTPFileWrapper[]) result[3];
if (true) break;

case 7:
this.state = 18;
// Server has the file: the local copy is deleted and downloaded again. Otherwise a message is
// shown and an older local copy, if there is one, is still loaded.
if (_files.length!=0) { 
this.state = 9;
}else {
this.state = 17;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 15;
if (anywheresoftware.b4a.keywords.Common.File.Exists(main._datadir,main._usercode+"-EMP.RCG")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.File.Delete(main._datadir,main._usercode+"-EMP.RCG");
 if (true) break;

case 15:
this.state = 18;
_descarga = mostCurrent.ftpClient.DownloadFile(processBA,main._serverdir+main._usercode+"-EMP.RCG",anywheresoftware.b4a.keywords.Common.False,main._datadir,main._usercode+"-EMP.RCG");
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_downloadcompleted", processBA, this, _descarga);
this.state = 30;
return;
case 30:
this.state = 18;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
// A failed download goes straight to the missing-file message, since the local copy, if any, was
// deleted before the download.
if (!_success) { 
this.state = 26;
}
 if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ERROR NO HAY ARCHIVO DE EMPLEADOS EN SERVIDOR, O NO HAY INTERNET"),BA.ObjectToCharSequence("A T E N C I O N"),mostCurrent.activityBA);
 if (true) break;

case 18:
this.state = 27;
// This runs after every branch above but a failed download. It loads whatever local file exists.
if (anywheresoftware.b4a.keywords.Common.File.Exists(main._datadir,main._usercode+"-EMP.RCG")) { 
this.state = 20;
}else {
this.state = 26;
}if (true) break;

case 20:
this.state = 21;
// The row count is the file's line count capped by _employeecapacity, so row n stays inside every
// array: a 600-line file with capacity 500 loads rows 1 to 500.
main._employeecount = Math.min(anywheresoftware.b4a.keywords.Common.File.ReadList(main._datadir,main._usercode+"-EMP.RCG").getSize(), _employeecapacity());
_reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_campo = "";
// Decodes the file as Windows-1252 rather than the UTF-8 default of the text reader.
_reader.Initialize2(anywheresoftware.b4a.keywords.Common.File.OpenInput(main._datadir,main._usercode+"-EMP.RCG").getObject(),"Windows-1252");
if (true) break;

case 21:
this.state = 24;
this.step = 1;
this.limit = main._employeecount;
// Rows start at 1, leaving index 0 of every array untouched by the load.
_n = 1 ;
this.state = 31;
if (true) break;

case 23:
this.state = 32;
// each line holds fixed-width fields
_campo = _reader.ReadLine();
// Columns: 1 to 6 id, 7 to 21 name, 22 to 25 code, 26 to 65 title, 66 to 105 message; a shorter
// line gives shorter or empty fields.
main._employeeids[_n] = _midtext(_campo,1,6);
main._employeenames[_n] = _midtext(_campo,7,15);
main._employeecodes[_n] = _midtext(_campo,22,4);
main._employeetitles[_n] = _midtext(_campo,26,40);
main._messages[_n] = _midtext(_campo,66,40);
try {
_id = (int)(Double.parseDouble(main._employeeids[_n]));
} catch (NumberFormatException e) {
// a blank or non-numeric id is left out of the lookup, as an id outside it is
_id = -1;
}
// Only ids inside the lookup are stored: id 7 puts the title into slot 7, and -1 or an id past the
// end is skipped.
if (_id >= 0 && _id < main._employeenamebyid.length) {
main._employeenamebyid[_id] = main._employeetitles[_n];
}
 if (true) break;

case 31:
this.state = 24;
if ((this.step > 0 && _n <= this.limit) || (this.step < 0 && _n >= this.limit)) this.state = 23;
if (true) break;

case 24:
this.state = 27;
// The reader is closed once all employeecount rows have been read.
_reader.Close();
 if (true) break;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ERROR NO HAY ARCHIVO DE EMPLEADOS"),BA.ObjectToCharSequence("A T E N C I O N"),mostCurrent.activityBA);
 if (true) break;

case 27:
this.state = -1;
// Input is enabled again on every path, including both error messages.
mostCurrent._button14.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button17.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button18.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button20.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button21.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button22.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button5.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button6.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button7.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button8.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button9.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button10.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button11.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button12.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 32:
this.state = 31;
_n = _n + this.step;
 if (true) break;
}
}
}
}

/**
 * Uploads the previous year's record file and then stores the current year in countValue.
 */
public static class ResumableSub_Button19_Click extends BA.ResumableSub {
public ResumableSub_Button19_Click(com.zaltemex.android.SyncActivity parent) {
this.parent = parent;
}
com.zaltemex.android.SyncActivity parent;
String _ani = "";
int _val = 0;
String _am = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
mostCurrent._label6.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
mostCurrent._label10.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_reactivateftp();
_ani = "";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy");
// current year
_ani = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_val = 0;
// previous year
_val = (int) (Double.parseDouble(_ani)-1);
_am = "";
// If the year text reads Y, _am is Y - 1 as text, so the file sent is usercode-sitecode-(Y-1).RCG,
// the name Button13 used during that year.
_am = BA.NumberToString(_val);
// upload the previous year's record file
mostCurrent.ftpClient.UploadFile(processBA,main._datadir,main._usercode+"-"+main._sitecode+"-"+_am+".RCG",anywheresoftware.b4a.keywords.Common.False,main._serverdir+main._usercode+"-"+main._sitecode+"-"+_am+".RCG");
// Nothing waits for the upload's completion event; the 5 s sleep comes before countValue is
// updated.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,5000);
this.state = 1;
return;
case 1:
this.state = -1;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy");
// countValue now equals the current year, so _activity_resume skips this upload until the year
// changes again.
countValue = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
if (true) break;
}
}
}
}

// Checks connectivity by downloading a web page; returns whether the job succeeded.
public static class ResumableSub_HAYINTERNET extends BA.ResumableSub {
public ResumableSub_HAYINTERNET(SyncActivity parent) {
this.parent = parent;
}
SyncActivity parent;
httpjob _j = null;
boolean _resultado = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = -1;
_j = new httpjob();
_j._initialize(processBA,"",SyncActivity.getObject());
_j._download("https://vendor.example/");
_j._getrequest().setTimeout(3000);
// The sub pauses until this job raises jobdone; the caller of _hayinternet already holds the
// wrapper by then.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _j);
this.state = 1;
return;
case 1:
this.state = -1;
_j = (httpjob) result[0];
// The job's _success flag is the answer; the job is released before the value is returned.
_resultado = _j._success;
_j._release();
// ReturnFromResumableSub raises the complete event that Button17 and Button18 wait on, with the
// Boolean in result[0].
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_resultado);
return;
            }
        }
    }
}

// Copies the configuration, key, employee and yearly record files into a new dated folder under Download.
public static class ResumableSub_COPIA extends BA.ResumableSub {
public ResumableSub_COPIA(SyncActivity parent) {
this.parent = parent;
}
SyncActivity parent;
String _fecha = "";
int _fe = 0;
long _tam = 0L;
String _ano = "";
int _ana = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_fecha = "";
_fe = 1;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
_fecha = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Folder names take the form dd-MM-yyyy-N plus a fixed suffix, with N starting at 1.
_fecha = _fecha+"-"+BA.NumberToString(_fe);
if (true) break;

case 1:
// Looks for a folder name that does not exist yet
this.state = 4;
// While a folder of that name exists, state 3 raises N and rebuilds the name: if -1 and -2 exist,
// -3 is used.
while (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Download/"+_fecha+"_ZALTEMEX/")) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 1;
_fe = _fe+1;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
_fecha = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_fecha = _fecha+"-"+BA.NumberToString(_fe);
 if (true) break;

case 4:
this.state = 5;
// MakeDir creates the chosen folder; each copy below targets it by joining the root path and the
// same relative folder name into one string.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Download/"+_fecha+"_ZALTEMEX/");
_tam = 0;
_tam = anywheresoftware.b4a.keywords.Common.File.Size(mostCurrent._main._datadir,"CONFI.RCG");
if (true) break;

case 5:
this.state = 10;
// Each file is copied only when its size is non-zero; a zero size shows an error message and the
// flow moves on to the next file.
if (_tam!=0) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._datadir,"CONFI.RCG",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/"+_fecha+"_ZALTEMEX/","CONFI.RCG");
 if (true) break;

case 9:
this.state = 10;
// Msgbox is modal, so the copy waits until the message is dismissed.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ERROR, NO EXISTE FICHERO DE CONFIGURACION"),BA.ObjectToCharSequence("A T E N C I O N"),mostCurrent.activityBA);
 if (true) break;

case 10:
this.state = 11;
_tam = 0;
_tam = anywheresoftware.b4a.keywords.Common.File.Size(mostCurrent._main._datadir,"CL.RCG");
if (true) break;

case 11:
this.state = 16;
if (_tam!=0) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._datadir,"CL.RCG",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/"+_fecha+"_ZALTEMEX/","CL.RCG");
 if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ERROR, NO EXISTE CLAVE"),BA.ObjectToCharSequence("A T E N C I O N"),mostCurrent.activityBA);
 if (true) break;

case 16:
this.state = 17;
_tam = 0;
_tam = anywheresoftware.b4a.keywords.Common.File.Size(mostCurrent._main._datadir,mostCurrent._main._usercode+"-EMP.RCG");
if (true) break;

case 17:
this.state = 22;
if (_tam!=0) { 
this.state = 19;
}else {
this.state = 21;
}if (true) break;

case 19:
this.state = 22;
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._datadir,mostCurrent._main._usercode+"-EMP.RCG",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/"+_fecha+"_ZALTEMEX/",mostCurrent._main._usercode+"-EMP.RCG");
 if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ERROR, NO EXISTE FICHERO DE EMPLEADOS"),BA.ObjectToCharSequence("A T E N C I O N"),mostCurrent.activityBA);
 if (true) break;

case 22:
this.state = 23;
_ano = "";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy");
_ano = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_tam = 0;
// Current year's record file, under the name Button13 writes.
_tam = anywheresoftware.b4a.keywords.Common.File.Size(mostCurrent._main._datadir,mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"-"+_ano+".RCG");
if (true) break;

case 23:
this.state = 28;
if (_tam!=0) { 
this.state = 25;
}else {
this.state = 27;
}if (true) break;

case 25:
this.state = 28;
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._datadir,mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"-"+_ano+".RCG",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/"+_fecha+"_ZALTEMEX/",mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"-"+_ano+".RCG");
 if (true) break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ERROR, NO EXISTE FICHERO DE REGISTROS AÑO "+_ano),BA.ObjectToCharSequence("A T E N C I O N"),mostCurrent.activityBA);
 if (true) break;

case 28:
// Previous year's records
this.state = 29;
_ana = 0;
// _ano holds the current year as text, so _ana is the year before; both yearly files are copied
// when present.
_ana = (int) (Double.parseDouble(_ano)-1);
_tam = anywheresoftware.b4a.keywords.Common.File.Size(mostCurrent._main._datadir,mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"-"+BA.NumberToString(_ana)+".RCG");
if (true) break;

case 29:
this.state = 34;
if (_tam!=0) { 
this.state = 31;
}else {
this.state = 33;
}if (true) break;

case 31:
this.state = 34;
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._datadir,mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"-"+BA.NumberToString(_ana)+".RCG",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/"+_fecha+"_ZALTEMEX/",mostCurrent._main._usercode+"-"+mostCurrent._main._sitecode+"-"+BA.NumberToString(_ana)+".RCG");
 if (true) break;

case 33:
this.state = 34;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ERROR, NO EXISTE FICHERO DE REGISTROS AÑO "+BA.NumberToString(_ana)),BA.ObjectToCharSequence("A T E N C I O N"),mostCurrent.activityBA);
 if (true) break;

case 34:
this.state = -1;
if (true) {
	// The result is true on every path, including those that showed a missing-file message.
	anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,Boolean.valueOf(true));return;}
;
 if (true) break;
            }
        }
    }
}

// Counts taps on Label2 while Button26 is hidden; the fifth tap shows the sync controls and runs Button23, later taps run Button24.
public static class ResumableSub_Label2_Click extends BA.ResumableSub {
public ResumableSub_Label2_Click(SyncActivity parent) {
this.parent = parent;
}
SyncActivity parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// Taps only count while Button26 is hidden; clickCount is static, so the count is never reset
// here and persists for the process.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._button26.getVisible())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
clickCount = clickCount+1;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
// The fifth counted tap opens the panel: keypad and punch keys are hidden, the file list panel is
// shown, and after 500 ms Button23 fills it.
if (clickCount==5 && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._button26.getVisible())) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
mostCurrent._label12.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button26.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button27.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._label13.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._label13.setText(BA.ObjectToCharSequence(""));
mostCurrent._listview2.Clear();
mostCurrent._listview2.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button23.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button28.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button24.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button3.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button4.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button5.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button6.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button7.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button8.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button9.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button10.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button11.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button12.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button15.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button16.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,500);
this.state = 16;
return;
case 16:
this.state = 10;
_button23_click();
 if (true) break;

case 10:
this.state = 15;
// Every counted tap after the fifth calls Button24 and closes the panel; the count keeps climbing
// until Button17 or a new activity resets it.
if (clickCount>5 && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._button26.getVisible())) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
_button24_click();
 if (true) break;

case 15:
this.state = -1;
 if (true) break;
            }
        }
    }
}

	// Looks for a new APK on the FTP server, clears old downloads and fetches the update.
	public static class ResumableSub_Label8_Click extends BA.ResumableSub {
		public ResumableSub_Label8_Click(com.zaltemex.android.SyncActivity parent) {
			this.parent = parent;
		}
		com.zaltemex.android.SyncActivity parent;
		int loopLimit;
		int loopStep;
		String _serverpath = "";
		FTPWrapper.FTPFileWrapper[] _folders = null;
		FTPWrapper.FTPFileWrapper[] _files = null;
		anywheresoftware.b4a.objects.collections.List _downloads = null;
		String _archivo = "";
		int _i = 0;
		boolean _success = false;
		Object _descarga = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
if (true) break;

case 1:
this.state = 43;
// Label8's colour serves as a busy flag: green means idle, so a tap while it is red does nothing
// until state 42 sets it green again.
if (mostCurrent._label8.getTextColor()==Colors.Green) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._label8.setTextColor(Colors.Red);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,500);
this.state = 44;
return;
case 44:
this.state = 4;
// Waits for the copy to the Download folder to finish before uploading and checking for a package.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _startcopy());
this.state = 45;
return;
case 45:
this.state = 4;
_success = (Boolean) result[0];
// Button17 starts here but is not awaited; the package listing is issued as soon as Button17
// returns at its first wait.
_button17_click();
mostCurrent.ftpClient.List(processBA,mostCurrent._main._serverdir+mostCurrent._main._apkname+".apk");
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_listcompleted", processBA, this, null);
this.state = 46;
return;
case 46:
this.state = 4;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
_folders = (FTPWrapper.FTPFileWrapper[]) result[2];
_files = (FTPWrapper.FTPFileWrapper[]) result[3];
if (true) break;

case 4:
this.state = 42;
// No package on the server shows a message and skips every deletion.
if (_files.length!=0) { 
this.state = 6;
}else {
this.state = 41;
}if (true) break;

case 6:
this.state = 7;
_archivo = "";
_downloads = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/");
 if (true) break;

case 7:
// walk the download folder from the last entry to the first
this.state = 22;
// Counts down from the last index to 0; an empty folder makes _i start at -1, so the body never
// runs.
loopStep = -1;
loopLimit = 0;
_i = _downloads.getSize()-1;
this.state = 47;
if (true) break;

case 47:
this.state = 22;
if ((loopStep > 0 && _i <= loopLimit) || (loopStep < 0 && _i >= loopLimit)) this.state = 9;
if (true) break;

case 48:
this.state = 47;
_i = _i + loopStep;
if (true) break;

case 9:
this.state = 10;
_archivo = BA.ObjectToString(_downloads.Get(_i));
 if (true) break;

case 10:
this.state = 15;
// Files whose names begin with T2W- or with V are deleted from Download; _substringleft copes with
// names shorter than the prefix.
if (_substringleft(_archivo,4).equals("T2W-")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Download/"+_archivo);
 if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = 21;
if (_substringleft(_archivo,1).equals("V")) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Download/"+_archivo);
 if (true) break;

case 21:
this.state = 48;
 if (true) break;

case 22:
this.state = 27;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Download/ACTUALIZACION.apk")) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Download/ACTUALIZACION.apk");
 if (true) break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 49;
return;
case 49:
this.state = 28;
_descarga = mostCurrent.ftpClient.DownloadFile(processBA,mostCurrent._main._serverdir+mostCurrent._main._apkname+".apk",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Download/ACTUALIZACION.apk");
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_downloadcompleted", processBA, this, _descarga);
this.state = 50;
return;
case 50:
this.state = 28;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 51;
return;
case 51:
this.state = 28;
if (true) break;

case 28:
this.state = 33;
// The install notice needs both a successful transfer and the file present on disk.
if (_success && anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Download/ACTUALIZACION.apk")) { 
this.state = 30;
}if (true) break;

case 30:
this.state = 33;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ACTUALIZACION CARPETA /Download/ ACTUALIZACION.apk"),BA.ObjectToCharSequence("INSTALAR ACTUALIZACION"),mostCurrent.activityBA);
 if (true) break;

case 33:
this.state = 34;
if (true) break;

case 34:
this.state = 39;
// The text file in the data folder is deleted whenever a package was found on the server, whether
// or not the download succeeded.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._datadir,"LIC_ZALTEMEX.txt")) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._datadir,"LIC_ZALTEMEX.txt");
 if (true) break;

case 39:
this.state = 42;
 if (true) break;

case 41:
this.state = 42;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("NO EXISTE ACTUALIZACION EN SERVIDOR"),BA.ObjectToCharSequence("ACTUALIZACION"),mostCurrent.activityBA);
 if (true) break;

case 42:
this.state = 43;
// Setting green again re-arms the handler; the 500 ms sleep follows before the sub ends.
mostCurrent._label8.setTextColor(Colors.Green);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,500);
this.state = 52;
return;
case 52:
this.state = 43;
 if (true) break;

case 43:
this.state = -1;
if (true) break;

            }
        }
    }
}

// Reinitializes the FTP client in passive mode.
public static class ResumableSub_REACTIVARFTP extends BA.ResumableSub {
public ResumableSub_REACTIVARFTP(com.zaltemex.android.SyncActivity parent) {
this.parent = parent;
}
com.zaltemex.android.SyncActivity parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent.ftpClient.Initialize(processBA,"FTP",mostCurrent._main._ftphost,21,mostCurrent._main._ftpuser,mostCurrent._main._ftppassword);
mostCurrent.ftpClient.setPassiveMode(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 1;
return;
case 1:
this.state = -1;
if (true) break;

            }
        }
    }
}

// Updates the date and time labels; on a new day downloads the record file and loads it.
public static class ResumableSub_TIMER2_TICK extends BA.ResumableSub {
public ResumableSub_TIMER2_TICK(com.zaltemex.android.SyncActivity parent) {
this.parent = parent;
}
com.zaltemex.android.SyncActivity parent;
int loopLimit;
int loopStep;
int _di = 0;
String _serverpath = "";
boolean _success = false;
FTPWrapper.FTPFileWrapper[] _folders = null;
FTPWrapper.FTPFileWrapper[] _files = null;
Object _descarga = null;
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _reader = null;
String _campo = "";
int _n = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
mostCurrent._label6.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
mostCurrent._label10.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_di = 0;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd");
// _di is the day of month as a number, compared with dayOfMonth so the reload runs once per day.
_di = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
if (true) break;

case 1:
this.state = 18;
if (_di!=dayOfMonth) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent.ftpClient.List(processBA,mostCurrent._main._serverdir+mostCurrent._main._usercode+"-EMP.RCG");
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_listcompleted", processBA, this, null);
this.state = 19;
return;
case 19:
this.state = 4;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
_folders = (FTPWrapper.FTPFileWrapper[]) result[2];
_files = (FTPWrapper.FTPFileWrapper[]) result[3];
 if (true) break;

case 4:
this.state = 17;
// No employee file on the server ends the tick without updating dayOfMonth, so the next tick, a
// minute later, tries again.
if (_files.length!=0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
 if (true) break;

case 7:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._datadir,mostCurrent._main._usercode+"-EMP.RCG")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
// The local copy is deleted before a fresh one is downloaded.
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._datadir,mostCurrent._main._usercode+"-EMP.RCG");
 if (true) break;

case 12:
this.state = 13;
_descarga = mostCurrent.ftpClient.DownloadFile(processBA,mostCurrent._main._serverdir+mostCurrent._main._usercode+"-EMP.RCG",anywheresoftware.b4a.keywords.Common.False,mostCurrent._main._datadir,mostCurrent._main._usercode+"-EMP.RCG");
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_downloadcompleted", processBA, this, _descarga);
this.state = 20;
return;
case 20:
this.state = 13;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
// a failed download leaves no file to read: the next tick tries again
if (!_success) { 
this.state = 17;
break;
}
// employeecount becomes the number of lines in the downloaded file, and the loop below reads that
// many rows.
mostCurrent._main._employeecount = anywheresoftware.b4a.keywords.Common.File.ReadList(mostCurrent._main._datadir,mostCurrent._main._usercode+"-EMP.RCG").getSize();
_reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_campo = "";
_reader.Initialize2(anywheresoftware.b4a.keywords.Common.File.OpenInput(mostCurrent._main._datadir,mostCurrent._main._usercode+"-EMP.RCG").getObject(),"Windows-1252");
 if (true) break;

case 13:
this.state = 16;
loopStep = 1;
loopLimit = mostCurrent._main._employeecount;
_n = 1 ;
this.state = 21;
if (true) break;

case 21:
this.state = 16;
// Rows 1 to employeecount, one ReadLine per row.
if ((loopStep > 0 && _n <= loopLimit) || (loopStep < 0 && _n >= loopLimit)) this.state = 15;
if (true) break;

case 22:
this.state = 21;
_n = _n + loopStep;
if (true) break;

case 15:
// split the fixed-width record line into its fields
this.state = 22;
_campo = _reader.ReadLine();
// Same columns as Button18: 1 to 6 id, 7 to 21 name, 22 to 25 code, 26 to 65 title, 66 to 105
// message.
mostCurrent._main._employeeids[_n] = _midtext(_campo,1,6);
mostCurrent._main._employeenames[_n] = _midtext(_campo,7,15);
mostCurrent._main._employeecodes[_n] = _midtext(_campo,22,4);
mostCurrent._main._employeetitles[_n] = _midtext(_campo,26,40);
mostCurrent._main._messages[_n] = _midtext(_campo,66,40);
try {
// The id text is parsed to a number and used as the slot for the title, so "000007" goes to slot
// 7.
mostCurrent._main._employeenamebyid[(int)(Double.parseDouble(mostCurrent._main._employeeids[_n]))] = mostCurrent._main._employeetitles[_n];
} catch (NumberFormatException e) {
// a blank or non-numeric id has no place in the lookup
}
 if (true) break;

case 16:
this.state = 17;
_reader.Close();
// the day's employee file is loaded: the next ticks of this day skip the download
dayOfMonth = _di;
// After the daily reload the update-package check runs again.
_startdownload();
 if (true) break;

case 17:
this.state = 18;
 if (true) break;

case 18:
this.state = -1;
if (true) break;

            }
        }
    }
}

// Toggles Panel1 and drops an image that slides down and fades out.
public static class ResumableSub_TIMER4_TICK extends BA.ResumableSub {
public ResumableSub_TIMER4_TICK(com.zaltemex.android.SyncActivity parent) {
this.parent = parent;
}
com.zaltemex.android.SyncActivity parent;
anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
int _leftpercent = 0;
int _depth = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// Device type 2 shows panel1 only while the logo is hidden; other types leave panel1 as it is.
if (mostCurrent._main._devicetype==2 && mostCurrent._imageview4.getVisible()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (mostCurrent._main._devicetype==2 && !mostCurrent._imageview4.getVisible()) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 12:
this.state = 13;
_image = new anywheresoftware.b4a.objects.ImageViewWrapper();
_image.Initialize(mostCurrent.activityBA,"");
_image.setBitmap(mostCurrent.bitmap.getObject());
// Rnd(0, 100) gives 0 to 99, used as a percentage of panel width: 37 on an 800-pixel panel places
// the image at 296 pixels.
_leftpercent = anywheresoftware.b4a.keywords.Common.Rnd(0,100);
// random horizontal position, starting above the panel
mostCurrent._panel1.AddView(_image.getObject(),(int) (_leftpercent*mostCurrent._panel1.getWidth()/(double)100),-anywheresoftware.b4a.keywords.Common.PerXToCurrent(20,mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent(64),anywheresoftware.b4a.keywords.Common.DipToCurrent(64));
// Rnd(0, 10) gives 0 to 9; values 6 to 9, four in ten, send the image behind the others and the
// rest bring it to the front.
_depth = anywheresoftware.b4a.keywords.Common.Rnd(0,10);
if (true) break;

case 13:
this.state = 18;
if (_depth>5) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
this.state = 18;
_image.SendToBack();
 if (true) break;

case 17:
this.state = 18;
_image.BringToFront();
 if (true) break;

case 18:
this.state = -1;
// Moves to 120 percent of the screen height and fades out over 15000 ms; with one tick a second,
// about 15 images are in flight at once.
_image.SetLayoutAnimated(15000,_image.getLeft(),anywheresoftware.b4a.keywords.Common.PerYToCurrent(120,mostCurrent.activityBA),_image.getWidth(),_image.getHeight());
_image.SetVisibleAnimated(15000,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,15000);
this.state = 19;
return;
case 19:
this.state = -1;
// Removing the view after the animation keeps panel1 from filling with finished images.
_image.RemoveView();
if (true) break;

            }
        }
    }
}

/**
 * Returns this class; the connectivity check passes it to its job.
 */
public static Class<?> getObject() {
	return SyncActivity.class;
}
@Override
public void onCreate(android.os.Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	mostCurrent = this;
	boolean firstTime = processBA == null;
	if (firstTime) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.zaltemex.android", "com.zaltemex.android.SyncActivity");
		processBA.loadHtSubs(this.getClass());
	}
	activityBA = new BA(this, null, processBA, "com.zaltemex.android", "com.zaltemex.android.SyncActivity");
	_activity = AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), this);
	// Runs before _globals and _activity_create, which read main's settings.
	main.initializeProcessGlobals();
	try {
		_globals();
		_activity_create(firstTime);
	} catch (Exception e) {
		// Any failure in setup is rethrown unchecked and ends onCreate with that exception.
		throw new RuntimeException(e);
	}
}
@Override
public void onResume() {
	super.onResume();
	// onResume sets mostCurrent again for handlers that run after the activity comes back.
	mostCurrent = this;
	try {
		_activity_resume();
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}
@Override
public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
	try {
		// A true result consumes the key; any other key goes on to the platform's handling.
		if (_activity_keypress(keyCode)) return true;
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
	return super.onKeyDown(keyCode, event);
}
/**
 * Each wrapper like this builds a new state machine and runs it to its first pause; the parent is
 * null because the subs use only static state.
 */
public static void  _button13_click() throws Exception{
ResumableSub_Button13_Click rsub = new ResumableSub_Button13_Click(null);
rsub.resume(processBA, null);
}
public static void  _button14_click() throws Exception{
ResumableSub_Button14_Click rsub = new ResumableSub_Button14_Click(null);
rsub.resume(processBA, null);
}
public static void  _button17_click() throws Exception{
ResumableSub_Button17_Click rsub = new ResumableSub_Button17_Click(null);
rsub.resume(processBA, null);
}
public static void  _button18_click() throws Exception{
ResumableSub_Button18_Click rsub = new ResumableSub_Button18_Click(null);
rsub.resume(processBA, null);
}
public static void  _button19_click() throws Exception{
ResumableSub_Button19_Click rsub = new ResumableSub_Button19_Click(null);
rsub.resume(processBA, null);
}
public static void  _button100_click() throws Exception{
// the falling images start once the logo is hidden
mostCurrent.logoTimer.setEnabled(Common.True);
ResumableSub_Button100_Click rsub = new ResumableSub_Button100_Click(null);
rsub.resume(processBA, null);
}
public static void  _label2_click() throws Exception{
ResumableSub_Label2_Click rsub = new ResumableSub_Label2_Click(null);
rsub.resume(processBA, null);
}
public static void  _label8_click() throws Exception{
ResumableSub_Label8_Click rsub = new ResumableSub_Label8_Click(null);
rsub.resume(processBA, null);
}
public static void  _timer2_tick() throws Exception{
ResumableSub_TIMER2_TICK rsub = new ResumableSub_TIMER2_TICK(null);
rsub.resume(processBA, null);
}
public static void  _timer4_tick() throws Exception{
ResumableSub_TIMER4_TICK rsub = new ResumableSub_TIMER4_TICK(null);
rsub.resume(processBA, null);
}
public static void  _reactivateftp() throws Exception{
ResumableSub_REACTIVARFTP rsub = new ResumableSub_REACTIVARFTP(null);
rsub.resume(processBA, null);
}
public static void  _startdownload() throws Exception{
ResumableSub_BAJARAPK rsub = new ResumableSub_BAJARAPK(null);
rsub.resume(processBA, null);
}
/**
 * Unlike the click wrappers, returns a wrapper so callers can WaitFor its complete event.
 */
public static Common.ResumableSubWrapper  _startcopy() throws Exception{
ResumableSub_COPIA rsub = new ResumableSub_COPIA(null);
rsub.resume(processBA, null);
return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Mid as in Basic: the start is 1-based and the piece is cut at the end of the text.
public static String  _midtext(String _text,int _start,int _length) throws Exception{
// _start must be at least 1. ("ABCDEF", 3, 2) starts at index 2 and gives "CD"; ("ABC", 5, 2)
// starts past the end and gives "".
int _from = Math.min(_start-1,_text.length());
return _text.substring(_from,Math.min(_from+_length,_text.length()));
}
public static String  _substringleft(String _text,int _length) throws Exception{
// ("AB", 4) returns "AB" whole, so names shorter than the prefix compare without an exception.
return _text.substring(0,Math.min(_length,_text.length()));
}
// Keypad: each digit key adds its digit to the entry, at most six, shown in Label3.
public static String  _adddigit(String _digit) throws Exception{
// A seventh digit is dropped, but label3 is still refreshed.
if (enteredDigits.length()<6) { 
enteredDigits = enteredDigits+_digit;};
mostCurrent._label3.setText(BA.ObjectToCharSequence(enteredDigits));
return "";
}
public static String  _button1_click() throws Exception{
return _adddigit("1");
}
public static String  _button2_click() throws Exception{
return _adddigit("2");
}
public static String  _button3_click() throws Exception{
return _adddigit("3");
}
public static String  _button4_click() throws Exception{
return _adddigit("4");
}
public static String  _button5_click() throws Exception{
return _adddigit("5");
}
public static String  _button6_click() throws Exception{
return _adddigit("6");
}
public static String  _button7_click() throws Exception{
return _adddigit("7");
}
public static String  _button8_click() throws Exception{
return _adddigit("8");
}
public static String  _button9_click() throws Exception{
return _adddigit("9");
}
public static String  _button10_click() throws Exception{
return _adddigit("0");
}
// C: clears the entry as Button17 does
public static String  _button11_click() throws Exception{
currentCode = "0";
mostCurrent._button15.setColor(Colors.DarkGray);
mostCurrent._button16.setColor(Colors.DarkGray);
mostCurrent._button15.setEnabled(Common.False);
mostCurrent._button16.setEnabled(Common.False);
mostCurrent._button15.setTextColor(Colors.Gray);
mostCurrent._button16.setTextColor(Colors.Gray);
enteredDigits = "";
mostCurrent._label1.setText(BA.ObjectToCharSequence(""));
mostCurrent._label3.setText(BA.ObjectToCharSequence(enteredDigits));
defaultCode = "000000";
currentRow = 0;
return "";
}
// OK: looks the entry up among the loaded employees and lights ENTRADA and SALIDA
public static String  _button12_click() throws Exception{
int _n = 0;
// Linear search over rows 1 to employeecount; the first exact match wins, so 000123 matches only
// when typed with its leading zeros and 123 does not.
for (_n = 1; _n <= mostCurrent._main._employeecount; _n++) {
if (mostCurrent._main._employeeids[_n].equals(enteredDigits)) { 
defaultCode = enteredDigits;
currentRow = _n;
mostCurrent._label1.setText(BA.ObjectToCharSequence(mostCurrent._main._employeetitles[_n].trim()));
mostCurrent._button15.setColor(Colors.Green);
mostCurrent._button16.setColor(Colors.Red);
mostCurrent._button15.setEnabled(Common.True);
mostCurrent._button16.setEnabled(Common.True);
mostCurrent._button15.setTextColor(Colors.White);
mostCurrent._button16.setTextColor(Colors.White);
return "";
 };
 }
// No match resets the entry like the C key and shows ERROR in label2.
_button11_click();
mostCurrent._label2.setText(BA.ObjectToCharSequence("ERROR"));
mostCurrent._label2.setTextColor(Colors.Red);
return "";
}
public static String  _button15_click() throws Exception{
// Type 1, which Button13 lists as an entry line; the punch flow starts at once for the selected
// employee.
currentCode = "1";
_button13_click();
return "";
}
public static String  _button16_click() throws Exception{
// Type 2, which Button13 lists as an exit line.
currentCode = "2";
_button13_click();
return "";
}
// Lists the files of the data folder in ListView2 and their count in Label13.
public static String  _button23_click() throws Exception{
// The count in label13 is the number of names ListFiles returned for the data folder.
anywheresoftware.b4a.objects.collections.List _files = File.ListFiles(mostCurrent._main._datadir);
int _n = 0;
mostCurrent._listview2.Clear();
for (_n = 0; _n < _files.getSize(); _n++) {
mostCurrent._listview2.AddSingleLine(BA.ObjectToCharSequence(_files.Get(_n)));
 }
mostCurrent._label13.setText(BA.ObjectToCharSequence(BA.NumberToString(_files.getSize())));
return "";
}
// Closes the panel that the fifth tap on Label2 opened and brings the keypad back.
public static String  _button24_click() throws Exception{
// clickCount is not reset here, so later taps on label2 call this method again and do not reopen
// the panel.
mostCurrent._label2.setTextColor(Colors.Green);
mostCurrent._label13.setVisible(Common.False);
mostCurrent._panel2.setVisible(Common.False);
mostCurrent._listview2.setVisible(Common.False);
mostCurrent._button23.setVisible(Common.False);
mostCurrent._button28.setVisible(Common.False);
mostCurrent._button24.setVisible(Common.False);
mostCurrent._button1.setVisible(Common.True);
mostCurrent._button2.setVisible(Common.True);
mostCurrent._button3.setVisible(Common.True);
mostCurrent._button4.setVisible(Common.True);
mostCurrent._button5.setVisible(Common.True);
mostCurrent._button6.setVisible(Common.True);
mostCurrent._button7.setVisible(Common.True);
mostCurrent._button8.setVisible(Common.True);
mostCurrent._button9.setVisible(Common.True);
mostCurrent._button10.setVisible(Common.True);
mostCurrent._button11.setVisible(Common.True);
mostCurrent._button12.setVisible(Common.True);
mostCurrent._button15.setVisible(Common.True);
mostCurrent._button16.setVisible(Common.True);
return "";
}
}

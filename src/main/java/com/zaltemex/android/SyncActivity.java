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

public class SyncActivity extends Activity implements B4AActivity{
	/**
	 * Static handle to the live instance. Static methods such as _globals and _imageview4_click
	 * reach views, timers and bitmaps only through it.
	 */
	public static SyncActivity mostCurrent;
	/**
	 * This is the BA passed to resume when _hayinternet starts its resumable sub.
	 */
	public static BA processBA;
public FTPWrapper ftpClient = null;
public LabelWrapper _label14 = null;
public LabelWrapper _label2 = null;
public static int clickCount = 0;
public PanelWrapper _panel2 = null;
public ListViewWrapper _listview2 = null;
public ButtonWrapper _button23 = null;
public ButtonWrapper _button28 = null;
public ButtonWrapper _button24 = null;
public LabelWrapper _label11 = null;
public LabelWrapper _label13 = null;
public ButtonWrapper _button29 = null;
public static String currentCode = "";
public static String defaultCode = "";
public static int currentRow = 0;
public static String enteredDigits = "";
public static int itemIndex = 0;
/**
 * Shared by both animated modes of imageview4. It stays within 1 to 24 while animMode is 1, and
 * within 1 to 2 while animMode is 0 and animActive is 1.
 */
public static int frameIndex = 0;
public LabelWrapper _label9 = null;
public static String lastEmployeeCode = "";
public static String lastPunchType = "";
public static String date1Stamp = "";
public static String date2Stamp = "";
public static int cycleState = 0;
public Timer frameTimer = null;
public Timer loopTimer = null;
public static int countValue = 0;
public static int counterB = 0;
public static int animActive = 0;
public static int animMode = 0;
public LabelWrapper _label8 = null;
public static int currentYear = 0;
public static int dayOfMonth = 0;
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
 * Replaces every view, timer, bitmap and client on mostCurrent with a fresh empty wrapper and
 * zeroes the counters. mostCurrent must be set before this runs, or the ftpClient line throws
 * NullPointerException.
 */
public static String _globals() throws Exception{
mostCurrent.ftpClient = new anywheresoftware.b4a.net.FTPWrapper();
// currentCode and the other static fields written through mostCurrent are class-wide, so this
// reset reaches every instance. Java evaluates mostCurrent for a static field but never
// dereferences it, so only instance fields such as ftpClient throw when mostCurrent is null.
mostCurrent.currentCode = "";
mostCurrent.defaultCode = "";
currentRow = 0;
mostCurrent.enteredDigits = "";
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
mostCurrent.lastEmployeeCode = "";
mostCurrent.lastPunchType = "";
mostCurrent.frameTimer = new anywheresoftware.b4a.objects.Timer();
mostCurrent.date1Stamp = "";
mostCurrent.date2Stamp = "";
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
 * resume is called before the wrapper is returned, so the sub's first step runs on processBA
 * before the caller receives the wrapper to wait on. The null argument means no parent object is
 * passed in.
 */
public static Common.ResumableSubWrapper  _hayinternet() throws Exception{
ResumableSub_HAYINTERNET rsub = new ResumableSub_HAYINTERNET(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Each click advances the logo animation by one frame; outside that mode it acts as button100.
public static String  _imageview4_click() throws Exception{
if (mostCurrent._main.clickMode ==1) { 
frameIndex = (int) (frameIndex+1);
// frameIndex still increments in this branch and nothing here bounds it. The >= checks in the
// other two branches pull it back to 1 once animMode or animActive changes.
if (animMode==0 && animActive==0) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapEnd.getObject()));};
if (animMode==1) { 
// One full cycle is 24 clicks, frames 1 to 24; 25 wraps back to 1.
if (frameIndex>=25) { 
frameIndex = (int) (1);};
// The wrap above runs before this check. A click from 24 lands on 25, becomes 1, and then becomes
// 2 when bitmapStart equals bitmapEnd. Collapsing the pair to one frame means no click shows the
// same image twice in a row.
if (frameIndex==1 || frameIndex==2) { 
if (mostCurrent.bitmapStart.equals(mostCurrent.bitmapEnd)) { 
frameIndex = (int) (2);
 };
 };
if (frameIndex==1) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapStart.getObject()));};
if (frameIndex==2) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapEnd.getObject()));};
if (frameIndex==3) { 
// Frames 3 to 12 map to bitmapA01 to bitmapA10 (frameIndex minus 2), so frame 7 shows bitmapA05.
// Frames 15 to 24 map to bitmapA11 to bitmapA20 (frameIndex minus 4), so frame 19 shows bitmapA15.
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA01.getObject()));};
if (frameIndex==4) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA02.getObject()));};
if (frameIndex==5) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA03.getObject()));};
if (frameIndex==6) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA04.getObject()));};
if (frameIndex==7) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA05.getObject()));};
if (frameIndex==8) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA06.getObject()));};
if (frameIndex==9) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA07.getObject()));};
if (frameIndex==10) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA08.getObject()));};
if (frameIndex==11) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA09.getObject()));};
if (frameIndex==12) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA10.getObject()));};
// The start/end pair repeats mid-cycle with the same collapse rule. When the two bitmaps are
// equal, 13 becomes 14 and the next click goes straight to 15.
if (frameIndex==13 || frameIndex==14) { 
if (mostCurrent.bitmapStart.equals(mostCurrent.bitmapEnd)) { 
frameIndex = (int) (14);
 };
 };
if (frameIndex==13) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapStart.getObject()));};
if (frameIndex==14) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapEnd.getObject()));};
if (frameIndex==15) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA11.getObject()));};
if (frameIndex==16) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA12.getObject()));};
if (frameIndex==17) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA13.getObject()));};
if (frameIndex==18) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA14.getObject()));};
if (frameIndex==19) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA15.getObject()));};
if (frameIndex==20) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA16.getObject()));};
if (frameIndex==21) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA17.getObject()));};
if (frameIndex==22) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA18.getObject()));};
if (frameIndex==23) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA19.getObject()));};
if (frameIndex==24) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapA20.getObject()));};
 };
if (animMode==0 && animActive==1) { 
// This is a two-image toggle that keeps frameIndex to 1 and 2, so clicks alternate between
// bitmapStart and bitmapEnd. Coming from a cycle position such as 20, the next click gives 21,
// which resets to 1 and shows bitmapStart.
if (frameIndex>=3) { 
frameIndex = (int) (1);};
if (frameIndex==1) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapStart.getObject()));};
if (frameIndex==2) { 
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent.bitmapEnd.getObject()));};
 };
 }else {
// frameIndex is left untouched on this path, so the animation resumes from the same frame when
// clickMode returns to 1.
_button100_click();
 };
return "";
}
}

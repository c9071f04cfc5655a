package com.zaltemex.android;

import android.app.Activity;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class l2 extends Activity implements B4AActivity{
	public static l2 mostCurrent;
	public static BA processBA;
    ActivityWrapper _activity;
    BA activityBA;
public anywheresoftware.b4a.net.FTPWrapper _ftpclient = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label10 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button14 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public com.zaltemex.android.main _main = null;

public static class ResumableSub_Button14_Click extends BA.ResumableSub {
public ResumableSub_Button14_Click(com.zaltemex.android.l2 parent) {
this.parent = parent;
}
com.zaltemex.android.l2 parent;
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before acting, so the loop keeps running until a case returns;
    // returning with state -1 ends the sub for good.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// ask the user to confirm leaving the application
_sf = anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("\u00bfSALIR  DE LA  APLICACION?"),BA.ObjectToCharSequence("SALIR"),"SI","","NO",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null)),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, _sf);
// Returning here suspends the sub; the dialog result later re-enters resume with state 21.
this.state = 21;
return;
case 21:
this.state = 1;
// result[0] carries the dialog response code, compared against DialogResponse in the next step.
_result = (Integer) result[0];
;
if (true) break;

// CANCEL and NEGATIVE both fall through to state 20 and end the sub without changing anything; any
// other code does the same.
case 1:
this.state = 20;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 3;
}else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 17;
}else if(_result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 19;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._button14.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label6.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label10.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._imageview1.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label7.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

// Mode 2 is tested twice, once before _button100_click and once before hiding _imageview4. Both
// run only in that mode.
case 4:
this.state = 9;
if (mostCurrent._main._mode==2) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
_button100_click();
if (true) break;

case 9:
this.state = 10;
;
if (true) break;

case 10:
this.state = 15;
if (mostCurrent._main._mode==2) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
mostCurrent._imageview4.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 15:
this.state = 20;
;
_button17_click();
// give the upload time to finish before closing the connection
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (5200));
// After the sleep, resume re-enters at state 22 with the same instance fields.
this.state = 22;
return;
case 22:
this.state = 20;
;
// The client is closed before the activity is finished and the process exits, since nothing runs
// after ExitApplication.
mostCurrent._ftpclient.Close();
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

/**
 * Locals are kept as fields so their values survive each pause and resume.
 */
public static class ResumableSub_Button17_Click extends BA.ResumableSub {
public ResumableSub_Button17_Click(com.zaltemex.android.l2 parent) {
this.parent = parent;
}
com.zaltemex.android.l2 parent;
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
String _nem2 = "";
int _nue = 0;
String _dia = "";
String _mes = "";
String _ti = "";
}
}

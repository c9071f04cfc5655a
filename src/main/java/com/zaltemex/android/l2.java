package com.zaltemex.android;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;

public class l2 extends Activity implements B4AActivity{
	public static l2 mostCurrent;
	BA activityBA;
	ActivityWrapper _activity;
	public FTPWrapper ftpClient = null;
    public static BA processBA ;

public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview2 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button23 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button28 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button24 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label11 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label13 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button29 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label9 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label8 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon2 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label10 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button15 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button16 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button13 = null;
public static String _empcode = "";
public static String _lastpunch = "";
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button14 = null;
public anywheresoftware.b4a.objects.ListViewWrapper _listview1 = null;
public static int _counter = 0;
public static int _listitem1 = 0;
public static String _currentcode = "";
public static String _defaultcode = "";
public static int _lastpos = 0;
public static String _entrycode = "";
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.Timer _timer1 = null;
public anywheresoftware.b4a.objects.Timer _timer2 = null;
public static String _date1stamp = "";
public static String _date2stamp = "";
public anywheresoftware.b4a.objects.ButtonWrapper _button19 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public static int _yearnow = 0;
public static int _yearbefore = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _button18 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button17 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button20 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button21 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button22 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imageview4 = null;
public anywheresoftware.b4a.objects.Timer _timer3 = null;
public static int _imgstate = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon5 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon4 = null;
public static int _imgtype = 0;
public static int _imgactive = 0;
public static int _imgcounter = 0;
public static int _datecounter = 0;
public anywheresoftware.b4a.objects.Timer _timer4 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public static int _btncounter = 0;
public anywheresoftware.b4a.objects.ButtonWrapper _button100 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button25 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label12 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button26 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _button27 = null;
public main _main = null;

public static String _activity_create(boolean _firsttime) throws Exception{
new anywheresoftware.b4a.phone.Phone();
// landscape devices may rotate freely, others are locked to portrait
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Width>anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).Height) { 
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (-1));}
else {
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,(int) (1));};
mostCurrent._activity.LoadLayout("L2",mostCurrent.activityBA);
if (_firsttime) { 
mostCurrent.ftpClient.Initialize(processBA,"FTP",mostCurrent._main._ftphost /*String*/ ,(int) (21),mostCurrent._main._ftpuser /*String*/ ,mostCurrent._main._ftppassword /*String*/ );
mostCurrent.ftpClient.setPassiveMode(anywheresoftware.b4a.keywords.Common.True);
 };
mostCurrent._label9.setText(BA.ObjectToCharSequence(mostCurrent._main._companycode /*String*/ +"-"+mostCurrent._main._companyname /*String*/ ));
mostCurrent._label9.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._label8.setText(BA.ObjectToCharSequence(mostCurrent._main._statustext /*String*/ ));
mostCurrent._label8.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._button100.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._main._loginstate /*int*/ ==0) { 
mostCurrent._button21.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button20.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button22.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button17.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button18.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button14.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
if (mostCurrent._main._devicetype /*int*/ ==2) { 
mostCurrent._main._loginstate /*int*/  = (int) (1);};
if (mostCurrent._main._loginstate /*int*/ ==1) { 
mostCurrent._button21.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button20.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button22.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._button17.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button18.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button14.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._main._allowpunch /*int*/ ==0) { 
mostCurrent._button17.setVisible(anywheresoftware.b4a.keywords.Common.False);};
if (mostCurrent._main._allowpunch /*int*/ ==0) { 
mostCurrent._button21.setVisible(anywheresoftware.b4a.keywords.Common.False);};
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label4.setTextSize((float) (25));};
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label5.setTextSize((float) (25));};
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label1.setTextSize((float) (25));};
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label3.setTextSize((float) (25));};
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._label1.setText(BA.ObjectToCharSequence(""));
mostCurrent._label3.setText(BA.ObjectToCharSequence(""));
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label2.setTextSize((float) (42));};
mostCurrent._label2.setText(BA.ObjectToCharSequence(mostCurrent._main._displaytext /*String*/ ));
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
_counter = (int) (0);
mostCurrent._listview2.Clear();
if (mostCurrent._main._devicetype /*int*/ ==2) { 
mostCurrent._listview2.getSingleLineLayout().Label.setTextSize((float) (14));}
else {
mostCurrent._listview2.getSingleLineLayout().Label.setTextSize((float) (20));};
mostCurrent._listview2.SetSelection((int) (mostCurrent._listview2.getSize()-1));
mostCurrent._listview2.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._panel2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._label11.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label13.setTextSize((float) (25));};
mostCurrent._label13.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._listview2.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button23.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button28.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button24.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button29.setVisible(anywheresoftware.b4a.keywords.Common.False);
_listitem1 = (int) (0);
mostCurrent._icon1 = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"RELOG1.bmp");
mostCurrent._icon2 = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"verificado.bmp");
mostCurrent._icon3 = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"error.bmp");
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label6.setTextSize((float) (40));};
mostCurrent._label6.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._label6.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
mostCurrent._label6.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
mostCurrent._imageview1.setBitmap((android.graphics.Bitmap)(mostCurrent._icon1.getObject()));
mostCurrent._imageview1.setVisible(anywheresoftware.b4a.keywords.Common.True);
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label10.setTextSize((float) (40));};
mostCurrent._label10.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
mostCurrent._label10.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
mostCurrent._label10.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
mostCurrent._button13.setVisible(anywheresoftware.b4a.keywords.Common.False);
_currentcode = "0";
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._button15.setTextSize((float) (45));};
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._button16.setTextSize((float) (45));};
mostCurrent._button15.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._button16.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._button15.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button16.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button15.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._button16.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_defaultcode = "000000";
_lastpos = (int) (0);
_entrycode = "";
mostCurrent._listview1.Clear();
if (mostCurrent._main._devicetype /*int*/ ==2) { 
mostCurrent._listview1.getSingleLineLayout().Label.setTextSize((float) (14));}
else {
mostCurrent._listview1.getSingleLineLayout().Label.setTextSize((float) (20));};
mostCurrent._listview1.SetSelection((int) (mostCurrent._listview1.getSize()-1));
mostCurrent._listview1.getSingleLineLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._empcode = "";
mostCurrent._lastpunch = "";
mostCurrent._timer1.Initialize(processBA,"TIMER1",(long) (1*60000));
mostCurrent._timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
mostCurrent._date1stamp = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._date2stamp = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
mostCurrent._timer2.Initialize(processBA,"TIMER2",(long) (1*60000));
mostCurrent._timer2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._timer3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_imgstate = (int) (0);
mostCurrent._button19.setVisible(anywheresoftware.b4a.keywords.Common.False);
// the start year is kept so that a year change can be noticed on resume
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy");
_yearbefore = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_yearnow = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
if (mostCurrent._main._devicetype /*int*/ ==1) { 
mostCurrent._label7.setTextSize((float) (34));};
mostCurrent._label7.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._label7.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._label7.setText(BA.ObjectToCharSequence("ESPERA ENVIANDO"));
mostCurrent._label7.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._icon4 = anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"PROGRAMAS_PUNTO_ELX.bmp");
// an empty downloaded image is discarded, a valid one replaces the default
int _xtype = (int) (anywheresoftware.b4a.keywords.Common.File.Size(mostCurrent._main._appdirectory /*String*/ ,"PUBLI.bmp"));
if (_xtype==0) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._appdirectory /*String*/ ,"PUBLI.bmp");};
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._appdirectory /*String*/ ,"PUBLI.bmp") && _xtype!=0) { 
mostCurrent._icon4 = anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._main._appdirectory /*String*/ ,"PUBLI.bmp");
 };
mostCurrent._imageview4.setBitmap((android.graphics.Bitmap)(mostCurrent._icon4.getObject()));
if (mostCurrent._main._devicetype /*int*/ ==2) { 
mostCurrent._imageview4.setVisible(anywheresoftware.b4a.keywords.Common.False);};
_imgtype = (int) (0);
_imgcounter = (int) (0);
_imgactive = (int) (0);
mostCurrent._icon5 = mostCurrent._icon4;
_btncounter = (int) (0);
mostCurrent._timer4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._panel1.setVisible(anywheresoftware.b4a.keywords.Common.False);
_datecounter = (int) (0);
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
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_resume() throws Exception{
_reactivateftp();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy");
_yearnow = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
if (_yearbefore!=_yearnow) { 
_button19_click();};
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
mostCurrent._label6.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
mostCurrent._label10.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
return "";
}
}

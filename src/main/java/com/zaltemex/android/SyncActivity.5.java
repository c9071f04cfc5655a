package com.zaltemex.android;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

public class SyncActivity extends Activity implements B4AActivity {
public static String _entereddigits = "";
public static String _currentcode = "";
public static String _defaultcode = "";
public static int _currentrow;
public static int _countvalue;
public static SyncActivity mostCurrent;
public static BA processBA;
BA activityBA;
public FTPWrapper _ftpclient = null;
public LabelWrapper _label2 = null;
public LabelWrapper _label6 = null;
public LabelWrapper _label10 = null;
public ButtonWrapper _button15 = null;
public ButtonWrapper _button16 = null;
public LabelWrapper _label1 = null;
public LabelWrapper _label3 = null;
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
public ButtonWrapper _button18 = null;
public ButtonWrapper _button17 = null;
public ButtonWrapper _button20 = null;
public ButtonWrapper _button21 = null;
public ButtonWrapper _button22 = null;
public main _main = null;

/**
 * Usable slot count shared by the five employee arrays. Slot 0 is never filled because rows are
 * stored from index 1, so the smallest array length minus one is the highest safe row. Lengths
 * 101, 101, 100, 101, 101 give 99. If any array is empty the result is 0, not negative.
 */
private static int _employeecapacity() {
int cap = Math.min(main._employeeids.length, main._employeenames.length);
cap = Math.min(cap, main._employeecodes.length);
cap = Math.min(cap, main._employeetitles.length);
cap = Math.min(cap, main._employeenotes.length);
return Math.max(cap - 1, 0);
}

/**
 * Resumable sub for Button18. Each return after WaitFor suspends it, and resume continues at the
 * state set just before that return, with the event arguments in result.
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
anywheresoftware.b4a.objects.collections.List _list1 = null;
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
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _checkconnection());
this.state = 28;
return;
case 28:
this.state = 1;
_ok = (Boolean) result[0];
// The connection result only picks the label text. The sync goes on either way.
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
parent.mostCurrent._label2.setText(BA.ObjectToCharSequence("TIME TO WORK"));
parent.mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
 if (true) break;

case 5:
this.state = 6;
parent.mostCurrent._label2.setText(BA.ObjectToCharSequence("NO INTERNET"));
parent.mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
 if (true) break;

case 6:
this.state = 7;
// All keypad and action buttons stay disabled until state 27 re-enables them. Button15 and
// button16 are not re-enabled there, so they remain disabled and gray after a sync.
parent.mostCurrent._button14.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button18.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button17.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button20.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button21.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button22.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button4.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button5.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button6.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button7.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button8.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button9.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button10.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button11.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button12.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_reactivateftp();
parent.mostCurrent._currentcode = BA.NumberToString(0);
parent.mostCurrent._button15.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
parent.mostCurrent._button16.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
parent.mostCurrent._button15.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button16.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._button15.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
parent.mostCurrent._button16.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
parent.mostCurrent._entereddigits = "";
parent.mostCurrent._label1.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._label3.setText(BA.ObjectToCharSequence(parent.mostCurrent._entereddigits));
parent.mostCurrent._defaultcode = "000000";
parent._currentrow = (int) (0);
// look for the employee file on the server
parent.mostCurrent._ftpclient.List(processBA,main._dominio+main._usuario+"-EMP.RCG");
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
// The local copy is deleted only when the server listing found the file. If the listing is empty,
// any older local file is kept and still loaded in state 18.
if (anywheresoftware.b4a.keywords.Common.File.Exists(main._ruta,main._usuario+"-EMP.RCG")) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
anywheresoftware.b4a.keywords.Common.File.Delete(main._ruta,main._usuario+"-EMP.RCG");
 if (true) break;

case 15:
this.state = 18;
_descarga = parent.mostCurrent._ftpclient.DownloadFile(processBA,main._dominio+main._usuario+"-EMP.RCG",anywheresoftware.b4a.keywords.Common.False,main._ruta,main._usuario+"-EMP.RCG");
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_downloadcompleted", processBA, this, _descarga);
this.state = 30;
return;
case 30:
this.state = 18;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
 if (true) break;

case 17:
this.state = 18;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ERROR NO HAY ARCHIVO DE EMPLEADOS EN SERVIDOR, O NO HAY INTERNET"),BA.ObjectToCharSequence("A T E N C I O N"),mostCurrent.activityBA);
 if (true) break;

case 18:
this.state = 27;
// This runs after every branch above. It loads whatever local file exists, whether or not the
// download succeeded.
if (anywheresoftware.b4a.keywords.Common.File.Exists(main._ruta,main._usuario+"-EMP.RCG")) { 
this.state = 20;
}else {
this.state = 26;
}if (true) break;

case 20:
this.state = 21;
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1 = anywheresoftware.b4a.keywords.Common.File.ReadList(main._ruta,main._usuario+"-EMP.RCG");
// Extra lines in the file beyond the array capacity are ignored. An empty file gives 0, and the
// read loop is skipped.
main._employeecount = Math.min(_list1.getSize(), _employeecapacity());
_reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_campo = "";
// The file is opened a second time as Windows-1252 text for field parsing. ReadList above is used
// only for the line count.
_reader.Initialize2(anywheresoftware.b4a.keywords.Common.File.OpenInput(main._ruta,main._usuario+"-EMP.RCG").getObject(),"Windows-1252");
if (true) break;

case 21:
this.state = 24;
this.step = 1;
// Rows run from 1 to the count inclusive, matching the capacity rule where index 0 stays unused.
this.limit = main._employeecount;
_n = (int) (1) ;
this.state = 31;
if (true) break;

case 23:
this.state = 32;
// each line holds fixed-width fields
_campo = _reader.ReadLine();
// The fields are contiguous, and each start is the previous start plus its width: 1+6=7, 7+15=22,
// 22+4=26, 26+40=66. A full record is 105 characters.
main._employeeids[_n] = _midtext(_campo,(int) (1),(int) (6));
main._employeenames[_n] = _midtext(_campo,(int) (7),(int) (15));
main._employeecodes[_n] = _midtext(_campo,(int) (22),(int) (4));
main._employeetitles[_n] = _midtext(_campo,(int) (26),(int) (40));
main._employeenotes[_n] = _midtext(_campo,(int) (66),(int) (40));
// A non-numeric id field makes parseDouble throw NumberFormatException, which ends the sub before
// the reader is closed and the buttons are re-enabled.
_id = (int)(Double.parseDouble(main._employeeids[_n]));
// Ids outside the lookup array are skipped. A later row with the same id overwrites the earlier
// one.
if (_id >= 0 && _id < main._employeenamebyid.length) {
main._employeenamebyid[_id] = main._employeetitles[_n];
}
 if (true) break;

case 31:
this.state = 24;
// step is always 1 here, so this is a plain ascending loop up to limit.
if ((this.step > 0 && _n <= this.limit) || (this.step < 0 && _n >= this.limit)) this.state = 23;
if (true) break;

case 24:
this.state = 27;
_reader.Close();
 if (true) break;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ERROR NO HAY ARCHIVO DE EMPLEADOS"),BA.ObjectToCharSequence("A T E N C I O N"),mostCurrent.activityBA);
 if (true) break;

case 27:
this.state = -1;
parent.mostCurrent._button14.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._button17.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._button18.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._button20.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._button21.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._button22.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._button1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._button2.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._button3.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._button4.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._button5.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._button6.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._button7.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._button8.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._button9.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._button10.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._button11.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._button12.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 32:
this.state = 31;
_n = _n + this.step;
 if (true) break;
}
}
}
}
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
parent.mostCurrent._label6.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
parent.mostCurrent._label10.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_reactivateftp();
_ani = "";
// DateTime formats are global. After this sub the date format is left as "yyyy", so later
// DateTime.Date calls elsewhere return only the year unless they reset it.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy");
// current year
_ani = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_val = (int) (0);
// previous year
_val = (int) (Double.parseDouble(_ani)-1);
_am = "";
_am = BA.NumberToString(_val);
// upload the previous year's record file
parent.mostCurrent._ftpclient.UploadFile(processBA,main._ruta,main._usuario+"-"+main._codigo+"-"+_am+".RCG",anywheresoftware.b4a.keywords.Common.False,main._dominio+main._usuario+"-"+main._codigo+"-"+_am+".RCG");
// The sub waits a fixed 5000 ms instead of waiting for the upload's completion event. Execution
// continues after that whether or not the upload has finished or succeeded.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,5000);
this.state = 1;
return;
case 1:
this.state = -1;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy");
// The format is set again so this parse gets a bare year even if other code changed it during the
// sleep.
_countvalue = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
if (true) break;
}
}
}
}
}

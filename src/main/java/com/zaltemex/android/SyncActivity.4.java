package com.zaltemex.android;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

public class SyncActivity extends Activity implements B4AActivity{
	public static int _clickcount;
	public static String _entereddigits = "";
	public static String _currentcode = "";
	public static String _defaultcode = "";
	public static int _currentrow;
	public static String _date2stamp = "";
	public static SyncActivity mostCurrent;
	BA activityBA;
	public static BA processBA;
	public FTPWrapper ftpClient = null;
	public LabelWrapper _label2 = null;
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
	public main mainModule = null;

/**
 * Button17 click handler as a resumable state machine. Each WaitFor or Sleep stores the next state
 * and returns, and resume continues from that state, which is why every local lives in a field.
 */
public static class ResumableSub_Button17_Click extends BA.ResumableSub {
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

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Every case sets the next state before breaking; state -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
// Wait for the connectivity check to report its result
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, checkInternet());
state = 42;
return;
case 42:
state = 1;
_ok = (Boolean) result[0];
if (true) break;

case 1:
// The check only picks the label text and color; both branches continue to state 6, so the sync
// runs even when _ok is false.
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
_clickcount = (int) (0);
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
_reactivateftp();
mostCurrent._currentcode = "0";
mostCurrent._button15.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._button16.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
mostCurrent._button15.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button16.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._button15.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._button16.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._entereddigits = "";
mostCurrent._label1.setText(BA.ObjectToCharSequence(""));
mostCurrent._label3.setText(BA.ObjectToCharSequence(mostCurrent._entereddigits));
mostCurrent._defaultcode = "000000";
_currentrow = (int) (0);
_ano = "";
// DateTime formats are global, so this and every later setDateFormat also change how other code
// formats dates, until the closing step sets the stamp pattern.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy");
_ano = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Its completion is never awaited: the List below runs after the fixed 5000 ms pause whether or
// not this upload has finished. With _usercode "7" and _sitecode "3" the name is "7-3-" plus the
// four-digit year plus ".RCG".
mostCurrent.ftpClient.UploadFile(processBA,mostCurrent.mainModule._localdir,mostCurrent.mainModule._usercode+"-"+mostCurrent.mainModule._sitecode+"-"+_ano+".RCG",anywheresoftware.b4a.keywords.Common.False,mostCurrent.mainModule._serverdir+mostCurrent.mainModule._usercode+"-"+mostCurrent.mainModule._sitecode+"-"+_ano+".RCG");
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,5000);
this.state = 43;
return;
case 43:
this.state = 7;
// Look for the version file on the server
mostCurrent.ftpClient.List(processBA,mostCurrent.mainModule._serverdir+mostCurrent.mainModule._usercode+"-"+mostCurrent.mainModule._sitecode+"-"+mostCurrent.mainModule._versioncode+".ver");
// A null sender lets any ftp_listcompleted event resume here. The result holds server path,
// success flag, folders and files, in that order.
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
// An empty list is read as the version file being absent; _success is not consulted.
if (_files.length == 0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
// No version file yet: upload the configuration under that name
_subir = mostCurrent.ftpClient.UploadFile(processBA,mostCurrent.mainModule._localdir,"CONFI.RCG",anywheresoftware.b4a.keywords.Common.False,mostCurrent.mainModule._serverdir+mostCurrent.mainModule._usercode+"-"+mostCurrent.mainModule._sitecode+"-"+mostCurrent.mainModule._versioncode+".ver");
// Passing _subir as the sender makes only this upload's completion resume the sub.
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
mostCurrent.ftpClient.List(processBA,mostCurrent.mainModule._serverdir+mostCurrent.mainModule._usercode+"-"+mostCurrent.mainModule._sitecode+"_ENVIOLOG.txt");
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
if (_files.length != 0 && anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent.mainModule._localdir,mostCurrent.mainModule._usercode+"-"+mostCurrent.mainModule._sitecode+"-"+_ano+".RCG")) { 
this.state = 13;
}else {
this.state = 37;
}if (true) break;

case 13:
this.state = 14;
// Removing the request file means the log is rebuilt only when the server places a new one. The
// delete is not awaited, only followed by a one-second pause.
mostCurrent.ftpClient.DeleteFile(processBA,mostCurrent.mainModule._serverdir+mostCurrent.mainModule._usercode+"-"+mostCurrent.mainModule._sitecode+"_ENVIOLOG.txt");
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1000);
this.state = 47;
return;
case 47:
this.state = 14;
_reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_reader.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(mostCurrent.mainModule._localdir,mostCurrent.mainModule._usercode+"-"+mostCurrent.mainModule._sitecode+"-"+_ano+".RCG").getObject()));
_line = "";
_writer = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// Append is False, so each run overwrites the previous log instead of adding to it.
_writer.Initialize((java.io.OutputStream)(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent.mainModule._localdir,mostCurrent.mainModule._usercode+"-"+mostCurrent.mainModule._sitecode+"-"+_ano+"_LOG.txt",anywheresoftware.b4a.keywords.Common.False).getObject()));
// Double quote used around every field of a log record
_ch = (int) (34);
 if (true) break;

case 14:
this.state = 35;
this.state = 16;
 if (true) break;

case 16:
this.state = 17;
// ReadLine returns null at end of file, which is the only exit from the read loop.
_line = _reader.ReadLine();
 if (true) break;

case 17:
this.state = 22;
if (_line== null) { 
this.state = 19;
}if (true) break;

case 19:
// End of the records: leave the read loop
this.state = 22;
this.state = 35;
 if (true) break;

case 22:
this.state = 23;
_registro = "";
_nem2 = "";
_nue = 0;
_nem2 = _midtext(_line,(int) (18),(int) (6));
// Double.parseDouble throws NumberFormatException on a non-numeric field, ending the sub mid-loop
// with the reader and writer still open. The cast truncates, so "000007" gives 7, which then
// indexes _monthnames and must lie inside that array.
_nue = (int) (Double.parseDouble(_nem2));
 if (true) break;

case 23:
this.state = 28;
// Only type "1" and type "2" lines fill _registro; a line of any other type leaves it empty, and a
// blank line is still written to the log.
if ((_midtext(_line,(int) (17),(int) (1))).equals("1")) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 28;
// Each field is wrapped in Chr(34) and separated by commas, and the record ends in Chr(13) before
// WriteLine adds its own line end. Type "1" writes "E" in the third field.
_registro = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+_midtext(_line,(int) (1),(int) (2))+"/"+_midtext(_line,(int) (3),(int) (2))+"/"+_midtext(_line,(int) (5),(int) (4))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+_midtext(_line,(int) (9),(int) (8))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+"E"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+_nem2+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+mostCurrent.mainModule._monthnames[_nue]+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13));
 if (true) break;

case 28:
this.state = 29;
 if (true) break;

case 29:
this.state = 34;
if ((_midtext(_line,(int) (17),(int) (1))).equals("2")) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 34;
// Same layout as the type "1" record, with "S" in the third field.
_registro = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+_midtext(_line,(int) (1),(int) (2))+"/"+_midtext(_line,(int) (3),(int) (2))+"/"+_midtext(_line,(int) (5),(int) (4))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+_midtext(_line,(int) (9),(int) (8))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+"S"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+_nem2+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+mostCurrent.mainModule._monthnames[_nue]+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13));
 if (true) break;

case 34:
this.state = 14;
_writer.WriteLine(_registro);
 if (true) break;

case 35:
this.state = 38;
// The reader is closed only here, after the whole file has been read.
_reader.Close();
_dia = "";
_mes = "";
// _ano is recomputed here. On the branch that skips the log it keeps the year taken before the
// first upload, and the delete below uses whichever value it holds.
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
_registro = BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+_dia+"/"+_mes+"/"+_ano+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+_ti+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+","+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+mostCurrent.mainModule._versioncode+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_ch))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(13));
_writer.WriteLine(_registro);
_writer.Close();
_subir = mostCurrent.ftpClient.UploadFile(processBA,mostCurrent.mainModule._localdir,mostCurrent.mainModule._usercode+"-"+mostCurrent.mainModule._sitecode+"-"+_ano+"_LOG.txt",anywheresoftware.b4a.keywords.Common.False,mostCurrent.mainModule._serverdir+mostCurrent.mainModule._usercode+"-"+mostCurrent.mainModule._sitecode+"-"+_ano+"_LOG.txt");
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
// Runs on both branches and ignores _success, so the local log is removed even when its upload
// failed.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent.mainModule._localdir,mostCurrent.mainModule._usercode+"-"+mostCurrent.mainModule._sitecode+"-"+_ano+"_LOG.txt")) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent.mainModule._localdir,mostCurrent.mainModule._usercode+"-"+mostCurrent.mainModule._sitecode+"-"+_ano+"_LOG.txt");
 if (true) break;

case 41:
this.state = -1;
// This pattern stays in force after the sub ends, since DateTime formats are global.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
mostCurrent._date2stamp = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Only the buttons locked at the start are unlocked; _button15 and _button16 stay disabled and
// gray.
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
}

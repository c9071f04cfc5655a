package com.zaltemex.android;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class SyncActivity extends Activity implements B4AActivity{
	public static SyncActivity mostCurrent;
	BA activityBA;
public static BA processBA;

// Day of month of the last record download.
public static int dayOfMonth=0;

public FTPWrapper ftpClient=null;

public LabelWrapper _label8 = null;
public LabelWrapper _label6 = null;
public LabelWrapper _label10 = null;
public ImageViewWrapper _imageview4 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bitmap = null;
public PanelWrapper _panel1 = null;
public main mainModule = null;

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
		anywheresoftware.b4a.objects.collections.List _milist = null;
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
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent._startcopy());
this.state = 45;
return;
case 45:
this.state = 4;
_success = (Boolean) result[0];
parent._button17_click();
mostCurrent.ftpClient.List(processBA,mostCurrent.mainModule._ftpfolder+mostCurrent.mainModule._apkname+".apk");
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
if (_files.length!=0) { 
this.state = 6;
}else {
this.state = 41;
}if (true) break;

case 6:
this.state = 7;
_milist = new anywheresoftware.b4a.objects.collections.List();
_archivo = "";
_milist = anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/");
 if (true) break;

case 7:
// walk the download folder from the last entry to the first
this.state = 22;
loopStep = -1;
loopLimit = 0;
_i = (int) (_milist.getSize()-1);
this.state = 47;
if (true) break;

case 47:
this.state = 22;
if ((loopStep > 0 && _i <= loopLimit) || (loopStep < 0 && _i >= loopLimit)) this.state = 9;
if (true) break;

case 48:
this.state = 47;
_i = ((int)(0 + _i + loopStep)) ;
if (true) break;

case 9:
this.state = 10;
_archivo = BA.ObjectToString(_milist.Get(_i));
 if (true) break;

case 10:
this.state = 15;
if (parent._substringleft(_archivo,(int) (4)).equals("T2W-")) { 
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
if (parent._substringleft(_archivo,(int) (1)).equals("V")) { 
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
_descarga = mostCurrent.ftpClient.DownloadFile(processBA,mostCurrent.mainModule._ftpfolder+mostCurrent.mainModule._apkname+".apk",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Download/ACTUALIZACION.apk");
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
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Download/ACTUALIZACION.apk")) { 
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
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent.mainModule._datadir,"LIC_ZALTEMEX.txt")) { 
this.state = 36;
}if (true) break;

case 36:
this.state = 39;
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent.mainModule._datadir,"LIC_ZALTEMEX.txt");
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
mostCurrent.ftpClient.Initialize(processBA,"FTP",mostCurrent.mainModule._ftphost,(int) (21),mostCurrent.mainModule._ftpuser,mostCurrent.mainModule._ftppassword);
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
anywheresoftware.b4a.objects.collections.List _list1 = null;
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
_di = (int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
if (true) break;

case 1:
this.state = 18;
if (_di!=dayOfMonth) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent.ftpClient.List(processBA,mostCurrent.mainModule._ftpfolder+mostCurrent.mainModule._fileprefix+"-EMP.RCG");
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
if (_files.length!=0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
 if (true) break;

case 7:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent.mainModule._datadir,mostCurrent.mainModule._fileprefix+"-EMP.RCG")) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent.mainModule._datadir,mostCurrent.mainModule._fileprefix+"-EMP.RCG");
 if (true) break;

case 12:
this.state = 13;
_descarga = mostCurrent.ftpClient.DownloadFile(processBA,mostCurrent.mainModule._ftpfolder+mostCurrent.mainModule._fileprefix+"-EMP.RCG",anywheresoftware.b4a.keywords.Common.False,mostCurrent.mainModule._datadir,mostCurrent.mainModule._fileprefix+"-EMP.RCG");
anywheresoftware.b4a.keywords.Common.WaitFor("ftp_downloadcompleted", processBA, this, _descarga);
this.state = 20;
return;
case 20:
this.state = 13;
_serverpath = (String) result[0];
_success = (Boolean) result[1];
_list1 = new anywheresoftware.b4a.objects.collections.List();
_list1 = anywheresoftware.b4a.keywords.Common.File.ReadList(mostCurrent.mainModule._datadir,mostCurrent.mainModule._fileprefix+"-EMP.RCG");
mostCurrent.mainModule._recordcount = _list1.getSize();
_reader = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_campo = "";
_reader.Initialize2(anywheresoftware.b4a.keywords.Common.File.OpenInput(mostCurrent.mainModule._datadir,mostCurrent.mainModule._fileprefix+"-EMP.RCG").getObject(),"Windows-1252");
 if (true) break;

case 13:
this.state = 16;
loopStep = 1;
loopLimit = mostCurrent.mainModule._recordcount;
_n = 1 ;
this.state = 21;
if (true) break;

case 21:
this.state = 16;
if ((loopStep > 0 && _n <= loopLimit) || (loopStep < 0 && _n >= loopLimit)) this.state = 15;
if (true) break;

case 22:
this.state = 21;
_n = ((int)(0 + _n + loopStep)) ;
if (true) break;

case 15:
// split the fixed-width record line into its fields
this.state = 22;
_campo = _reader.ReadLine();
mostCurrent.mainModule._recordids[_n] = parent._midtext(_campo,(int) (1),(int) (6));
mostCurrent.mainModule._recordcodes[_n] = parent._midtext(_campo,(int) (7),(int) (15));
mostCurrent.mainModule._recordshortcodes[_n] = parent._midtext(_campo,(int) (22),(int) (4));
mostCurrent.mainModule._recordnames[_n] = parent._midtext(_campo,(int) (26),(int) (40));
mostCurrent.mainModule._recorddetails[_n] = parent._midtext(_campo,(int) (66),(int) (40));
mostCurrent.mainModule._namesbyid[(int)(Double.parseDouble(mostCurrent.mainModule._recordids[_n]))] = mostCurrent.mainModule._recordnames[_n];
 if (true) break;

case 16:
this.state = 17;
_reader.Close();
parent._startdownload();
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
int _le = 0;
int _a = 0;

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
if (mostCurrent.mainModule._mode==2 && mostCurrent._imageview4.getVisible()) { 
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
if (mostCurrent.mainModule._mode==2 && mostCurrent._imageview4.getVisible()==false) { 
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
_le = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (100));
// random horizontal position, starting above the panel
mostCurrent._panel1.AddView((android.view.View)(_image.getObject()),(int) (_le*mostCurrent._panel1.getWidth()/(double)100),(int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (20),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
_a = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (10));
if (true) break;

case 13:
this.state = 18;
if (_a>5) { 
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
_image.SetLayoutAnimated((int) (15000),_image.getLeft(),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (120),mostCurrent.activityBA),_image.getWidth(),_image.getHeight());
_image.SetVisibleAnimated((int) (15000),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (15000));
this.state = 19;
return;
case 19:
this.state = -1;
_image.RemoveView();
if (true) break;

            }
        }
    }
}
}

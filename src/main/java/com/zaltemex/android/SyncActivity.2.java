package com.zaltemex.android;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class SyncActivity extends Activity implements B4AActivity{
	public static int counterB;
	public static SyncActivity mostCurrent;
	public static BA processBA;
	BA activityBA;

		public FTPWrapper ftpClient = null;
		public ImageViewWrapper _imageview4 = null;
		public ButtonWrapper _button100 = null;
		public ButtonWrapper _button25 = null;
		public main mainModule = null;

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
				mostCurrent.ftpClient.List(processBA,main.ftpFolder+main.apkBaseName+".apk");
				Common.WaitFor("ftp_listcompleted", processBA, this, null);
				state = 13;
				return;
			case 1:
				state = 12;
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
				if (File.Exists(File.getDirRootExternal(),"/Download/ACTUALIZACION.apk")==Common.True) {
					state = 6;
				}
				break;
			case 6:
				state = 9;
				File.Delete(File.getDirRootExternal(),"/Download/ACTUALIZACION.apk");
				break;
			case 9:
				state = 12;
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
				_descarga = mostCurrent.ftpClient.DownloadFile(processBA,
						main.ftpFolder+main.apkBaseName+".apk",false,File.getDirRootExternal(),"/Download/ACTUALIZACION.apk");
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
				mostCurrent._button25.setVisible(true);
				break;
		}
	}
}
}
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
				if (main.statusCode==2 && counterB==1) { 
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
}

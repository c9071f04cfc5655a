package com.zaltemex.android;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

public class SyncActivity extends Activity implements B4AActivity{
    public static int _clickcount;
	public static SyncActivity mostCurrent;
	public static BA processBA;
    BA activityBA;
    public LabelWrapper _label2 = null;
    public PanelWrapper _panel2 = null;
    public ListViewWrapper _listview2 = null;
    public ButtonWrapper _button23 = null;
    public ButtonWrapper _button28 = null;
    public ButtonWrapper _button24 = null;
    public LabelWrapper _label13 = null;
    public ButtonWrapper _button15 = null;
    public ButtonWrapper _button16 = null;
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
    public LabelWrapper _label12 = null;
    public ButtonWrapper _button26 = null;
    public ButtonWrapper _button27 = null;
    public main mainModule = null;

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
// The job is tied to processBA, so its jobdone event reaches this sub through WaitFor.
_j._initialize(processBA,"",SyncActivity.getObject());
_j._download("https://vendor.example/");
// The 3000 ms timeout is set on the request after _download and before WaitFor yields.
_j._getrequest().setTimeout((int) (3000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 1;
return;
case 1:
this.state = -1;
// result[0] is the job passed back with jobdone; it is released before the success flag is
// returned.
_j = (httpjob) result[0];
_resultado = _j._success;
_j._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(_resultado));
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
_fe = (int) (1);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
_fecha = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_fecha = _fecha+"-"+BA.NumberToString(_fe);
if (true) break;

case 1:
// Looks for a folder name that does not exist yet
this.state = 4;
while (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Download/"+_fecha+"_ZALTEMEX/")) {
this.state = 3;
if (true) break;
}
if (true) break;

case 3:
this.state = 1;
_fe = (int) (_fe+1);
// setDateFormat is process-wide, so it is set again before each Date call rather than relying on
// the earlier call in state 0.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd-MM-yyyy");
_fecha = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_fecha = _fecha+"-"+BA.NumberToString(_fe);
 if (true) break;

case 4:
this.state = 5;
// Exists and MakeDir take the path relative to the external root, while the Copy calls join the
// same root and path into one directory string; both must name the same folder.
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"/Download/"+_fecha+"_ZALTEMEX/");
_tam = (long) (0);
_tam = anywheresoftware.b4a.keywords.Common.File.Size(parent.mostCurrent.mainModule._datadir,"CONFI.RCG");
if (true) break;

case 5:
this.state = 10;
// A size of 0 counts as missing, so an empty file gets the error box and is not copied.
if (_tam!=0) { 
this.state = 7;
}else {
this.state = 9;
}if (true) break;

case 7:
this.state = 10;
anywheresoftware.b4a.keywords.Common.File.Copy(parent.mostCurrent.mainModule._datadir,"CONFI.RCG",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/"+_fecha+"_ZALTEMEX/","CONFI.RCG");
 if (true) break;

case 9:
this.state = 10;
// A missing file only shows a message; the copy carries on with the remaining files.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ERROR, NO EXISTE FICHERO DE CONFIGURACION"),BA.ObjectToCharSequence("A T E N C I O N"),parent.mostCurrent.activityBA);
 if (true) break;

case 10:
this.state = 11;
_tam = (long) (0);
_tam = anywheresoftware.b4a.keywords.Common.File.Size(parent.mostCurrent.mainModule._datadir,"CL.RCG");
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
anywheresoftware.b4a.keywords.Common.File.Copy(parent.mostCurrent.mainModule._datadir,"CL.RCG",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/"+_fecha+"_ZALTEMEX/","CL.RCG");
 if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ERROR, NO EXISTE CLAVE"),BA.ObjectToCharSequence("A T E N C I O N"),parent.mostCurrent.activityBA);
 if (true) break;

case 16:
this.state = 17;
_tam = (long) (0);
_tam = anywheresoftware.b4a.keywords.Common.File.Size(parent.mostCurrent.mainModule._datadir,parent.mostCurrent.mainModule._companycode+"-EMP.RCG");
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
anywheresoftware.b4a.keywords.Common.File.Copy(parent.mostCurrent.mainModule._datadir,parent.mostCurrent.mainModule._companycode+"-EMP.RCG",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/"+_fecha+"_ZALTEMEX/",parent.mostCurrent.mainModule._companycode+"-EMP.RCG");
 if (true) break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ERROR, NO EXISTE FICHERO DE EMPLEADOS"),BA.ObjectToCharSequence("A T E N C I O N"),parent.mostCurrent.activityBA);
 if (true) break;

case 22:
this.state = 23;
_ano = "";
// This leaves the process-wide date format at "yyyy" after the routine ends.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy");
_ano = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_tam = (long) (0);
// Record files are named companycode-employeecode-year.RCG, using the same company and employee
// codes as the employee file.
_tam = anywheresoftware.b4a.keywords.Common.File.Size(parent.mostCurrent.mainModule._datadir,parent.mostCurrent.mainModule._companycode+"-"+parent.mostCurrent.mainModule._employeecode+"-"+_ano+".RCG");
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
anywheresoftware.b4a.keywords.Common.File.Copy(parent.mostCurrent.mainModule._datadir,parent.mostCurrent.mainModule._companycode+"-"+parent.mostCurrent.mainModule._employeecode+"-"+_ano+".RCG",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/"+_fecha+"_ZALTEMEX/",parent.mostCurrent.mainModule._companycode+"-"+parent.mostCurrent.mainModule._employeecode+"-"+_ano+".RCG");
 if (true) break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ERROR, NO EXISTE FICHERO DE REGISTROS AÑO "+_ano),BA.ObjectToCharSequence("A T E N C I O N"),parent.mostCurrent.activityBA);
 if (true) break;

case 28:
// Previous year's records
this.state = 29;
_ana = (int) (0);
// _ano holds a four-digit year string, so this yields the previous year as a number for the second
// record file name.
_ana = (int) (Double.parseDouble(_ano)-1);
_tam = anywheresoftware.b4a.keywords.Common.File.Size(parent.mostCurrent.mainModule._datadir,parent.mostCurrent.mainModule._companycode+"-"+parent.mostCurrent.mainModule._employeecode+"-"+BA.NumberToString(_ana)+".RCG");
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
anywheresoftware.b4a.keywords.Common.File.Copy(parent.mostCurrent.mainModule._datadir,parent.mostCurrent.mainModule._companycode+"-"+parent.mostCurrent.mainModule._employeecode+"-"+BA.NumberToString(_ana)+".RCG",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Download/"+_fecha+"_ZALTEMEX/",parent.mostCurrent.mainModule._companycode+"-"+parent.mostCurrent.mainModule._employeecode+"-"+BA.NumberToString(_ana)+".RCG");
 if (true) break;

case 33:
this.state = 34;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("ERROR, NO EXISTE FICHERO DE REGISTROS AÑO "+BA.NumberToString(_ana)),BA.ObjectToCharSequence("A T E N C I O N"),parent.mostCurrent.activityBA);
 if (true) break;

case 34:
// Always returns true, even when every file was missing; callers cannot tell from the result
// whether anything was copied.
this.state = -1;
if (true) {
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
// This sub returns nothing, so state -1 ends without ReturnFromResumableSub.
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// Taps only count while Button26 is hidden; _clickcount is static, so the count is never reset
// here and persists for the process.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._button26.getVisible())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
_clickcount = (int) (_clickcount+1);
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
// Exactly the fifth counted tap sets up the panel; Button26 is already hidden by the condition,
// and hiding it again keeps later taps counting.
if (_clickcount==5 && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._button26.getVisible())) { 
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
// Label13 and ListView2 are emptied before they are shown so no earlier output remains.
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
// The 500 ms Sleep yields and resumes in state 16; mostCurrent is read again afterwards, so the
// activity in front at that moment is the one used.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (500));
this.state = 16;
return;
case 16:
this.state = 10;
_button23_click();
 if (true) break;

case 10:
this.state = 15;
// On the fifth tap the count is still 5 here, so Button24 never runs on the same tap as the
// Button23 setup; it runs on every later tap.
if (_clickcount>5 && anywheresoftware.b4a.keywords.Common.Not(mostCurrent._button26.getVisible())) { 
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
}

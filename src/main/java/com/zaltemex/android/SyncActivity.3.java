package com.zaltemex.android;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.net.FTPWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class SyncActivity extends Activity implements B4AActivity {
    public static String _entereddigits = "";
    public static String _currentcode = "";
    public static String _defaultcode = "";
    public static int _currentrow;
    public static String _lastemployeecode = "";
    public static String _lastpunchtype = "";
    public static String _date1stamp = "";
    public static SyncActivity mostCurrent;
    public static BA processBA;
    BA activityBA;
    public FTPWrapper _ftpclient = null;
    public LabelWrapper _label2 = null;
    public CanvasWrapper.BitmapWrapper _cachedbitmap1 = null;
    public CanvasWrapper.BitmapWrapper _cachedbitmap2 = null;
    public CanvasWrapper.BitmapWrapper _cachedbitmap3 = null;
    public ImageViewWrapper _imageview1 = null;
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
    public ListViewWrapper _listview1 = null;
    public Timer _punchtimer = null;
    public ButtonWrapper _button18 = null;
    public ButtonWrapper _button17 = null;
    public ButtonWrapper _button20 = null;
    public ButtonWrapper _button21 = null;
    public ButtonWrapper _button22 = null;
    public main _main = null;

    /**
     * Resumable handler for Button13's click: each case is one step, and `state` names the next
     * step to run. It pauses once, for the one-second Sleep, and resumes where it stopped.
     */
    public static class ResumableSub_Button13_Click extends BA.ResumableSub {
        int limit49;
        int limit71;
        int step49;
        int step71;
        String _registro = "";
        String _dia = "";
        String _mes = "";
        String _ano = "";
        String _ti = "";
        String _cl = "";
        String _cadena = "";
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
                        if (main._punchmode == 2) {
                            this.state = 3;
                        }
                        continue;

                    case 3:
                        this.state = 6;
                        // In punch mode 2, `_button100_click` runs before anything else on this
                        // path.
                        _button100_click();
                        continue;

                    case 6:
                        this.state = 7;
                        continue;

                    case 7:
                        this.state = 10;
                        // The employee file is `<prefix>-EMP.RCG` under the base path. When it is
                        // absent, the label turns red and reads ERROR, and the steps go on to
                        // state 10.
                        if (!File.Exists(main._basepath, main._employeeprefix + "-EMP.RCG")) {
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
                        // Disabling the keys before the Sleep stops a second tap from starting
                        // another punch while this one is still paused.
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
                        // `_lastemployeecode` and `_lastpunchtype` are not cleared there. The
                        // duplicate branch skips the record, the list and the FTP setup, but still
                        // shows any message and still pauses.
                        if (_lastemployeecode.equals(_defaultcode) && _lastpunchtype.equals(_currentcode)) {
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
                        // These DateTime formats are process-wide, so each `setDateFormat` affects
                        // every later `DateTime.Date` call until it is changed again.
                        DateTime.setDateFormat("dd");
                        _dia = DateTime.Date(DateTime.getNow());
                        DateTime.setDateFormat("MM");
                        _mes = DateTime.Date(DateTime.getNow());
                        DateTime.setDateFormat("yyyy");
                        _ano = DateTime.Date(DateTime.getNow());
                        DateTime.setTimeFormat("HH:mm:ss");
                        _ti = DateTime.Time(DateTime.getNow());
                        _cl = "";
                        // `_cl` starts as the eight digits ddMMyyyy. The loop then appends six
                        // characters, making 14 in total.
                        _cl = _dia + _mes + _ano;
                        _cadena = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
                        // Seeding from the current time in milliseconds gives a new random suffix
                        // on each punch.
                        Common.RndSeed(DateTime.getNow());
                        continue;

                    case 14:
                        // For n = 1 To 6
                        this.state = 17;
                        this.step49 = 1;
                        this.limit49 = 6;
                        _n = 1;
                        this.state = 77;
                        continue;

                    case 16:
                        this.state = 78;
                        // `Rnd(1, 37)` yields 1 to 36, one value for each of the 36 characters in
                        // `_cadena`.
                        _cl = _cl + _midtext(_cadena, Common.Rnd(1, 37), 1);
                        continue;

                    case 17:
                        this.state = 18;
                        // Layout: dd MM yyyy HH:mm:ss, then the punch code, employee code and
                        // 14-character `_cl`, then a CR. With a one-digit code and a six-digit
                        // employee, that is 2+2+4+8+1+6+14 = 37 characters before the CR, and
                        // `WriteLine` adds its own line end after it.
                        _registro = _dia + _mes + _ano + _ti + _currentcode + _defaultcode + _cl
                                + BA.ObjectToString(Common.Chr(13));
                        _writer = new File.TextWriterWrapper();
                        // Opens in append mode (`true`). There is one file per prefix, tag and
                        // year, so a new year starts a new file.
                        _writer.Initialize(File.OpenOutput(main._basepath,
                                main._employeeprefix + "-" + main._filetag + "-" + _ano + ".RCG", true).getObject());
                        _writer.WriteLine(_registro);
                        // Closing after each record means the line is on disk before the timer and
                        // FTP client are set up.
                        _writer.Close();
                        // This leaves the process-wide date format as a full timestamp for any
                        // later `DateTime.Date` call.
                        DateTime.setDateFormat("dd/MM/yyyy HH:mm:ss");
                        _date1stamp = DateTime.Date(DateTime.getNow());
                        mostCurrent._punchtimer.setEnabled(true);
                        // Only connects the client (port 21, passive mode). Nothing is sent from
                        // this method.
                        mostCurrent._ftpclient.Initialize(processBA, "FTP", main._ftphost, 21, main._ftpuser,
                                main._ftppassword);
                        mostCurrent._ftpclient.setPassiveMode(true);
                        continue;

                    case 18:
                        this.state = 33;
                        // Code "1" adds an entry line to the list: the long form in punch mode 1,
                        // the short form in mode 2. Code "2", below, does the same for exits.
                        if (_currentcode.equals("1")) {
                            this.state = 20;
                        }
                        continue;

                    case 20:
                        this.state = 21;
                        continue;

                    case 21:
                        this.state = 26;
                        if (main._punchmode == 1) {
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
                        if (main._punchmode == 2) {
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
                        if (_currentcode.equals("2")) {
                            this.state = 35;
                        }
                        continue;

                    case 35:
                        this.state = 36;
                        continue;

                    case 36:
                        this.state = 41;
                        if (main._punchmode == 1) {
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
                        if (main._punchmode == 2) {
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
                        // Trimming runs only when Size equals maxRows*8 + 1. For example, with
                        // maxRows 5, 41 items drop to 40.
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
                        this.step71 = 1;
                        // Because of the equality test above, this limit is always 0 here, so the
                        // loop removes only index 0, the oldest line.
                        this.limit71 = mostCurrent._listview1.getSize() - 1 - main._maxrows * 8;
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
                        // Scrolls to the newest line.
                        mostCurrent._listview1.SetSelection(mostCurrent._listview1.getSize() - 1);
                        mostCurrent._imageview1.setBitmap(mostCurrent._cachedbitmap2.getObject());
                        continue;

                    case 56:
                        this.state = 61;
                        // An entry of exactly 40 spaces means no message for this row. Any other
                        // text is shown in a modal box titled with the employee name from
                        // `_label1`.
                        if (!main._messages[_currentrow].equals("                                        ")) {
                            this.state = 58;
                        }
                        continue;

                    case 58:
                        this.state = 61;
                        Common.Msgbox(BA.ObjectToCharSequence(main._messages[_currentrow]),
                                BA.ObjectToCharSequence("ATENCION  MENSAJE PARA:    "
                                + mostCurrent._label1.getText()), mostCurrent.activityBA);
                        continue;

                    case 61:
                        this.state = 70;
                        // Recorded only after a record is written, for the duplicate check in
                        // state 11.
                        _lastemployeecode = _defaultcode;
                        _lastpunchtype = _currentcode;
                        continue;

                    case 63:
                        this.state = 64;
                        mostCurrent._imageview1.setBitmap(mostCurrent._cachedbitmap3.getObject());
                        continue;

                    case 64:
                        this.state = 69;
                        if (!main._messages[_currentrow].equals("                                        ")) {
                            this.state = 66;
                        }
                        continue;

                    case 66:
                        this.state = 69;
                        Common.Msgbox(BA.ObjectToCharSequence(main._messages[_currentrow]),
                                BA.ObjectToCharSequence("ATENCION  MENSAJE PARA:    "
                                + mostCurrent._label1.getText()), mostCurrent.activityBA);
                        continue;

                    case 69:
                        this.state = 70;
                        continue;

                    case 70:
                        this.state = 71;
                        // The state is set to 81 right after `Sleep`, so the resumed call enters
                        // the reset. From there it continues to 71, the auto-return check.
                        Common.Sleep(mostCurrent.activityBA, this, 1000);
                        this.state = 81;
                        return;

                    case 71:
                        this.state = 76;
                        // With `_autoreturnflag` 1, `_button17_click` runs after the reset.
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
                        // Standard For test. The step is always 1 here, so only the `_n <= limit`
                        // side applies.
                        if (this.step49 > 0 && _n <= this.limit49 || this.step49 < 0 && _n >= this.limit49) {
                            this.state = 16;
                        }
                        continue;

                    case 78:
                        this.state = 77;
                        _n = _n + 0 + this.step49;
                        continue;

                    case 79:
                        this.state = 54;
                        if (this.step71 > 0 && _n <= this.limit71 || this.step71 < 0 && _n >= this.limit71) {
                            this.state = 53;
                        }
                        continue;

                    case 80:
                        this.state = 79;
                        _n = _n + 0 + this.step71;
                        continue;

                    case 81:
                        // After the pause: reset the screen for the next employee
                        this.state = 71;
                        mostCurrent._imageview1.setBitmap(mostCurrent._cachedbitmap1.getObject());
                        // "000000" is the idle employee code. `_currentrow` 0 selects the first
                        // message entry until another employee is entered.
                        _defaultcode = "000000";
                        _currentrow = 0;
                        _entereddigits = "";
                        mostCurrent._label1.setText(BA.ObjectToCharSequence(""));
                        mostCurrent._label3.setText(BA.ObjectToCharSequence(""));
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
                        // "0" is neither entry nor exit. Buttons 15 and 16 stay grey and disabled
                        // until they are turned back on elsewhere.
                        _currentcode = "0";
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
}

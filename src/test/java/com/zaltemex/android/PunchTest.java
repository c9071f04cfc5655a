/*
 * Tests of punching on the clock screen: keying a six-digit code on the keypad, then tapping
 * ENTRADA or SALIDA. Each test first loads two employees from the server through start(), and the
 * second of them carries a note. The tests check the record lines written to this year's records
 * file, the lines added to listview1, the status icon in imageview1, label2's error state, the
 * note dialog and phone mode. A separate test checks httpjob's success flag against a local HTTP
 * server, and another checks the label8 backup folder.
 */
package com.zaltemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PunchTest extends AppTestSupport {
	static final String ANA = EmployeeFile.row("000001", "ANA", "ANA GARCIA", "");
	/**
	 * The last column is LUIS's note, which a punch shows in a dialog.
	 */
	static final String LUIS = EmployeeFile.row("000002", "LUIS", "LUIS PEREZ", "TRAER UNIFORME");
	SyncActivity screen;

	/** The clock screen with the employees of the server loaded through Button18. */
	private void start() throws Exception {
		put("7-EMP.RCG", ANA + LUIS);
		screen = launch();
		screen.findViewById(R.id.button18).performClick();
		waitUntil(() -> main._employeecount == 2 && screen.findViewById(R.id.button1).isEnabled());
	}

	private void type(String code) {
		// Indexed by digit: button10 is 0 and buttonN is N. button12 confirms the code.
		int[] keys = {R.id.button10, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
				R.id.button6, R.id.button7, R.id.button8, R.id.button9};
		for (char c : code.toCharArray())
			screen.findViewById(keys[c - '0']).performClick();
		screen.findViewById(R.id.button12).performClick();
	}

	/** Taps ENTRADA (button15) or SALIDA (button16) and waits for the reset a second later. */
	private void punch(int button) {
		screen.findViewById(button).performClick();
		// The screen resets one second after a punch, so the test idles past that before the next
		// step.
		idle(1000);
	}

	private String records() throws Exception {
		File f = new File(main._datadir, "7-3-" + year(0) + ".RCG");
		// No punch yet means no file, which reads as an empty string.
		return f.exists() ? read(f) : "";
	}

	private Object icon() {
		return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imageview1)).getDrawable()).getBitmap();
	}

	private String line(int i) {
		return ((ListView) screen.findViewById(R.id.listview1)).getAdapter().getItem(i).toString();
	}

	@Test
	public void entryAndExitLeaveTwoRecordsAndTwoListLines() throws Exception {
		start();
		type("000001");
		assertEquals("000001", text(screen.findViewById(R.id.label3)));
		assertEquals("ANA GARCIA", text(screen.findViewById(R.id.label1)));
		assertTrue(screen.findViewById(R.id.button15).isEnabled());
		screen.findViewById(R.id.button15).performClick();
		// After an entry the icon shows cachedBitmap2, and a second later it goes back to
		// cachedBitmap1 with label1 cleared and button15 disabled.
		assertSame(screen.cachedBitmap2.getObject(), icon());
		idle(1000);
		assertSame(screen.cachedBitmap1.getObject(), icon());
		assertEquals("", text(screen.findViewById(R.id.label1)));
		assertFalse(screen.findViewById(R.id.button15).isEnabled());
		type("000001");
		punch(R.id.button16);

		String day = new SimpleDateFormat("ddMMyyyy").format(new Date());
		String[] lines = records().split("\n");
		assertEquals(2, lines.length);
		// Each record is the day as ddMMyyyy, the time as HH:mm:ss, then 1 for entry or 2 for
		// exit, the six-digit id, the day again, six capitals or digits, and CRLF.
		assertTrue(lines[0], lines[0].matches(day + "\\d\\d:\\d\\d:\\d\\d1000001" + day + "[A-Z0-9]{6}\r"));
		assertTrue(lines[1], lines[1].matches(day + "\\d\\d:\\d\\d:\\d\\d2000001" + day + "[A-Z0-9]{6}\r"));
		assertEquals("ENTRADA.: ANA GARCIA", line(0));
		assertEquals("SALIDA..: ANA GARCIA", line(1));
	}

	@Test
	public void keypadTakesSixDigitsAndClears() throws Exception {
		start();
		// The seventh tap is dropped, since the code holds six digits, and button11 clears the
		// code.
		for (int i = 0; i < 7; i++)
			screen.findViewById(R.id.button7).performClick();
		assertEquals("777777", text(screen.findViewById(R.id.label3)));
		screen.findViewById(R.id.button11).performClick();
		assertEquals("", text(screen.findViewById(R.id.label3)));
	}

	@Test
	public void anUnknownCodeLightsNothing() throws Exception {
		start();
		type("000009");
		TextView label2 = screen.findViewById(R.id.label2);
		// An unknown code sets label2 to ERROR in red, clears the code and leaves both punch
		// buttons disabled.
		assertEquals("ERROR", text(label2));
		assertEquals(Color.RED, label2.getCurrentTextColor());
		assertEquals("", text(screen.findViewById(R.id.label3)));
		assertFalse(screen.findViewById(R.id.button15).isEnabled());
		assertFalse(screen.findViewById(R.id.button16).isEnabled());
	}

	@Test
	public void theSamePunchAgainWritesNothingAndShowsTheErrorIcon() throws Exception {
		start();
		type("000001");
		punch(R.id.button15);
		type("000001");
		screen.findViewById(R.id.button15).performClick();
		// A second entry in a row shows the error icon cachedBitmap3 and adds neither a record nor
		// a list line.
		assertSame(screen.cachedBitmap3.getObject(), icon());
		idle(1000);
		assertEquals(1, records().split("\n").length);
		assertEquals(1, ((ListView) screen.findViewById(R.id.listview1)).getCount());
	}

	@Test
	public void theListKeepsMaxrowsTimesEightLines() throws Exception {
		start();
		main._maxrows = 1;
		for (int i = 0; i < 8; i++)
			screen._listview1.AddSingleLine("line " + i);
		type("000001");
		punch(R.id.button15);
		ListView list = screen.findViewById(R.id.listview1);
		assertEquals(8, list.getCount());
		assertEquals("line 1", line(0));
		assertEquals("ENTRADA.: ANA GARCIA", line(7));
	}

	@Test
	public void anEmployeeNoteIsShownInABox() throws Exception {
		start();
		type("000002");
		punch(R.id.button15);
		AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
		// The note is padded to 40 characters in the file, so the dialog text is trimmed before
		// comparing.
		assertEquals("TRAER UNIFORME", shadowOf(box).getMessage().toString().trim());
		assertEquals("ATENCION  MENSAJE PARA:    LUIS PEREZ", shadowOf(box).getTitle().toString());
	}

	@Test
	public void phoneModeWritesShortLinesAndSendsWithAutoreturn() throws Exception {
		// Phone mode writes a short line such as "S: " plus the name. With autoreturnflag set to
		// 1, a punch also uploads the records file.
		settings("devicetype=2", "autoreturnflag=1");
		start();
		type("000001");
		punch(R.id.button16);
		assertEquals("S: ANA GARCIA", line(0));
		String name = "7-3-" + year(0) + ".RCG";
		// the file shows on the server as soon as the upload starts
		waitUntil(() -> new File(FTP_HOME, name).length() == new File(main._datadir, name).length());
		assertEquals(records(), read(new File(FTP_HOME, name)));
	}

	@Test
	public void withoutTheEmployeeFileAPunchSaysError() throws Exception {
		start();
		type("000001");
		// The code is already accepted, yet deleting the employee file still makes the punch fail,
		// so the punch needs the file on disk and not only the loaded arrays.
		new File(main._datadir, "7-EMP.RCG").delete();
		screen.findViewById(R.id.button15).performClick();
		TextView label2 = screen.findViewById(R.id.label2);
		assertEquals("ERROR", text(label2));
		assertEquals(Color.RED, label2.getCurrentTextColor());
	}

	@Test
	public void theConnectivityCheckReportsWhetherTheDownloadWorked() throws Exception {
		// Port 0 takes any free port. The root path answers 200 and every other path 404, both
		// with no body.
		HttpServer web = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		web.createContext("/", exchange -> {
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/") ? 200 : 404, -1);
			exchange.close();
		});
		web.start();
		try {
			screen = launch();
			httpjob ok = new httpjob();
			// Both jobs report jobdone on SyncActivity's process BA.
			ok._initialize(SyncActivity.processBA, "", SyncActivity.getObject());
			ok._download("http://127.0.0.1:" + web.getAddress().getPort() + "/");
			httpjob missing = new httpjob();
			missing._initialize(SyncActivity.processBA, "", SyncActivity.getObject());
			missing._download("http://127.0.0.1:" + web.getAddress().getPort() + "/missing");
			// _connection is set as soon as each job's thread starts, and settle then gives the
			// response code time to set _success.
			waitUntil(() -> ok._connection != null && missing._connection != null);
			settle();
			// 200 falls in the 2xx range, so the job succeeds; 404 does not, so the other fails.
			assertTrue(ok._success);
			assertFalse(missing._success);
		} finally {
			web.stop(0);
		}
	}

	@Test
	public void theBackupCopiesWhatThereIsIntoANewFolder() throws Exception {
		start();
		Files.write(new File(main._datadir, "7-3-" + year(0) + ".RCG").toPath(), "records".getBytes());
		String day = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
		File download = new File(Environment.getExternalStorageDirectory(), "Download");
		// A -1 folder already exists for today, so the backup must go to a new -2 folder.
		new File(download, day + "-1_ZALTEMEX").mkdirs();
		screen.findViewById(R.id.label8).performClick();
		waitUntil(() -> messages().contains("NO EXISTE ACTUALIZACION EN SERVIDOR"));
		File backup = new File(download, day + "-2_ZALTEMEX");
		assertEquals("records", read(new File(backup, "7-3-" + year(0) + ".RCG")));
		assertTrue(new File(backup, "CONFI.RCG").exists());
		assertTrue(new File(backup, "7-EMP.RCG").exists());
		// No CL.RCG exists in the data folder, so none is copied. The dialogs report the missing
		// key, the missing record file of last year and the lack of an update on the server.
		assertFalse(new File(backup, "CL.RCG").exists());
		assertTrue(messages().contains("ERROR, NO EXISTE CLAVE"));
		assertTrue(messages().contains("ERROR, NO EXISTE FICHERO DE REGISTROS A\u00d1O " + year(-1)));
	}
}

/*
 * Robolectric tests of the clock screen's network work: loading the employee file, sending records
 * with the version and log, sending records on a year change, the timer reload, the update
 * download, the label8 backup and the exit through button14. Files in FTP_HOME play the server's
 * side and files in main._datadir the device's. Each test launches through main, clicks views, and
 * then polls with waitUntil or settle while the main looper runs. That polling is what lets the
 * results posted by the FTP and HTTP threads reach the screen.
 */
package com.zaltemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FtpJobsTest extends AppTestSupport {
	/**
	 * NO_ID has six blanks where the id goes.
	 */
	static final String ANA = EmployeeFile.row("000001", "ANA", "ANA GARCIA", "");
	static final String LUIS = EmployeeFile.row("000002", "LUIS", "LUIS PEREZ", "");
	static final String NO_ID = EmployeeFile.row("      ", "PEPE", "PEPE LOPEZ", "");

	@Test
	public void button18ReplacesTheLocalEmployeeFileWithTheServers() throws Exception {
		// The server has three rows and the device only one, so the click must replace the local
		// file, not merge with it.
		put("7-EMP.RCG", ANA + LUIS + NO_ID);
		Files.write(new File(main._datadir, "7-EMP.RCG").toPath(), ANA.getBytes());
		SyncActivity screen = launch();
		screen.findViewById(R.id.button18).performClick();
		// A count of 3 shows that the row with the blank id is counted too.
		waitUntil(() -> main._employeecount == 3);
		assertEquals(ANA + LUIS + NO_ID, read(new File(main._datadir, "7-EMP.RCG")));
		assertEquals("000002", main._employeeids[2]);
		assertEquals("LUIS", main._employeenames[2].trim());
		assertEquals("LUIS PEREZ", main._employeetitles[2].trim());
		// For id 2, the by-id slot holds the same text as the title column.
		assertEquals(main._employeetitles[2], main._employeenamebyid[2]);
		// The keypad's button1 is enabled again once the load finishes.
		waitUntil(() -> screen.findViewById(R.id.button1).isEnabled());
	}

	@Test
	public void button18WithoutTheServerFileLoadsTheLocalOneOrSaysThereIsNone() throws Exception {
		SyncActivity screen = launch();
		screen.findViewById(R.id.button18).performClick();
		// With no file on the server or the device, two dialogs appear in this order: the server
		// failure, then the missing local file.
		waitUntil(() -> messages().size() == 2);
		assertEquals("ERROR NO HAY ARCHIVO DE EMPLEADOS EN SERVIDOR, O NO HAY INTERNET", messages().get(0));
		assertEquals("ERROR NO HAY ARCHIVO DE EMPLEADOS", messages().get(1));

		Files.write(new File(main._datadir, "7-EMP.RCG").toPath(), (ANA + LUIS).getBytes());
		screen.findViewById(R.id.button18).performClick();
		// The dialog count goes from 2 to 3, so this time only the server failure is reported and
		// the local file is loaded.
		waitUntil(() -> main._employeecount == 2);
		assertEquals(3, messages().size());
	}

	@Test
	public void button17SendsRecordsVersionAndTheRequestedLog() throws Exception {
		String records = "7-3-" + year(0) + ".RCG";
		Files.write(new File(main._datadir, "7-EMP.RCG").toPath(), (ANA + LUIS).getBytes());
		Files.write(new File(main._datadir, records).toPath(),
				("1512202608:00:011000001ABCDEFGH123456\r\n1512202617:30:002000002ABCDEFGH654321\r\n").getBytes());
		// An empty file with this name on the server asks for the log. The send removes it from
		// the server.
		put("7-3_ENVIOLOG.txt", "");
		SyncActivity screen = launch();
		screen.findViewById(R.id.button18).performClick();
		waitUntil(() -> main._employeecount == 2 && screen.findViewById(R.id.button17).isEnabled());

		screen.findViewById(R.id.button17).performClick();
		// While the send runs, button1 is disabled and label2 shows NO INTERNET in red. button1 is
		// enabled again at the end.
		waitUntil(() -> !screen.findViewById(R.id.button1).isEnabled());
		TextView label2 = screen.findViewById(R.id.label2);
		assertEquals("NO INTERNET", text(label2));
		assertEquals(Color.RED, label2.getCurrentTextColor());
		waitUntil(() -> screen.findViewById(R.id.button1).isEnabled());

		assertEquals(read(new File(main._datadir, records)), read(new File(FTP_HOME, records)));
		// The device's settings file is uploaded under the .ver name.
		assertEquals(read(new File(main._datadir, "CONFI.RCG")), read(new File(FTP_HOME, "7-3-1.0.ver")));
		assertFalse(new File(FTP_HOME, "7-3_ENVIOLOG.txt").exists());
		String[] log = read(new File(FTP_HOME, "7-3-" + year(0) + "_LOG.txt")).split("\n");
		// The two records give two log lines, and a third line ends with the version. The lines
		// end in CRLF, so splitting on \n leaves a trailing \r on each.
		assertEquals(3, log.length);
		assertEquals("\"15/12/2026\",\"08:00:01\",\"E\",\"000001\",\"" + main._employeetitles[1] + "\"\r", log[0]);
		assertEquals("\"15/12/2026\",\"17:30:00\",\"S\",\"000002\",\"" + main._employeetitles[2] + "\"\r", log[1]);
		assertTrue(log[2].endsWith(",\"1.0\"\r"));
		// The log is built on the device and deleted there once it has been uploaded.
		assertFalse(new File(main._datadir, "7-3-" + year(0) + "_LOG.txt").exists());
	}

	@Test
	public void resumeInANewYearSendsLastYearsRecordsOnce() throws Exception {
		String lastYear = "7-3-" + year(-1) + ".RCG";
		Files.write(new File(main._datadir, lastYear).toPath(), "old records\r\n".getBytes());
		SyncActivity screen = launch();
		// Setting countValue to last year makes onResume treat this as a new year. The wait ends
		// when last year's file is on the server and countValue has moved to this year.
		SyncActivity.countValue = Integer.parseInt(year(-1));
		screen.onResume();
		waitUntil(() -> new File(FTP_HOME, lastYear).exists() && SyncActivity.countValue == Integer.parseInt(year(0)));
		assertEquals("old records\r\n", read(new File(FTP_HOME, lastYear)));
	}

	@Test
	public void timer2LoadsTheEmployeeFileOnceADayAndAgainAfterAFailedDownload() throws Exception {
		put("7-EMP.RCG", ANA + LUIS + NO_ID);
		refuseDownloads = true;
		SyncActivity screen = launch();
		((TextView) screen.findViewById(R.id.label10)).setText("");
		// A minute of looper time lets timer2 fire. The download is refused, so label10 gets text
		// but no employees load.
		idle(60000);
		settle();
		assertFalse(text(screen.findViewById(R.id.label10)).isEmpty());
		assertEquals(0, main._employeecount);
		refuseDownloads = false;
		idle(60000);
		// After a failed download, the next tick tries again and loads all three rows.
		waitUntil(() -> main._employeecount == 3);
		put("7-EMP.RCG", ANA);
		idle(60000);
		settle();
		// The server file now has one row, but after a successful load another tick does not
		// reload it, so the count stays 3.
		assertEquals(3, main._employeecount);
	}

	@Test
	public void theUpdateCheckDownloadsTheApk() throws Exception {
		put("RELOJ.apk", "new version");
		SyncActivity screen = launch();
		File apk = new File(Environment.getExternalStorageDirectory(), "Download/ACTUALIZACION.apk");
		// The download of RELOJ.apk is saved as Download/ACTUALIZACION.apk, and button25 appears
		// once it is done.
		waitUntil(() -> screen.findViewById(R.id.button25).getVisibility() == View.VISIBLE);
		assertEquals("new version", read(apk));
	}

	@Test
	public void aRefusedUpdateDownloadShowsNoInstallButton() throws Exception {
		put("RELOJ.apk", "new version");
		refuseDownloads = true;
		SyncActivity screen = launch();
		// Three rounds of settle plus one second give the refused download time to end, and
		// button25 must still be hidden.
		for (int i = 0; i < 3; i++) {
			settle();
			idle(1000);
		}
		assertFalse(screen.findViewById(R.id.button25).getVisibility() == View.VISIBLE);
	}

	@Test
	public void label8BacksUpSendsClearsOldDownloadsAndFetchesTheUpdate() throws Exception {
		put("RELOJ.apk", "version 2");
		File download = new File(Environment.getExternalStorageDirectory(), "Download");
		// T2W-7.txt and V1.apk must be removed by label8, while notes.txt must be kept.
		for (String name : new String[] {"T2W-7.txt", "V1.apk", "notes.txt"})
			Files.write(new File(download, name).toPath(), "old".getBytes());
		Files.write(new File(main._datadir, "LIC_ZALTEMEX.txt").toPath(), "key".getBytes());
		SyncActivity screen = launch();
		waitUntil(() -> screen.findViewById(R.id.button25).getVisibility() == View.VISIBLE);
		// A stale apk is written after the first download, so the label8 run must overwrite it
		// with the server's copy.
		Files.write(new File(download, "ACTUALIZACION.apk").toPath(), "version 1".getBytes());

		TextView label8 = screen.findViewById(R.id.label8);
		label8.performClick();
		// label8 turns red at once and turns green only when the work ends and the version file is
		// on the server.
		assertEquals(Color.RED, label8.getCurrentTextColor());
		waitUntil(() -> messages().contains("ACTUALIZACION CARPETA /Download/ ACTUALIZACION.apk"));
		assertEquals("version 2", read(new File(download, "ACTUALIZACION.apk")));
		assertFalse(new File(download, "T2W-7.txt").exists());
		assertFalse(new File(download, "V1.apk").exists());
		assertTrue(new File(download, "notes.txt").exists());
		assertFalse(new File(main._datadir, "LIC_ZALTEMEX.txt").exists());
		// No backup folder exists for today yet, so the backup goes to the -1 folder.
		assertTrue(new File(download, new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date()) + "-1_ZALTEMEX/CONFI.RCG").exists());
		waitUntil(() -> label8.getCurrentTextColor() == Color.GREEN && new File(FTP_HOME, "7-3-1.0.ver").exists());
	}

	@Test
	public void button14AsksAndOnlyYesSendsAndExits() throws Exception {
		SyncActivity screen = launch();
		View button14 = screen.findViewById(R.id.button14);
		button14.performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("\u00bfSALIR  DE LA  APLICACION?", shadowOf(ask).getMessage().toString());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Six seconds of looper time after NO show that nothing delayed disables the button or
		// closes the screen.
		idle(6000);
		assertTrue(button14.isEnabled());
		assertFalse(screen.isFinishing());

		button14.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After YES, label7 shows at once and button14 is disabled. Then the screen finishes, the
		// process is killed and the version file still reaches the server.
		idle(1);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.label7).getVisibility());
		assertFalse(button14.isEnabled());
		waitUntil(screen::isFinishing);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		waitUntil(() -> new File(FTP_HOME, "7-3-1.0.ver").exists());
	}
}

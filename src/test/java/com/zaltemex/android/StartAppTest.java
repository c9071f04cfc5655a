/*
 * Robolectric tests that start the app from its launcher intent and check what each part leaves
 * behind: the settings file and static fields of main, the views of the SyncActivity clock screen,
 * and the alarm and error handler set up by the starterr service. Robolectric records the
 * activities and services that get started instead of running them, so the tests build each next
 * component themselves from the recorded intent. Static state such as main's fields and
 * SyncActivity.processBA outlives a launch, which is why one test clears processBA before
 * launching again.
 */
package com.zaltemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest extends AppTestSupport {

	@Test
	public void launcherReadsSettingsStartsStarterAndClockScreen() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertFalse(new File(main._datadir, "CONFI.RCG").exists());
		// Going through the package's launcher intent, not main.class directly, also checks that
		// the manifest makes main the entry point.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage("com.zaltemex.android");
		main launched = Robolectric.buildActivity(main.class, launcher).setup().get();

		assertTrue(new File(main._datadir, "CONFI.RCG").exists());
		assertEquals("127.0.0.1", main._ftphost);
		assertEquals("/", main._serverdir);
		assertEquals(5, main._maxrows);
		// "M" in label200 identifies the layout variant chosen for the default phone
		// configuration; the tablet test expects any other value.
		assertEquals("M", text(launched.findViewById(R.id.label200)));
		assertEquals(starterr.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Only the intent is recorded here, so the clock screen is created by hand from it on the
		// next step.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(SyncActivity.class.getName(), next.getComponent().getClassName());

		SyncActivity screen = Robolectric.buildActivity(SyncActivity.class, next).setup().get();
		assertSame(screen, SyncActivity.mostCurrent);
		assertEquals("7-ZALTEMEX", text(screen.findViewById(R.id.label9)));
		TextView status = screen.findViewById(R.id.label8);
		assertEquals("EN LINEA", text(status));
		assertEquals(Color.GREEN, status.getCurrentTextColor());
		assertEquals("TIME TO WORK", text(screen.findViewById(R.id.label2)));
		// The label must show today's date in day/month/year order.
		assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), text(screen.findViewById(R.id.label6)));
		// The time changes while the test runs, so only its HH:mm shape is checked.
		assertTrue(text(screen.findViewById(R.id.label10)).matches("\\d\\d:\\d\\d"));
		// assertSame requires the image view to show the very bitmap object held in cachedBitmap1,
		// not a copy decoded again.
		assertSame(screen.cachedBitmap1.getObject(), bitmap(screen.findViewById(R.id.imageview1)));
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-land")
	public void tabletGetsItsOwnLayoutVariant() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.zaltemex.android");
		main launched = Robolectric.buildActivity(main.class, launcher).setup().get();
		assertNotEquals("M", text(launched.findViewById(R.id.label200)));
	}

	@Test
	public void phoneSettingsShowTheLoggedInButtonsAndKeepTheSavedSettings() throws Exception {
		// With a saved user code, device type 2 and punching turned off, the screen should open
		// already logged in (_loginstate 1), with only buttons 20 and 22 showing.
		settings("usercode=9", "devicetype=2", "allowpunch=0");
		SyncActivity screen = launch();
		assertEquals("9", main._usercode);
		assertEquals(1, main._loginstate);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.button20).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.button22).getVisibility());
		assertNotEquals(View.VISIBLE, screen.findViewById(R.id.button21).getVisibility());
		assertNotEquals(View.VISIBLE, screen.findViewById(R.id.button17).getVisibility());
		assertNotEquals(View.VISIBLE, screen.findViewById(R.id.button18).getVisibility());
		assertNotEquals(View.VISIBLE, screen.findViewById(R.id.imageview4).getVisibility());
	}

	@Test
	public void aDownloadedPictureReplacesTheLogoAndAnEmptyOneIsDeleted() throws Exception {
		File picture = new File(main._datadir, "PUBLI.bmp");
		// A 10 x 20 image, so a width of 10 shows that this picture, not the built-in logo,
		// reached imageview4.
		ImageIO.write(new BufferedImage(10, 20, BufferedImage.TYPE_INT_RGB), "bmp", picture);
		SyncActivity screen = launch();
		assertEquals(10, bitmap(screen.findViewById(R.id.imageview4)).getWidth());

		// Cleared so that the second launch sets up SyncActivity's module again instead of reusing
		// the BA left by the first launch.
		SyncActivity.processBA = null;
		// A zero-byte picture is expected to be deleted by the launch rather than shown.
		Files.write(picture.toPath(), new byte[0]);
		launch();
		assertFalse(picture.exists());
	}

	/**
	 * Throws ClassCastException if the view is not an ImageView holding a BitmapDrawable.
	 */
	private static Bitmap bitmap(View image) {
		return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
	}

	@Test
	public void backKeyIsConsumed() {
		SyncActivity screen = launch();
		// Returning true marks the back key as handled, and the screen must stay open afterwards.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void starterSchedulesItselfAndHandsErrorsOn() {
		Application app = RuntimeEnvironment.getApplication();
		Throwable[] seen = new Throwable[1];
		// Installed before the service is created, so it becomes the handler that the service's
		// error handler falls back to, and seen captures what reaches it.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen[0] = e);
		long before = System.currentTimeMillis();
		starterr service = Robolectric.buildService(starterr.class).create().startCommand(0, 0).get();
		assertTrue(shadowOf(service).isForegroundStopped());

		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertNotNull(alarm);
		long ahead = alarm.getTriggerAtMs() - before;
		// The alarm must fire 15 minutes after the start, with up to a minute of slack: between
		// 900000 and 960000 ms ahead.
		assertTrue(ahead >= 15 * 60 * 1000 && ahead < 15 * 60 * 1000 + 60000);
		Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
		// The alarm targets the receiver class nested in starterr.
		assertEquals(starterr.starterr_BR.class.getName(), broadcast.getComponent().getClassName());

		// Delivering the alarm's broadcast by hand must start the service again.
		new starterr.starterr_BR().onReceive(app, broadcast);
		assertEquals(starterr.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

		RuntimeException error = new RuntimeException("boom");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
		// The same exception must arrive at the handler set at the start, which shows the service
		// passes errors on rather than swallowing them.
		assertSame(error, seen[0]);
	}
}

/*
 * Tests of the hidden file panel opened by tapping label2, the tap counter that sending resets,
 * and the logo's behaviour on a tablet and on a phone. Each test launches a fresh app. phone()
 * rewrites the settings in the data folder first, because main reads them only at start, and
 * devicetype defaults to 1, the tablet.
 */
package com.zaltemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PanelAndLogoTest extends AppTestSupport {
	SyncActivity screen;

	private boolean shown(int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/**
	 * Must come before launch, since _activity_create reads the settings file only once.
	 */
	private void phone() throws Exception {
		settings("devicetype=2");
	}

	@Test
	public void fiveTapsOnLabel2OpenTheFilePanelAndASixthClosesIt() throws Exception {
		screen = launch();
		TextView label2 = screen.findViewById(R.id.label2);
		// Four taps leave the panel closed, and the fifth opens it and turns label2 red.
		for (int i = 0; i < 4; i++)
			label2.performClick();
		assertFalse(shown(R.id.panel2));
		label2.performClick();
		assertEquals(Color.RED, label2.getCurrentTextColor());
		for (int id : new int[] {R.id.panel2, R.id.label13, R.id.listview2, R.id.button23, R.id.button28, R.id.button24})
			assertTrue(shown(id));
		for (int id : new int[] {R.id.button1, R.id.button12, R.id.button15, R.id.button16})
			assertFalse(shown(id));
		// Half a second of looper time lets the list of data-folder files fill.
		idle(500);
		ListView files = screen.findViewById(R.id.listview2);
		String[] names = new File(main._datadir).list();
		// The list shows one line per file in the data folder, and label13 shows the same count as
		// text.
		assertEquals(names.length, files.getCount());
		assertTrue(Arrays.asList(names).contains(files.getAdapter().getItem(0).toString()));
		assertEquals(String.valueOf(names.length), text(screen.findViewById(R.id.label13)));

		// A sixth tap closes the panel, turns label2 green and brings the keypad and the punch
		// buttons back.
		label2.performClick();
		assertEquals(Color.GREEN, label2.getCurrentTextColor());
		for (int id : new int[] {R.id.panel2, R.id.label13, R.id.listview2, R.id.button23, R.id.button24})
			assertFalse(shown(id));
		for (int id : new int[] {R.id.button1, R.id.button12, R.id.button15, R.id.button16})
			assertTrue(shown(id));
	}

	@Test
	public void sendingStartsTheTapCountAgain() throws Exception {
		screen = launch();
		// One tap raises the count. Sending through button17 must bring SyncActivity.clickCount
		// back to 0.
		screen.findViewById(R.id.label2).performClick();
		screen.findViewById(R.id.button17).performClick();
		waitUntil(() -> SyncActivity.clickCount == 0);
	}

	@Test
	public void tappingTheLogoOnATabletShowsTheLogoPicture() throws Exception {
		screen = launch();
		ImageView logo = screen.findViewById(R.id.imageview4);
		// The logo starts with cachedBitmap3. On a tablet a tap swaps in bitmapEnd and leaves the
		// logo visible.
		logo.setImageBitmap(screen.cachedBitmap3.getObject());
		logo.performClick();
		assertSame(screen.bitmapEnd.getObject(), ((BitmapDrawable) logo.getDrawable()).getBitmap());
		assertTrue(shown(R.id.imageview4));
	}

	@Test
	public void button100HidesTheLogoForTenSecondsOnAPhone() throws Exception {
		phone();
		screen = launch();
		screen.findViewById(R.id.imageview4).setVisibility(View.VISIBLE);
		// Called directly with counterB at 1. The logo is hidden and button100 disabled, and both
		// come back after ten seconds of looper time.
		SyncActivity.counterB = 1;
		SyncActivity._button100_click();
		assertFalse(shown(R.id.imageview4));
		assertFalse(screen.findViewById(R.id.button100).isEnabled());
		idle(10000);
		assertTrue(shown(R.id.imageview4));
		assertTrue(screen.findViewById(R.id.button100).isEnabled());
	}

	@Test
	public void onAPhoneAPunchHidesTheLogoAndImagesFallInPanel1() throws Exception {
		phone();
		put("7-EMP.RCG", EmployeeFile.row("000001", "ANA", "ANA GARCIA", ""));
		screen = launch();
		screen.findViewById(R.id.imageview4).setVisibility(View.VISIBLE);
		screen.findViewById(R.id.button18).performClick();
		waitUntil(() -> main._employeecount == 1 && screen.findViewById(R.id.button1).isEnabled());
		// button10 is the 0 key, so five taps on it and one on button1 give 000001, and button12
		// confirms the code.
		for (int key : new int[] {R.id.button10, R.id.button10, R.id.button10, R.id.button10, R.id.button10, R.id.button1, R.id.button12})
			screen.findViewById(key).performClick();
		screen.findViewById(R.id.button15).performClick();
		assertFalse(shown(R.id.imageview4));
		ViewGroup panel1 = screen.findViewById(R.id.panel1);
		idle(1000);
		// One second after the punch, panel1 is shown with one image. Two seconds later it holds
		// three.
		assertTrue(shown(R.id.panel1));
		assertEquals(1, panel1.getChildCount());
		View first = panel1.getChildAt(0);
		idle(2000);
		assertEquals(3, panel1.getChildCount());
		// slid below the screen and faded out
		assertTrue(((ViewGroup.MarginLayoutParams) first.getLayoutParams()).topMargin > screen.getResources().getDisplayMetrics().heightPixels);
		assertEquals(0f, first.getAlpha(), 0f);
		idle(13000);
		// Thirteen more seconds remove the first image from the panel.
		assertNull(first.getParent());
		screen.findViewById(R.id.imageview4).setVisibility(View.VISIBLE);
		idle(1000);
		// Once the logo is visible again, panel1 is hidden within a second.
		assertFalse(shown(R.id.panel1));
	}
}

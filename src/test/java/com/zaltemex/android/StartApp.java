package com.zaltemex.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the app against Apache FtpServer with a small employee file, from the
 * launcher to the clock screen, printing what the screen shows. Not part of the test set.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestSupport {

	@Test
	public void start() throws Exception {
		put("7-EMP.RCG", EmployeeFile.row("000001", "ANA", "ANA GARCIA", "") + EmployeeFile.row("000002", "LUIS", "LUIS PEREZ", ""));
		SyncActivity screen = launch();
		Robolectric.buildService(starterr.class).create().startCommand(0, 0);
		// TIMER2 ticks after a minute and loads the day's employee file
		idle(60000);
		waitUntil(() -> main._employeecount == 2);
		System.out.println("Clock screen:");
		print(screen.getWindow().getDecorView().findViewById(android.R.id.content));
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
			String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
			System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + ": " + text);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}

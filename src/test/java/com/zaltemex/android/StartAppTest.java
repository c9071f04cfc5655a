package com.zaltemex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartAppTest extends AppTestSupport {

	@Test
	public void launcherReachesTheClockScreen() {
		SyncActivity screen = launch();
		assertSame(screen, SyncActivity.mostCurrent);
		assertEquals("TIME TO WORK", text(screen.findViewById(R.id.label2)));
		assertEquals("7-ZALTEMEX", text(screen.findViewById(R.id.label9)));
	}
}

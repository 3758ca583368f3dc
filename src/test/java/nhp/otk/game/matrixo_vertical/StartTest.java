/*
 * Checks the title and level select: loading saved progress, the arrows and the lock, the share
 * and rate intents, and the email report an uncaught exception produces.
 */
package nhp.otk.game.matrixo_vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

public class StartTest extends GameHarness {
	// Level select's arrows (map x 40 and 600, y 240) and its SHARE and RATE buttons.
	static final int ARROW_LEFT_X = 120, ARROW_RIGHT_X = 680, SHARE_Y = 96, RATE_Y = 192,
			BUTTON_X = 727;

	@Test
	public void startShowsTheTitleWithSavedProgressAndATapOpensLevelSelect() {
		saveProgress(1, 1, 7);
		start();
		// The later asserts read progress through gv.app, which is this Application.
		assertTrue(activity.getApplication() instanceof GameApp);
		assertEquals(100, gv.status);
		assertEquals(1, gv.app.level);
		assertEquals(1, gv.app.level_lock);
		assertEquals(7, gv.app.best);
		tap(MID_X, MID_Y);
		assertEquals(99, gv.status);
	}

	@Test
	public void arrowsChooseTheLevelAndOnlyAnUnlockedOneStartsFromItsMap() {
		start();
		tap(MID_X, MID_Y);
		// Fifty frames let level select finish sliding in before its arrows are tapped.
		frames(50);
		tap(ARROW_LEFT_X, MID_Y);
		assertEquals("never below 0", 0, gv.app.level);
		tap(ARROW_RIGHT_X, MID_Y);
		assertEquals(1, gv.app.level);
		frames(20);
		// With no saved progress level_lock is 0, so level 1 shows the lock after 20 frames.
		assertTrue("the lock shows above level_lock", gv.imgLock.w > 10);
		tap(MID_X, MID_Y);
		assertEquals("level 1 is locked", 99, gv.status);

		tap(ARROW_LEFT_X, MID_Y);
		frames(20);
		assertEquals(0, gv.app.level);
		tap(MID_X, MID_Y);
		assertEquals(0, gv.status);
		assertEquals("the player starts where maps/map0.txt puts 13", 304, gv.player.x);
		assertEquals(48, gv.player.y);
		// The asset map for level 0 has two out-tubes.
		assertEquals(2, gv.map.tubeOuts.size());
		assertTrue(gv.map.isAssetsMap);
	}

	@Test
	public void shareAndRateStartTheirIntents() {
		start();
		tap(MID_X, MID_Y);
		frames(20);
		tap(BUTTON_X, SHARE_Y);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared text mentions the scores.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("scores"));
		tap(BUTTON_X, RATE_Y);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The rate link carries the package name.
		assertTrue(rate.getData().toString().contains("nhp.otk.game.matrixo_vertical"));
	}

	@Test
	public void anUncaughtExceptionOnAnotherThreadIsOfferedAsAnEmailReport() throws Exception {
		start();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				throw new IllegalStateException("boom");
			}
		});
		thread.start();
		// join returns after the thread has died, and the uncaught-exception handler runs before
		// that, so the intent is already started.
		thread.join();
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("MATRIXO BROTHER CRASHED", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		String report = mail.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(report.contains("IllegalStateException: boom"));
		assertTrue(report.contains("--------- Device ---------"));
		assertTrue("and the process is ended", ShadowProcess.wasKilled(Process.myPid()));
	}
}

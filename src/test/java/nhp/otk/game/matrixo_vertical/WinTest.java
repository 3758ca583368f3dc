/*
 * Wins level 0 by leaving one enemy slot and kicking that single enemy, then checks the won
 * status, the raised level_lock, WinView and the move to level 1. A replay of a level already
 * cleared is checked to show no overlay.
 */
package nhp.otk.game.matrixo_vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class WinTest extends GameHarness {

	/** Starts level 0 with one enemy slot left, for the first wave, and kicks that enemy. */
	private void winLevel0() {
		tap(MID_X, MID_Y);
		frames(50);
		// Unlike tap(), no frame runs after the release, so icreate is set before the level plays
		// its first frame.
		touch(MotionEvent.ACTION_DOWN, MID_X, MID_Y);
		touch(MotionEvent.ACTION_UP, MID_X, MID_Y);
		// One short of enemies.length leaves just the first wave's slot.
		gv.map.icreate = gv.map.enemies.length - 1;
		frames(100);
		assertEquals("not won while an enemy is left", 0, gv.status);
		kick(bumpUnder(enemy(false)));
		frames(2);
	}

	@Test
	public void firstClearRaisesAndSavesTheLockAndWinViewContinuesToLevel1() {
		start();
		winLevel0();
		assertEquals(1, gv.status);
		assertEquals(1, gv.app.level_lock);
		View next = activity.findViewById(R.id.bt_continue);
		assertTrue(next.isShown());
		TextView text = ((View) next.getParent()).findViewById(R.id.bt_play);
		assertEquals("the number the ready screen shows for level 0", "YOU CLEARED LEVEL 1",
				text.getText().toString());

		next.performClick();
		assertEquals(0, gv.status);
		assertFalse(next.isShown());
		assertEquals(1, gv.app.level);
		// Reads a tile of the new map to show level 1's map was loaded.
		assertEquals("a tile of maps/map1.txt", 4, gv.map.getBigValue(9, 12));

		// Zeroed in memory, so after start() reloads from SharedPreferences a 1 can only come from
		// the save.
		gv.app.level = gv.app.level_lock = 0;
		start();
		assertEquals("saved across a restart", 1, gv.app.level_lock);
	}

	@Test
	public void afterAReplayedWinTheTitleLeadsToLevel1WhichStartsAndPauses() {
		// level_lock is already 1, so clearing level 0 does not raise it and no overlay shows.
		saveProgress(0, 1, 0);
		start();
		winLevel0();
		assertEquals(1, gv.status);
		assertFalse("no overlay for a level cleared before",
				activity.findViewById(R.id.bt_continue).isShown());
		frames(10);
		tap(MID_X, MID_Y);
		assertEquals(99, gv.status);
		assertEquals(1, gv.app.level);
		frames(50);
		tap(MID_X, MID_Y);
		assertEquals(0, gv.status);
		assertEquals(4, gv.map.getBigValue(9, 12));
		controller.pause();
		assertEquals(101, gv.status);
	}
}

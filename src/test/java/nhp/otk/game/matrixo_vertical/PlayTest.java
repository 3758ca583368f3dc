/*
 * Plays level 0 through the harness and checks steering, the knock-over-and-kick kill, losing and
 * replaying, the overlays built from a layout, pause and back. Sound checks read the SoundPool
 * held in a static field of Sound.
 */
package nhp.otk.game.matrixo_vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import sounds.Sound;
import sprites.Enemy;
import views.LoseView;
import views.ReadyView;
import views.WinView;

public class PlayTest extends GameHarness {

	@Test
	public void joystickZonesSteerAndJump() {
		start();
		startFromTitle();
		int x = gv.player.x;
		hold(LEFT_X, MID_Y, 10);
		assertTrue("left of the stick's centre moves left", gv.player.x < x);
		frames(30);
		x = gv.player.x;
		hold(RIGHT_X, MID_Y, 10);
		assertTrue("right of it moves right", gv.player.x > x);
		frames(30);
		hold(JUMP_X, MID_Y, 5);
		// The player starts at y 48, so more than 68 after five held frames means it has left the
		// ground.
		assertTrue("the right half jumps", gv.player.y > 48 + 20);
	}

	@Test
	public void enemyLeavesTubeIsKnockedOverByABumpedTileAndKickedForAKill() {
		SoundPool pool = ReflectionHelpers.getStaticField(Sound.class, "soundPool");
		// The played list is cleared first, so only sounds from this test are counted.
		shadowOf(pool).clearPlayed();
		start();
		startFromTitle();
		Enemy e = enemy(false);
		assertTrue("the first wave comes out of an out-tube", e.isInTube != null);
		frames(60);
		assertNull("and walks out of it", e.isInTube);
		assertTrue(e.x > 57 && e.x < 583);

		Enemy sleeping = bumpUnder(e);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.smb_bump));
		kick(sleeping);
		assertFalse("kicked away", java.util.Arrays.asList(gv.enemys).contains(sleeping));
		// Index 0 holds the count for the first kind; getTotal sums every kind, so one kill gives
		// 1 in both.
		assertEquals(1, gv.app.eneCounts[0]);
		assertEquals(1, gv.app.getTotal());
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.smb_kick));
		frames(2);
		assertEquals("slots are left, so play goes on with a new wave", 0, gv.status);
		assertTrue(enemy(false) != null);
	}

	@Test
	public void touchingAnAwakeEnemyLosesAndReplayPlaysTheLevelAgain() {
		saveProgress(0, 0, 0);
		start();
		startFromTitle();
		// One kill first, so the loss has a best of 1 to save.
		kick(bumpUnder(enemy(false)));
		frames(2);
		Enemy awake = enemy(false);
		// The enemy is moved out of its tube to 20 px right of the player at the same y, so the
		// next frames count a touch.
		awake.isInTube = null;
		awake.x = gv.player.x + 20;
		awake.y = gv.player.y;
		frames(3);
		assertFalse("the player dies", gv.player.visible);
		// The 210 frames cover the death before status -1 and LoseView appear.
		frames(210);
		assertEquals(-1, gv.status);
		assertEquals("the beaten best is saved", 1, prefs().getInt("best", 0));
		View again = activity.findViewById(R.id.bt_again);
		assertTrue("LoseView shows", again.isShown());
		frames(40);
		tap(20, MID_Y);
		assertEquals("its root takes the touches, not the lose title under it", -1, gv.status);
		activity.findViewById(R.id.ll_share).performClick();
		assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
		activity.findViewById(R.id.ll_rate).performClick();
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

		again.performClick();
		frames(40);
		assertEquals(0, gv.status);
		assertFalse(again.isShown());
		assertTrue(gv.player.visible);
		// Map x -80 is screen x 0, so the title's right edge is past the screen's left edge.
		assertTrue("the lose title has left the screen", gv.mtxGame.x + gv.mtxGame.w / 2 < -80);
	}

	@Test
	public void overlaysInflatedFromALayoutShowTheirOwnViewsAndPlay() {
		start();
		// An empty attribute set calls the (Context, AttributeSet) constructors a layout inflater
		// would use.
		AttributeSet attrs = Robolectric.buildAttributeSet().build();
		ReadyView ready = new ReadyView(activity, attrs);
		ready.setVisibility(View.VISIBLE);
		assertEquals("ARE YOU READY?", text(ready, R.id.bt_play));
		LoseView lose = new LoseView(activity, attrs);
		lose.setVisibility(View.VISIBLE);
		assertEquals("YOU FAILED", text(lose, R.id.bt_play));
		WinView win = new WinView(activity, attrs);
		win.setVisibility(View.VISIBLE);
		assertEquals("YOU CLEARED LEVEL 1", text(win, R.id.bt_play));
		win.findViewById(R.id.bt_continue).performClick();
		assertEquals(0, gv.status);
		// Continue from the overlay moves from level 0 to level 1 and starts playing.
		assertEquals(1, gv.app.level);
	}

	private static String text(View overlay, int id) {
		return ((TextView) overlay.findViewById(id)).getText().toString();
	}

	@Test
	public void pauseFreezesPlayUntilATap() {
		start();
		startFromTitle();
		frames(40);
		controller.pause();
		// GameActivity.onPause pauses only when the status is 0, which startFromTitle left it at.
		assertEquals(101, gv.status);
		Enemy e = enemy(false);
		int x = e.x;
		frames(20);
		assertEquals(x, e.x);
		controller.resume();
		// Resuming alone leaves the game paused; the tap is what returns it to 0.
		tap(MID_X, MID_Y);
		assertEquals(0, gv.status);
		frames(20);
		assertTrue(e.x != x);
	}

	@Test
	public void backGoesFromPlayToTheTitleAndLeavesFromTheTitle() {
		start();
		startFromTitle();
		activity.onBackPressed();
		assertEquals(100, gv.status);
		assertFalse(activity.isFinishing());
		// From the title, back passes to the Activity's own handling, which finishes it.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}

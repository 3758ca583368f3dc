package nhp.otk.game.matrixo_vertical;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import sprites.Enemy;

/**
 * Plays the device: starts GameActivity on an 800x480 display, where the 640x480 map is drawn at
 * scale 1 from screen x 80 (map x = screen x - 80, map y = 480 - screen y), runs the GL surface
 * callbacks and frames, and sends touches through the Activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-mdpi")
public abstract class GameHarness {
	// Screen points: the title's middle, the joystick's left and right zones, the jump zone.
	static final int MID_X = 400, MID_Y = 240, LEFT_X = 100, RIGHT_X = 300, JUMP_X = 600;
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;
	protected GameView gv;

	protected static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("progress",
				Context.MODE_PRIVATE);
	}

	protected static void saveProgress(int level, int levelLock, int best) {
		prefs().edit().putInt("level", level).putInt("level_lock", levelLock).putInt("best", best)
				.commit();
	}

	protected void start() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		gv = activity.gv;
		gv.onSurfaceCreated(null, null);
		gv.onSurfaceChanged(null, 800, 480);
		frames(1);
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++)
			gv.onDrawFrame(null);
	}

	/** The UI thread lays out what changed (an overlay shown) before the touch comes. */
	protected void touch(int action, float x, float y) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	protected void hold(float x, float y, int n) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(n);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Presses, moves in steps of 16 px, and releases. */
	protected void drag(float x1, float y1, float x2, float y2) {
		int n = (int) Math.max(Math.abs(x2 - x1), Math.abs(y2 - y1)) / 16 + 1;
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= n; i++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / n, y1 + (y2 - y1) * i / n);
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** Taps the title, waits for level select's title to slide in, and taps it. */
	protected void startFromTitle() {
		tap(MID_X, MID_Y);
		frames(50);
		tap(MID_X, MID_Y);
	}

	protected Enemy enemy(boolean sleeping) {
		for (Enemy e : gv.enemys)
			if (e != null && e.sleeping == sleeping)
				return e;
		return null;
	}

	/**
	 * In the shipped maps: puts the enemy on the platform right above the player's start, where
	 * tile (9, 3) is, and jumps into that tile from below.
	 */
	protected Enemy bumpUnder(Enemy e) {
		gv.player.x = 304;
		gv.player.y = 48;
		e.isInTube = null;
		e.x = 304;
		e.y = 144;
		e.vx = 0;
		hold(JUMP_X, MID_Y, 5);
		frames(60);
		Enemy sleeping = enemy(true);
		assertNotNull("the bumped enemy is knocked over", sleeping);
		return sleeping;
	}

	/** Stands the player beside the sleeping enemy and walks into it until it is kicked. */
	protected void kick(Enemy sleeping) {
		gv.player.x = sleeping.x + 40;
		gv.player.y = sleeping.y;
		touch(MotionEvent.ACTION_DOWN, LEFT_X, MID_Y);
		for (int i = 0; i < 30 && sleeping.id != 0; i++)
			frames(1);
		touch(MotionEvent.ACTION_UP, LEFT_X, MID_Y);
	}
}

package nhp.otk.game.matrixo_vertical;

import android.app.Application;
import android.content.SharedPreferences;

import sprites.GameInfor;

/**
 * Holds the progress (level, level_lock, best), kept in SharedPreferences, and the current run's
 * player state and kill counts.
 */
public class GameApp extends Application {
	public int level, level_lock, best;
	public int headbutt, enemySleep, bonusCount;
	// Start values as Player.reset() sets them.
	public int vxMax = 4, sleeping = 1;
	public boolean stone;
	public int[] eneCounts = new int[GameInfor.EneTotalType];

	private SharedPreferences prefs() {
		return getSharedPreferences("progress", MODE_PRIVATE);
	}

	public void load() {
		SharedPreferences sp = prefs();
		level = sp.getInt("level", 0);
		level_lock = sp.getInt("level_lock", 0);
		best = sp.getInt("best", 0);
	}

	public void save() {
		prefs().edit().putInt("level", level).putInt("level_lock", level_lock)
				.putInt("best", best).apply();
	}

	/**
	 * The kills of every kind in this run.
	 */
	public int getTotal() {
		int total = 0;
		for (int count : eneCounts)
			total += count;
		return total;
	}
}

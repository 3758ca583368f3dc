package nhp.otk.game.matrixo_vertical;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sprites.Enemy;

/**
 * Stands in for the device (README: the run command). Starts GameActivity as GameHarness does,
 * with the progress in -Dprogress=level,level_lock,best if given, then follows the script in
 * -Dplay: steps separated by ';', each one of "tap X Y", "hold X Y N" (press, N frames, release),
 * "drag X1 Y1 X2 Y2" (press, move in 16 px steps, release), "frames N", "back", "pause",
 * "resume", "click ID" (the shown overlay's button with that id), and two
 * shortcuts for a long fight: "spend N" (N of the level's enemy slots count as spent) and "kick"
 * (an awake enemy is put on the platform above the player's start in the shipped maps, knocked
 * over by the tile the player jumps into, and kicked). Prints one line after each step.
 */
public class Launcher extends GameHarness {
	private int toasts;

	@Test
	public void play() {
		String progress = System.getProperty("progress");
		if (progress != null) {
			String[] p = progress.split(",");
			saveProgress(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
		}
		start();
		report("start");
		for (String step : System.getProperty("play", "").split(";")) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "hold":
				hold(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Integer.parseInt(w[3]));
				break;
			case "drag":
				drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]),
						Float.parseFloat(w[4]));
				break;
			case "frames":
				frames(Integer.parseInt(w[1]));
				break;
			case "back":
				activity.onBackPressed();
				break;
			case "pause":
				controller.pause();
				break;
			case "resume":
				controller.resume();
				break;
			case "click":
				int id = activity.getResources().getIdentifier(w[1], "id", activity.getPackageName());
				ViewGroup content = activity.findViewById(android.R.id.content);
				ViewGroup root = (ViewGroup) content.getChildAt(0);
				for (int i = 0; i < root.getChildCount(); i++) {
					View button = root.getChildAt(i).findViewById(id);
					if (button != null && button.isShown())
						button.performClick();
				}
				break;
			case "spend":
				gv.map.icreate += Integer.parseInt(w[1]);
				break;
			case "kick":
				kick(bumpUnder(enemy(false)));
				frames(1);
				break;
			default:
				continue;
			}
			report(step.trim());
		}
	}

	private void report(String step) {
		int enemies = 0;
		for (Enemy e : gv.enemys)
			if (e != null)
				enemies++;
		String overlay = activity.findViewById(R.id.bt_again).isShown() ? "lose"
				: activity.findViewById(R.id.bt_continue).isShown() ? "win" : "none";
		String toast = toasts < ShadowToast.shownToastCount()
				? " toast=\"" + ShadowToast.getTextOfLatestToast() + "\"" : "";
		toasts = ShadowToast.shownToastCount();
		System.out.printf("%-24s status=%d level=%d level_lock=%d best=%d score=%d enemies=%d"
				+ " player=(%d,%d)%s overlay=%s%s%n", step, gv.status, gv.app.level,
				gv.app.level_lock, gv.app.best, gv.app.getTotal(), enemies, gv.player.x, gv.player.y,
				gv.player.visible ? "" : " hidden", overlay, toast);
	}
}

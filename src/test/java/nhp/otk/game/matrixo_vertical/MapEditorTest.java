/*
 * Drives the map editor with taps on screen points worked out from map cells: it paints tiles,
 * saves the map to the cache as text, and plays it. Level 10 with level_lock 10 is used, a level
 * that loads with isAssetsMap false, so starting it opens the editor.
 */
package nhp.otk.game.matrixo_vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import sprites.Tube;

public class MapEditorTest extends GameHarness {
	// Screen point of map cell (x, y), rows counted up from the bottom.
	private static float cellX(int x) {
		// Cells are 32 px wide from the map's left edge at screen x 80, and adding 16 hits a
		// cell's centre, so cell 19 is at 80 + 608 + 16 = 704.
		return 80 + x * 32 + 16;
	}

	private static float cellY(int y) {
		// Screen y grows downward, so row 0 is at 480 - 16 = 464.
		return 480 - (y * 32 + 16);
	}

	/** A tap left of the map shows the tile row; a tap in a column picks that tile. */
	private void pick(int tile) {
		tap(40, MID_Y);
		tap(cellX(tile), MID_Y);
	}

	private void paint(int tile, int x, int y) {
		pick(tile);
		tap(cellX(x), cellY(y));
	}

	@Test
	public void aMapDrawnForALevelWithoutAnAssetMapIsSavedAndPlayed() throws Exception {
		saveProgress(10, 10, 0);
		start();
		tap(MID_X, MID_Y);
		assertEquals("MY MAP is offered", 146, gv.stxMyMap.w);
		tap(73, 360);
		assertEquals(127, gv.status);

		pick(2);
		// One stroke paints the whole bottom row, 20 cells from screen x 96 to 704, with tile 2.
		drag(cellX(0), cellY(0), cellX(19), cellY(0));
		paint(13, 5, 1);
		paint(14, 0, 10);
		paint(15, 0, 1);
		tap(760, MID_Y);
		assertEquals("MAP 10 SAVED TO CACHE", ShadowToast.getTextOfLatestToast());
		List<String> rows = Files.readAllLines(new File(activity.getCacheDir(), "map10.txt").toPath());
		assertEquals(String.join(",", Collections.nCopies(20, "2")), rows.get(14));
		assertEquals("15,0,0,0,0,13" + ",0".repeat(14), rows.get(13));
		assertEquals("14" + ",0".repeat(19), rows.get(4));

		activity.onBackPressed();
		assertEquals(100, gv.status);
		frames(50);
		startFromTitle();
		assertEquals(0, gv.status);
		assertFalse(gv.map.isAssetsMap);
		// Cell 5's centre in map x: 5 * 32 + 16 = 176.
		assertEquals("the player where painted", 176, gv.player.x);
		Tube out = gv.map.tubeOuts.get(0);
		assertEquals(16, out.x);
		assertEquals(10 * 32 + 25, out.y);
		assertEquals("the first enemy comes from the painted out-tube", out, enemy(false).isInTube);
	}

	@Test
	public void startingALevelWithNoMapOpensTheEditor() {
		saveProgress(10, 10, 0);
		start();
		startFromTitle();
		// The status is read after 60 frames, so the switch to the editor need not happen on the
		// tap itself.
		frames(60);
		assertEquals(127, gv.status);
	}
}

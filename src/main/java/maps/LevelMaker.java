/*
 * Edits a tile map by touch and saves it to files. Each touch is turned into map coordinates. A
 * release to the right of the map width saves, and a release left of zero opens the tile picker.
 * Touches inside the map either pick a tile value from the picker or paint that value at the
 * touched cell. Saving writes the map to the app cache and then, if the permission check passes,
 * to a folder on external storage; both files are named after the current level.
 */
package maps;

import android.os.Environment;
import android.view.MotionEvent;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import nhp.otk.game.matrixo_vertical.GameView;

import utilities.PermissionUtil;

public class LevelMaker {
    private GameView gv;

    public LevelMaker(GameView gv) {
        this.gv = gv;
    }

    private float ex, ey;

    public void init(int tx, int ty) {

    }

    private int value;

    public void onTouch(MotionEvent me) {
        // Divides the screen position and the camera offset by GameView.RATE to get map units.
        ex = me.getX() / GameView.RATE + gv.xCamera / GameView.RATE;
        ey = me.getY() / GameView.RATE + gv.yCamera / GameView.RATE;

        if (ex > gv.map.w) {
            // SAVE BUTTON
            if (me.getAction() == MotionEvent.ACTION_UP) {
                gv.map.showMap();
                save();
            }
        } else if (ex < 0) {
            // TILES BUTTON
            if (me.getAction() == MotionEvent.ACTION_UP) {
                gv.map.showTiles();
            }
        } else {
            int x = (int) ex / 32;
            // Rows count up from the bottom, so y comes from gv.h minus ey; cells are 32 units
            // square.
            int y = (int) (gv.h - ey) / 32;
            if (gv.map.isShowTiles) {
                if (me.getAction() == MotionEvent.ACTION_UP) {
                    // In the picker, the touched column becomes the value painted afterwards;
                    // until a pick, it is 0.
                    value = x;
                    gv.map.showMap();
                }
            } else {
                // Paints on any action, not only on release, so each move event also fills a cell.
                gv.map.setBigValue(x, y, value);
                gv.map.drawMap(value, x, y);
                gv.map.updateTexture = true;
            }
        }
    }

    private void save() {
        saveCache();
        saveSDCard();
    }

    private void saveCache() {
        File file = new File(gv.getContext().getCacheDir(), "map" + gv.app.level + ".txt");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            gv.map.save(fos);
            Toast.makeText(gv.getContext(), "MAP " + gv.app.level + " SAVED TO CACHE", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void saveSDCard() {
        if (PermissionUtil.CheckPermission(gv.getContext())) {
            File file = new File(Environment.getExternalStorageDirectory(), "MATRIXO BROTHER");
            if (!file.exists()) {
                file.mkdir();
            }
            file = new File(file, "map" + gv.app.level + ".txt");
            try {
                FileOutputStream fos = new FileOutputStream(file);
                gv.map.save(fos);
                Toast.makeText(gv.getContext(), "MAP " + gv.app.level + " SAVED TO " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

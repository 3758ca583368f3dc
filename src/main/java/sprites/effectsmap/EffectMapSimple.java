/*
 * Moves a map tile as a sprite. It blanks the tile on the drawn map, moves under MapGame.Gravity
 * and stays within hmax of its start. Once y returns to or passes its start, onStop draws
 * stopValue there and removes the sprite. It is kept in gv.buttons, not the usual array. crashY
 * reacts to enemies marked in the map.
 */
package sprites.effectsmap;

import android.graphics.Color;
import android.graphics.Point;

import maps.MapGame;

import nhp.otk.game.matrixo_vertical.GameView;

import sounds.Sound;

import sprites.Enemy;
import sprites.Sprite;

import utilities.ResHandler;

public class EffectMapSimple extends Sprite {
    public float hmax = 1000.0F;
    private int stopValue;
    protected int xT, yT;
    protected int yfirst;
    public EffectMapSimple(GameView gameView,
                     int stopValue, //giá trị map khi làm hiệu ứng xong
                     int x, int y
                     ) {
        super(gameView);
        this.stopValue = stopValue;
        if(stopValue != 3) texture = 3;
        else texture = 17;
        textureU = 1;
        textureV = 1;
        // Snaps to the 32 px grid, so point (70, 40) gives tile (2, 1) with centre (80, 48).
        xT = x / 32; yT= y / 32;
        this.y = yfirst = yT * 32  + 32/2;
        this.x = xT * 32  + 32/2;
        vy = 4;
        // Value 0 blanks the tile on the map texture, so only this sprite shows it while it moves.
        gameView.map.drawMap(0, xT, yT);
        gameView.map.texture();
        // crashY tests each point of this border, built from map_simple.png and green.
        border = ResHandler.GetBorder(ResHandler.GetBitmap(gameView.getContext(), "map_simple.png"), Color.GREEN);
    }

    @Override
    protected void addArray() {
        for (int i = 0; i < gv.buttons.length; i++) {
            // Takes the first free slot in gv.buttons. id indexes that slot for destroy. When every
            // slot is taken, the sprite is not stored.
            if(gv.buttons[i] == null) {
                id = i;
                gv.buttons[i] = this;
                return;
            }
        }
    }

    /**
     * Clears only the slot that addArray recorded and does not call super.destroy.
     */
    @Override public void destroy() {
        gv.buttons[id] = null;
    }

    @Override
    public void update() {
        vy += MapGame.Gravity;
        moveY();

        //vượt quá giới hạn
        if(y - yfirst > hmax) {
            // With yfirst 48 and hmax 1000, y is held at 1048.
            y = (int) (yfirst + hmax);
        }

        //dừng
        if(y <= yfirst) {
            onStop();
        }

    }


    /**
     * Subclasses override this to set a different final tile or end state.
     */
    protected void onStop() {
        gv.map.drawMap(stopValue, xT, yT);
        gv.map.texture();
        destroy();
    }

    /**
     * A negative map value marks an enemy at index minus that value, so -3 reads gv.enemys[3]. Any
     * negative value counts as a hit. An enemy with live at or below 0 also gets a bump sound and
     * switchStatus.
     */
    @Override protected boolean crashY() {
        for (Point p : border) {
            // Border points are mirrored across x when flipx is set.
            int x1 = x + (flipx ? -p.x : p.x);
            int y1 = y + p.y;
            int diem = gv.map.value(x1, y1);
            if(diem < 0) {
                Enemy spr = gv.enemys[-diem];
                if(spr != null) {
                    if(spr.live <= 0) {
                        Sound.BUMPENEMY(gv.ga);
                        spr.switchStatus();
                    }
                }
                return true;
            }
        }
        return false;
    }
}

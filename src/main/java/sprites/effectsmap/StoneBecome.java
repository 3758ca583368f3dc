/*
 * A Brick whose empty onStart leaves the map and spawns no fragments. When its motion ends, it
 * sets and draws value 2 at the tile.
 */
package sprites.effectsmap;

import nhp.otk.game.matrixo_vertical.GameView;

public class StoneBecome extends Brick {
    public StoneBecome(GameView gameView, int x, int y) {
        super(gameView, x, y);
        texture = 12;
    }

    @Override protected void onStop() {
        gv.map.setBigValue(xT, yT, 2);
        gv.map.drawMap(2, xT, yT);
        gv.map.texture();
        destroy();
    }

    @Override
    protected void onStart() {

    }
}

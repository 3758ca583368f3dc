/*
 * A Brick whose starting vertical speed of 4 is replaced by 0.
 */
package sprites.effectsmap;

import nhp.otk.game.matrixo_vertical.GameView;

public class BrickBreak extends Brick {
    public BrickBreak(GameView gameView, int x, int y) {
        super(gameView, x, y);
        vy = 0;
    }
}

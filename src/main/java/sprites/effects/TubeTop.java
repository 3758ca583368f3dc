/*
 * A Tube with texture 29 and a fixed size of 50 by 50 px.
 */
package sprites.effects;

import nhp.otk.game.matrixo_vertical.GameView;

import sprites.Tube;

public class TubeTop extends Tube {
    public TubeTop(GameView gameView) {
        super(gameView);
        texture = 29;
        w = 50;
        h = 50;
    }
}

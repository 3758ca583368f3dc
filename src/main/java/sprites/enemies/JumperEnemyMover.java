/*
 * A JumperEnemy that also reverses vx on its own countdown before each inherited update, so the
 * direction flips and the jump timer run independently. tjump starts at 100, and vx flips every
 * 1002 updates.
 */
package sprites.enemies;

import android.graphics.Color;

import nhp.otk.game.matrixo_vertical.GameView;

import utilities.ResHandler;

public class JumperEnemyMover extends JumperEnemy {
    public JumperEnemyMover(GameView gv) {
        super(gv);
        texture = 7;
        textureU = 6;
        textureV = 5;
        actions = ResHandler.GetMapIntArrayInt(gv.getContext(), "enemy_jump.txt");
        setAction(0);
        border = ResHandler.GetBorder(ResHandler.GetBitmap(gv.getContext(), "enemy_simple.png"), Color.GREEN);
        tjump = 100;
    }

    private int tmove;
    @Override
    public void update() {
        if (tmove<0) {
            tmove = 1000;
            vx = -vx;
        }
        else
            tmove--;
        super.update();
    }
}

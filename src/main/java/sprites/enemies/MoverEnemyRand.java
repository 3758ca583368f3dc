/*
 * An enemy that takes several hits before its base status switch and reverses direction on every
 * other hard landing. Each hit in switchStatus lowers liveEne and resets live to 4.
 */
package sprites.enemies;

import android.graphics.Color;

import nhp.otk.game.matrixo_vertical.GameView;

import sprites.Enemy;

import utilities.ResHandler;

public class MoverEnemyRand extends Enemy {

    public MoverEnemyRand(GameView gv) {
        super(gv);
        texture = 5;
        textureU = 4;
        textureV = 5;
        actions = ResHandler.GetMapIntArrayInt(gv.getContext(), "enemy_simple.txt");
        setAction(0);
        border = ResHandler.GetBorder(ResHandler.GetBitmap(gv.getContext(), "enemy_move.png"), Color.GREEN);
    }


    @Override
    protected void floor() {
        // `^=` flips crashFloor and yields the new value, and `&&` makes it flip only when vy <
        // -10. The first, third and fifth such landings therefore reverse vx.
        if (vy < -10&&(crashFloor^=true))
            vx = -vx;
        super.floor();
    }

    @Override
    public void switchStatus() {
        liveEne--;
        live = 4;
        if (liveEne<=0)
            super.switchStatus();
        else {
            // While liveEne stays above zero, a hit makes it jump with vy 6 and changes texture to
            // 35.
            vy = 6;
            texture = 35;
        }
    }

    private boolean crashFloor;
}

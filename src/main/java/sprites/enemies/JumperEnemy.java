/*
 * An enemy that jumps on a countdown. think lowers tjump on each call, and once tjump drops below
 * zero with no jump in progress it sets vy to 6, shows action 3 and marks jumping. floor clears
 * jumping and restores action 0, which lets the next jump start.
 */
package sprites.enemies;

import android.graphics.Color;

import nhp.otk.game.matrixo_vertical.GameView;

import sprites.Enemy;

import utilities.ResHandler;

public class JumperEnemy extends Enemy {

    public JumperEnemy(GameView gv) {
        super(gv);
        texture = 6;
        textureU = 6;
        textureV = 5;
        actions = ResHandler.GetMapIntArrayInt(gv.getContext(), "enemy_jump.txt");
        setAction(0);
        border = ResHandler.GetBorder(ResHandler.GetBitmap(gv.getContext(), "enemy_jump.png"), Color.GREEN);
        tjump = 30;
    }


    /**
     * tjump is protected so that subclasses can set the first delay; 30 here means the first jump
     * fires on the 32nd think call.
     */
    protected int tjump;
    private boolean jumping = false;
    @Override
    protected void think() {
        // While jumping, the else branch keeps lowering tjump, so if a jump lasts more than 61
        // calls the next one fires on the first think after landing.
        if (tjump<0&&!jumping) {
            tjump = 60;
            vy = 6;
            jumping = true;
            setAction(3, 0);
        } else
            tjump--;
    }

    @Override
    protected void floor() {
        super.floor();
        setActionByLevel();
        jumping = false;
    }

    @Override
    protected void setActionByLevel() {
        setAction(0);
    }

    @Override
    protected void moveX() {
        super.moveX();
    }
}

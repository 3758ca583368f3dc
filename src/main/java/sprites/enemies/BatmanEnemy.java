/*
 * An enemy that moves vertically one pixel per moveY call toward the sign of vy, recording in
 * crash whether that pixel hit something. moveX runs the inherited horizontal move only while the
 * flag from the latest moveY is set. Action 3 is shown while falling free and action 0 after a
 * collision.
 */
package sprites.enemies;

import android.graphics.Color;

import nhp.otk.game.matrixo_vertical.GameView;

import utilities.ResHandler;

public class BatmanEnemy extends SimplerEnemy {

    public BatmanEnemy(GameView gv)
    {
        super(gv);
        textureV = 5;
        texture = 8;
        actions = ResHandler.GetMapIntArrayInt(gv.getContext(), "batman_enemy.txt");
        border = ResHandler.GetBorder(ResHandler.GetBitmap(gv.getContext(), "batman_enemy.png"), Color.GREEN);
        live = 16;
        canMoveX = true;
    }
    @Override
    protected void floor() {
        vy = 0;
    }

    @Override
    protected void moveX() {
        if (crash) {
            super.moveX();
        }
    }

    @Override
    protected void moveY() {
        if (live>0) {
            live--;
        }
        if (crashY())
        {

        }
        // Each call moves y by one pixel, whatever the size of vy, and a zero vy counts as +1; for
        // example, vy=-7 moves y by -1.
        int sign = vy<0?-1:1, step = 1;
        crash = false;
        for (int i=0; i<step; i++) {
            y+=sign;
            if (crashY()) {
                crash = true;
                break;
            }
        }
        if (crash) {

            if (actionId==3)
                setAction(0);
        }
        else if (actionId==0) {
            setAction(3);
        }
    }
    private boolean crash;
    @Override
    protected void setActionByLevel() {
        // Levels other than 0 and 2 fall through default into case 1, so only level 0 starts in
        // action 0.
        switch (level) {
            case 0:
                setAction(0);
                break;
            default:
            case 1:
                setAction(3);
                break;
            case 2:
                setAction(3);
                break;
        }
    }
}

/*
 * An enemy that uses the simple action table and border mask and faces left while vx is negative.
 * upVx has an empty body, so the Enemy version of upVx is skipped for this type.
 */
package sprites.enemies;

import android.graphics.Color;

import nhp.otk.game.matrixo_vertical.GameView;

import sprites.Enemy;

import utilities.ResHandler;

public class EnemyAngry extends Enemy {

    public EnemyAngry(GameView gv) {
        super(gv);
        texture = 30;
        textureU = 4;
        textureV = 5;
        actions = ResHandler.GetMapIntArrayInt(gv.getContext(), "enemy_simple.txt");
        setAction(0);
        border = ResHandler.GetBorder(ResHandler.GetBitmap(gv.getContext(), "enemy_simple.png"), Color.GREEN);
    }


    @Override
    public void update() {
        super.update();
        flipx = vx<0;
    }

    @Override
    protected void upVx(float speed) {

    }
}

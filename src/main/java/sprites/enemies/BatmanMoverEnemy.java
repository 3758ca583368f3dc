/*
 * A BatmanEnemy with its own texture, action table and border mask that reverses vx on a countdown
 * in think, on top of the inherited vertical movement and collision-gated horizontal movement.
 */
package sprites.enemies;

import android.graphics.Color;

import nhp.otk.game.matrixo_vertical.GameView;

import utilities.ResHandler;

public class BatmanMoverEnemy extends BatmanEnemy {
    public BatmanMoverEnemy(GameView gv) {
        super(gv);
        this.texture = 11;
        actions = ResHandler.GetMapIntArrayInt(gv.getContext(), "batman_move_enemy.txt");
        border = ResHandler.GetBorder(ResHandler.GetBitmap(gv.getContext(), "batman_move_enemy.png"), Color.GREEN);
    }

    @Override
    public void update() {
        super.update();
    }

    private int tmove;
    /**
     * tmove starts at 0, so the first flip comes on the second call; after that, the 1000 to -1
     * countdown makes vx flip every 1002 calls.
     */
    @Override
    protected void think() {
        if (tmove<0) {
            tmove = 1000;
            vx = -vx;
        }
        else
            tmove--;
    }
}

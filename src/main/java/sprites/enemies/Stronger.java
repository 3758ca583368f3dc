package sprites.enemies;

import nhp.otk.game.matrixo_vertical.GameView;

import sprites.Enemy;

public class Stronger extends SimplerEnemy {

    public Stronger(GameView gv) {
        super(gv);
        texture = 34;
    }


    @Override
    protected void crashOther(int obj) {
        // Other enemies are passed as negative obj and indexed by -obj. A sleeping one is pushed
        // away at speed 1 while this one steps back a pixel; equal x does nothing.
        Enemy enemy = gv.enemys[-obj];
        if (enemy!=null&& enemy.sleeping) {
            if (x<enemy.x) {
                x--;
                enemy.vx = 1;
            } else
            if (x>enemy.x) {
                x++;
                enemy.vx = -1;
            }
        } else
            super.crashOther(obj);
    }

    @Override
    protected void think() {
        super.think();
        flipx = vx>0;
        float glx = x-gv.player.x, gly = y-gv.player.y;
        // Retargets every 11 calls, turning toward the player only on the same row.
        if (tmove>=0) {
            tmove--;
            return;
        }
        tmove = 10;
        if (gly==0) {
            if (glx>0)
                vx = -Math.abs(vx);
            else
                vx = Math.abs(vx);
        }
    }
}

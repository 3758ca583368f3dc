/*
 * A MoverEnemyRand that starts with liveEne 0, so its first switchStatus goes straight to the base
 * switch. think acts once every 52 calls after each reset of tmove to 50.
 */
package sprites.enemies;

import nhp.otk.game.matrixo_vertical.GameView;

public class MoverSmart extends MoverEnemyRand {
    public MoverSmart(GameView gv) {
        super(gv);
        texture = 31;
        liveEne = 0;
    }

    @Override
    protected void think() {
        float glx = x-gv.player.x, gly = y-gv.player.y;
        if (tmove>=0) {
            tmove--;
            return;
        }
        flipx = glx<0;
        tmove = 50;
        // When the player is up to 128 away in x and gly lies between 0 and 128, vx takes the sign
        // of glx, the reverse of the same-row case, which turns vx toward the player.
        if (gly>0&&gly<128) {
            if (Math.abs(glx)<128) {
                if (glx>0)
                    vx = Math.abs(vx);
                else
                    vx = -Math.abs(vx);
            }
        } else
        if (gly==0) {
            if (glx>0)
                vx = -Math.abs(vx);
            else
                vx = Math.abs(vx);
        }
    }
}

/*
 * A JumperEnemy that jumps over walls and reacts to the player instead of using the tjump timer,
 * since think does not call the inherited think. Every call checks for a wall ahead, and every 12
 * calls it compares its position with the player's.
 */
package sprites.enemies;

import nhp.otk.game.matrixo_vertical.GameView;

public class JumperSmart extends JumperEnemy {

    public JumperSmart(GameView gv) {
        super(gv);
        texture = 32;
    }

    protected int vyJump = 6;
    @Override
    protected void think() {
        flipx = vx>0;
        foundCrash();
        if (tmove<0) {
            tmove = 10;
            foundPlayer();
        } else
            tmove--;
    }

    /**
     * A negative map value 24 ahead in the direction of vx triggers a jump at vyJump, and the
     * extra 50 on tmove delays the next foundPlayer.
     */
    protected void foundCrash() {
        int hx1 = vx>0?x+24:x-24, hy1 = y;
        if (gv.map.value(hx1, hy1)<0) {
            vy = vyJump;
            tmove+=50;
            setAction(3);
        }
    }

    /**
     * The checks use exact differences. If the enemy is exactly 96 above the player and within 32
     * horizontally, it jumps. If both share the same y, vx turns toward the player, and glx of
     * zero gives a positive vx. It returns true only in the same-row case.
     */
    protected boolean foundPlayer() {
        float glx = x-gv.player.x, gly = y-gv.player.y;
        if (gly==96) {
            if (Math.abs(glx)<32) {
                vy = vyJump;
                tmove+=50;
                setAction(3);
            }
        } else
        if (gly==0) {
            if (glx>0) {
                vx = -Math.abs(vx);
                return true;
            } else {
                vx = Math.abs(vx);
                return true;
            }
        }
        return false;
    }
}

/*
 * A JumperSmart whose obstacle check looks for a step to climb instead of a wall. think re-arms
 * that check and runs foundPlayer every 12 calls, and raises the re-armed jump speed to 8.
 */
package sprites.enemies;

import java.util.Random;

import nhp.otk.game.matrixo_vertical.GameView;

public class JumperHeight extends JumperSmart {

    public JumperHeight(GameView gv) {
        super(gv);
        texture = 33;
        tmove = 200;
    }

    @Override
    protected void think() {
        flipx = vx>0;
        foundCrash();
        if (tmove<0) {
            canJump = true;
            vyJump = 8;
            tmove = 10;
            foundPlayer();
        } else
            tmove--;

    }

    /**
     * The check runs once per re-arm. It reads the map at y+64 both at its own x and 48 ahead in
     * the direction of vx. When the own cell is 0 and the cell ahead is between 1 and 998, it adds
     * 200 to tmove and sets action 3, and it sets vy to 11 on a coin flip.
     */
    protected void foundCrashHeight() {
        if (!canJump)
            return;
        canJump = false;

        int hx = vx>0?x+48:x-48, hy2 = y+64;
        int v1 = gv.map.value(x, hy2), v2 = gv.map.value(hx, hy2);
        if (v1==0&&v2>0&&v2<999) {
            if (rd.nextBoolean())
                vy = 11;
            tmove+=200;
            setAction(3);
        }
    }
    @Override
    protected void foundCrash() {
        foundCrashHeight();
    }

    private boolean canJump = true;
    private Random rd = new Random();
}

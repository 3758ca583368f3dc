/*
 * Draws a bar over a sleeping enemy whose width tracks its remaining sleep, and follows the enemy
 * until gv.status reads -1.
 */
package sprites.effects;

import sprites.Effect;
import sprites.EnemyDestroy;

import syvezo.Constance;

public class EnemySleepTime extends Effect {
    private EnemyDestroy spr;

    public EnemySleepTime(EnemyDestroy spr) {
        super(spr.gv);
        this.spr = spr;
        w = 32;
        h = 8;
        texture = 104;
        textureV = 1;
        textureU = 1;
    }

    @Override public void update() {
        super.update();
        // Bar width is sleep/ENEMY_DEFAULT_SLEEP_DURATION of 32 px, so sleep 400 gives 16.
        w = (int) ((spr.sleep / (float) Constance.ENEMY_DEFAULT_SLEEP_DURATION) * 32);
        x = spr.x;
        // The bar sits half the enemy's height above its centre.
        y = spr.y - spr.h/2;
        if(gv.status == -1) destroy();
    }
}

package sprites.effects;

import sprites.Effect;
import sprites.EnemyDestroy;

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
        // Bar width is sleep/800 of 32 px, so sleep 400 gives 16.
        w = (int) (((float)spr.sleep / 800.0F) * 32);
        x = spr.x;
        // Drawn half the sprite's height above its center.
        y = spr.y - spr.h/2;
        if(gv.status == -1) destroy();
    }
}

/*
 * Bounces a sprite: applyFor records its floor y and an upward speed of -8. Gravity adds 1 per
 * update, and each floor hit keeps 60% of the speed.
 */
package animations;

import sprites.Sprite2D;

public class JumpAnimation extends Animation {
    private float  vy;
    private float GRAVITY = 1f;
    private float yfloot;
    @Override
    public void applyFor(Sprite2D spr) {
        super.applyFor(spr);
        vy = - 8;
        yfloot = spr.y;
    }

    @Override
    public void update() {
         super.update();
         vy += GRAVITY;
         spr.y += vy;
         if (spr.y > yfloot){
             spr.y = (int) yfloot;
             vy = -vy * 0.6f;
         }
    }
}

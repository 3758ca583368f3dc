/*
 * Pulses a sprite's size: d starts at 4 and loses 1 per update, so w and h grow by 3, 2 and 1 and
 * then shrink. Below the original width, the size snaps back and d rebounds at half speed.
 */
package animations;

import sprites.Sprite2D;

public class JumpZoomAnimation extends Animation {
    private float d;
    private float GRAVITY = - 1f;
    private float w0;
    private float h0;
    @Override
    public void applyFor(Sprite2D spr) {
        super.applyFor(spr);
        this.d =  4;
        this.w0 = spr.w;
        this.h0 = spr.h;
    }

    @Override
    public void update() {
        super.update();
        d += GRAVITY;
        spr.w +=d;
        spr.h +=d;

        if (spr.w < w0){
            d = -d*0.5f;
            spr.w = (int) w0;
            spr.h = (int) h0;
        }
    }
}

/*
 * Eases a sprite's width and height from fromSize toward toSize by 1/dzoom of the remaining gap
 * per update. Sizes are tracked as floats, so truncating to int does not stall growth: 0 toward 80
 * with dzoom 10 gives 8, 15.2, 21.68, shown as 8, 15, 21.
 */
package animations;

import sprites.Sprite2D;

public class ZoomAnimation extends  Animation{
    private float fromSize;
    private float toSize;
    private float w;
    private float h;
    private int   dzoom;
    public ZoomAnimation(float fromSize, float toSize, int dzoom) {
        this.fromSize = fromSize;
        this.toSize = toSize;
        this.dzoom = dzoom;
    }

    @Override
    public void update() {
        super.update();
        w += (toSize - w) /dzoom;
        h += (toSize - h)/ dzoom;
        spr.w = (int) w;
        spr.h = (int) h;
    }

    @Override
    public void applyFor(Sprite2D spr) {
        super.applyFor(spr);
        spr.w = (int) fromSize;
        spr.h = (int) fromSize;
        w = spr.w;
        h = spr.h;
    }
}

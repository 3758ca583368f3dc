/*
 * Eases a sprite toward a target: applyFor places it at the start point, then each update moves it
 * a tenth of the remaining gap. From x 0 toward 100 it goes to 10, then 19, then 27.1, slowing as
 * it nears the target.
 */
package animations;

import sprites.Sprite2D;

public class MoveAnimation  extends  Animation{
    private float xStart;
    private float yStart;
    private float xTarget;
    private float yTarget;
    private float alphaTarget;
    private int   dmove = 10;
    private int   dalpha = 10;

    public MoveAnimation(float xStart, float yStart, float xTarget, float yTarget, int alphaTarget) {
        this.xStart = xStart;
        this.yStart = yStart;
        this.xTarget = xTarget;
        this.yTarget = yTarget;
        this.alphaTarget = alphaTarget;
    }
    @Override
    public void update() {

        super.update();
        spr.x += (xTarget - spr.x)/dmove;
        spr.y += (yTarget - spr.y)/dmove;
    }

    @Override
    public void applyFor(Sprite2D spr) {
        super.applyFor(spr);
        spr.x = (int) xStart;
        spr.y = (int) yStart;

    }
}

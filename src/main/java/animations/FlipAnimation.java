/*
 * Toggles the sprite's flipy on each of the first 10 updates, then holds it false for every later
 * update.
 */
package animations;

import sprites.Sprite2D;

public class FlipAnimation extends Animation {
    private  int   loop = 10;
    @Override
    public void applyFor(Sprite2D spr) {
        super.applyFor(spr);
    }

    @Override
    public void update() {
        super.update();
        if (loop > 0){
            loop--;
            spr.flipy = !spr.flipy;
        }
        else {
            spr.flipy = false;
        }

    }
}

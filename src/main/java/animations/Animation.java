/*
 * Base animation: applyFor binds the target sprite, and each update call advances a subclass by
 * one step.
 */
package animations;

import sprites.Sprite2D;

public class Animation {
    public Sprite2D spr;
    public void applyFor(Sprite2D spr) {
        this.spr = spr;
    }
    public void update() {

    }
    public interface OnEndAnimation {
        public void OnEnd();
    }
    public OnEndAnimation onEndAnimation;
}

/*
 * Plays an animation fixed at a sprite's position, stepping it every other update, and destroys
 * itself on its 33rd update.
 */
package sprites.effects;

import sprites.Effect;
import sprites.Sprite;

import utilities.ResHandler;

public class Shadown extends Effect {
    private int live = 32;

    public Shadown(Sprite spr) {
        super(spr.gv);
        w = 32;
        h = 32;
        texture = 16;
        textureV = 1;
        textureU = 6;

        actions = ResHandler.GetMapIntArrayInt(gv.getContext(), "coin.txt");
        action = actions.get(0);
        vy = 2;
        x = spr.x;
        y = spr.y;
    }

    @Override
    public void update() {
        if(--live < 0) destroy();
        if(live % 2 == 0) nextAction();
    }

}

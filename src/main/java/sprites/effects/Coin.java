/*
 * A coin burst within 16 px of a sprite that steps its animation every other frame and destroys
 * itself on its 33rd update.
 */
package sprites.effects;

import sprites.Effect;
import sprites.Sprite;

import utilities.ResHandler;

public class Coin extends Effect {
    private int live = 32;

    public Coin(Sprite spr) {
        super(spr.gv);
        w = 32;
        h = 32;
        texture = 16;
        textureV = 1;
        textureU = 6;

        actions = ResHandler.GetMapIntArrayInt(gv.getContext(), "coin.txt");
        action = actions.get(0);
        vy = 2;
        x = spr.x + rd.nextInt(32) - 16;
        y = spr.y + rd.nextInt(32) - 16;
    }

    @Override
    public void update() {
        // Integer truncation makes 32 shrink to 28, 25, then 22.
        w *= 0.9f;
        h *= 0.9f;
        if(--live < 0) destroy();
        if(live % 2 == 0) nextAction();
    }

}

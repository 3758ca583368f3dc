/*
 * A brief flash beside the player, drawn from a random frame of a five-frame strip, lasting nine
 * updates.
 */
package sprites.effects;

import sprites.Effect;
import sprites.Sprite;

import utilities.ResHandler;

public class Kick extends Effect {
    private int live = 8;

    public Kick(Sprite spr) {
        super(spr.gv);
        w = 32;
        h = 32;
        texture = 105;
        textureV = 1;
        textureU = 5;

        actions = ResHandler.GetMapIntArrayInt(gv.getContext(), "coin.txt");
        action = actions.get(0);
        vy = 2;
        // flipx is false when the sprite is left of or level with the player, so update places the
        // flash 16 px to the player's left, toward that sprite.
        if(spr.x <= gv.player.x) flipx = false;
        else flipx = true;
        u = rd.nextInt(textureU);
    }

    @Override
    public void update() {
        if(!flipx) {
            x = gv.player.x - 16;
            y = gv.player.y;
        } else {
            x = gv.player.x + 16;
            y = gv.player.y;
        }
        if (--live < 0) destroy();
    }

}

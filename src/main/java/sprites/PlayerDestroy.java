package sprites;

import maps.MapGame;

import sprites.effects.Coin;

/**
 * Death effect that copies the sprite's look and position and plays action 4. It holds still for
 * 100 updates, then falls from vy 8 under gravity. Once live drops below 0 it removes itself and
 * calls gv.lose().
 */
public class PlayerDestroy extends Effect {

    private int live;

    public PlayerDestroy(Sprite s) {
        super(s.gv);
        texture = s.texture;
        textureU = s.textureU;
        textureV = s.textureV;
        u = s.u;
        v = s.v;
        x = s.x;
        y = s.y;
        flipx = s.flipx;
        actions = s.actions;
        setAction(4);
        vy = 8;
        live = 200;
        dt = 48;
        // Spawns a Coin effect at the moment of death.
        new Coin(this);
    }

    @Override
    public void update() {
        if (live < 100) {
            vy += MapGame.Gravity;
            y += vy;
            if (live < 0) {
                destroy();
                gv.lose();
            }
        }
        live--;
        nextAction();
    }

}

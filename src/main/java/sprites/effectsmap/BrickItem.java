/*
 * A brick fragment that spins by a fixed step, moves sideways and falls under MapGame.Gravity,
 * then destroys itself on its 34th update.
 */
package sprites.effectsmap;

import java.util.Random;

import maps.MapGame;

import nhp.otk.game.matrixo_vertical.GameView;

import sprites.Effect;

//vật phẩm của hiệu ứng của gạch bị phá
public class BrickItem extends Effect {
    private int live = 32;
    private Random rd = new Random();

    public BrickItem(GameView gameView, int x, int y) {
        super(gameView);
        texture = 10;
        textureU = 1;
        textureV = 1;
        w = 16;
        h = 8;
        this.x = x; this.y = y;
        // vy runs 4 to 7, vx -4 to 3, and the spin step -16 to 15.
        vy = rd.nextInt(4) + 4;
        vx = rd.nextInt(8) - 4;
        angleStep = rd.nextInt(32) - 16;
    }

    /**
     * Added to a on every update and fixed when the fragment is built.
     */
    private int angleStep;

    @Override
    public void update() {
        a += angleStep;

        moveX();
        vy += MapGame.Gravity;
        moveY();

        if(live < 0) destroy();
        else live--;
    }
}

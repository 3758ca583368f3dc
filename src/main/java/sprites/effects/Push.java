/*
 * A brief effect that follows the player 16 px off its y and is turned 90 or -90 by the player's
 * facing, for nine updates.
 */
package sprites.effects;

import nhp.otk.game.matrixo_vertical.GameView;

import sprites.Effect;

import utilities.ResHandler;

public class Push extends Effect {
    private int live = 8;

    public Push(GameView gameView) {
        super(gameView);
        w = 32;
        h = 32;
        texture = 105;
        textureV = 1;
        textureU = 5;

        actions = ResHandler.GetMapIntArrayInt(gameView.getContext(), "coin.txt");
        action = actions.get(0);
        vy = 2;
        // Picks frame 3 or 4 of the five-frame strip.
        u = rd.nextInt(2) + 3;
    }

    @Override
    public void update() {
        flipx = gv.player.flipx;
        x = gv.player.x;
        y = gv.player.y + 16;
        a = flipx ? 90 : -90;
        if (--live < 0) destroy();
    }
}

package sprites.enemies;

import android.graphics.Color;

import nhp.otk.game.matrixo_vertical.GameView;

import sprites.Enemy;

import utilities.ResHandler;

public class SimplerEnemy extends Enemy {


    public SimplerEnemy(GameView gv)
    {
        super(gv);
        texture = 2;
        textureU = 4;
        textureV = 5;
        actions = ResHandler.GetMapIntArrayInt(gv.getContext(), "enemy_simple.txt");
        setAction(0);
        // Border points are the pixels that are exactly Color.GREEN (0xff00ff00) in the image.
        border = ResHandler.GetBorder(ResHandler.GetBitmap(gv.getContext(), "enemy_simple.png"), Color.GREEN);
    }

}

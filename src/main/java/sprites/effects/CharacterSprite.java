/*
 * Draws one character as a square glyph from a 16 by 16 texture grid, easing width and height back
 * toward its built size by one pixel per update.
 */
package sprites.effects;

import nhp.otk.game.matrixo_vertical.GameView;

import sprites.Sprite2D;

public class CharacterSprite extends Sprite2D {
    private int size;

    public CharacterSprite(GameView gv, char id, int size) {
        super(gv);
        this.size = size;
        w = size;
        h = size;
        texture = 20;
        textureV = 16;
        textureU = 16;
        // Column is code mod 16 and row is code div 16, so 'A' (65) gives column 1, row 4.
        u = id % textureU;
        v = id / textureU;
    }

    public void setCharacter(char id) {
        u = id % textureU;
        v = id / textureU;
    }

    @Override public void update() {
        super.update();
        if(w > size) w--;
        else if(w < size) w++;

        if(h > size) h--;
        else if(h < size) h++;
    }

}

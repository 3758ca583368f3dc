/*
 * Shows a string as a row of CharacterSprite glyphs, re-centred on its own x and y every update.
 * setText reuses glyph slots, fills empty ones and destroys extras, but the array keeps its first
 * length. Destroying the text also destroys its glyphs.
 */
package sprites.effects;

import nhp.otk.game.matrixo_vertical.GameView;

import sprites.Sprite2D;

public class TextGame extends Sprite2D {
    public String str;
    public CharacterSprite[] characters;
    private int size;
    public TextGame(GameView gameView, String str, int size) {
        super(gameView);
        texture = 26;
        this.str = str;
        this.size = size;
        characters = new CharacterSprite[str.length()];
        for (int i = 0; i < characters.length; i++) {
            characters[i] = new CharacterSprite(gameView, str.charAt(i), size);
        }
        x = -1920;
    }

    /**
     * Fits the box to the string at the current glyph size, so 5 characters at 20 px gives 100 by
     * 20.
     */
    public void wrapContent() {
        int size = getSize();
        w = str.length() * size;
        h = size;
    }

    public int getSize() {
        // Reads the first glyph; with none, after an empty string here or through setText, the
        // size the text was made with.
        return characters.length > 0 && characters[0] != null ? characters[0].w : size;
    }

    public void setPosition(int x, int y) {
        int size = getSize();

        // Centres the row on x: 4 glyphs of 20 px at x 100 start at 60, with centres at 70, 90,
        // 110 and 130.
        int left = x - str.length()*size/2;

        for (int i = 0; i < str.length(); i++) {
            // str may be longer than the array after setText, so extra characters are not drawn.
            if(i >= characters.length) break;
            characters[i].x = left + size*i + size/2;
            characters[i].y = y;
        }

    }

    public void setText(String str) {
        // The size is read before the loop so that new glyphs match the size now shown.
        int size = getSize();
        this.str = str;
        int i = 0;
        for (; i < characters.length && i < str.length(); i++) {
            if (characters[i] != null)
                characters[i].setCharacter(str.charAt(i));
            else characters[i] = new CharacterSprite(gv, str.charAt(i), size);
        }
        // Slots past the new string are destroyed and set to null, and the other methods skip
        // those null slots.
        for (; i < characters.length; i++) {
            if(characters[i] != null) {
                characters[i].destroy();
                characters[i] = null;
            }
        }

    }

    /**
     * Each glyph's update moves it back to its built size one pixel per frame, so this change
     * fades.
     */
    public void setSize(int size) {
        for (int i = 0; i < characters.length; i++) {
            if(characters[i] != null) {
                characters[i].h = characters[i].w = size;
            }
        }
    }

    /**
     * Each glyph that is not null is destroyed together with the text.
     */
    @Override public void destroy() {
        super.destroy();
        for (int i = 0; i < characters.length; i++) {
            if(characters[i] != null) characters[i].destroy();
        }
    }

    @Override public void update() {
        setPosition(x, y);
    }

    public void setSizeMax(int size) {
        for (int i = 0; i < characters.length; i++) {
            if(characters[i] != null) {
                characters[i].h = characters[i].w = size;
            }
        }
    }
}

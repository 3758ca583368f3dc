/*
 * Text that is destroyed on its second update unless setText runs first, since each setText resets
 * the countdown to one frame.
 */
package sprites.effects;

import nhp.otk.game.matrixo_vertical.GameView;

public class TextAutoDestroy extends TextGame {
    private int live = 1;
    public TextAutoDestroy(GameView gameView, String str, int size) {
        super(gameView, str, size);
    }

    @Override public void update() {
        super.update();

        if(live <= 0) destroy();
        live--;
    }

    @Override public void setText(String str) {
        super.setText(str);
        this.live = 1;
    }

}

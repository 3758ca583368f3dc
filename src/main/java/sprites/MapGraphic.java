/*
 * Map sprite that, when added, stores itself in the first null slot of gv.mapgraphics, or nowhere
 * if every slot is taken.
 */
package sprites;

import nhp.otk.game.matrixo_vertical.GameView;

public class MapGraphic extends Sprite {
    public MapGraphic(GameView gameView) {
        super(gameView);
    }

    @Override
    protected void addArray() {
        for (int i = 0; i < gv.mapgraphics.length; i++) {
            if (gv.mapgraphics[i] == null) {
                gv.mapgraphics[i] = this;
                return;
            }
        }
    }
}

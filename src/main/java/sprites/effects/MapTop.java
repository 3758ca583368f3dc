/*
 * A full-map-height image, centred on the map, with width set to height times 2400/1080, so a
 * height of 540 gives a width of 1200.
 */
package sprites.effects;

import nhp.otk.game.matrixo_vertical.GameView;

import sprites.MapGraphic;

public class MapTop extends MapGraphic {
    public MapTop(GameView gameView) {
        super(gameView);
        texture = 100;
        h = gameView.map.h;
        w = Math.round(h / 1080f * 2400);
        textureU = 1;
        textureV = 1;
        u = 0;
        v = 0;
        x = gameView.map.w / 2;
        y = gameView.map.h - h / 2;
    }
}

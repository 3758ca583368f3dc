package sprites.effectsmap;

import nhp.otk.game.matrixo_vertical.GameView;

//vật hiệu ứng bật gạch
public class Brick extends EffectMapSimple {

    public Brick(GameView gameView, int x, int y) {
        // stopValue 0 leaves the tile empty when the effect ends.
        super(gameView, 0, x, y);
        texture = 9;
        // Runs from this constructor, so subclass overrides run before their own constructor
        // bodies.
        onStart();
    }

     protected void onStart() {
        //set bản đồ tại vị trí này về rỗng
        gv.map.setBigValue(xT, yT, 0);
        breakEffect();
    }

    @Override protected void onStop() {
        destroy();
    }

    //hiệu ứng khi gạch bị phá
    protected void breakEffect() {
        int x1 = x - w/2, x2 = x + w/2;
        int y1 = y - h/2, y2 = y + h/2;
        // One BrickItem per 16x8 cell of the bounds, placed at the cell center.
        for (int i = x1; i < x2; i+=16) {
            for (int j = y1; j < y2; j+=8) {
                new BrickItem(gv, i+8, j + 4);
            }
        }
    }
}

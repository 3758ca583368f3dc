/*
 * An Effect that only sets texture to 4 and sets textureU and textureV to 1.
 */
package sprites;

import nhp.otk.game.matrixo_vertical.GameView;

public class CameraCenterPoint extends Effect {
	public CameraCenterPoint(GameView gv) {
		super(gv);
		texture = 4;
		textureU = 1;
		textureV = 1;
	}
}

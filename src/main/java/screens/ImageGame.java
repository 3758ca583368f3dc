/*
 * A Sprite2D whose constructors only set its texture, and optionally textureU, textureV, u and v;
 * everything else comes from Sprite2D.
 */
package screens;

import nhp.otk.game.matrixo_vertical.GameView;

import sprites.Sprite2D;

public class ImageGame extends Sprite2D {
	public ImageGame(GameView gv,int texture){
		super(gv);
		this.texture = texture;
	}
	
	public ImageGame(GameView gv,int texture,int textureU,int textureV,int u,int v){
		super(gv);
		this.texture = texture;
		this.textureU = textureU;
		this.textureV = textureV;
		this.u = u;
		this.v = v;
	}
}

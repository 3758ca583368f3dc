/*
 * A text label whose box and characters start collapsed. show places it at x, y, sizes the box to
 * 146 by 50 and zooms each character from 0 to 25, and hide reverses both.
 */
package screens;

import animations.ZoomAnimation;

import nhp.otk.game.matrixo_vertical.GameView;

import sprites.effects.CharacterSprite;
import sprites.effects.TextGame;

public class SupportText extends TextGame{
	public SupportText(GameView gv,String text) {
		super(gv, text, 0);
		texture = 27;
		h = 0;
		w = 0;
	}
	
	public void show(int x,int y){
		this.x = x;
		this.y = y;
		w = 146;
		h = 50;
		for(CharacterSprite c:characters){
			if(c != null) c.startAnimation(new ZoomAnimation(0,25,10));
		}
	}
	
	public void hide(){
		h = 0;
		w = 0;
		for(CharacterSprite c:characters){
			if(c != null) c.startAnimation(new ZoomAnimation(25,0,10));
		}
	}
}

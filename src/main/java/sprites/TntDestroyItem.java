package sprites;

import nhp.otk.game.matrixo_vertical.GameView;

import sprites.effectsmap.EffectMapSimple;

/*
TntDestroyItem.java
    Moving item destroy tile
    Item dang di chuyen pha cac o
*/
public class TntDestroyItem extends EffectMapSimple
{

	/**
	 * Clears the map cell the item starts on.
	 */
	public TntDestroyItem(GameView gv, int xT, int yT) {
		super(gv, 1, xT, yT);
		gv.map.setBigValue(this.xT,this.yT,0);
	}
	
	@Override
	public void update()//Cap nhat thuoc tinh nv (gom dc,ac)
	{
		x += vx;
		crashY();
		// Shrinks about 10% per update with int truncation, so 32 becomes 28.
		w*=0.9f;
		h*=0.9f;
		if(w<1) destroy();
	}

}

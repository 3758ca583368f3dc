package sprites;

import animations.Animation;

import java.util.ArrayList;
import java.util.List;

import nhp.otk.game.matrixo_vertical.GameView;

/*
Sprite2D.java
    Sprite nang cap ho tro tot Hinh anh, canh (GUI cho game)
*/
public class Sprite2D extends Effect //Cac sprites ho tro tot cho 2d (mang, canh, box)
{
	public Sprite2D(GameView gv)
	{
		super(gv);
	}
	
	public List<Animation> anim = new ArrayList<Animation>();
	
	public void update()//Cap nhat thuoc tinh nv (gom dc,ac)
	{
		for(Animation ani:anim)
			if(ani!=null)
				ani.update();
	};
	/**
	 * Bounds are inclusive around the centre (x,y).
	 */
	public boolean onTouch(float xx,float yy)
	{
		if(xx<x-w/2) return false;
		if(xx>x+w/2) return false;
		if(yy<y-h/2) return false;
		if(yy>y+h/2) return false;
		return true;
	}
	/**
	 * The animation is applied before the list is replaced, so only this one keeps updating.
	 */
	public void startAnimation(Animation ani)
	{
		ani.applyFor(this);
		anim.clear();
		anim.add(ani);
	}
}

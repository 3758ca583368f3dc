/*
 * A falling, spinning copy of a sprite that grows 1% per frame. It lowers the map's eActive count
 * once when created, then removes itself after about 150 frames, using action 2 for the last 100.
 */
package sprites;

import maps.MapGame;

public class EnemySimpleDestroy extends Effect {
	private float ws,hs;
	private int live = 150;
	
	public EnemySimpleDestroy(Sprite spr) {
		super(spr.gv);
		texture = spr.texture;
		textureU = spr.textureU;
		textureV = spr.textureV;
		u = spr.u;
		v = spr.v;
		
		x = spr.x;
		y = spr.y;
		
		// vx is the player's vx times a random 0 to 4, plus 1.
		vx = gv.player.vx * rd.nextInt(5) + 1;
		vy = rd.nextInt(8) + 8;
		
		action = spr.action;
		actions = spr.actions;
		
		flipx = spr.flipx;
		flipy = true;
		dt = 400;
		canMoveX = true;
		
		ws = w = spr.w;
		hs = h = spr.h;
		gv.map.eActive--;
		
		va = 30f;
	}

	@Override
	public void update(){
		ws *= 1.01f;
		hs *= 1.01f;
		w = (int) ws;
		h = (int) hs;
		a += va;
		moveX();
		vy += MapGame.Gravity;
		moveY();
		
		if(live < 0) destroy();
		else{
			live--;
			if(live < 100) setAction(2);
		}
		nextAction();
	}
	
	@Override
	public void destroy(){
		super.destroy();
	}
}

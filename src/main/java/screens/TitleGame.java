/*
 * A title image as tall as the map and 2.5 times as wide, which glides toward target values. Each
 * show method sets a texture and the targets xp, yp, wp and hp, and update eases x, y, w and h
 * toward them every frame. Touches only count once the image is within 300 of its target x.
 */
package screens;

import nhp.otk.game.matrixo_vertical.GameView;

import utilities.ResHandler;

public class TitleGame extends ImageGame{
	float hp,wp;
	float xp,yp;
	public TitleGame(GameView gv){
		super(gv,101);
		hp = h = gv.map.h;
		wp = w = Math.round(h * 2.5f);
		
		textureU = 1;
		textureV = 1;
		u = 0;
		v = 0;
		
		xp = x = gv.map.w / 2;
		yp = y = gv.map.h / 2;
	}
	
	public void hide(int ind,float x,float y,float xp,float yp){
		this.texture = ind;
		this.x = (int)x;
		this.y = (int)y;
		this.xp = xp;
		this.yp = yp;
	}
	
	public void show(int ind,float x,float y,float xp,float yp){
		this.texture = ind;
		this.x = (int)x;
		this.y = (int)y;
		this.xp = xp;
		this.yp = yp;
	}
	
	public void showReady(){
		// One ready title and one win title serve every level.
		texture = ResHandler.Indexs.get("map0_ready");
		hp = h = (int)gv.h;
		wp = w = (int)(h * 2.5f);
		// Starting one width off the left edge, the image slides in to the map centre.
		x = -w;
		xp = gv.map.w / 2;
		yp = y = gv.map.h / 2;
	}
	
	public void showTop(){
		texture = 101;
		hp = h = gv.map.h;
		wp = w = Math.round(h * 2.5f);
		x = 0;
		xp = gv.map.w / 2;
		yp = y = gv.map.h / 2;
	}
	
	public void showLose(){
		texture = ResHandler.Indexs.get("lost");
		hp = h = gv.map.h;
		wp = w = Math.round(h * 2.5f);
		x = 0;
		xp = gv.map.w / 2;
		yp = y = gv.map.h / 2;
	}
	
	public void showWin(){
		texture = ResHandler.Indexs.get("map0_win");
		hp = h = gv.map.h;
		wp = w = Math.round(h * 2.5f);
		x = 0;
		xp = gv.map.w / 2;
		yp = gv.map.h / 2;
	}
	
	@Override
	public void update(){
		// Each frame closes a tenth of the remaining gap: with x at 0 and xp at 400, x goes to 40,
		// then 76, and so on.
		x += (xp - x) / 10;
		y += (yp - y) / 10;
		w += (wp - w) / 10;
		h += (hp - h) / 10;
	}
	
	@Override
	public boolean onTouch(float xx,float yy){
		if(Math.abs(x - xp) < 300) return super.onTouch(xx, yy);
		return false;
	}
}

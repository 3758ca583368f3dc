/*
 * A base walking enemy. update either carries it through a tube pair or runs think, horizontal
 * movement, gravity, vertical movement and animation, while crashX and crashY react to the map
 * value under each border point. Positive map values are tiles or side/top/bottom wrap codes, and
 * negative values name another enemy by its negated gv.enemys index.
 */
package sprites;

import android.graphics.Point;

import maps.MapGame;

import nhp.otk.game.matrixo_vertical.GameView;

import sounds.Sound;

public class Enemy extends Sprite{
	public float yf;
	public int type;
	public static final int BONUS = 1;
	public boolean sleeping;
	protected int tmove;
	public Tube isInTube;
	public int live = 0;
	public int creating = 0;
	
	public Enemy(GameView gv){
		super(gv);
	}
	
	protected int liveEne = 0;
	
	protected int level = 0;
	
	@Override
	protected void addArray(){
		// Slot 0 is skipped, so every id is at least 1 and its negation never reads as the empty
		// map value 0.
		for(int i = 1 ; i < gv.enemys.length ; i ++){
			if(gv.enemys[i] == null){
				id = i;
				gv.enemys[id] = this;
				break;
			}
		}
	}
	
	@Override
	public void update(){
		flipx = vx < 0; 
		// While in a tube, the enemy steps one pixel per frame and skips normal movement; while
		// isIn holds, passing the tube's x moves it to the linked tube.
		if(isInTube != null){
			remove();
			y = isInTube.y;
			if(isInTube.isIn){
				if(isInTube.direction == Tube.RIGHT){
					vx = Math.abs(vx);
					x ++;
					if(x > isInTube.x){
						x = isInTube.tube.x;
						y = isInTube.tube.y;
						
						isInTube = isInTube.tube;
					}
				}
				else{
					vx = -Math.abs(vx);
					x --;
					if(x < isInTube.x){
						x = isInTube.tube.x;
						y = isInTube.tube.y;
						isInTube = isInTube.tube;
					}
				}
			}
			else{
				if(isInTube.direction == Tube.LEFT){
					vx = Math.abs(vx);
					x ++;
					// The enemy is freed once fully clear: a tube at x 100 with w 32 and an enemy
					// with w 16 release it once x passes 124.
					if(x > isInTube.x + isInTube.w / 2 + w / 2){
						isInTube = null;
					}
				}
				else{
					vx = -Math.abs(vx);
					x --;
					if(x < (isInTube.x - isInTube.w / 2 - w / 2)){
						isInTube = null;
					}
				}
			}
			return;
		}
		think();
		
		remove();
		
		moveX();
		
		vy += MapGame.Gravity;
		
		moveY();
		
		trace();
		
		nextAction();
	}
	
	protected void think(){
		
	}

	@Override
	protected boolean crashX() {
		for(Point p : border){
			int obj = gv.map.value(p.x + x, p.y + y);
			if(obj > 0){
				switch (obj) {
					// Codes 999 and 1000 wrap the enemy to the opposite side when the landing
					// column is open at its top and bottom edges; a y under 64 is moved to 336.
					case 999:
						if(canOutLeft()){
							x = gv.map.w - w / 2;
							if(y < 64) y = 336;
						}
						else{
							crashMove(p);
						}
						break;
						
					case 1000:
						if(canOutRight()){
							x = w / 2;
							if(y < 64) y = 336;
						}
						else{
							crashMove(p);
						}
						break;
						
					case 0:
						break;
						
					default:
						crashMove(p);
						break;
				}
			}
			else if(obj < 0){
				Sound.CRASH();
				crashOther(obj);
			}
		}
		return false;
	}
	
	private void crashMove(Point p){
		// The enemy steps one pixel away from the side that was hit and turns to head that way.
		if(p.x > 0) {
			x--;
			vx = -Math.abs(vx);
		}
		else {
			x++;
			vx = Math.abs(vx);
		}
	}
	
	private boolean canOutRight(){
		int y = this.y;
		return (gv.map.value(w / 2,y + h / 2) == 0 && gv.map.value(w / 2,y - h / 2) == 0);
	}
	
	private boolean canOutLeft(){
		int y = this.y;
		return (gv.map.value(gv.map.w - w / 2,y + h / 2) == 0 && gv.map.value(gv.map.w - w / 2,y - h / 2) == 0);
	}
	
	protected void crashOther(int obj){
		obj = -obj;
		Enemy enemy = gv.enemys[obj];
		if(enemy == null) return;
		if(x < enemy.x) {
			x--;
			vx = -Math.abs(vx);
		}
		else if(x > enemy.x) {
			x++;
			vx = Math.abs(vx);
		}
	}
	
	protected void floor() {
		vy = 0;
	}

	@Override
	protected boolean crashY() {
		int y;
		int x;
		int obj;
		boolean check = false;
		for(Point p : border){
			x = this.x + p.x;
			y = this.y + p.y;
			obj = gv.map.value(x, y);
			if(obj > 0){
				switch (obj) {
				case 1002:
					// Code 1002 puts the enemy at the top, and 1001 puts it at the bottom through
					// loopY, which also speeds it up; both keep it half its height inside.
					this.y = h / 2;
					break;
				case 1001:
					loopY();
					break;
				case 0:
					break;
				default:
					if(this.y > y) this.y ++;
					else this.y --;
					floor();
					break;
				}
				check = true;
			}
			else if(obj < 0){
				crashOtherY(obj);
				check = true;
			}
		}
		return check;
	}
	
	protected void crashOtherY(int obj){
		obj = -obj;
		Enemy enemy = gv.enemys[obj];
		if(enemy == null) return;
		if(y < enemy.y) y--;
		else y ++;
		floor();
		// The enemy turns away from the direction the other enemy moves; a still enemy only nudges
		// a sleeping one apart.
		if(enemy.vx > 0) vx = -Math.abs(vx);
		else if(enemy.vx < 0) vx = Math.abs(vx);
		else if(sleeping){
			if(enemy.x > x) x--;
			else if(enemy.x < x) x++;
		}
	}
	
	protected void loopY(){
		this.y = gv.map.h - h / 2;
		upVx(vx);
	}
	
	@Override
	public void destroy(){
		remove();
		gv.enemys[id] = null;
		id = 0;
	}
	
	public void switchStatus(){
		setAction(1);
		nextAction();
		destroy();
		new EnemyDestroy(this);
		gv.app.enemySleep++;
	}
	
	protected void upVx(float vxx){
		// For example, vx 2.9 becomes 3.1 and is clamped to 3, and any vxx of 0 or less adds -0.2.
		if(vxx > 0) vx += 0.2f;
		else vx += -0.2f;
		if(vx > 3) vx = 3f;
		else if(vx < -3) vx = -3f;
		level ++;
		setActionByLevel();
	}
	
	protected void setActionByLevel(){
		setAction(0);
	}
	
}

package sprites;

import maps.MapGame;

import sounds.Sound;

import sprites.effects.Coin;
import sprites.effects.EnemySleepTime;
import sprites.enemies.BatmanEnemy;
import sprites.enemies.BatmanMoverEnemy;
import sprites.enemies.EnemyAngry;
import sprites.enemies.JumperEnemy;
import sprites.enemies.JumperEnemyMover;
import sprites.enemies.JumperHeight;
import sprites.enemies.JumperSmart;
import sprites.enemies.MoverEnemyRand;
import sprites.enemies.MoverSmart;
import sprites.enemies.SimplerEnemy;
import sprites.enemies.Stronger;

import syvezo.Constance;

public class EnemyDestroy extends SimplerEnemy {
	private Sprite spr;
	public int sleep = Constance.ENEMY_DEFAULT_SLEEP_DURATION;
	private int live = 800;
	private float vxx;
	
	public EnemyDestroy(Sprite spr){
		super(spr.gv);
		this.spr = spr;
		texture = spr.texture;
		textureU = spr.textureU;
		textureV = spr.textureV;
		u = spr.u;
		v = spr.v;
		x = spr.x;
		y = spr.y;
		flipx = spr.flipx;
		vy = 6f;
		this.sleeping = true;
		vxx = spr.vx;
		vx = 0;
		action = spr.action;
		actions = spr.actions;
		dt = 25;
		
		// sleep is scaled by gv.app.sleeping; for example, a factor of 2 doubles the default.
		sleep *= gv.app.sleeping;
		
		canMoveX = true;
		// va is positive when the sprite is left of the player and negative otherwise.
		va = x < gv.player.x ? 10f : -10f;
		
		new Coin(this);
		gv.map.foundESleep = true;
		
		time = new EnemySleepTime(this);
	}
	
	@Override
	public void update(){
		if(live > 0) {
			live--;
		}
		remove();
		moveX();
		vy += MapGame.Gravity;
		moveY();
		if(sleep < 0){
			switchStatus();
		}
		else{
			sleep --;
			// The last 100 frames of sleep switch to action 2.
			if(sleep < 100) setAction(2);
			trace();
		}
		nextAction();
	}
	
	@Override
	protected boolean crashY() {
		boolean crash = super.crashY();
		if(crash){
			if(this.a != 0){
				Sound.Hit();
				this.a = 0;
			}
			// Each vertical contact keeps 80% of vx and zeroes va; a nonzero a is first reset with
			// a hit sound.
			vx *= 0.8f;
			va = 0;
		}
		return crash;
	}
	
	@Override
	protected void crashOther(int obj){
		Enemy enemy = gv.enemys[-obj];
		if(enemy == null) return;
		// A sleeping neighbour is pushed away at speed 1. An awake one is knocked out if this
		// sprite rises faster than 2, and the two are thrown apart at 4.
		if(enemy.sleeping){
			if(x < enemy.x) {
				x--;
				enemy.vx = 1f;
			}
			else if(x > enemy.x) {
				x++;
				enemy.vx = -1f;
			}
		}
		else{
			Sound.Hit();//hit enemy
			if(vy < -2) enemy.switchStatus();
			if(x < enemy.x) vx = -4;
			else vx = 4;
			if(y < enemy.y) enemy.vy = 4;
			else vy = 4;
		}
	}
	
	@Override
	protected void floor(){
		super.floor();
	}
	
	@Override
	protected void crashOtherY(int obj){
		Enemy enemy = gv.enemys[-obj];
		if(enemy == null) return;
		if(enemy.sleeping) super.crashOtherY(obj);
		else{
			Sound.RUN2();
			if(vy < -2) enemy.switchStatus();
			if(x < enemy.x) vx = -4;
			else vx = 4;
			if(y < enemy.y) enemy.vy = 4;
			else vy = 4;
		}
	}
	
	private EnemySleepTime time;

	@Override
	public void switchStatus(){
		// While live is positive, waking is refused: it bounces again and sleep restarts at
		// ENEMY_DEFAULT_SLEEP_DURATION, unscaled.
		if(live > 0) {
			vy = 6f;
			sleep = Constance.ENEMY_DEFAULT_SLEEP_DURATION;
			return;
		}
		Sound.SWITCHSTATUS();
		remove();
		gv.enemys[id] = null;
		time.destroy();
		
		// recreate the awake enemy matching the sleeping sprite's texture
		Enemy enemy = null;
		// This switch maps the original texture back to its enemy class; 5 and 35 both give
		// MoverEnemyRand.
		switch (spr.texture) {
			case 2:
				enemy = new SimplerEnemy(gv);
				break;
			case 5:
			case 35:
				enemy = new MoverEnemyRand(gv);
				break;
			case 6:
				enemy = new JumperEnemy(gv);
				break;
			case 7:
				enemy = new JumperEnemyMover(gv);
				break;
				
			case 11:
				enemy = new BatmanMoverEnemy(gv);
				break;
	
			case 8:
				enemy = new BatmanEnemy(gv);
				break;
				
			case 30:
				enemy = new EnemyAngry(gv);
				break;
				
			case 34:
				enemy = new Stronger(gv);
				break;
			
			case 33:
				enemy = new JumperHeight(gv);
				break;
				
			case 32:
				enemy = new JumperSmart(gv);
				break;
				
			case 31:
				enemy = new MoverSmart(gv);
				break;
		}
		
		enemy.creating = 0;
		
		enemy.x = x;
		enemy.y = y;
		enemy.vy = 6f;
		enemy.vx = vxx;
		// For example, a vxx of 1.5 becomes 1.7, and level rises by one.
		enemy.upVx(vxx);
		return;
	}
	
	@Override
	public void destroy() {
		super.destroy();
		EnemySimpleDestroy destroy = new EnemySimpleDestroy(this);
		destroy.x = x;
		destroy.y = y;
		time.destroy();
	}
}

/*
 * A Sprite kept in gv.effects: addArray takes the first null slot and records its index as id, and
 * destroy clears that slot.
 */
package sprites;

import nhp.otk.game.matrixo_vertical.GameView;

public class Effect extends Sprite {
	
	public Effect(GameView gv) {
		super(gv);
	}

	@Override
	protected void addArray(){
		for(int i = 0;i < gv.effects.length ; i++){
			if(gv.effects[i] == null){
				id = i;
				gv.effects[id] = this;
				break;
			}
		}
	}
	
	@Override
	public void destroy(){
		gv.effects[id] = null;
	}
}

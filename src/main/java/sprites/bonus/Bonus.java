/*
 * Bonus item built on SimplerEnemy: it uses a 4x3 frame sheet, takes its frame lists from
 * bonus.txt and its outline from bonus.png.
 */
package sprites.bonus;

import android.graphics.Color;

import nhp.otk.game.matrixo_vertical.GameView;

import sprites.enemies.SimplerEnemy;

import utilities.ResHandler;

/*
Bonus.java
    Item kieu Bonus
*/
public class Bonus extends SimplerEnemy
{
	public static final int FASTER = 0;
	public static final int POWER = 1;
	public Bonus(GameView gv)
	{
		super(gv);
		type = POWER;
		textureU = 4;
		textureV = 3;
		actions = ResHandler.GetMapIntArrayInt(gv.getContext(),"bonus.txt");
		// FASTER is 0, so the first action is key 0 of the map loaded from bonus.txt.
		setAction(FASTER);
		border = ResHandler.GetBorder(ResHandler.GetBitmap(gv.getContext(),"bonus.png"),Color.GREEN);
	}
	public void switchStatus()
	{
		vy = 6f;
	}
	protected void loopY()
	{
		destroy();
		id = 0;
	}
}

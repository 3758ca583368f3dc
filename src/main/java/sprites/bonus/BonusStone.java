/*
 * Bonus variant that differs only in drawing with texture id 18.
 */
package sprites.bonus;

import nhp.otk.game.matrixo_vertical.GameView;

/*
BonusStone.java
*/
public class BonusStone extends Bonus
{
	public BonusStone(GameView gv)
	{
		super(gv);
		texture = 18;
	}
}

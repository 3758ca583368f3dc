/*
 * Bonus variant that differs only in drawing with texture id 14.
 */
package sprites.bonus;

import nhp.otk.game.matrixo_vertical.GameView;

/*
BonusPower.java
    Bonus PowerUp item
*/
public class BonusPower extends Bonus
{
	public BonusPower(GameView gv)
	{
		super(gv);
		texture = 14;
	}
}

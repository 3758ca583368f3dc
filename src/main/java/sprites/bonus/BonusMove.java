/*
 * Bonus variant that only changes its texture id to 13, while update defers to Bonus.
 */
package sprites.bonus;

import nhp.otk.game.matrixo_vertical.GameView;

public class BonusMove extends Bonus
{
	public BonusMove(GameView gv)
	{
		super(gv);
		texture = 13;
	}
	public void update()
	{
		super.update();
	}
}

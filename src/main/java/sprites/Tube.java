/*
 * Tube sprite fills a slot in the view's tube array, loads its outline from the green pixels of
 * tube.png, and on each update scans that outline across the map to tag enemies it covers.
 */
package sprites;

import android.graphics.Color;
import android.graphics.Point;

import nhp.otk.game.matrixo_vertical.GameView;

import utilities.ResHandler;

/*
Tube.java
    Ong dan
*/
public class Tube extends Sprite
{
	public int direction;
	public static int LEFT = 0;
	public static int RIGHT = 1;
	public static int COUNT = 0;
	public boolean isIn;
	public Tube tube;
	public Tube(GameView gv)
	{
		super(gv);
		border = ResHandler.GetBorder(ResHandler.GetBitmap(gv.getContext(),"tube.png"),Color.GREEN);
	}
	protected void addArray()
	{
		// Runs from the Sprite constructor and takes the first null slot, so id equals that slot
		// index.
		for(int i=0;i<gv.tubes.length;i++)
			if(gv.tubes[i] == null)
			{
				gv.tubes[i] = this;
				id = i;
				COUNT++;
				break;
			}
	}
	public void update()
	{
		super.update();
		crash();
	}
	protected boolean crash()
	{
		for(Point p:border)
		{
			int v = gv.map.value(x + p.x,y+p.y);
			// A negative cell holds a sprite's negated id, as written by trace, so its negation
			// indexes enemys.
			if(v < 0)
			{
				Enemy e = gv.enemys[-v];
				if(e != null)
				{
					e.isInTube = this;
					return false;
				}
			}
		}
		return false;
	}
	public void destroy()
	{
		gv.tubes[id] = null;
	}
	public void setting(int type)
	{
		// Types 16 and 17 mirror the tube and make it face RIGHT, while any other type keeps the
		// default LEFT.
		switch(type)
		{
			case 15:
				isIn = true;
				break;
			case 16:
				flipx = true;
				direction = RIGHT;
				break;
			case 17:
				isIn = true;
				direction = RIGHT;
				flipx = true;
		}
	}
}

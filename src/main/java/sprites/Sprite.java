package sprites;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES11;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.Map;
import java.util.Random;

import nhp.otk.game.matrixo_vertical.GameView;

/*
Sprite.java
    Lop sprite co ban nhat
*/
public class Sprite
{
	//Cac thong so ce ban nhat
	public int x,y,w=32,h=32;//x,y: Toa do sprite, w,h Kich thuoc sprite
	public int u,v;//Toa do voi textue (tinh theo tile)
	public int texture;//(ma texture)
	public int index;//(id trong cac mang chua sprite)
	public int id;//(phan biet cac sprite cung loai)
	protected int action[];//(Hoat dong hien tai)
	public int a;//(Goc quay, tinh theo do)
	public float vx,vy,va;//(Toc do contol va vo huong)
	public boolean visible=true;//(Hien thi hay khong)
	public boolean flipx;//(Lat hinh)
	public boolean flipy;//(Lat hinh)
	public boolean updateTexture;
	public int textureU=1;//Num Frame Col
	public int textureV=1;//Num Frame Row
	protected int actionId;
	protected int frameId;
	protected Map<Integer,int[]> actions;
	protected int actionType;
	protected long t;
	protected int dt=1;
	protected Point[] border;
	public boolean canMoveX=false;
	protected Random rd=new Random();
	public GameView gv;//Game View -> for access map
	/**
	 * gv is assigned before addArray() because overrides such as Tube.addArray read gv.tubes while
	 * this constructor is still running.
	 */
	public Sprite(GameView gv)
	{
		this.gv = gv;
		addArray();
	}
	
	/**
	 * Writes 12 floats per sprite at index*12: four corners rotated by a degrees around (x,y),
	 * scaled by GameView.RATE, with z=0. w/2 is integer division, so w=33 gives half-width 16.
	 */
	public void vertices(float [] vs)
	{
		RectF temp = new RectF(-(w/2)*GameView.RATE,(h/2)*GameView.RATE,(w/2)*GameView.RATE, -(h/2)*GameView.RATE);
		PointF[] v = new PointF[4];
		if(flipx) temp.left *= -1;
		if(flipx) temp.right *= -1;
		if(flipy) temp.bottom *= -1;
		if(flipy) temp.top *= -1;
		v[0] = new PointF(temp.left,temp.bottom);//2
		v[1] = new PointF(temp.right,temp.bottom);//3
		v[2] = new PointF(temp.left,temp.top);//0
		v[3] = new PointF(temp.right,temp.top);//1
		double radAngle = Math.toRadians(a);
		float sin = (float)Math.sin(radAngle);
		float cos = (float)Math.cos(radAngle);
		v[0].x = (temp.left*cos)- (temp.top*sin);
		v[0].y = (temp.left*sin)+ (temp.top*cos);
		v[1].x = (temp.left*cos)- (temp.bottom*sin);
		v[1].y = (temp.left*sin)+ (temp.bottom*cos);
		v[2].x = (temp.right*cos) - (temp.bottom*sin);
		v[2].y = (temp.right*sin) + (temp.bottom*cos);
		v[3].x = (temp.right*cos)- (temp.top*sin);
		v[3].y = (temp.right*sin)+ (temp.top*cos);
		PointF center = new PointF(x*GameView.RATE, y*GameView.RATE);
		v[0].x += center.x;
		v[0].y += center.y;
		v[1].x += center.x;
		v[1].y += center.y;
		v[2].x += center.x;
		v[2].y += center.y;
		v[3].x += center.x;
		v[3].y += center.y;
		// Slots 2 and 3 take v[3] then v[2], the order the four-vertex strip in render() draws.
		vs[index*12+0]=v[0].x;vs[index*12+1]=v[0].y; vs[index*12+2]=0;
		vs[index*12+3]=v[1].x;vs[index*12+4]=v[1].y; vs[index*12+5]=0;
		vs[index*12+6]=v[3].x;vs[index*12+7]=v[3].y; vs[index*12+8]=0;
		vs[index*12+9]=v[2].x;vs[index*12+10]=v[2].y; vs[index*12+11]=0;
	}
	
	/**
	 * Writes 8 floats per sprite. Tile (u,v) maps to a cell of the sheet; with textureU=4 and u=1
	 * the cell spans 0.25 to 0.5.
	 */
	public void texturing(float[] uvs)
	{
		float duu=1f/textureU;//Du cho mot u
		float dvv=1f/textureV;//Du cho mot v
		uvs[index*8+0]=u*duu;uvs[index*8+1]=v*dvv;//0
		uvs[index*8+2]=u*duu;uvs[index*8+3]=(v+1)*dvv;//1
		uvs[index*8+4]=(u+1)*duu;uvs[index*8+5]=v*dvv;//2
		uvs[index*8+6]=(u+1)*duu; uvs[index*8+7] = (v+1)*dvv;//3
	}
	
	/**
	 * Two triangles sharing corners 0 and 2. The short cast limits index*4+3 to 32767, so index
	 * must not exceed 8191.
	 */
	public void indication(short[] indices)
	{
		indices[index*6+0]=(short)(index*4+0);
		indices[index*6+1]=(short)(index*4+1);
		indices[index*6+2]=(short)(index*4+2);
		indices[index*6+3]=(short)(index*4+0);
		indices[index*6+4]=(short)(index*4+2);
		indices[index*6+5]=(short)(index*4+3);
	}
	
	/**
	 * Fills this sprite's slot in the buffers shared through gv, so two sprites with the same
	 * index overwrite each other.
	 */
	public void forRender()//Tinh toan de ve
	{
		vertices(gv.vertices);
		texturing(gv.uvs);
		indication(gv.indices);
	}
	
	public void render()//Ve (dat o ngoai render -> cham)
	{
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP,index*4,4);
	}
	
	//Ham cap nhat
	public void update()//Cap nhat thuoc tinh nv (gom dc,ac)
	{
	};
	
	/**
	 * Resets to looping; the two-argument form sets the type afterwards.
	 */
	public void setAction(int id)
	{
		action=actions.get(id);
		actionType = 0;
		actionId=id;
	}
	public void setAction(int id,int type)
	{
		setAction(id);
		actionType=type;
	}
	/**
	 * t counts down and the frame advances only once t drops below 0, so with dt=1 it advances
	 * every third call. Returns true when a looping action wraps or a one-shot action is at its
	 * last frame.
	 */
	protected boolean nextAction()
	{
		if(t<0)
		{
			t=dt;
			frameId++;
			boolean result = false;
			switch(actionType)
			{
				//Play forever
				case 0:
					if(frameId>=action.length)
					{
						frameId=0;
						result = true;
					}
					break;
				//Play 1 time
				case 1:
					if(frameId>=action.length)
					{
						frameId=action.length-1;
						result =  true;
					}
			}
			// Frame number to tile: with textureU=4, frame 6 gives u=2, v=1.
			u=action[frameId]%textureU;
			v=action[frameId]/textureU;
			return result;
		}
		else
			t--;
		return false;
	}
	public int getCount()
	{
		return 1;
	}
	public void destroy()
	{
	};
	protected void addArray()
	{
		
	}
	protected boolean crashX()
	{
		return false;
	}
	protected boolean crashY()
	{
		return false;
	}
	/**
	 * Moves one pixel per step and stops at the first colliding step. (int) truncates toward zero,
	 * so vx=-2.7 gives 2 steps left. Nothing moves until canMoveX is set.
	 */
	protected void moveX()//Ham di chuyen ngang
	{
		crashX();
		int sgn = (vx<0)?-1:1;
		int v = Math.abs((int)vx);
		if(!canMoveX) v=0;
		for(int i=0;i<v;i++)
		{
			x+=sgn;
			soundWhenMove();
			if(crashX()) break;
		}
	}
	protected void soundWhenMove()
	{	}
	/**
	 * The first collision while moving vertically enables horizontal movement.
	 */
	protected void moveY()//Ham di chuyen doc
	{
		crashY();
		int sgn = (vy<0)?-1:1;
		int v = Math.abs((int)vy);
		for(int i=0;i<v;i++)
		{
			y+=sgn;
			if(crashY())
			{
				canMoveX = true;
				break;
			}
		}
	}
	public void texture(String fileName,int texID)//Ham up texture
	{
		texture = texID;
		Context context = gv.getContext();
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,texID);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_NEAREST);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_NEAREST);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES11.GL_GENERATE_MIPMAP, GLES20.GL_TRUE);
		// Looks up the image by name under drawable. The bitmap can be recycled because texImage2D
		// copies its pixels into GL. This must run on the GL thread.
		int resID_image = context.getResources().getIdentifier("drawable/"+fileName, null, context.getPackageName());
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),resID_image,GameView.BMFOptions);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D,  0, bitmap, 0);
        bitmap.recycle();
	}
	/**
	 * Stamps -id only on empty or negative cells, leaving positive tiles intact.
	 */
	public void trace()
	{
		if(border!=null)
			for(Point p:border)
				if(gv.map.value(x+p.x,y+p.y)<=0)
					gv.map.set(x+p.x,y+p.y,-id);
	}
	/**
	 * Clears every negative cell under the border, whichever sprite set it.
	 */
	public void remove()
	{
		if(border!=null)
			for(Point p:border)
				if(gv.map.value(x+p.x,y+p.y)<0)
					gv.map.set(x+p.x,y+p.y,0);
	}
}

/*
 * Runs the game as an OpenGL ES 2.0 renderer. On each frame it copies joystick flags into the
 * player, updates the sprites while play is on, rebuilds one shared vertex, index and UV set from
 * every visible sprite, and draws that set through a single textured shader with a centred camera.
 * The byte status works as a screen state machine, and both the frame update and onTouchEvent
 * switch on it. Methods such as top, level, ready, play, win, lose, pause and myMap move it
 * between states. Screen size, the scale RATE and the static geometry arrays are static and sized
 * here, and each sprite's forRender runs only after its index is set.
 */
package nhp.otk.game.matrixo_vertical;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;
import android.view.MotionEvent;

import animations.JumpZoomAnimation;
import animations.ZoomAnimation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import alvavik.Joytic;

import maps.LevelMaker;
import maps.MapGame;

import screens.ImageGame;
import screens.SupportText;
import screens.TitleGame;

import sounds.Sound;

import sprites.CameraCenterPoint;
import sprites.Effect;
import sprites.Enemy;
import sprites.GameInfor;
import sprites.MapGraphic;
import sprites.Player;
import sprites.Sprite;
import sprites.Sprite2D;
import sprites.Tube;

import utilities.ResHandler;

public class GameView implements GLSurfaceView.Renderer {

	/**
	 * Projection, view and their product. onSurfaceChanged builds an orthographic projection over
	 * 0..width and 0..height, and onDrawFrame rebuilds the view each frame from the camera offset.
	 */
	private final float[] mtrxProjection = new float[16];
	private final float[] mtrxView = new float[16];
	private final float[] mtrxProjectionAndView = new float[16];
	/**
	 * Scale from map pixels (GAMEW*32 by GAMEH*32) to screen pixels. It takes the smaller of the
	 * two axis ratios so the whole map fits on screen.
	 */
	public static float RATE = 1;
	/**
	 * Rebuilt every frame by forDrawGLbuff from the static arrays; render binds vertexBuffer and
	 * uvBuffer as attribute arrays.
	 */
	public ShortBuffer drawListBuffer;
	public FloatBuffer vertexBuffer;
	public FloatBuffer uvBuffer;

	/**
	 * States set in this class: 100 title, 99 level select, 0 playing, 1 won, -1 lost, 101 paused,
	 * 127 map editor. Only state 0 updates the map, player and enemies.
	 */
	public byte status = 0;
	public static int height;
	public static int width;
	/**
	 * Screen size in map units (pixels divided by RATE), used to flip touch y and as the slide-in
	 * and slide-out offsets for titles.
	 */
	public float w, h;
	public Paint pa = new Paint();
	public Player player;
	public MapGame map;
	public Sprite[] buttons = new Sprite[20];
	public MapGraphic[] mapgraphics = new MapGraphic[2];
	public TitleGame mtxGame;
	public TitleGame mtxReady;
	public Tube[] tubes = new Tube[4];
	/**
	 * Fixed-size pools; every loop helper below skips null slots.
	 */
	public Effect[] effects = new Effect[200];
	public Enemy[] enemys = new Enemy[100];
	public List<Sprite2D> sprites = new ArrayList<Sprite2D>();
	public GameInfor gInf;
	public GameApp app;
	public static BitmapFactory.Options BMFOptions;
	private CameraCenterPoint cameraCenterPoint;
	private LevelMaker lvMaker;
	/**
	 * Reallocated each frame in forDraw: 4 vertices of 3 floats per quad, 6 indices per quad and 2
	 * UV floats per vertex.
	 */
	public static float vertices[];
	public static short indices[];
	public static float uvs[];
	/**
	 * Camera offset in screen pixels that centres the map; it is negative when the scaled map is
	 * smaller than the screen.
	 */
	public float xCamera, yCamera;
	private long mLastTime;
	private long sleepTime;
	public SupportText stxShare;
	public SupportText stxRate;
	public SupportText stxMyMap;
	public Joytic joytic;
	private float bkred = 0f;
	private float bkgreen = 0f;
	private float bkblue = 0f;
	private Context mContext;

	public ImageGame imgLock;
	public ImageGame imgLef;
	public ImageGame imgRig;

	public int[] texturenames = new int[2];
	public GameActivity ga;

	// //////init////////////////////////
	public GameView(Context context) {
		// Casts the context, so it must be a GameActivity. map, player and joytic must exist
		// before levelInit touches them, and app.load runs first so app.level holds the saved
		// value.
		mContext = context;
		pa.setStyle(Paint.Style.STROKE);
		ga = ((GameActivity) mContext);
		app = (GameApp) context.getApplicationContext();
		map = new MapGame(this);
		player = new Player(this);
		cameraCenterPoint = new CameraCenterPoint(this);
		lvMaker = new LevelMaker(this);
		joytic = new Joytic(this);
		app.load();
		levelInit();
		// Set after levelInit, which sets status to 99, so the game starts on the title.
		// fullscreen2D positions the arrows only in this state.
		status = 100;
		init2d();
		gInf = new GameInfor(this);
	}

	public void init2d() {
		mtxGame = new TitleGame(this);
		mtxReady = new TitleGame(this);
		imgLock = new ImageGame(this, 23);
		imgLef = new ImageGame(this, 24);
		imgRig = new ImageGame(this, 24);
		stxShare = new SupportText(this, "SHARE");
		stxRate = new SupportText(this, "RATE");
		stxMyMap = new SupportText(this, "MY MAP");
		stxMyMap.y = -25;
	}

	public Context getContext() {
		return mContext;
	}

	// ////////////// Update ////////////////////
	private void update(Sprite... tc) {
		// Arrays are passed straight in as the varargs array.
		for (int t = 0; t < tc.length; t++) {
			if (tc[t] != null) {
				tc[t].update();
			}
		}
	}

	// update
	private void updateGame(GL10 gl) {
		// Only while playing. Enemies also wait while the player is hidden, as in the editor.
		if (status == 0) {
			map.update();
			player.update();
			update(buttons);
			update(mapgraphics);
			update(tubes);
			if (player.visible) {
				update(enemys);
			}
		}
		// Effects keep animating in every state, and the geometry is rebuilt every frame whatever
		// the state.
		update(effects);
		forDraw(gl);
	}

	// /////////// update & render _loop /////////////
	public void update(GL10 gl) {
		// Copied each frame before the update, so the player acts on the latest touch state.
		player.lef = joytic.left;
		player.rig = joytic.right;
		player.sho = joytic.shoot;
		updateGame(gl);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Computes RATE and w, h before anything is sized.
		fullscreen();
		initImg();
		map.texture();
		player.texture();
		// Starts at 1 so the first ++id gives enemy_simple id 2. The count then runs to 36 for up;
		// ic_lock lands on 23 and btbkgr on 24, the ids passed to imgLock and to both arrows in
		// init2d. Inserting a name shifts every later id.
		int id = 1;
		ResHandler.Texture(getContext(), "enemy_simple", ++id);
		ResHandler.Texture(getContext(), "effect_map_simple", ++id);
		ResHandler.Texture(getContext(), "camera_center_point", ++id);
		ResHandler.Texture(getContext(), "enemy_move_random", ++id);
		ResHandler.Texture(getContext(), "enemy_jump", ++id);
		ResHandler.Texture(getContext(), "enemy_jump_move", ++id);
		ResHandler.Texture(getContext(), "batman_enemy", ++id);
		ResHandler.Texture(getContext(), "brick", ++id);
		ResHandler.Texture(getContext(), "brick_item", ++id);
		ResHandler.Texture(getContext(), "batman_move_enemy", ++id);
		ResHandler.Texture(getContext(), "stone_become", ++id);
		ResHandler.Texture(getContext(), "bonus_speed", ++id);
		ResHandler.Texture(getContext(), "bonus_power", ++id);
		ResHandler.Texture(getContext(), "bonus_live", ++id);
		ResHandler.Texture(getContext(), "coin", ++id);
		ResHandler.Texture(getContext(), "ice", ++id);
		ResHandler.Texture(getContext(), "bonus_stone", ++id);
		ResHandler.Texture(getContext(), "leaf", ++id);
		ResHandler.Texture(getContext(), "font", ++id);
		ResHandler.Texture(getContext(), "left", ++id);
		ResHandler.Texture(getContext(), "right", ++id);
		ResHandler.Texture(getContext(), "ic_lock", ++id);
		ResHandler.Texture(getContext(), "btbkgr", ++id);
		ResHandler.Texture(getContext(), "ic_enemy", ++id);
		ResHandler.Texture(getContext(), "transparent", ++id);
		ResHandler.Texture(getContext(), "spbkgr", ++id);
		ResHandler.Texture(getContext(), "ic_coin", ++id);
		ResHandler.Texture(getContext(), "tube", ++id);
		ResHandler.Texture(getContext(), "enemy_angry", ++id);
		ResHandler.Texture(getContext(), "mover_smart", ++id);
		ResHandler.Texture(getContext(), "jumper_smart", ++id);
		ResHandler.Texture(getContext(), "jumper_height", ++id);
		ResHandler.Texture(getContext(), "stronger", ++id);
		ResHandler.Texture(getContext(), "enemy_move_random_hud", ++id);
		ResHandler.Texture(getContext(), "up", ++id);

		// The second group restarts at 100: map_top 100, title 101 (the id passed to mtxGame.show
		// in top()), and so on up to map0_win 106.
		ResHandler.Texture(getContext(), "map_top", id = 100);
		ResHandler.Texture(getContext(), "title", ++id);
		ResHandler.Texture(getContext(), "lost", ++id);
		ResHandler.Texture(getContext(), "map0_ready", ++id);
		ResHandler.Texture(getContext(), "blood", ++id);
		ResHandler.Texture(getContext(), "kick", ++id);
		ResHandler.Texture(getContext(), "map0_win", ++id);

		// Fills the geometry buffers once here, before the first frame rebuilds them.
		forDraw(gl);
		// init Shader========================================
		// Set the background frame color
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		GLES20.glEnable(GLES20.GL_BLEND);
		// GL_ONE with ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending.
		GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// The attribute and uniform names in these sources must match the lookups in
		// render(float[]).
		int vertexShader = riGraphicTools.loadShader(GLES20.GL_VERTEX_SHADER,
				  "uniform mat4 uMVPMatrix;attribute vec4 vPosition;attribute vec2 a_texCoord;varying vec2 v_texCoord;void main() {  gl_Position = uMVPMatrix * vPosition;  v_texCoord = a_texCoord;}");
		int fragmentShader = riGraphicTools.loadShader(
				  GLES20.GL_FRAGMENT_SHADER,
				  "precision mediump float;varying vec2 v_texCoord;uniform sampler2D s_texture;void main() {  gl_FragColor = texture2D( s_texture, v_texCoord );}");

		// The program stays in use for the renderer's lifetime; render reads its locations every
		// frame.
		riGraphicTools.sp_Image = GLES20.glCreateProgram(); // create empty
															// OpenGL ES
															// Program
		GLES20.glAttachShader(riGraphicTools.sp_Image, vertexShader); // add the
																		// vertex
																		// shader to
																		// program
		GLES20.glAttachShader(riGraphicTools.sp_Image, fragmentShader); // add
																		// the
																		// fragment
																		// shader
																		// to
																		// program
		GLES20.glLinkProgram(riGraphicTools.sp_Image); // creates OpenGL ES
														// program executables
		GLES20.glUseProgram(riGraphicTools.sp_Image); // Add program to OpenGL
														// ES environment
	}

	@Override
	public void onSurfaceChanged(GL10 glUnused, int width, int height) {
		GameView.width = width;
		GameView.height = height;
		GLES20.glViewport(0, 0, width, height);
		for (int i = 0; i < 16; i++) {
			mtrxProjection[i] = 0.0f;
			mtrxView[i] = 0.0f;
			mtrxProjectionAndView[i] = 0.0f;
		}
		// Orthographic box x 0..width, y 0..height, depth 0..50; with the eye at z=1 facing the
		// origin, one unit is one surface pixel.
		Matrix.orthoM(mtrxProjection, 0, 0f, width, 0.0f, height, 0, 50);
		Matrix.setLookAtM(mtrxView, 0, 0f, 0.0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f);
		Matrix.multiplyMM(mtrxProjectionAndView, 0, mtrxProjection, 0,
				  mtrxView, 0);
		// Resets width and height from display metrics, so after this they hold those values and
		// not the surface size passed in.
		fullscreen();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long start = System.currentTimeMillis();// timecheck
		update(gl);
		// Centres the scaled map. For example, a map scaled to 540 px wide on a 720 px screen
		// gives xCamera = (540-720)/2 = -90, so the map sits 90 px in from the left.
		xCamera = (MapGame.GAMEW * 32 * RATE - width) / 2;
		yCamera = (MapGame.GAMEH * 32 * RATE - height) / 2;
		// Moves the centre marker off screen each frame.
		cameraCenterPoint.x = -1000;
		cameraCenterPoint.y = -1000;
		Matrix.setLookAtM(mtrxView, 0, xCamera, yCamera, 1, xCamera, yCamera,
				  0, 0, 1, 0);
		Matrix.multiplyMM(mtrxProjectionAndView, 0, mtrxProjection, 0,
				  mtrxView, 0);
		render(mtrxProjectionAndView);
		// Layout of the joystick and the level maker is refreshed every frame with the current
		// size.
		joytic.init(width, height);
		lvMaker.init(width, height);
		gInf.updatePosition();
		// The budget is 33 ms, about 30 frames per second. Nothing sleeps: a negative value is
		// only logged.
		sleepTime = 33 - (System.currentTimeMillis() - start);// timecheck

		if (sleepTime < 0) {
			try {
				Log.v("MyDebug", "sleepTime = " + sleepTime);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Draws only sprites that are non-null and visible.
	 */
	private void render(Sprite... tc) {
		for (int t = 0; t < tc.length; t++) {
			if (tc[t] != null) {
				if (tc[t].visible) {
					tc[t].render();
				}
			}
		}
	}

	// ////////////// Render ////////////////////
	private void render(float[] m) {
		// The clear uses the colour set on the previous call; the glClearColor after it applies to
		// the next frame.
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		GLES20.glClearColor(bkred, bkgreen, bkblue, 1.0f);
		// Prepare the vertex data
		int mPositionHandle = GLES20.glGetAttribLocation(
				  riGraphicTools.sp_Image, "vPosition");
		GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
				  false, 0, vertexBuffer);
		GLES20.glEnableVertexAttribArray(mPositionHandle);
		int a_texCoord = GLES20.glGetAttribLocation(riGraphicTools.sp_Image,
				  "a_texCoord");
		GLES20.glVertexAttribPointer(a_texCoord, 2, GLES20.GL_FLOAT, false, 0,
				  uvBuffer);
		GLES20.glEnableVertexAttribArray(a_texCoord);
		// Apply a ModelView Projection transformation
		int mtrxhandle = GLES20.glGetUniformLocation(riGraphicTools.sp_Image,
				  "uMVPMatrix");
		GLES20.glUniformMatrix4fv(mtrxhandle, 1, false, m, 0);
		int s_texture = GLES20.glGetUniformLocation(riGraphicTools.sp_Image,
				  "s_texture");
		// The sampler reads texture unit 0.
		GLES20.glUniform1i(s_texture, 0);
		// DrawMap
		map.render();
		render(enemys);
		render(tubes);
		if (player.visible)
			player.render();
		render(buttons);
		render(effects);
		GLES20.glDisableVertexAttribArray(mPositionHandle);
	}

	/**
	 * Example: a 1080x1920 display with a 640x960 map gives rw 1.6875 and rh 2, so RATE is 1.6875,
	 * w is 640 and h is about 1137.8.
	 */
	public void fullscreen() {
		width = mContext.getResources().getDisplayMetrics().widthPixels;
		height = mContext.getResources().getDisplayMetrics().heightPixels;
		float rw = (float) width / (MapGame.GAMEW * 32);
		float rh = (float) height / (MapGame.GAMEH * 32);
		RATE = (rw > rh) ? rh : rw;
		w = width / RATE;
		h = height / RATE;
		fullscreen2D();
	}

	public void fullscreen2D() {
		// Positions the arrows only on the title state; elsewhere they keep their place.
		if (status != 100)
			return;
		// btlef right
		imgLef.x = 40;
		imgLef.y = map.h / 2;
		imgRig.x = map.w - 40;
		imgRig.y = imgLef.y;

		imgLock.x = map.w / 2;
		imgLock.y = map.h / 2;
		// Sizes start at zero so the images are hidden until a ZoomAnimation grows them.
		imgLock.h = imgLock.w = 0;
		imgLef.h = imgLef.w = 0;
		imgRig.h = imgRig.w = 0;
	}

	public void initImg() {
		GLES20.glGenTextures(texturenames.length, texturenames, 0);
	}

	/**
	 * Sums the quad counts of visible, non-null sprites.
	 */
	private int getCount(Sprite... tc) {
		int k = 0;
		for (int t = 0; t < tc.length; t++) {
			if (tc[t] != null) {
				if (tc[t].visible) {
					k += tc[t].getCount();
				}
			}
		}
		return k;
	}

	/**
	 * Gives consecutive indexes from k+1 and returns the last one given. With k=1 and three
	 * visible buttons they get 2, 3 and 4, 4 is returned, and the next group starts at 5.
	 */
	private int setIndex(int k, Sprite... tc) {
		for (int t = 0; t < tc.length; t++) {
			if (tc[t] != null) {
				if (tc[t].visible) {
					tc[t].index = ++k;
				}
			}
		}
		return k;
	}

	private void forRender(Sprite... tc) {
		for (int t = 0; t < tc.length; t++) {
			if (tc[t] != null) {
				if (tc[t].visible) {
					tc[t].forRender();
				}
			}
		}
	}

	/**
	 * The map always takes index 0 and a visible player takes 1. setIndex and forRender walk the
	 * groups in the same order.
	 */
	public void forDraw(GL10 gl) {
		int k = 0;
		if (player.visible) {
			k += player.getCount();
		}
		int count = k + map.getCount() + getCount(buttons) + getCount(mapgraphics)
				  + getCount(tubes) + getCount(effects) + getCount(enemys);
		// Each quad has 4 vertices and 6 indices (two triangles). For count 10 that gives 120
		// vertex floats, 60 indices and 80 UV floats.
		int pvertices = count * 4;
		vertices = new float[pvertices * 3];
		indices = new short[count * 6];
		uvs = new float[pvertices * 2];
		map.index = 0;
		if (player.visible)
			player.index = 1;
		k = (player.visible) ? 1 : 0;
		k = setIndex(k, buttons);
		k = setIndex(k, mapgraphics);
		k = setIndex(k, tubes);
		k = setIndex(k, effects);
		k = setIndex(k, enemys);

		map.forRender();
		if (player.visible)
			player.forRender();
		forRender(buttons);
		forRender(mapgraphics);
		forRender(tubes);
		forRender(effects);
		forRender(enemys);
		forDrawGLbuff();
	}

	private void forDrawGLbuff() {
		// GL reads client arrays from direct buffers in native byte order; floats take 4 bytes and
		// shorts 2.
		ByteBuffer dlb = ByteBuffer.allocateDirect(vertices.length * 4);
		dlb.order(ByteOrder.nativeOrder());

		vertexBuffer = dlb.asFloatBuffer();
		vertexBuffer.put(vertices);
		// Rewinds so GL reads from the first element.
		vertexBuffer.position(0);

		ByteBuffer dlb2 = ByteBuffer.allocateDirect(indices.length * 2);
		dlb2.order(ByteOrder.nativeOrder());
		drawListBuffer = dlb2.asShortBuffer();
		drawListBuffer.put(indices);
		drawListBuffer.position(0);

		ByteBuffer texturebb = ByteBuffer.allocateDirect(uvs.length * Float.SIZE
				  / Byte.SIZE);
		texturebb.order(ByteOrder.nativeOrder());
		uvBuffer = texturebb.asFloatBuffer();
		uvBuffer.put(uvs);
		uvBuffer.position(0);
	}

	// //////////////////Touch Game
	// touch///////////////////////////
	public void onTouchEvent(MotionEvent event) {

		// Converts the touch to map units. With RATE 1.5 and xCamera -90, a touch at x 90 gives 60
		// - 60 = 0, the left edge of the map. Y is flipped because GL's y axis points up.
		float px = event.getX() / RATE + xCamera / RATE;
		float py = h - event.getY() / RATE;
		switch (status) {
		case -1:
			// Buttons act only on ACTION_UP, so one tap fires once.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (stxShare.onTouch(px, py))
					share();
				else if (stxRate.onTouch(px, py))
					rate();
				else if (stxMyMap.onTouch(px, py))
					myMap();
				else if (mtxGame.onTouch(px, py)) {
					Sound.BACH();
					// After a loss, tapping the title slides it off to the left and replays the
					// current level.
					mtxGame.hide(mtxGame.texture, mtxGame.x, mtxGame.y,
							  -w, h / 2);
					playReady();
				}
			}
			break;
		case 0:
			// While playing, the joystick receives every event, including moves and downs.
			joytic.touch(event);
			break;
		case 1:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (stxShare.onTouch(px, py))
					share();
				else if (stxRate.onTouch(px, py))
					rate();
				else if (stxMyMap.onTouch(px, py))
					myMap();
				else if (mtxGame.onTouch(px, py)) {
					// After a win, the title leads to level select with the next level.
					startNextLevel();
				}
			}
			break;
		case 99:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (stxShare.onTouch(px, py))
					share();
				else if (stxRate.onTouch(px, py))
					rate();
				else if (stxMyMap.onTouch(px, py))
					myMap();
				// The arrows lie inside the title, so they are tested first.
				else if (imgLef.onTouch(px, py)) {
					Sound.BACH();
					app.level--;
					// The level stays at 0 or above; the right arrow sets no upper limit here.
					if(app.level<0) app.level=0;
					imgLef.startAnimation(new JumpZoomAnimation());
					// Shrinks the lock (22 to 0) when the chosen level is unlocked again.
					if (app.level <= app.level_lock)
						if (imgLock.w > 1)
							imgLock.startAnimation(new ZoomAnimation(22, 0, 10));
				} else if (imgRig.onTouch(px, py)) {
					Sound.BACH();
					app.level++;
					imgRig.startAnimation(new JumpZoomAnimation());
					// Grows the lock (0 to 20) when the chosen level is beyond level_lock.
					if (app.level > app.level_lock)
						if (imgLock.w <= 19)
							imgLock.startAnimation(new ZoomAnimation(0, 20, 10));
				} else if (mtxGame.onTouch(px, py)) {
					Sound.BACH();
					// A locked level ignores the title tap.
					if (app.level <= app.level_lock){
						mtxGame.hide(mtxGame.texture, mtxGame.x, mtxGame.y,
								  -w, h / 2);
					if (imgLock.w > 1)
						imgLock.startAnimation(new ZoomAnimation(22, 0, 10));
					startGameManual();}
				}
			}
			break;
		case 100:
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (mtxGame.onTouch(px, py)) {
					Sound.BACH();
					level();
				}
			}
			break;
		case 127:
			lvMaker.onTouch(event);
			break;
		case 101:
			// While paused, any touch resumes play.
			resume();
		default:
			break;
		}
	}

	/**
	 * Goes to level select for the next level and does not start play.
	 */
	private void startNextLevel() {
		app.level++;
		level();
	}

	public void startGameManual() {
		startGame();
	}

	private void startGame() {
		Sound.BACH();
		mtxGame.hide(mtxGame.texture, mtxGame.x, mtxGame.y, -w,
				  h / 2);
		playReady();
	}

	private void startGameAutoPlay() {
		// Resets the joystick's frame counter before starting.
		joytic.frameIndex = 0;
		startGame();
	}

	// //////// GAME_LEVELS /////////////////
	public void top() {
		stxMyMap.hide();
		stxShare.hide();
		stxRate.hide();
		status = 100;
		imgLef.startAnimation(new ZoomAnimation(100, 0, 10));
		imgRig.startAnimation(new ZoomAnimation(100, 0, 10));
		mtxReady.hide(mtxGame.texture, mtxGame.x, mtxGame.y, -w,
				  h / 2);
		mtxGame.show(101, -w, h / 2, map.w / 2, h / 2);
	}

	public void level() {
		status = 99;
		mtxReady.hide(mtxGame.texture, mtxGame.x, mtxGame.y, -w,
				  h / 2);
		mtxGame.showReady();
		imgLef.startAnimation(new ZoomAnimation(0, 100, 10));
		imgRig.startAnimation(new ZoomAnimation(0, 100, 10));
		// cx is the camera offset in map units, negated: xCamera -90 at RATE 1.5 gives 60. The
		// texts go 73 units inside the right screen edge, at 4/5 and 3/5 of the height, and (int)h
		// is divided before multiplying.
		int cx = (int) -(xCamera / RATE);
		stxShare.show(map.w + cx - 73, (int)h / 5 * 4);
		stxRate.show(map.w + cx - 73, (int)h / 5 * 3);
		// My Map is offered only for maps not loaded from assets.
		if(!map.isAssetsMap) stxMyMap.show(-cx + 73, 120);
		joytic.hide();
	}

	private void showSumary() {
		// Shrinks the arrows only if they are showing (width above 4).
		if (imgLef.w > 4) {
			imgLef.startAnimation(new ZoomAnimation(100, 0, 10));
			imgRig.startAnimation(new ZoomAnimation(100, 0, 10));
		}
		stxShare.hide();
		stxRate.hide();
	}

	private void playReady() {
		if (imgLef.w > 4) {
			imgLef.startAnimation(new ZoomAnimation(100, 0, 10));
			imgRig.startAnimation(new ZoomAnimation(100, 0, 10));
		}
		ready();
	}

	public void play() {
		stxShare.hide();
		stxRate.hide();
		stxMyMap.hide();
		joytic.show();
		// Status 0 turns on the per-frame updates; the per-run counters reset at the same time.
		status = 0;
		app.headbutt = 0;
		app.enemySleep = 0;
		gInf.reset();
	}

	public void playAuto() {
		play();
	}

	public void ready() {
		MapGame.EDITMAP = false;
		mtxGame.hide(mtxGame.texture, mtxGame.x, mtxGame.y, -w, h / 2);
		// A level with neither a shipped nor a saved map opens the editor for it.
		if (levelInit()) play();
		else myMap();
	}

	/**
	 * Clears the joystick flags so input from the previous screen does not carry into the new
	 * level. Returns map.load's result for app.level.
	 */
	private boolean levelInit() {
		status = 99;
		joytic.left = false;
		joytic.right = false;
		joytic.shoot = false;

		player.x = 0;
		player.y = 0;
		player.visible = true;
		return map.load(app.level);
	}

	public void lose2d() {
		int cx = (int) -(xCamera / RATE);
		stxShare.show(map.w + cx - 73, (int)h / 5 * 4); 
		stxRate.show(map.w + cx - 73, (int)h / 5 * 3);
		joytic.hide();
		mtxGame.showLose();
	}

	// /////////////// Aprropriate to expecting status of player
	public void lose() {
		status = -1;
		// The activity is told of the loss before the overlay is shown.
		ga.lose();
		lose2d();
	}

	public void win() {
		Sound.WIN();
		status = 1;
		win2d();
	}

	private void win2d() {
		int cx = (int) -(xCamera / RATE);
		stxShare.show(map.w + cx - 73, (int)h / 5 * 4);
		stxRate.show(map.w + cx - 73, (int)h / 5 * 3);
		if(!map.isAssetsMap) stxMyMap.show(-cx + 73, 120);
		joytic.hide();
		// Unlocks the next level only when this win is new. Level 3 with lock 3 sets the lock to 4
		// and calls levelUp, while replaying an older level changes nothing; app.save then stores
		// the result.
		if (app.level + 1 > app.level_lock) {
			app.level_lock = app.level + 1;
			ga.levelUp();
			}
		mtxGame.showWin();
		app.save();
	}

	protected void bonus() {
	}

	protected void share() {
		String body = "Hello! I had " + app.best
				  + " scores in MATRIXO BROTHER.\n"
				  + "Try it: https://play.google.com/store/apps/details?id=nhp.otk.game.matrixo_vertical";
		// First tries a send intent limited to this app's own package. If nothing there handles
		// it, the catch offers a chooser across all apps and adds a subject.
		try {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
			sharingIntent.setPackage(this.getContext().getPackageName());
			this.getContext().startActivity(sharingIntent);
		} catch (ActivityNotFoundException e) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "MATRIXO BROTHER");
			this.getContext().startActivity(
					  Intent.createChooser(sharingIntent, "Share with friends"));

		}
	}

	/**
	 * Enters the map editor for the current level. The player is hidden, so it is not counted or
	 * drawn, and status 127 routes touches to the level maker.
	 */
	protected void myMap() {
		MapGame.EDITMAP = true;
		mtxGame.hide(mtxGame.texture, mtxGame.x, mtxGame.y, -w,
				  h / 2);
		imgLef.startAnimation(new ZoomAnimation(100, 0, 10));
		imgRig.startAnimation(new ZoomAnimation(100, 0, 10));
		joytic.hide();
		joytic.left = false;
		joytic.right = false;
		joytic.shoot = false;
		player.visible = false;
		map.load(app.level);
		stxShare.hide();
		stxRate.hide();
		stxMyMap.hide();
		player.drawBonus();
		status = 127;
	}

	protected void rate() {
		// Opens the store app's page, falling back to the web page in a browser when no app
		// handles that URI.
		try {
			getContext().startActivity(
					  new Intent(Intent.ACTION_VIEW,
								 Uri.parse("market://details?id=nhp.otk.game.matrixo_vertical")));
		} catch (ActivityNotFoundException anfe) {
			getContext().startActivity(
					  new Intent(
								 Intent.ACTION_VIEW,
								 Uri.parse("https://play.google.com/store/apps/details?id=nhp.otk.game.matrixo_vertical")));
		}
	}

	public void pause() {
		// Status 101 stops game updates while effects still animate. The next touch calls resume.
		status = 101;
		mtxGame.showReady();
	}

	public void resume() {
		// Resumes play without resetting the level or counters.
		status = 0;
		mtxGame.hide(mtxGame.texture, mtxGame.x, mtxGame.y, -w,
				  h / 2);
	}
}

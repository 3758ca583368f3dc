/*
 * Holds one level's tile map at pixel resolution and turns it into the game's playfield. load
 * resets spawn state, reads a comma-separated map from the assets or from the cache folder, places
 * the player and tubes, fills the enemy slot list for the level, then paints every cell into a
 * bitmap that update uploads as an OpenGL texture. Each update either declares the level won or
 * runs the wave spawner, which creates enemies at random out-tubes. value and set serve as the
 * collision and edit interface, and save writes the grid back in the same text format
 * loadMapReader reads.
 */
package maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.opengl.GLES11;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import levels.EnemyLevel;
import levels.EnemyLevelItem;
import levels.Level;
import levels.MapLevel;
import levels.TitleLevel;

import nhp.otk.game.matrixo_vertical.GameView;

import sprites.Enemy;
import sprites.Sprite;
import sprites.Tube;
import sprites.effects.MapTop;
import sprites.effects.TubeTop;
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

import utilities.ResHandler;

/**
 * Acts as a sprite whose image is the whole map, so it is drawn and updated through the same
 * Sprite fields (x, y, w, h, texture, updateTexture) as other sprites.
 */
public class MapGame extends Sprite {
    public static boolean EDITMAP = false;
	/**
	 * Map size in cells; loadMapReader overwrites both from the file, so they describe the most
	 * recently loaded map for every user of these statics.
	 */
	public static int GAMEW=20;
	public static int GAMEH=15;
	/**
	 * Pixels per cell; maps is indexed by pixel, so each cell owns a GRID by GRID block of
	 * entries.
	 */
	public static final int GRID=32;

    public static float Gravity = -0.5F;

	/**
	 * Indexed maps[pixelX][pixelY] with y counting up from the bottom row of the map file; 0 means
	 * empty, positive values are tile numbers.
	 */
	public int[][] maps;
	private Paint strokePaint;
	private Paint paClear;
	/**
	 * Rendered map of w by h pixels in RGB_565; texture() uploads it whenever updateTexture is
	 * set.
	 */
	public Bitmap bm;
	private Canvas canvas;
	
	private Bitmap bmTiles;
	private Bitmap bmBkg;
	public boolean isShowTiles;
	public boolean foundESleep;

    public List<Tube> tubeOuts = null;
    public List<Tube> tubeIns = null;

	/**
	 * 32 spawn slots per level, filled by genEnemy; -1 marks a bonus slot.
	 */
	public int[] enemies;

    private MapLevel[] mapLevels;
    private TitleLevel[] titleLevels;
    private EnemyLevel[] enemyLevels;
    private EnemyLevel[] enemySpecialLevels;
    /**
     * One entry per combination of the four tables: 5 * 5 * 10 * 5 = 1250 levels, laid out by
     * initLevels.
     */
    private Level[] levels;
    /**
     * Number of enemy slots spent so far; update declares the win once it reaches enemies.length.
     */
    public int icreate;

    /**
     * Countdown in update calls before the next wave; spawning also fires early whenever eActive
     * is not positive.
     */
    int tCreateEnemy = 0;
    /**
     * Incremented for each spawn of a type of 0 or above; the win check needs it back at zero.
     */
    public int eActive = 0;
    private int iTactic = 0 ;
    int dtCreateEnemy = 0;
    /**
     * One script per level number as read by tactic: column 0 is the enemy type and column 2 the
     * countdown before the next step.
     */
    private int[][][] arrTactic = new int[][][]{
            {   {0, 0, 200},
                {0, 1, 500},
                {0, 0, 0},
                {0, 1, 500},
                {0, 0, 0},
                {0, 0, 0},
                {0, 1, 500},
                {0, 0, 0},
                {0, 1, 0},
                {0, 1, 500},
                {0, 0, 0},
                {0, 0, 0},
                {0, 1, 0},
                {0, 1, 500}
            },
            {
                {0, 0, 0},
                {1, 1, 500},
                {1, 0, 0},
                {0, 1, 0},
                {0, 1, 500},
                {1, 0, 0},
                {1, 1, 500},
                {1, 0, 0},
                {0, 0, 0},
                {1, 1, 500},
                {1, 0, 0},
                {1, 1, 0},
                {1, 1, 500},
                {1, 1, 0},
                {1, 1, 0},
                {1, 0, 0},
                {1, 0, 500}
            },
            {
                {2, 0, 0},
                {0, 1, 500},
                {2, 0, 0},
                {1, 1, 500},
                {1, 0, 0},
                {2, 1, 0},
                {0, 0, 500},
                {2, 0, 0},
                {2, 0, 0},
                {2, 1, 0},
                {2, 1, 500},
                {0, 0, 0},
                {0, 1, 200},
                {2, 0, 0},
                {2, 1, 200},
                {0, 0, 0},
                {0, 1, 200},
                {2, 0, 0},
                {2, 1, 500},
                {1, 0, 0},
                {1, 1, 200},
                {2, 0, 0},
                {2, 1, 500},
            }
    };

    /**
     * Tile index into the background sheet, set to 48 by load.
     */
    private int vBkgr;
    /**
     * Horizontal speed given to the next spawned enemy; grows by 0.2 per spawn up to 3 and is
     * reset to 2 by load.
     */
    private float vEnemyInit = 2;



    private Random rd = new Random();


    /**
     * eCount is the size of the next wave, and eCountMax is the size after which waves restart at
     * one.
     */
    private int eCount = 1, eCountMax = 5;
    /**
     * Waves pick enemy types uniformly from 0 to eTypeCount - 1.
     */
    private int eTypeCount = 1 ;

	public MapGame(GameView _gv){
		super(_gv); 
        // Default 20 by 15 cells gives a 640 by 480 array; loadMapReader replaces it with the
        // loaded map's size.
        maps=new int[GAMEW*GRID][GAMEH*GRID];

		// Set up the paint for use with our Canvas
		strokePaint = new Paint();
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);

		paClear = new Paint();
		paClear.setStyle(Paint.Style.FILL_AND_STROKE);
		paClear.setColor(0);
		paClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

        tubeOuts = new ArrayList<Tube>();
        tubeIns = new ArrayList<Tube>();

        // Only the length of this table is used here, to size and index the levels table.
        mapLevels = new MapLevel[]{
                new MapLevel(new int[]{4,4,4,4,4}),
                new MapLevel(new int[]{5,5,5,5,5}),
                new MapLevel(new int[]{6,6,6,6,6}),
                new MapLevel(new int[]{7,7,7,7,7}),
                new MapLevel(new int[]{8,8,8,8,8})
        };
        titleLevels = new TitleLevel[]{
                new TitleLevel(1, 0),
                new TitleLevel(2, 10),
                new TitleLevel(2, 10, 3, 10),
                new TitleLevel(2, 10, 3, 10, 4, 10),
                new TitleLevel(2, 10, 3, 10, 4, 10, 5, 10)
        };
        // genEnemy reads each entry's enemyCount, bonusCount and its type/share items.
        enemyLevels = new EnemyLevel[]{
                new EnemyLevel(16, 2),
                new EnemyLevel(16, 2, new int[]{1,25}),
                new EnemyLevel(16, 2, 1,25, 2,25),
                //----
                new EnemyLevel(24, 2, 1,50, 2,25, 3,12),
                new EnemyLevel(24, 2, 2,50, 3,25, 4,12),
                new EnemyLevel(24, 2, 2,25, 3,50, 4,25),
                new EnemyLevel(24, 2, 3,25, 4,50, 5,12),
                //---
                new EnemyLevel(32, 2, 4,75, 5,25),
                new EnemyLevel(32, 2, new int[]{5,50}),
                new EnemyLevel(32, 21, new int[]{5,75})
        };
        // Entry 0 has no items, so levels that use it add no special enemies.
        enemySpecialLevels = new EnemyLevel[]{
                new EnemyLevel(0,0),
                new EnemyLevel(16, 0, new int[]{7,50}),
                new EnemyLevel(16, 0, new int[]{8,50}),
                new EnemyLevel(16, 0, new int[]{9,50}),
                new EnemyLevel(16, 0, new int[]{10,50})
        };

        // Must follow the four table assignments, because the levels array is sized from their
        // lengths.
        initLevels();

	}

    /**
     * loadMap must run before drawMap because it changes GAMEW/GAMEH and reallocates maps, and
     * drawMap sizes bm from them. Without an asset map the level plays the map LevelMaker saved for
     * it; if there is none either, enemies is not regenerated, drawMap renders whatever maps
     * already holds and load returns false.
     */
    public synchronized boolean load(int level){
        // Restores wave state so every level begins with single-enemy waves of type 0 only.
        eCount = 1;
        eTypeCount = 1;
        iTactic = 0;
        dtCreateEnemy = 0;
        vEnemyInit = 2;
        vBkgr = 48;

        // Clearing must come before loadMap, because loadMapReader appends new tubes to tubeOuts
        // and tubeIns.
        enemiesClear();
        tubesClear();

        icreate = 0;
        isAssetsMap = false;
        boolean found = true;
        if(loadMap(level)) {
            isAssetsMap = true;
            genEnemy(level);
        } else if(loadSavedMap(level)) {
            genEnemy(level);
        } else found = false;
        // drawMap sets w and h, which the centring on the next line relies on.
        drawMap();

        x=w/2;y=h/2;
        // The bitmap is uploaded on the next update rather than here.
        updateTexture = true;
        tCreateEnemy = 0;
        eActive = 0;
        return found;
	}

    /**
     * Builds the same table by turning one index per entry in rotation (enemy, then title, then
     * special), wrapping each index at its table length.
     */
    private void initLevelsV2(){
        levels = new Level[mapLevels.length*titleLevels.length*enemyLevels.length*enemySpecialLevels.length];
        int mindex, tindex, eindex, sindex;
        mindex = tindex = eindex = sindex = 0;
        int k = 0;
        for (int i = 0; i < levels.length; i++) {
            levels[i] = new Level(mindex, tindex, eindex, sindex);
            switch (k) {
                // 0: enemy, 1: title, 2: specialEnemy, 3: map
                case 0:
                    eindex++;
                    if (eindex >= enemyLevels.length) eindex = 0;
                    break;
                case 1:
                    tindex++;
                    if (tindex >= titleLevels.length) tindex = 0;
                    break;
                case 2:
                    sindex++;
                    if (sindex >= enemySpecialLevels.length) sindex = 0;
                    break;
                case 3:
                    mindex++;
                    if (mindex >= mapLevels.length) mindex = 0;
                    break;
            }
            k++;
            if (k >= 3) k = 0;
        }
    }
    /**
     * Enemy index varies fastest, then title, special and map. Level 23 gives eindex 3, tindex 2,
     * sindex 0 and mindex 0; level 250 is the first with mindex 1.
     */
    private void initLevels(){
        levels = new Level[mapLevels.length*titleLevels.length*enemyLevels.length*enemySpecialLevels.length];
        int k = 0;
        for(int mindex = 0; mindex < mapLevels.length; mindex++){
            for(int sindex = 0; sindex < enemySpecialLevels.length; sindex++) {
                for (int tindex = 0; tindex < titleLevels.length; tindex++) {
                    for (int eindex = 0; eindex < enemyLevels.length; eindex++) {
                        levels[k] = new Level(mindex, tindex, eindex, sindex);
                        k++;
                    }
                }
            }
        }
    }

    private void genEnemy(int level){
        // level must lie in 0 to 1249 or the lookup throws ArrayIndexOutOfBoundsException.
        Level lv = levels[level];
        EnemyLevel enemyLevel = enemyLevels[lv.enemyLevel];
        EnemyLevel enemySpecialLevel = enemySpecialLevels[lv.enemySpecialLevel];
        genEnemy(enemyLevel, enemySpecialLevel);
    }

    /**
     * All regular items, then bonusCount slots of -1, then special items fill the 32 slots in that
     * order; what does not fit is left out (levels 7 and 9 ask for more). Slots left unfilled stay
     * 0. Each spawn spends one slot (icreate), whatever kind the wave picks, and the level is won
     * once every slot is spent and no enemy is left.
     */
    private void genEnemy(EnemyLevel enemyLevel, EnemyLevel enemySpecialLevel) {
        // Published on the app object so code outside this class can read the bonus count.
        gv.app.bonusCount = enemyLevel.bonusCount;
        enemies = new int[32];

        int i = 0;
        for(EnemyLevelItem item : enemyLevel.enemyLevelItems){
            int type = item.type;
            // The product is truncated toward zero, so a fractional share rounds down.
            int count = (int)(item.persion * enemyLevel.enemyCount);
            for(int k = 0; k < count && i < enemies.length; k++){
                enemies[i++] = type;
            }
        }
        for(int k = 0; k < gv.app.bonusCount && i < enemies.length; k++) enemies[i++] = -1;
        // Special add
        for(EnemyLevelItem item : enemySpecialLevel.enemyLevelItems){
            int type = item.type;
            int count = (int)(item.persion * enemySpecialLevel.enemyCount);
            for(int k = 0; k < count && i < enemies.length; k++){
                enemies[i++] = type;
            }
        }
        // Random vi tri
        for(int k = 0; k < 10; k++){
            int r = rd.nextInt(enemies.length);
            int a = enemies[r];
            enemies[r] = enemies[0];
            enemies[0] = a;
        }

    }

    private void enemiesClear(){
        // Nulls every entry of the shared enemy array but keeps the array itself.
        for(int i = 0; i < gv.enemys.length; i++) gv.enemys[i] = null;
    }

    private void tubesClear(){
        for(int i = 0; i < gv.tubes.length; i++)
            if(gv.tubes[i] != null)
                gv.tubes[i] = null;

        tubeOuts.clear();
        tubeIns.clear();
        // Tube.COUNT is a static counter, so it restarts at zero for each level.
        Tube.COUNT = 0;
    }

    /**
     * Reads the map bottom-up: each line is inserted at index 0, so the file's last line becomes y
     * = 0. With three lines, the first line ends up at y = 2. GAMEW is the field count of the last
     * line read, so every line needs at least that many fields or the loop throws. A non-numeric
     * field throws NumberFormatException, which loadMap does not catch.
     */
    private void loadMapReader(Scanner reader){
        String line;
        List<String[]> listLine = new ArrayList<>();
        while(reader.hasNextLine()){
            line = reader.nextLine();
            String[] values = line.split(",");
            GAMEW = values.length;
            listLine.add(0, values);
        }
        GAMEH = listLine.size();

        // Init again
        maps = new int[GAMEW * GRID][GAMEH * GRID];

        for(int y=0; y < GAMEH; y++){
            String[] arr = listLine.get(y);
            for(int x=0; x < GAMEW; x++){
                int value = Integer.parseInt(arr[x]);
                // Clearing first means player and tube cells stay empty in maps and are not drawn
                // as tiles.
                setBigValue(x,y, 0);
                // In edit mode every value, including player and tube markers, is kept as it is
                // and no player or tube is placed.
                if(EDITMAP)
                    setBigValue(x,y, value);
                else
                if(value == 49){
                    setBigValue(x,y, 0);
                }else
                if(value == 13 || value == 55){
                    // The player is centred in the marker cell, in pixels.
                    gv.player.x=x*GRID + GRID/2; gv.player.y=y*GRID + GRID/2;
                }
                else if(value == 14 || value == 15 || value == 16 || value == 17 || value == 56){
                    TubeTop tube = new TubeTop(gv);
                    // Codes 14 and 16 become exit tubes; 15, 17 and 56 become entrance tubes.
                    if(value == 14 || value == 16) tubeOuts.add(tube);
                    else tubeIns.add(tube);
                    tube.x = x*GRID + GRID/2;
                    // Positions the tube by its own height from the cell's bottom edge rather than
                    // by the cell centre.
                    tube.y = y*GRID + tube.h/2;
                    tube.setting(value);
                }
                else {
                    setBigValue(x, y, value);
                }
            }
        }

        tubesSetting();

    }

    /**
     * Pairs the i-th exit tube with the frontmost remaining entrance tube, in scan order (rows
     * bottom-up, cells left to right). tubeIns needs at least as many entries as tubeOuts; each
     * paired entrance is removed from the list.
     */
    private void tubesSetting(){
        for(int i=0; i < tubeOuts.size(); i++){
            tubeIns.get(0).tube = tubeOuts.get(i);
            tubeIns.remove(0);
        }
    }

    private boolean loadMap(int level){
        // Opens maps/map<level>.txt from the APK assets; a missing file raises IOException and
        // returns false, and the Scanner is closed either way.
        try (Scanner reader = new Scanner(gv.getContext().getAssets().open("maps/map"+level+".txt"))) {
            loadMapReader(reader);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * The map LevelMaker saved for this level in the cache folder.
     */
    private boolean loadSavedMap(int level){
        // Unlike loadMap, only a missing file is caught here.
        try (Scanner reader = new Scanner(new File(gv.getContext().getCacheDir(), "map"+level+".txt"))) {
            loadMapReader(reader);
            return true;
        } catch (FileNotFoundException e) {
            return false;
        }
    }


    /**
     * Fills a cell's whole pixel block: cell (2, 1) sets maps[64..95][32..63].
     */
    public void setBigValue(int x, int y, int _val){
        for(int xx = x*GRID; xx< (x+1)*GRID; xx++)
            for(int yy = y*GRID; yy< (y+1)*GRID; yy++)
                maps[xx][yy]=_val;
    }

    public int getBigValue(int x, int y){
        // Reads the block's lower-left pixel as the cell's value.
        return maps[x*GRID][y*GRID];
    }
	
    private void drawMap()
    {
        // Both sheets are fetched again on every map draw.
        bmTiles = ResHandler.GetBitmap(gv.getContext(),"tiles.png");
        bmBkg = ResHandler.GetBitmap(gv.getContext(),"bkg.jpg");

        w = GAMEW*GRID; h = GAMEH*GRID;
        bm=Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        canvas = new Canvas(bm);
        Rect src = new Rect(0,0, bmBkg.getWidth(),bmBkg.getHeight());
        Rect dst = new Rect(0,0, w, h);
        // The background image is stretched over the whole bitmap before any cell is painted.
        canvas.drawBitmap(bmBkg, src, dst, null);

        // Draw every cell of the map
        for(int y=0; y < GAMEH; y++){
            for(int x=0; x < GAMEW; x++){
                int val = getBigValue(x, y);
                drawMap(val, x, y);
                // Values of 36 and above are painted and then cleared, so later value() lookups
                // see them as empty.
                if(val >= 36){
                    setBigValue(x,y, 0);
                }
            }
        }

        // Draw Map topSheet
        new MapTop(gv);
    }

    /**
     * Paints one cell, flipping y because map rows count up while bitmap rows count down: with
     * GAMEH 15, cell row 0 lands on pixel rows 448 to 480. Tile numbers are 1-based and read
     * row-major from the sheet; with a 256-pixel-wide sheet (8 columns), val 11 gives i2 10,
     * column 2, row 1, source (64,32)-(96,64).
     */
    public void drawMap(int val, int x, int y){
        if(val > 0 && val != 49){
            int i2 = val-1;
            int w1 = bmTiles.getWidth();
            int x1 = w1/GRID;
            // tile index -> column b, row a in the tile sheet
            int b = i2 % x1, a = (i2 - b)/x1;

            Rect src = new Rect(b*GRID,a*GRID, (b+1)*GRID,(a+1)*GRID);
            Rect dst = new Rect(x*GRID,(GAMEH - y-1)*GRID, (x+1)*GRID,(GAMEH - y)*GRID);
            canvas.drawBitmap(bmTiles, src, dst, null);

        }
        else{ // background cell

            int i2 = vBkgr;

            int w1 = bmBkg.getWidth();
            int x1 = w1/GRID;

            int b = i2 % x1, a = (i2 - b)/x1;


            Rect src = new Rect(b*GRID,a*GRID, (b+1)*GRID,(a+1)*GRID);
            Rect dst = new Rect(x*GRID,(GAMEH - y-1)*GRID, (x+1)*GRID,(GAMEH - y)*GRID);
            canvas.drawBitmap(bmBkg, dst, dst, null);
        }
    }
	
	/**
	 * Uploads bm as level 0 of texture name 0, so it needs a current GL context on the calling
	 * thread. The later CLAMP_TO_EDGE calls replace the REPEAT wrap settings.
	 */
	public void texture(){
        texture=0;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,0);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES11.GL_GENERATE_MIPMAP, GLES20.GL_TRUE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D,0,bm,0);
    }

	@Override
	public void update() {
        // Uploading here keeps GL calls in update, after load or a redraw has set the flag.
        if (updateTexture) {updateTexture = false; texture();}

        // The win needs both conditions: all slots spent and no active enemy left.
        if (icreate >= enemies.length && eActive <= 0) gv.win();
        else createEnemy();

    }

    /**
     * Runs only while gv.status is 0, stepping cyclically through the script for gv.app.level;
     * only levels 0 to 2 have a script. Row {0, 1, 500} spawns type 0 and waits 500 calls.
     */
    private void tactic() {
        int level = gv.app.level;
        if (gv.status != 0) return;



        // The countdown only runs while enemies are active; with none left, the next step fires at
        // once.
        if (tCreateEnemy >= 0 && eActive > 0) tCreateEnemy--;
        else {
            int index = iTactic % arrTactic[level].length;
            int typeEnemy = arrTactic[level][index][0];
            int indexTube = rd.nextInt(tubeOuts.size());

            Tube tube = tubeOuts.get(indexTube);
            tCreateEnemy = arrTactic[level][index][2];

            createEnemy(tube, typeEnemy);

            iTactic++;
        }
    }

    /**
     * Delay is 250 per Tube.COUNT, less 20 more on each call, never below 250: with COUNT 4 it
     * gives 1000, 980, 960 and so on down to 250.
     */
    private void updateTimeCreate() {
        int round = Tube.COUNT;
        int base_value = 250;
        int cd = (base_value*round - dtCreateEnemy);
        tCreateEnemy = cd;
        dtCreateEnemy += 20;
        if (cd < base_value) tCreateEnemy = base_value;
    }


    /**
     * Fires when the timer runs out or no enemy is active. It spawns eCount enemies of a random
     * type below eTypeCount. Waves grow 1,2,3,4,5, then drop back to 1 and unlock one more type.
     * Types of 10 and above all build Stronger. Each spawn spends one of the level's enemies slots;
     * once they are all spent, nothing more comes out. tubeOuts must not be empty, or nextInt(0)
     * throws, and enemies must already exist.
     */
    private void createEnemy() {
        if (tCreateEnemy < 0 || eActive <= 0) {
            tCreateEnemy = 500;
            for (int i = 0; i < eCount; i++) {
                int typeEnemy = rd.nextInt(eTypeCount);
                int indexTube = rd.nextInt(tubeOuts.size());
                Tube tube = tubeOuts.get(indexTube);
                createEnemy(tube, typeEnemy);
            }
            eCount++;
            if (eCount > eCountMax) {
                eCount = 1;
                eTypeCount++;
            }
        } else tCreateEnemy--;
    }

    /**
     * Spends a slot even for type -1, which builds no enemy and is not counted in eActive; once
     * icreate reaches enemies.length, calls do nothing.
     */
    private void createEnemy(Tube tube, int typeEnemy) {
        if(icreate<enemies.length){
            icreate++;
            Enemy e = null;
            switch(typeEnemy) {
                case -1:
                    break;
                case 0:
                    e = new SimplerEnemy(gv);
                    break;
                case 1:
                    e = new MoverEnemyRand(gv);
                    break;
                case 2:
                    e = new JumperEnemy(gv);
                    break;
                case 3:
                    e = new JumperEnemyMover(gv);
                    break;
                case 4:
                    e = new BatmanEnemy(gv);
                    break;
                case 5:
                    e = new BatmanMoverEnemy(gv);
                    break;
                case 6:
                    e = new EnemyAngry(gv);
                    break;
                case 7:
                    e = new MoverSmart(gv);
                    break;
                case 8:
                    e = new JumperSmart(gv);
                    break;
                case 9:
                    e = new JumperHeight(gv);
                    break;
                default:
                    e = new Stronger(gv);
            }
            // The enemy starts at the tube and moves left or right at random; speeds run 2, 2.2,
            // 2.4 and so on, reaching the cap of 3 after about five spawns.
            if (e != null && tube != null) {
                e.isInTube = tube;
                e.x = tube.x;
                e.yf = e.y = tube.y;
                if (rd.nextBoolean()) e.vx = vEnemyInit;
                else e.vx = -vEnemyInit;
                vEnemyInit += 0.2f;
                if (vEnemyInit > 3) vEnemyInit = 3;
            }

            if (typeEnemy >= 0) eActive++;
        }

    }

    /**
     * Returns {value, cellX, cellY} for a pixel position; anything outside the map reports value
     * 1. For example (100, 40) gives cell (3, 1) and maps[100][40], while (-5, 40) gives {1, -1,
     * 1}.
     */
    public int[] value(float _x, float _y){
        int x=(int)(_x/GRID);
        int y=(int)(_y/GRID);
        if(_x < 0) return new int[]{1,-1,y};
        if(_y < 0) return new int[]{1,x,-1};
        if(x >= GAMEW) return new int[]{1,x,y};
        if(y >= GAMEH) return new int[]{1,x,y};

        return new int[]{maps[(int)_x][(int)_y],x,y};
    }

    /**
     * Out-of-range pixels return a code naming the side: 999 left, 1001 below, 1000 right, 1002
     * above; at a corner the x checks win.
     */
    public int value(int x, int y){
        if(x < 0) return 999;
        if(y < 0) return 1001;
        if(x >= GAMEW*GRID) return 1000;
        if(y >= GAMEH*GRID) return 1002;
        return maps[x][y];
    }
	
	public void set(int _x, int _y, int _value){
		// After drawMap, w and h equal the dimensions of maps, so these checks keep the write in
		// bounds.
		if(_x<0||_x>=w){return;}
        if(_y<0||_y>=h){return;}
        maps[_x][_y]=_value;
	}

	/**
	 * Repaints the bitmap black and marks in white every pixel with a negative value, reading
	 * gv.map rather than this instance's array.
	 */
	public void draw(){                    
        flipy=true;
		canvas.drawColor(0xff000000);
		for(int x=0;x<w;x++)
			for(int y=0;y<h;y++)
				if(gv.map.maps[x][y]<0){
					canvas.drawRect(x,y,x+1,y+1,strokePaint);
				}
		updateTexture=true;
	}

    public boolean isAssetsMap;


    /**
     * Shows tile numbers 0 to GAMEW - 1 across row GAMEH - 3 (0 paints background) without
     * touching maps, so showMap can restore the row.
     */
    public void showTiles(){
        isShowTiles = true;
        int k = 0;
        for (int x = 0; x < GAMEW; x++, k++) {
            drawMap(k, x, GAMEH - 3);
        }
        updateTexture = true;
    }

    /**
     * Repaints the same row from the stored cell values.
     */
    public void showMap(){
        isShowTiles = false;
        for (int x = 0; x < GAMEW; x++) {
            drawMap(getBigValue(x, GAMEH - 3), x, GAMEH - 3);
        }
        updateTexture = true;
    }

    /**
     * Writes the top row first and ends lines with CRLF, so loadMapReader's reversal reloads the
     * same orientation. Cells cleared by drawMap (values 36 and above) and tube or player cells
     * outside edit mode are saved as 0.
     */
    public void save(FileOutputStream f)throws IOException {
        String _s = "";
        for (int y = GAMEH-1; y >= 0; y--)
            for (int x = 0; x < GAMEW; x++) {
                int value = gv.map.getBigValue(x, y);
                if (x < GAMEW - 1) {
                    _s += value + ",";
                } else _s += value + "\r\n";
            }

        f.write(_s.getBytes());
    }

    /**
     * The whole map counts as a single frame.
     */
    @Override
    public int getCount() {
        return 1;
    }
}

/*
 * Heads-up display for the round: level label, running kill total, a dash separator, the best
 * score, a scrolling "best of the world" line, and eleven icon-plus-count rows, one per enemy
 * type. updatePosition lays all of these out, and update refreshes their text each frame. Both
 * switch on gv.status: -1 gets the tally layout, and any other status parks the panel at x =
 * -map.w. While status is -1, update also records a new best and counts the per-type rows up one
 * step at a time toward gv.app.eneCounts. reset zeroes both count arrays so the next tally starts
 * from zero.
 */
package sprites;

import nhp.otk.game.matrixo_vertical.GameView;

import screens.ImageGame;

import sprites.effects.TextGame;

public class GameInfor extends Sprite2D {

    /**
     * Size of every per-type array here and in gv.app.eneCounts; slot i matches texIds[i], the
     * same texture-to-slot mapping Player.killCount uses (texture 2 to slot 0, texture 34 to slot
     * 10).
     */
    public static final int EneTotalType = 11;
    private TextGame txtLevel;
    public TextGame txtEnemy;
    public TextGame txtDash;
    public TextGame txtBest;
    public TextGame txtBestOfWorld;
    public TextGame[] txtEne = new TextGame[EneTotalType];
    private ImageGame[] imgEne = new ImageGame[EneTotalType];
    /**
     * Displayed counts, which climb toward gv.app.eneCounts one step per tick to give an animated
     * tally.
     */
    private int[] eneCounts = new int[EneTotalType];
    private boolean isBest;
    /**
     * Wobble offset for the best label while isBest is set; ddx flips sign once dx passes ±32, so
     * dx swings between -33 and 33.
     */
    private int dx = 0, ddx = 1;
    public int count = 0;

    public GameInfor(GameView gameView) {
        super(gameView);
        gv = gameView;

        //LEVEL
        txtLevel = new TextGame(gv, "level 000", 16);
        texture = 24;
        w = txtLevel.str.length() * 16;
        h = 16;

        //ENEMY
        txtEnemy = new TextGame(gv, "         ", 16);

        //DASH line -----
        txtDash = new TextGame(gv, "--------", 16);

        //BEST SCORE
        txtBest = new TextGame(gv, "BEST 000", 32);

        //BEST OF THE WORLD
        txtBestOfWorld = new TextGame(gv, "Best of the world is 0000 from Viet Nam", 24);

        //ENE
        int[] texIds = new int[]{2, 5, 6, 7, 8, 11, 30, 31, 32, 33, 34};
        // Paired by index with texIds and passed as the third argument to ImageGame for each icon.
        int[] eneSprites = new int[]{4, 4, 6, 6, 4, 4, 4, 4, 6, 6, 4};
        for (int i = 0; i < txtEne.length; i++) {
            txtEne[i] = new TextGame(gv, "        ", 16);
            imgEne[i] = new ImageGame(gv, texIds[i], eneSprites[i], 5, 1, 0);
            // Icons are forced to 16 px so each row matches the 16 px stacking step used in
            // updatePosition.
            imgEne[i].w = imgEne[i].h = 16;
        }

        // Tally tick interval in milliseconds, compared against t in update.
        dt = 64;
    }

    public void reset() {
        eneCounts = new int[EneTotalType];
        // Clearing gv.app.eneCounts restarts the kill counts that Player.killCount increments.
        gv.app.eneCounts = new int[EneTotalType];
        isBest = false;
        count = 0;
    }

    public void updatePosition() {
        // Any status other than -1 puts the per-type rows and the best label at x = -map.w, while
        // the level label follows the camera.
        if (gv.status != -1) {
            for (int i = 0; i < imgEne.length; i++) {
                imgEne[i].x = -gv.map.w;
                if (i == 0) {
                    txtEne[i].y = imgEne[i].y = (int) gv.h / 2;
                } else
                    imgEne[i].y = imgEne[i - 1].y + 16;
                txtEne[i].x = imgEne[i].x + 16;
                txtEne[i].y = imgEne[i].y;
            }
            txtEnemy.x = gv.map.w / 2;
            txtDash.x = (int) -gv.w;

            //BEST
            txtBest.setText("BEST " + gv.app.best);
            txtBest.x = -gv.map.w;
            txtBest.y = gv.map.h / 2;

            //BEST OF THE WORLD
            txtBestOfWorld.y = gv.map.h * 2;
            //LEVEL
            int xcam = (int) (-gv.xCamera / GameView.RATE);
            txtLevel.x = -xcam + txtLevel.w / 2;
            txtEnemy.y = gv.map.h - 8;
            txtLevel.y = gv.map.h - 8;
            return;
        }

        // Tally layout: rows start at gv.h/2 with each next row 16 lower in y, the total sits 32
        // below the last row, and the dash line sits between them.
        if (gv.status == -1) {
            for (int i = 0; i < imgEne.length; i++) {
                imgEne[i].x = gv.map.w / 8;
                if (i == 0) {
                    txtEne[i].y = imgEne[i].y = (int) gv.h / 2;
                } else
                    imgEne[i].y = imgEne[i - 1].y - 16;
                txtEne[i].x = imgEne[i].x + 16;
                txtEne[i].y = imgEne[i].y;
            }
            txtEnemy.x = txtEne[txtEne.length - 1].x;
            txtEnemy.y = txtEne[txtEne.length - 1].y - 32;
            txtDash.x = txtEnemy.x;
            txtDash.y = txtEnemy.y + 16;


            //BEST
            txtBest.x = gv.map.w / 8 * 6;
            txtBest.y = gv.map.h / 2;


            //BEST OF THE WORLD
            if (gv.ga.strBestOfWorld.isEmpty()) return;
            txtBestOfWorld.y = (int) (gv.h / 4f * 3f);
            // Scrolls 2 px per call and wraps back to gv.w after passing 0.
            txtBestOfWorld.x -= 2;
            if (txtBestOfWorld.x < 0) txtBestOfWorld.x = (int) gv.w;
            txtBestOfWorld.setText(gv.ga.strBestOfWorld);
            return;
        }

    }

    @Override
    public void update() {
        super.update();

        int total = gv.app.getTotal();
        if (gv.status == 0) {
            txtEnemy.setText(total + " ");
        } else if (gv.status == -1) {
            //BEST SCORE
            if (gv.app.best < total) {
                gv.app.best = total;
                gv.app.save();
                isBest = true;
            }
            if (isBest) {
                if (dx > 32 || dx < -32) ddx = -ddx;
                dx += ddx;
                txtBest.x = gv.map.w / 8 * 6 + dx;
            }
            txtBest.setText("BEST " + gv.app.best);

            //ENEMY total
            txtEnemy.setText(" " + total);

            txtEnemy.setSize(16);

            //Display number of defeated-enemy
            if (System.currentTimeMillis() - t > dt) {
                t = System.currentTimeMillis();
                txtEne[iEneCount].setText(" " + eneCounts[iEneCount]);
                if (eneCounts[iEneCount] < gv.app.eneCounts[iEneCount]) {
                    eneCounts[iEneCount]++;
                } else {
                    if (++iEneCount >= eneCounts.length) iEneCount = 0;
                }
            }
        }

        txtLevel.setText(" ");
        txtLevel.wrapContent();
        txtEnemy.wrapContent();
        if (gv.status == -1 ||
                gv.status == 1) {
            counting();
        }

    }

    /**
     * Slot currently being counted up; it keeps its value across calls so the tally resumes where
     * it left off.
     */
    private int iEneCount;

    private void counting() {
    }
}

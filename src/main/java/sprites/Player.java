/*
 * Player sprite driven by the lef, rig and sho flags. Each update moves on x, applies gravity,
 * moves on y, then applies steering and jumping. Collision samples border points against
 * gv.map.value: positive ids are tiles or edge markers, and negative ids index into gv.enemys.
 * Bonuses change gv.app fields and paint overlays onto a mutable bitmap, which is re-uploaded as
 * the GL texture. Kills are tallied in gv.app.eneCounts for GameInfor.
 */
package sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.opengl.GLES11;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import maps.MapGame;

import nhp.otk.game.matrixo_vertical.GameView;

import sounds.Sound;

import sprites.bonus.BonusMove;
import sprites.bonus.BonusPower;
import sprites.bonus.BonusStone;
import sprites.effects.Kick;
import sprites.effects.Push;
import sprites.effectsmap.Brick;
import sprites.effectsmap.BrickBreak;
import sprites.effectsmap.EffectMapSimple;
import sprites.effectsmap.StoneBecome;

import utilities.ResHandler;

public class Player extends Sprite {
    private boolean jumping;
    public boolean lef, rig, sho;
    boolean canJump;
    int tPrepareJump;
    /**
     * Contact codes returned by crashTop; 0 means no top or bottom contact.
     */
    private static final int CRASHTOP = 1, CRASHBOT = 2;
    /**
     * Tile id last stood on; id 3 turns off idle friction, so the player keeps sliding.
     */
    private int crashMap;
    private boolean isAttacking;

    public Player(GameView gameView) {
        super(gameView);
        w = h = 32;
        textureU = textureV = 7;
        u = v = 0;
        actions = ResHandler.GetMapIntArrayInt(gameView.getContext(),
                "mario.txt");
        setAction(0);
        Bitmap bitmap = ResHandler.GetBitmap(gameView.getContext(),
                "mario.png");
        // Collision points come from the green pixels of the sprite sheet and are offsets from (x,
        // y); negative p.y marks the feet side.
        border = ResHandler.GetBorder(bitmap, Color.GREEN);
    }

    @Override
    public void update() {
        if (!visible) return;
        // Set by drawBonus and reset, so the repainted bitmap is uploaded on the next frame.
        if (updateTexture) {
            updateTexture = false;
            texture();
        }
        moveX();

        vy += MapGame.Gravity;
        moveY();

        if (lef) {
            if (!jumping) setAction(1);
            flipx = false;
            // Acceleration is 0.4 per frame up to vxMax, so from rest with vxMax 4 it takes about
            // 10 frames; the last step can overshoot by under 0.4.
            if (vx > -gv.app.vxMax) vx -= 0.4f;
        } else if (rig) {
            if (!jumping)
                setAction(1);
            flipx = true;
            if (vx < gv.app.vxMax) vx += 0.4f;
        } else {//normal
            if (!jumping) {
                setAction(0);
                // On the ground with no input, speed decays by 20% a frame: 4 becomes 3.2, then
                // 2.56.
                if (crashMap != 3) vx *= 0.8f;
            }
        }

        canJump = canJump();
        if (sho) {
            if (canJump) {
                Sound.JUMP();
                vy = 11f;
                jumping = true;
                frameId = 0;
                setAction(2);
            }
        }

        // The attack plays action 5 at dt 8 until nextAction reports the action done, then dt
        // returns to 1.
        if (isAttacking) {
            setAction(5);
            dt = 8;
        }
        if (nextAction()) {
            isAttacking = false;
            dt = 1;
        }
    }

    /**
     * Ground test probes 1 px below both bottom corners; a jump is refused while action 2 is
     * playing.
     */
    private boolean canJump() {
        return actionId != 2 && //no new jump while in the jump action
                (gv.map.value(x - w / 2, y - h / 2 - 1) > 0 || //ok nhảy khi CHẠM BÊN DƯỚI 1px
                        gv.map.value(x + w / 2, y - h / 2 - 1) > 0);
    }

    @Override
    protected boolean crashX() {
        // Points are mirrored when flipx is set. Ids 999 and 1000 wrap the player to the right or
        // left edge, ids 1001 and 1002 are left to crashY, and any other solid tile stops the
        // player and nudges them 1 px back. The method always returns false.
        for (Point p : border) {
            //nếu mà flip(x) thì âm (-)
            int xo = flipx ? -p.x : p.x;
            int pId = gv.map.value(x + xo, y + p.y);
            if (pId > 0) {
                switch (pId) {
                    case 999:
                        x = gv.map.w - w / 2;
                        break;
                    case 1000:
                        x = w / 2;
                        break;
                    case 1001:
                    case 1002:
                        break;
                    default:
                        vx = 0;
                        // rig sets flipx, so a flipped player moving right is pushed 1 px left.
                        if (flipx) x--;
                        else x++;
                }
            } else if (pId < 0) {
                crash(pId);
            }
        }

        return false;
    }

    @Override
    protected boolean crashY() {
        boolean crashed = false;
        // Only the first top or bottom contact found is kept, so later points cannot overwrite it.
        int crashUp = 0;
        for (Point p : border) {
            int cx = x + p.x;
            int cy = y + p.y;
            int pId = gv.map.value(cx, cy);
            if (pId > 0) {
                switch (pId) {
                    //wrap through the vertical map edges
                    case 1001:
                        y += gv.map.h;
                        crashed = false;
                        break;
                    case 1002:
                        y -= gv.map.h;
                        // After wrapping down, a contact is handled only when something is at the
                        // head corners.
                        if (!canJumpTop()) {
                            int wrapCrash = crashTop(cx, cy, p, pId);
                            if (crashUp == 0) crashUp = wrapCrash;
                        }
                        crashed = false;
                        break;
                    default:
                        int tileCrash = crashTop(cx, cy, p, pId);
                        if (crashUp == 0) crashUp = tileCrash;
                        crashed = true;
                }
            } else if (pId < 0) {
                crash(pId);
            }
        }
        // A bottom contact lifts the player 1 px and damps vy (-5 becomes 0.5); a top contact
        // drops them 1 px, stops vy and counts a headbutt.
        if (crashUp == CRASHBOT) {
            y++;
            vy *= -0.1f;
        } else if (crashUp == CRASHTOP) {
            y--;
            vy = 0f;
            gv.app.headbutt++;
        }

        return crashed;
    }

    private boolean canJumpTop() {
        return gv.map.value(x - w / 2, y + h / 2) == 0 && //nothing at the head
                gv.map.value(x + w / 2, y + h / 2) == 0;
    }

    private int crashTop(int cx, int cy, Point p, int pId) {
        int crashUp;
        if (p.y < 0) {//BOT
            crashUp = CRASHBOT;

            if (jumping) {
                jumping = false;
                setAction(0);
            }

            // Landing on tile 5 breaks it.
            if (pId == 5) {
                Sound.BUMP();
                new BrickBreak(gv, cx, cy);
            }
            // Remembered so update can skip friction on tile 3.
            crashMap = pId;
        } else {//TOP
            crashUp = CRASHTOP;
            Sound.BUMP();
            crashMap(p, cx, cy);
        }
        return crashUp;
    }

    /**
     * Walks outward in 32 px steps, sleeping-1 tiles in direction i, spawning effects on each. It
     * stops at an empty tile, or at tile 2 without stone. With sleeping 3 it visits offsets 32 and
     * 64, with hmax 12 then 8.
     */
    private void crashMapSpread(int cx, int cy, int i) {
        boolean stop = false;
        for (int j = 0; j < gv.app.sleeping - 1; j++) {
            int idMap = gv.map.value(i * 32 * (j + 1) + cx, cy);
            switch (idMap) {
                case 1:
                    EffectMapSimple emap = new EffectMapSimple(gv, 1,
                            i * 32 * (j + 1) + cx, cy);

                    if (j == gv.app.sleeping - 3) emap.hmax = 12;
                    if (j == gv.app.sleeping - 2) emap.hmax = 8;
                    break;
                case 2:
                    if (gv.app.stone) {
                        new EffectMapSimple(gv, 2,
                                i * 32 * (j + 1) + cx, cy);
                    } else {//sau khi tìm đc stone, stop
                        stop = true;
                    }
                    break;
                case 3:
                case 5:
                    new Brick(gv, i * 32 * (j + 1) + cx, cy);
                    break;
                case 4:
                    new StoneBecome(gv, i * 32 * (j + 1) + cx, cy);
                    break;
                case 0:
                    stop = true;
            }
            if (stop) break;
        }
    }

    /**
     * Head-hit reaction by tile id; tile 2 reacts only with the stone bonus, and other ids do
     * nothing.
     */
    private void crashMap(Point p, int cx, int cy) {
        int idMap = gv.map.value(cx, cy);
        switch (idMap) {
            case 1:
                new Push(gv);
                new EffectMapSimple(gv, 1, cx, cy);
                break;
            case 2:
                if (gv.app.stone) {
                    new EffectMapSimple(gv, 2, cx, cy);
                }
                break;
            case 3:
                new EffectMapSimple(gv, 3, cx, cy);
                break;
            case 4:
                new StoneBecome(gv, cx, cy);
                break;
            case 5:
                new Brick(gv, cx, cy);
                break;
        }
    }

    /**
     * Binds texture name 1 with nearest filtering and uploads bitmap. On first use it builds a
     * mutable copy and a Canvas, which drawBonus needs.
     */
    public void texture() {
        texture = 1;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
        GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES11.GL_GENERATE_MIPMAP,
                GLES20.GL_TRUE);
        if (bitmap == null) {
            bitmap = ResHandler.GetBitmap(gv.getContext(), "mario0.png");
            // A Canvas needs a mutable bitmap, so the loaded one is copied.
            bitmap = bitmap.copy(bitmap.getConfig(), true);
            canvas = new Canvas(bitmap);
        }
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    }

    private Bitmap bitmap;
    private Canvas canvas;

    /**
     * Paints an overlay for each active bonus onto the shared bitmap, then flags a re-upload;
     * texture() must already have created the canvas.
     */
    public void drawBonus() {
        if (gv.app.vxMax == 3 || gv.app.vxMax == 4) {

            Bitmap bonus = ResHandler.GetBitmap(gv.getContext(),
                    "mario_faster" + gv.app.vxMax + ".png");
            canvas.drawBitmap(bonus, 0, 0, null);
        }
        if (gv.app.sleeping == 2 || gv.app.sleeping == 3) {
            Bitmap bonus = ResHandler.GetBitmap(gv.getContext(),
                    "mario_power" + gv.app.sleeping + ".png");
            canvas.drawBitmap(bonus, 0, 0, null);
        }
        if (gv.app.stone) {
            Bitmap bonus = ResHandler.GetBitmap(gv.getContext(),
                    "mario_power_stone.png");
            canvas.drawBitmap(bonus, 0, 0, null);
        }
        updateTexture = true;
    }

    private void crash(int pId) {
        // Contact ids are negated enemy indices, so -3 refers to gv.enemys[3].
        Enemy e = gv.enemys[-pId];
        if (e != null) {
            // Type 1 is handled as a bonus pickup; every other type goes to crashEnemy.
            if (e.type != 1) {
                crashEnemy(pId);
            } else {
                Sound.BONUS();

                if (e instanceof BonusMove) {
                    gv.app.vxMax++;
                    drawBonus();
                } else if (e instanceof BonusPower) {
                    gv.app.sleeping++;
                    drawBonus();
                } else if (e instanceof BonusStone) {
                    gv.app.stone = true;
                    drawBonus();
                }
                e.destroy();
            }
        }
    }

    /**
     * A sleeping enemy is kicked away from the player and counted as a kill; touching an awake one
     * kills the player, with a death sound one time in three.
     */
    private void crashEnemy(int pId) {
        isAttacking = true;
        Enemy e = gv.enemys[-pId];

        if (e != null && e.sleeping) {
            if (x < e.x) {
                x--;
                e.vx = 1;
            } else if (x > e.x) {
                x++;
                e.vx = -1;
            }

            new Kick(e);
            Sound.KICK(gv.ga);
            flipx = x < e.x;
            e.destroy();
            killCount(e);
        } else {
            if (rd.nextInt(3) == 0) {
                Sound.DIES(gv.ga);
            }
            destroy();
        }
    }

    /**
     * Maps enemy texture to tally slot; textures 5 and 35 share slot 1.
     */
    private void killCount(Sprite e) {
        switch (e.texture) {
            case 34:
                gv.app.eneCounts[10]++;
                break;
            case 33:
                gv.app.eneCounts[9]++;
                break;
            case 32:
                gv.app.eneCounts[8]++;
                break;
            case 31:
                gv.app.eneCounts[7]++;
                break;
            case 30:
                gv.app.eneCounts[6]++;
                break;
            case 2:
                gv.app.eneCounts[0]++;
                break;
            case 5:
            case 35:
                gv.app.eneCounts[1]++;
                break;
            case 6:
                gv.app.eneCounts[2]++;
                break;
            case 7:
                gv.app.eneCounts[3]++;
                break;
            case 8:
                gv.app.eneCounts[4]++;
                break;
            case 11:
                gv.app.eneCounts[5]++;
                break;
        }
    }

    @Override
    public void destroy() {
        // The visible guard ensures only one death effect is spawned per death.
        if (visible) {
            visible = false;
            new PlayerDestroy(this);
        }
    }

    /**
     * Restores the default bonus values and rebuilds a clean mutable sprite bitmap; bitmap must
     * already exist.
     */
    private void reset() {
        gv.app.stone = false;
        gv.app.vxMax = 4;
        gv.app.sleeping = 1;
        setAction(0);
        bitmap.recycle();
        bitmap = ResHandler.GetBitmap(gv.getContext(), "mario0.png");
        bitmap = bitmap.copy(bitmap.getConfig(), true);
        canvas = new Canvas(bitmap);
        updateTexture = true;
    }

    @Override
    protected void soundWhenMove() {
    }

}

/*
 * Turns touch events into control flags: touches left of half the map width steer, any other touch
 * fires. touch converts each pointer to world units, then moveDown, moveMove and moveUp compare
 * its x with the pad centre xmove to set the public left, right and shoot fields. init should run
 * before touches arrive, since xmove starts at zero; show and hide zoom the three button images in
 * and out.
 */
package alvavik;

import android.view.MotionEvent;

import animations.ZoomAnimation;

import frames.Frame;

import nhp.otk.game.matrixo_vertical.GameView;

import screens.ImageGame;

public class Joytic {
    public boolean left;
    public boolean right;
    public boolean shoot;
    public  float xshoot,yshoot,vxshoot,vyshoot;
    private ImageGame imgLef;
    private ImageGame imgRig;
    private ImageGame imgUp;
    private  boolean isShow;
    private float x;
    private float y;
    private float x1;
    private float y1;
    private  int xmove;
    private  int ymove;

    private GameView gv;

    public Frame frame;
    public int frameIndex;

    public Joytic(GameView gameView) {
        this.gv = gameView;
        imgLef = new ImageGame(gameView, 21);
        imgRig = new ImageGame(gameView, 22);
        imgUp = new ImageGame(gameView, 36);
        // Buttons start at zero size, so they stay invisible until show zooms them up.
        imgUp.w = imgRig.h = imgRig.w = imgLef.h = imgLef.w = 0;

    }

    public boolean touch(MotionEvent event) {
        x = 0;
        y = -1;
        x1 = -1;
        y1 = -1;

        int points = event.getPointerCount();


        // Only pointers 0 and 1 are read; each screen coordinate is divided by RATE and shifted by
        // the camera offset in the same units.
        if (points > 1) {
            x = event.getX(0)/GameView.RATE + gv.xCamera/GameView.RATE;
            y = event.getY(0)/GameView.RATE + gv.yCamera/GameView.RATE;
            x1 = event.getX(1)/GameView.RATE + gv.xCamera/GameView.RATE;
            y1 = event.getY(1)/GameView.RATE + gv.yCamera/GameView.RATE;
        } else {
            x = event.getX()/GameView.RATE + gv.xCamera/GameView.RATE;
            y = event.getY()/GameView.RATE + gv.yCamera/GameView.RATE;
            x1 = -1;
        }

        // getAction() is compared unmasked; the second pointer's codes below route to its x1.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                moveDown(x);


                break;
            case MotionEvent.ACTION_MOVE:
                moveMove(x);
                if(points > 1) {
                    moveMove(x1);
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:

                moveUp(x);
                break;
            case MotionEvent.ACTION_POINTER_2_UP:

                moveUp(x1);
                break;
            case MotionEvent.ACTION_POINTER_2_DOWN:

                moveDown(x1);
                break;
        }


        return true;
    }

    /**
     * The left half of the map is the steering zone and the rest is the fire zone, so one finger
     * does only one of the two.
     */
    private  boolean isMove(float x){
        return x < (gv.map.w/2);
    }

    /**
     * Lifting clears only the direction on that finger's side of xmove, so another finger's held
     * direction survives.
     */
    private void moveUp(float x) {
        if(isMove(x)) {
            if(x > xmove) {
                right = false;
            } else {
                left = false;
            }
        } else {

            shoot = false;
        }
    }

    /**
     * While dragging, direction follows the finger's side of xmove; exactly on xmove both flags go
     * false, and drags in the fire zone are ignored.
     */
    private void moveMove(float x) {
        if(isMove(x)) {
            right = (x - xmove) > 0;
            left = (x - xmove) < 0;
        }
    }

    /**
     * Both directions are cleared first, so a new press replaces a held direction instead of
     * combining with it.
     */
    private void moveDown(float x) {
        if(isMove(x)) {
            right = false;
            left = false;
            if(x > xmove) {
                right = true;
            } else {
                left = true;
            }
        } else {
            shoot = true;
        }
    }

    /**
     * xcam is the negated camera x in world units, truncated; with xCamera/RATE = 40, xcam = -40
     * and xmove = 200.
     */
    public void init(int w, int h) {
        int xcam = (int) -(gv.xCamera/GameView.RATE);
        xmove = 160 - xcam;
        ymove = h - 160;
        xshoot = w - 260;
        yshoot = ymove;

        imgLef.x = xmove - 60;
        imgLef.y = 50;

        imgRig.x = imgLef.x + 120;
        imgRig.y = 50;

        imgUp.x = gv.map.w - 60;
        imgUp.x = imgUp.x + xcam;
        imgUp.y = imgRig.y;
    }


    public void update() {
    }

    public void show() {

        // The isShow guard keeps repeated show or hide calls from restarting the zoom.
        if(!isShow) {
            isShow = true;

            imgLef.startAnimation(new ZoomAnimation(0, 80, 10));
            imgRig.startAnimation(new ZoomAnimation(0, 80, 10));
            imgUp.startAnimation(new ZoomAnimation(0, 80, 10));
        }
    }

    public void hide() {

        if(isShow) {
            isShow = false;
            imgLef.startAnimation(new ZoomAnimation(80, 0, 10));
            imgRig.startAnimation(new ZoomAnimation(80, 0, 10));
            imgUp.startAnimation(new ZoomAnimation(80, 0, 10));
        }
    }
}

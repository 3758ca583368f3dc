package nhp.otk.game.matrixo_vertical;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import errors.ErrorManager;

import sounds.Sound;

import views.LoseView;
import views.WinView;

/**
 * Holds the GL view, whose renderer is GameView, under the hidden lose and win overlays.
 */
public class GameActivity extends Activity {
	public GameView gv;
	// No leaderboard service here: while this stays empty, GameInfor skips its line.
	public String strBestOfWorld = "";
	private GLSurfaceView glView;
	private LoseView loseView;
	private WinView winView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ErrorManager(this);
		Sound.INIT(this);
		gv = new GameView(this);
		glView = new GLSurfaceView(this);
		glView.setEGLContextClientVersion(2);
		glView.setRenderer(gv);
		loseView = new LoseView(this);
		loseView.setVisibility(View.GONE);
		winView = new WinView(this);
		winView.setVisibility(View.GONE);
		FrameLayout root = new FrameLayout(this);
		root.addView(glView);
		root.addView(loseView);
		root.addView(winView);
		setContentView(root);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gv.onTouchEvent(event);
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
		if (gv.status == 0)
			gv.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}

	/**
	 * Leaves the Activity from the title; every other screen goes back to the title.
	 */
	@Override
	public void onBackPressed() {
		if (gv.status == 100) {
			super.onBackPressed();
			return;
		}
		loseView.setVisibility(View.GONE);
		winView.setVisibility(View.GONE);
		gv.top();
	}

	// GameView calls these two on the GL thread.
	public void lose() {
		show(loseView);
	}

	public void levelUp() {
		show(winView);
	}

	private void show(final View overlay) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				overlay.setVisibility(View.VISIBLE);
			}
		});
	}
}

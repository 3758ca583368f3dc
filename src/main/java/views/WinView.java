/*
 * Shows the overlay after a cleared round. When it becomes visible it advances app.level to the
 * next level, records a first clear by raising level_lock, sets the matching message and saves.
 * Continue or play clicks go back through gameActivity.gv.ready() and hide the panel.
 */
package views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import nhp.otk.game.matrixo_vertical.R;

import utilities.ResHandler;

public class WinView extends ParentView implements View.OnClickListener {
    public WinView(Context context) {
        this(context, null);
    }

    public WinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = View.inflate(context, R.layout.win_view, null);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tvCoin = rootView.findViewById(R.id.tv_coin);
        // bt_play serves as the message line and also acts as a continue control.
        txtLevel = rootView.findViewById(R.id.bt_play);
        txtLevel.setTypeface(ResHandler.GetTypeface(context, "fonts/go3v2.ttf"));
        txtTime = rootView.findViewById(R.id.txt_time);

        txtLevel.setOnClickListener(this);


        rootView.findViewById(R.id.bt_continue).setOnClickListener(this);
        rootView.findViewById(R.id.ll_play).setOnClickListener(this);
        rootView.findViewById(R.id.ll_rate).setOnClickListener(this);
        rootView.findViewById(R.id.ll_shop).setOnClickListener(this);
        rootView.findViewById(R.id.ll_share).setOnClickListener(this);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            if (gameActivity.gv != null) {
                txtTime.setText("");
            }

            // The increment runs on every VISIBLE call, including when gv is null, so each call
            // advances exactly one level.
            app.level++;
            // GameView.win2d has already raised level_lock to the won level + 1 on a first clear,
            // so the advanced level reaching it means a first clear: level 4 becomes 5 and, with
            // level_lock 5, the text reads "LEVEL 5", the number ReadyView showed for it.
            if (app.level >= app.level_lock) {
                app.level_lock = app.level;
                txtLevel.setText("YOU CLEARED LEVEL " + app.level_lock);
            } else
                txtLevel.setText("YOU CLEARED LEVEL " + app.level + " AGAIN");

            // Saving after the branch persists the advanced level and any raised level_lock. On a
            // replay with level_lock 5, stored level 2 (shown as "LEVEL 3") becomes 3 and reads
            // "YOU CLEARED LEVEL 3 AGAIN", the number of the level just played.
            app.save();
        }
        super.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_play:
            case R.id.bt_continue:
            case R.id.bt_play:
                gameActivity.gv.ready();
                setVisibility(View.GONE);
                break;

            case R.id.ll_rate:
                rate();
                break;

            case R.id.ll_share:
                share();
                break;

            case R.id.ll_shop:
                shop();
                break;
        }
    }
}

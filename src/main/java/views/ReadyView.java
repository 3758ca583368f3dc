/*
 * Shows the pre-round overlay: the level number in the custom font, an "ARE YOU READY?" prompt,
 * and play, rate, share and shop controls. Making it visible refreshes the level and saves app
 * state. A play click starts the round with gameActivity.gv.play() and hides the panel.
 */
package views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import nhp.otk.game.matrixo_vertical.R;

import utilities.ResHandler;

public class ReadyView extends ParentView implements View.OnClickListener {
    public ReadyView(Context context) {
        this(context, null);
    }

    public ReadyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = inflate(context, R.layout.ready_view, null);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tvCoin = rootView.findViewById(R.id.tv_coin);
        tvLevel = rootView.findViewById(R.id.tv_level);
        txtLevel = rootView.findViewById(R.id.bt_play);
        tvLevel.setTypeface(ResHandler.GetTypeface(context, "fonts/go3v2.ttf"));
        txtTime = rootView.findViewById(R.id.txt_time);

        txtLevel.setOnClickListener(this);
        rootView.findViewById(R.id.ll_rate).setOnClickListener(this);
        rootView.findViewById(R.id.ll_shop).setOnClickListener(this);
        rootView.findViewById(R.id.ll_play).setOnClickListener(this);
        rootView.findViewById(R.id.ll_share).setOnClickListener(this);

        // Levels are stored from 0 and shown from 1, so app.level 0 reads "LEVEL 1".
        tvLevel.setText("LEVEL " + (app.level + 1));
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            if (gameActivity.gv != null) {
                // The level is refreshed here because app.level may have moved since construction,
                // since WinView advances it after each clear.
                tvLevel.setText("LEVEL " + (app.level + 1));
                txtTime.setText("");
                txtLevel.setText("ARE YOU READY?");
                txtLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
            }
            // Saving happens on every VISIBLE call, whether or not gv exists yet.
            app.save();
        }
        super.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_play:
            case R.id.bt_play:
                // The win and lose panels call ready() here; this panel starts the round directly.
                gameActivity.gv.play();
                setVisibility(View.GONE);
                break;
            case R.id.ll_rate:
                rate();
                break;
            case R.id.ll_shop:
                shop();
                break;
            case R.id.ll_share:
                share();
                break;
        }
    }
}

/*
 * Shows the overlay after a failed round. It inflates its layout over the whole panel and sends
 * the replay, rate, share and shop controls to one click handler. When it becomes visible it
 * rewrites the status text and saves app state. A replay click restarts through
 * gameActivity.gv.ready() and then hides the panel.
 */
package views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import nhp.otk.game.matrixo_vertical.R;

import utilities.ResHandler;

public class LoseView extends ParentView implements View.OnClickListener {
    public LoseView(Context context) {
        this(context, null);
    }

    public LoseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = View.inflate(context, R.layout.lose_view, null);
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tvCoin = rootView.findViewById(R.id.tv_coin);
        // The bt_play view serves as the status line, so tapping the message itself also replays.
        txtLevel = rootView.findViewById(R.id.bt_play);
        txtLevel.setTypeface(ResHandler.GetTypeface(context, "fonts/go3v2.ttf"));
        txtTime = rootView.findViewById(R.id.txt_time);

        txtLevel.setOnClickListener(this);

        rootView.findViewById(R.id.bt_again).setOnClickListener(this);
        rootView.findViewById(R.id.ll_play).setOnClickListener(this);
        rootView.findViewById(R.id.ll_shop).setOnClickListener(this);
        rootView.findViewById(R.id.ll_share).setOnClickListener(this);
        rootView.findViewById(R.id.ll_rate).setOnClickListener(this);
    }

    @Override
    public void setVisibility(int visibility) {
        // The text is set before super.setVisibility, so the panel appears already showing the
        // failure message. app.save() runs on every VISIBLE call, even when gv is null.
        if (visibility == View.VISIBLE) {
            if (gameActivity.gv != null) {
                txtTime.setText("");
                txtLevel.setText("YOU FAILED");
                txtLevel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32);
            }
            app.save();
        }
        super.setVisibility(visibility);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_play:
            case R.id.bt_again:
            case R.id.bt_play:
                // Hiding with GONE afterwards does not save again, because only VISIBLE takes the
                // save branch.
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

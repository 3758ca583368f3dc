/*
 * Base LinearLayout for the game's overlay panels. It takes the hosting GameActivity and the
 * GameApp from the context once, at construction. It holds the view references that each subclass
 * fills after inflating its own layout, and it supplies the rate, share and shop actions that
 * those subclasses route their clicks to.
 */
package views;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import nhp.otk.game.matrixo_vertical.GameActivity;
import nhp.otk.game.matrixo_vertical.GameApp;

public class ParentView extends LinearLayout {
    /**
     * Each subclass assigns only some of these. tvLevel is set by ReadyView alone and stays null
     * in the others.
     */
    protected View rootView;
    protected GameApp app;
    protected GameActivity gameActivity;
    protected TextView tvCoin;
    protected TextView tvLevel;
    protected TextView txtTime;
    protected TextView txtLevel;

    public ParentView(Context context) {
        this(context, null);
    }

    /**
     * Also the constructor a layout inflates the overlay with.
     */
    public ParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be the GameActivity itself; any other context fails this cast with a
        // ClassCastException.
        gameActivity = (GameActivity) context;
        app = (GameApp) context.getApplicationContext();

    }

    protected void shop() {
    }

    protected void rate() {
        // Opens the store listing through the market: scheme first and falls back to the web page
        // when no activity can handle that scheme.
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=nhp.otk.game.matrixo_vertical")));
        } catch (ActivityNotFoundException anfe) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=nhp.otk.game.matrixo_vertical")));
        }
    }

    protected void share() {
        String s;
        // A level_lock of 4 gives "cleared level 4", counted from 1 as ReadyView shows levels; 0
        // gives the generic message.
        if(app.level_lock > 0){
            s = "Hello! I cleared level "+app.level_lock+" in MATRIXO BROTHER.\nTry it: "+ "https://play.google.com/store/apps/details?id=nhp.otk.game.matrixo_vertical";

        }else
            s = "Hello! I am playing MATRIXO BROTHER.\nTry it: " + "https://play.google.com/store/apps/details?id=nhp.otk.game.matrixo_vertical";
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, s);
            // Restricting the send intent to this app's own package means it resolves only if the
            // app itself handles ACTION_SEND. Otherwise the catch below offers the system chooser
            // with a subject added.
            i.setPackage(getContext().getPackageName());
            getContext().startActivity(i);
        } catch (ActivityNotFoundException ex) {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_TEXT, s);
            i.putExtra(Intent.EXTRA_SUBJECT, "MATRIXO BROTHER");
            getContext().startActivity(Intent.createChooser(i, "Share with friends"));
        }
    }
}

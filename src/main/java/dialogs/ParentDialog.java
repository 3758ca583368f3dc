/*
 * Cancelable dialog base that gives subclasses the application context cast to GameApp, failing if
 * it is another type.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;

import nhp.otk.game.matrixo_vertical.GameApp;

public class ParentDialog extends Dialog {
    protected GameApp app;
    public ParentDialog(Context context) {
        super(context);
        setCancelable(true);
        this.app =(GameApp) context.getApplicationContext();
    }
}

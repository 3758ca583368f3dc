/*
 * Bare View subclass adding nothing beyond the context-only constructor.
 */
package views;

import android.content.Context;
import android.view.View;

public class ScreenView extends View {
    public ScreenView(Context context) {
        super(context);
    }
}

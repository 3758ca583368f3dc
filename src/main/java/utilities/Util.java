/*
 * Static helpers for debug logging, converting millimetres to pixels and picking between two ints.
 */
package utilities;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;

public class Util {
    /**
     * Each argument is followed by three spaces, so log("a", 1) writes "a   1   " under tag
     * MyDebug.
     */
    public static void log(final Object ...ms)
    {
        String log = "";
        for (Object m: ms)
            log+=m+"   ";
        Log.v("MyDebug", log);
    }
    /**
     * Uses the display's xdpi divided by 25.4, so xdpi 254 gives 10 px.
     */
    public static float Convert1MMtoPX(Context ctx)
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, ctx.getResources().getDisplayMetrics());
    }
    public static int Max(int x, int y)
    {
        if (x<y)
            return y;
        return x;
    }
    public static int Min(int x, int y)
    {
        if (x<y)
            return x;
        return y;
    }
}

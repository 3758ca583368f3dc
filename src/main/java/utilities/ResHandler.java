/*
 * Loads game assets and caches them in static maps keyed by asset path, so later calls share one
 * object per path. Enemies call GetBitmap then GetBorder to turn a mask image into center-relative
 * points, and call GetMapIntArrayInt for their action tables. Texture uploads a drawable to a GL
 * texture name and needs a current GL context. nextBitmap is the only method that uses the
 * constructor's context.
 */
package utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.opengl.GLES11;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResHandler {
    private Context ctx;
    public ResHandler(Context ctx)
    {
        this.ctx = ctx;
    }
    private static Map<String, Bitmap> BMPS = new HashMap<>();
    private static Map<String, Typeface> TFS = new HashMap<>();
    private static Map<String, Map<Integer, int[]>> ARR = new HashMap<>();
    /**
     * On an IOException it prints the stack trace and returns null without caching anything, so
     * the next call tries again.
     */
    public static Bitmap GetBitmap(Context ctx, String res)
    {
        Bitmap bm = BMPS.get(res);
        if (bm==null) {
            try (InputStream in = ctx.getAssets().open(res)) {
                bm = BitmapFactory.decodeStream(new BufferedInputStream(in));
                BMPS.put(res, bm);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bm;
    }
    public static Typeface GetTypeface(Context ctx, String file)
    {
        Typeface tf = TFS.get(file);
        if (tf==null) {
            tf = Typeface.createFromAsset(ctx.getAssets(), file);
            TFS.put(file, tf);
        }
        return tf;
    }
    /**
     * Returns the entry after cur in the folder listing, wrapping past the end; with files [a, b,
     * c] and cur "c", pos becomes 3, then 0, and the result is "a". It returns null when cur is
     * not listed or the listing fails.
     */
    public String nextBitmap(String folder, String cur)
    {
        try {
            String[] files = ctx.getAssets().list(folder);
            int pos;
            for (pos=0; pos<files.length; pos++)
                if (files[pos].equals(cur))
                {
                    pos++;
                    if (pos >= files.length)
                        pos = 0;
                    return files[pos];
                }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Each line is split on single spaces. The first token is the key and the rest are values, so
     * "3 10 11 12" maps 3 to [10, 11, 12]. A later line with the same key replaces the earlier
     * one. An empty line makes parseInt throw NumberFormatException, which is not caught. On an
     * IOException it returns null and caches nothing.
     */
    public static Map<Integer, int[]> GetMapIntArrayInt(Context ctx, String file)
    {
        Map<Integer, int[]> res = ARR.get(file);
        if (res==null) {
            res = new HashMap<>();
            try (DataInputStream dis = new DataInputStream(ctx.getAssets().open(file))) {
                String line;
                while ((line=dis.readLine())!=null) {
                    String[] vals = line.split(" ");
                    int[] iv = new int[vals.length-1];
                    for (int i=1; i<vals.length; i++)
                        iv[i-1] = Integer.parseInt(vals[i]);
                    res.put(Integer.parseInt(vals[0]), iv);
                }
                ARR.put(file, res);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return res;
    }
    public static Map<String, Integer> Indexs = new HashMap<String, Integer>();
    /**
     * Records res under the name no in Indexs, decodes the drawable of that name, binds it to unit
     * 0 and uploads it as mip level 0 with linear filtering.
     */
    public static void Texture(Context ctx, String res, int no) {
        Indexs.put(res, no);
        int id = ctx.getResources().getIdentifier("drawable/" + res, null, ctx.getPackageName());
        Bitmap bm = BitmapFactory.decodeResource(ctx.getResources(), id);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, no);

        // Set filtering and wrapping modes
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES11.GL_GENERATE_MIPMAP, GLES20.GL_TRUE);

        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);

        // These clamp settings replace the repeat wrap set just above, because the last
        // glTexParameteri call for a parameter wins.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);

        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bm, 0);
        // After recycle the bitmap can no longer be drawn, so this only works because GL keeps its
        // own copy of the uploaded pixels.
        bm.recycle();
    }
    /**
     * Scans rows from the top and keeps pixels exactly equal to hex, alpha included, in row order.
     * It maps pixel (x, y) to (x-w/2, h/2-1-y), so y grows upward; in a 64×64 image, (0,0) becomes
     * (-32,31). It returns an empty array when no pixel matches.
     */
    public static Point[] GetBorder(Bitmap bmp, int hex)
    {
        List<Point> border = new ArrayList<>();
        int w = bmp.getWidth(), h = bmp.getHeight();
        for (int y=0; y<h; y++)
            for (int x=0; x<w; x++)
                if (bmp.getPixel(x, y)==hex)
                    border.add(new Point(x-w/2, h/2-1-y));
        return border.toArray(new Point[border.size()]);
    }


}

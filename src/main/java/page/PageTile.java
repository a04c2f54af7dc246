package page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.data.BitmapCache;
import app.quran.core.DebugLog;

import com.renbefen.quran.viewer.QuranViewer;

/**
 * One page on the GL surface: its rectangle, texture names and vertex buffers, and the renderer
 * that draws its bitmap. The page is a single quad, so the extra strip and the trailing fill stay
 * empty.
 */
public class PageTile {
    /**
     * Texture names and rectangles are set from outside; refresh() reads only fullRect.
     */
    public final TileRenderer renderer;
    public int[] textures;
    public final RectF fullRect = new RectF();
    public final RectF halfRect = new RectF();
    public boolean hasSplit, flipped;
    public FloatBuffer fillVertices, fillColors, borderVertices, borderColors, texCoords;
    public int fillCount, borderCount, extraCount, tailCount;

    public PageTile(TileRenderer renderer) {
        this.renderer = renderer;
        // fullRect is still empty here, so every vertex sits at 0 until refresh() runs again after
        // fullRect is set.
        refresh();
    }

    /**
     * Rebuilds the buffers from fullRect: a triangle strip from the top left corner down, then
     * right, with the whole texture on it.
     */
    public void refresh() {
        RectF r = fullRect;
        // The strip order is top left, bottom left, top right, bottom right, all at z 0. texCoords
        // below must follow the same vertex order.
        borderVertices = buffer(r.left, r.top, 0, r.left, r.bottom, 0, r.right, r.top, 0, r.right, r.bottom, 0);
        // The texture v coordinate is 0 at the top edge and 1 at the bottom edge.
        texCoords = buffer(0, 0, 0, 1, 1, 0, 1, 1);
        // These are four opaque white RGBA entries, one for each vertex.
        borderColors = buffer(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1);
        borderCount = 4;
        // The fill shares the border's buffers, and fillCount stays 0.
        fillVertices = borderVertices;
        fillColors = borderColors;
    }

    public static FloatBuffer buffer(float... values) {
        // A float takes 4 bytes. The buffer is direct and in native byte order, as GL reads it.
        FloatBuffer fb = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // The position is reset so readers start at the first value.
        fb.put(values).position(0);
        return fb;
    }

    /**
     * Draws a page's bitmap from its image (data/data.st, then the page file named by the key),
     * recoloured for the reading settings: black maps to the ink and white to the paper.
     */
    public static class TileRenderer {
        public final Context context;
        public boolean needsRender = true;
        public String currentPageKey = "", nextPageKey = "";
        // surface height in pixels; the GL viewport is 2 units high
        public int height;

        public TileRenderer(Context context) {
            this.context = context;
            // One cache, built on the application context, is shared by every renderer.
            if (BitmapCache.instance == null) {
                BitmapCache.instance = new BitmapCache(context.getApplicationContext());
            }
        }

        public Bitmap render(String key, RectF rect) {
            // The rect is in GL units, and the viewport's 2 units equal height pixels. For
            // example, width 1.5 with height 1000 gives 750 px. abs allows for flipped rects, and
            // the minimum of 1 prevents a zero-sized bitmap.
            int w = Math.max(1, Math.round(Math.abs(rect.width()) * height / 2));
            int h = Math.max(1, Math.round(Math.abs(rect.height()) * height / 2));
            Bitmap page = BitmapCache.instance.cache.get(key);
            if (page == null) {
                // The bytes of data/data.st come first, then the page file, and they are decoded
                // as one stream.
                try (InputStream in = new SequenceInputStream(context.getAssets().open("data/data.st"),
                        context.getAssets().open(key))) {
                    page = BitmapFactory.decodeStream(in);
                } catch (IOException e) {
                    DebugLog.log(e.getMessage());
                }
                // A failed open or decode is not cached, so it is tried again on the next render.
                if (page != null) {
                    BitmapCache.instance.cache.put(key, page);
                }
            }
            int[] colors = QuranViewer.themeColors.getPageColors(QuranViewer.backgroundColor);
            Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            // The bitmap is filled with paper first, so a missing page still gives a blank page in
            // the paper colour.
            canvas.drawColor(colors[1]);
            if (page != null) {
                float[] m = new float[20];
                for (int c = 0; c < 3; c++) {
                    // Colour c uses shift 16, 8 and 0 for red, green and blue.
                    int ink = (colors[0] >> (16 - 8 * c)) & 255, paper = (colors[1] >> (16 - 8 * c)) & 255;
                    m[c * 6] = (paper - ink) / 255f;
                    // Each row scales its own channel and adds ink. Input 0 gives ink and input
                    // 255 gives paper. For example, ink 0 and paper 248 turn white into 248.
                    m[c * 5 + 4] = ink;
                }
                // Index 18 is the alpha diagonal, so the page keeps its own alpha.
                m[18] = 1;
                Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                paint.setColorFilter(new ColorMatrixColorFilter(m));
                canvas.drawBitmap(page, null, new Rect(0, 0, w, h), paint);
            }
            return out;
        }

        public void onRendered() {
            needsRender = false;
        }
    }
}

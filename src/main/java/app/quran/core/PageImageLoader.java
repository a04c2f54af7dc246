/*
 * Decodes image assets under data/ whose bytes are read only after the shared data/data.st asset.
 * Both methods open the two assets, chain them with a SequenceInputStream and decode the result.
 * They return null when opening or decoding throws.
 */
package app.quran.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import util.PathFormatter;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;

public class PageImageLoader {

    @SuppressLint("StaticFieldLeak")
    public final Context appContext;

    public PageImageLoader(Context context) {
        this.appContext = context;
    }

    /**
     * Returns null if either asset cannot be opened. Drawable.createFromStream can also return
     * null when the combined bytes do not decode.
     */
    public Drawable loadImage(String name) {
        Drawable image = null;
        // each image file is decoded with the shared data.st prepended
        try (InputStream header = appContext.getAssets().open("data/data.st");
             InputStream body = appContext.getAssets().open("data/" + name + ".nd")) {
            // SequenceInputStream reads header to its end before any byte of body, so the order of
            // the two arguments matters.
            SequenceInputStream combined = new SequenceInputStream(header, body);
            image = Drawable.createFromStream(combined, null);
            header.close();
            body.close();
            combined.close();
        } catch (IOException e) {
            DebugLog.log(e.getMessage());
        }
        return image;
    }

    public Drawable loadPageImage(int width, int height, String page) {
        // The asset path comes from PathFormatter instead of being concatenated as in loadImage.
        String path = PathFormatter.format("data/", page, ".nd");
        BitmapFactory.Options options;
        Drawable image = null;
        Bitmap bitmap;
        try (InputStream header = appContext.getAssets().open("data/data.st");
             InputStream body = appContext.getAssets().open(path)) {
            options = new BitmapFactory.Options();
            SequenceInputStream combined = new SequenceInputStream(header, body);
            options.outHeight = height;
            options.outWidth = width;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeStream(combined, null, options);
            header.close();
            body.close();
            combined.close();
        } catch (Exception e) {
            DebugLog.log(e.getMessage());
            return image;
        }
        // This sits outside the try, so it runs only after decodeStream returned without throwing.
        image = new BitmapDrawable(appContext.getResources(), bitmap);
        return image;
    }
}

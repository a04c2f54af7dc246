package com.renbefen.quran.viewer;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;

import app.data.BitmapCache;

import page.PageTile;

/**
 * The reader's GL surface. It shows one page tile, takes the page numbers from the page provider
 * and turns the page on a horizontal swipe, keeping settings.currentPage on the page shown.
 */
public class PageController extends GLSurfaceView implements PageRenderer.RendererHost {

    public final PageRenderer renderer;
    public final PageTile tile;
    public int[] pages;
    public int currentIndex;
    public float downX;

    public PageController(Context context, AttributeSet attrs) {
        super(context, attrs);
        tile = new PageTile(new PageTile.TileRenderer(context));
        renderer = new PageRenderer(this);
        setRenderer(renderer);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setPageProvider(PageProvider provider) {
        // The provider must be a QuranViewer.PageIndexMap, or the cast throws. Its array is
        // shared, not copied.
        pages = ((QuranViewer.PageIndexMap) provider).pageIndices;
    }

    // The observer has no callbacks to call.
    public void setSizeChangedObserver(SizeChangedListener observer) {
    }

    /**
     * Indices outside the provider's pages are ignored, so the first and last page stay put.
     */
    public void setCurrentIndex(int index) {
        // setPageProvider must have run first, because pages is read here with no null check.
        if (index >= 0 && index < pages.length) {
            currentIndex = index;
            // Keeps the stored page in step with the page on screen.
            QuranViewer.settings.currentPage = pages[index];
            requestRender();
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * The book opens from the right: a swipe to the right brings the next page, one to the left
     * the previous one. A move under an eighth of the width is no swipe.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            // For example, on a 1080 px wide view a swipe has to move more than 135 px.
            if (Math.abs(dx) > getWidth() / 8f) {
                int index = currentIndex;
                // A right swipe is +1 and a left swipe is -1; at either end, setCurrentIndex
                // ignores the move.
                setCurrentIndex(currentIndex + (dx > 0 ? 1 : -1));
                // Comparing before and after keeps the click silent when the page did not change.
                if (index != currentIndex && QuranViewer.settings.soundEffect) {
                    playSoundEffect(SoundEffectConstants.CLICK);
                }
            }
        }
        // Every event is consumed, so the up that follows a down is delivered here.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // the reading settings may have changed meanwhile
        tile.renderer.needsRender = true;
        requestRender();
    }

    /**
     * Lays the tile over the page rect and sizes its bitmaps for the surface.
     */
    public void render(int width, int height) {
        tile.fullRect.set(renderer.getRect(1));
        tile.renderer.height = height;
        tile.renderer.needsRender = true;
        tile.refresh();
        renderer.addTile(tile);
    }

    /**
     * Points the tile at the current page's image and the frame at the reading background.
     */
    public void prepareFrame() {
        renderer.backgroundColor = QuranViewer.backgroundColor;
        String key = BitmapCache.instance.getPagePath(pages[currentIndex]);
        // Only a change of page marks the tile for redraw; the same key leaves it untouched.
        if (!key.equals(tile.renderer.currentPageKey)) {
            tile.renderer.currentPageKey = key;
            tile.renderer.nextPageKey = key;
            tile.renderer.needsRender = true;
        }
    }

    /**
     * A new surface has none of the old texture names: the tile makes and fills new ones.
     */
    public void clearCache() {
        // Texture names from the old GL context are not valid on the new surface.
        tile.textures = null;
        tile.renderer.needsRender = true;
    }

    public interface PageProvider {
    }

    public interface SizeChangedListener {
    }
}

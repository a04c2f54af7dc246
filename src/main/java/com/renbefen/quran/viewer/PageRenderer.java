/*
 * Lays out and draws page tiles with OpenGL ES 1.x for a GLSurfaceView. onSurfaceCreated sets
 * fixed GL state and has the host clear its cache. onSurfaceChanged builds an orthographic view
 * that is 2 units tall and aspect-ratio units wide, then updateLayout derives the current and next
 * page rectangles from it. onDrawFrame lets the host prepare the frame, then draws each tile in
 * the shared tiles list, uploading fresh page bitmaps into the tile's two textures whenever the
 * tile's renderer asks for it. The host must be a PageController, because every callback casts it
 * to that type.
 */
package com.renbefen.quran.viewer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;

import page.PageTile;

import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * OpenGL renderer for the pages.
 */
public class PageRenderer implements GLSurfaceView.Renderer {
    // ours and opengl's window size
    public int viewportWidth;
    /**
     * Surface size in pixels after onSurfaceChanged; in aspect mode 2 the height is the derived
     * one, not the surface's real height.
     */
    public int viewportHeight;

    // our page's borders
    public final RectF scaleRect = new RectF();

    // a rect for our viewport
    public final RectF viewportRect = new RectF();

    // life cycle callback
    public final RendererHost host;

    // tile buffers
    public final Vector<PageTile> tiles;

    // rectangles for the tiles
    public final RectF pageRect;
    /**
     * Same size as pageRect, shifted right by exactly one page width.
     */
    public final RectF nextRect;

    /**
     * Packed ARGB colour, split into 0..1 channels as the clear colour on every frame.
     */
    public int backgroundColor;

    // 1 fills the surface, 2 keeps the height at 1.6 times the width
    public int aspectMode = 1;


    public PageRenderer(RendererHost host) {
        this.host = host;
        this.tiles = new Vector<>();
        this.pageRect = new RectF();
        this.nextRect = new RectF();
    }

    /**
     * Until onSurfaceChanged has run, viewportRect is all zeros and the method returns at once.
     * Example with a viewport from -0.625 to 0.625 and scaleRect.right 0.5: halfWidth is 0.625, so
     * pageRect spans -0.625..0, and nextRect spans 0..0.625. Because height() is negative,
     * subtracting it times scaleRect.bottom raises pageRect.bottom.
     */
    public final void updateLayout() {
        // ignore, if we don't have viewpot height yet
        if (viewportRect.width() == 0 && viewportRect.height() == 0) {
            return;
        }

        // The static screen size is set by QuranViewer.onCreate, so it must have run first; it is
        // passed to the host's render.
        final int screenWidth = QuranViewer.screenWidth;
        final int screenHeight = QuranViewer.screenHeight;

        float halfWidth = viewportRect.width() * scaleRect.right;

        pageRect.set(viewportRect);
        pageRect.right -= halfWidth;
        pageRect.bottom -= (viewportRect.height() * scaleRect.bottom);

        nextRect.set(pageRect);
        nextRect.offset(pageRect.width(), 0);
        // re-layout our tiles

        {
            ((PageController)host).render(screenWidth, screenHeight);
        }
    }



    /**
     * Removing every existing copy first keeps a tile in the list at most once and moves it to the
     * end, so it is drawn on top.
     */
    public void addTile(PageTile tile) {
        while (tiles.remove(tile)) {
        }
        tiles.add(tile);
    }
    /**
     * Index 1 is the current page rect and 2 the next one; any other index gives null.
     */
    public RectF getRect( int index){
        if (index == 1) {
            return pageRect;
        }
        if (index == 2) {
            return nextRect;
        }
        return null;
    }
    /**
     * Loops until remove finds no more copies.
     */
    public void removeTile(PageTile tile) {
        while (tiles.remove(tile)) {
        }
    }


    /**
     * Runs on the GL thread. The host's prepareFrame comes before clearing, so tile changes it
     * makes are seen in the same frame.
     */
    public void onDrawFrame(GL10 gl) {

        ((PageController)host).prepareFrame();


        gl.glClearColor( Color.red(backgroundColor) / 255f,  Color.green(backgroundColor) / 255f,
                Color.blue(backgroundColor) / 255f, Color.alpha(backgroundColor) / 255f);



        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glLoadIdentity();

        // Indexed access re-reads size each time; each Vector call locks the list on its own.
        for (int i = 0; i < tiles.size(); i++) {
            PageTile tile = tiles.get(i);


            // Locking the tile keeps other threads that lock on it from changing its buffers and
            // flags while its draw calls run.
            synchronized(tile) {
                try {
                    // Textures are created lazily on the GL thread, two per tile: the first for
                    // the current page and the second for the next page.
                    if( tile.textures == null) {
                        tile.textures = new int[2];
                        gl.glGenTextures(2, tile.textures, 0);
                        for (int t : tile.textures) {
                            gl.glBindTexture(GL10.GL_TEXTURE_2D, t);
                            gl.glTexParameterf(GL10.GL_TEXTURE_2D,
                                    GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
                            gl.glTexParameterf(GL10.GL_TEXTURE_2D,
                                    GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);

                            gl.glTexParameterf(GL10.GL_TEXTURE_2D,
                                    GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
                            gl.glTexParameterf(GL10.GL_TEXTURE_2D,
                                    GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
                        }
                    }

                    // The current page is rendered into fullRect and uploaded to texture 0. The
                    // bitmap is recycled right after texImage2D, because GL has already copied its
                    // pixels.
                    if (tile.renderer.needsRender) {
                        gl.glBindTexture(GL10.GL_TEXTURE_2D, tile.textures[0]);
                        {
                            final Bitmap bm = tile.renderer.render(tile.renderer.currentPageKey, tile.fullRect);
                            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bm, 0);
                            bm.recycle();
                        }

                        // A split means the tile shows two different pages, for example during a
                        // page turn. In that case the next page goes into texture 1 using
                        // halfRect. Otherwise halfRect simply mirrors fullRect.
                        tile.hasSplit=!tile.renderer.currentPageKey.equals(tile.renderer.nextPageKey);
                        if( tile.hasSplit) {
                            gl.glBindTexture(GL10.GL_TEXTURE_2D, tile.textures[1]);
                            final Bitmap bm = tile.renderer.render(tile.renderer.nextPageKey, tile.halfRect);
                            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bm, 0);
                            bm.recycle();
                        }
                        else {
                            tile.halfRect.set(tile.fullRect);
                        }

                        // Clearing the renderer's request and refreshing the tile only after both
                        // uploads stops the same bitmaps being uploaded again on the next frame.
                        tile.renderer.onRendered();
                        tile.refresh();
                    }

                    // First pass: an untextured, alpha-blended strip of fillCount vertices
                    // coloured per vertex from fillColors.
                    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
                    gl.glDisable(GL10.GL_TEXTURE_2D);
                    gl.glEnable(GL10.GL_BLEND);
                    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

                    gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
                    gl.glColorPointer(4, GL10.GL_FLOAT, 0, tile.fillColors);

                    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, tile.fillVertices);
                    gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, tile.fillCount);
                    gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
                    gl.glDisable(GL10.GL_BLEND);

                    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

                    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, tile.texCoords );
                    // The border strip is drawn twice with the same vertices: first untextured in
                    // borderColors, then with blending and the page texture. The texture is chosen
                    // so that a flipped, split tile shows the next page here.
                    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, tile.borderVertices);

                    gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
                    gl.glColorPointer(4, GL10.GL_FLOAT, 0, tile.borderColors);

                    gl.glDisable(GL10.GL_TEXTURE_2D);
                    gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, tile.borderCount);
                    gl.glEnable(GL10.GL_BLEND);
                    gl.glEnable(GL10.GL_TEXTURE_2D);
                    gl.glBindTexture(GL10.GL_TEXTURE_2D, tile.flipped &&
                            tile.hasSplit? tile.textures[1]: tile.textures[0] );
                    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                    gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, tile.borderCount);
                    gl.glDisable(GL10.GL_BLEND);
                    gl.glDisable(GL10.GL_TEXTURE_2D);

                    // The extra strip starts two vertices before the end of the border and
                    // continues from there. For example, borderCount 10 and extraCount 4 give
                    // offset 8 and count 6, so vertices 8 to 13 are drawn. It gets the opposite
                    // texture choice from the border.
                    final int offset = Math.max(0, tile.borderCount - 2);
                    final int count = tile.borderCount + tile.extraCount - offset;
                    gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, offset, count);

                    gl.glEnable(GL10.GL_BLEND);
                    gl.glEnable(GL10.GL_TEXTURE_2D);
                    gl.glBindTexture(GL10.GL_TEXTURE_2D, !tile.flipped
                            && tile.hasSplit ? tile.textures[1] : tile.textures[0]);
                    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                    gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, offset, count);
                    gl.glDisable(GL10.GL_BLEND);
                    gl.glDisable(GL10.GL_TEXTURE_2D);

                    gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                    gl.glDisableClientState(GL10.GL_COLOR_ARRAY);

                    // Last pass: tailCount vertices that follow the first fillCount vertices in
                    // the same fill buffers, blended but untextured.
                    gl.glEnable(GL10.GL_BLEND);
                    gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
                    gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
                    gl.glColorPointer(4, GL10.GL_FLOAT, 0, tile.fillColors);
                    gl.glVertexPointer(3, GL10.GL_FLOAT, 0, tile.fillVertices);
                    gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, tile.fillCount, tile.tailCount);
                    gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
                    gl.glDisable(GL10.GL_BLEND);

                    gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
                }
                catch(Exception e){
                    // The exception is caught per tile, so a failure in one tile is only printed
                    // and the remaining tiles are still drawn.
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * In aspect mode 2 the height is forced to 1.6 times the width, and the viewport is anchored
     * at the bottom-left. For example, width 1000 gives height 1600, a width ratio of 0.625 and a
     * viewport from -0.625 to 0.625.
     */
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // compute aspect ratio
        if (aspectMode == 2) {
            height = (int) (width * 1.6);
        }


        // setup viewport
        gl.glViewport(0, 0, width, height);
        viewportWidth = width;
        viewportHeight = height;

        // calculate viewport
        float widthRatio = ((float) width) / height;

        viewportRect.top = 1.0f;
        viewportRect.bottom = -1.0f;
        viewportRect.left = -widthRatio;
        // updateLayout has to run after these four edges are set, since it returns early while
        // they are zero.
        viewportRect.right = widthRatio;

        // re-layout everything
        updateLayout();

        // setup orthographic frustum
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        // Bottom -1 and top 1 make y point up, matching viewportRect.
        GLU.gluOrtho2D(gl, viewportRect.left, viewportRect.right,
                viewportRect.bottom, viewportRect.top);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    /**
     * The clear colour set here is replaced by backgroundColor on every frame. Culling is off, so
     * strips are drawn whatever their winding.
     */
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // set clear color to black
        gl.glClearColor(0, 0, 0, 1);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST);
        gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);
        gl.glEnable(GL10.GL_LINE_SMOOTH);

        // other state
        gl.glDisable(GL10.GL_DEPTH_TEST);
        gl.glDisable(GL10.GL_CULL_FACE);

        ((PageController)host).clearCache();
    }

    /**
     * Declares no methods. Callers still have to pass a PageController, since the renderer casts
     * to it.
     */
    public interface RendererHost {
    }
}

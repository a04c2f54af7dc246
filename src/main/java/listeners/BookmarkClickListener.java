package listeners;

import app.data.BookmarkAdapter;
import app.data.IndexAdapter;

import com.renbefen.quran.Bookmarks;
import com.renbefen.quran.JuzIndex;
import com.renbefen.quran.SurahIndex;

/**
 * Held by the list adapters, which read kind and target to pick the screen they act for: kind 0 is
 * Bookmarks, 1 the juz index and 2 the surah index.
 */
public final class BookmarkClickListener implements BookmarkAdapter.BookmarkHost, IndexAdapter.IndexActions {
    /**
     * Fixed at construction; target's type always matches kind, so readers may cast target once
     * they have checked kind.
     */
    public final int kind;
    public final Object target;

    public BookmarkClickListener(final Bookmarks bookmarks) {
        this.kind = 0;
        this.target = bookmarks;
    }

    public BookmarkClickListener(final JuzIndex juzIndex) {
        this.kind = 1;
        this.target = juzIndex;
    }

    public BookmarkClickListener(final SurahIndex surahIndex) {
        this.kind = 2;
        this.target = surahIndex;
    }
}

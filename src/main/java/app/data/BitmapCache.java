/*
 * Keeps an in-memory LRU cache of bitmaps keyed by string, together with page dimensions copied
 * from the settings when the cache is built. Page numbers are turned into relative file paths: a
 * page first maps to one of seven folder groups, and the path is then formed from that group and
 * the page number.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.quran.core.SettingsManager;

public class BitmapCache
{
	/**
	 * The static instance would hold a Context through the context field, hence the suppressed
	 * lint warning; this class does not assign it.
	 */
	@SuppressLint("StaticFieldLeak")
	public static BitmapCache instance;
	public final androidx.collection.LruCache<String, Bitmap> cache;
	public final SettingsManager settings;
	public final Context context;
	public final int pageWidth, pageHeight;

	public BitmapCache(@NonNull Context con)
	{
		// Heap limit in kilobytes, so the budget matches sizeOf below; e.g. a 256 MB heap gives
		// 262144 KB and a cache of 32768 KB.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
		int cacheSize = maxMemory / 8;

		settings = SettingsManager.getInstance(con);
		pageWidth = settings.pageWidth;
		pageHeight = settings.pageHeight;
		context = con;

		cache = new androidx.collection.LruCache<String, Bitmap>(cacheSize)
		{
			@Override
			protected int sizeOf(String key, Bitmap bitmap)
			{
				// The cache size will be measured in kilobytes rather than
				// number of items.
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	/**
	 * Fixed page ranges per group, e.g. page 200 is group 2; any page outside 1..851 falls back to
	 * group 1.
	 */
	public final int getGroupFor(int page) {
		if (page >= 1 && page <= 146)
			return 1;
		else if (page >= 147 && page <= 287)
			return 2;
		else if (page >= 288 && page <= 392)
			return 3;
		else if (page >= 393 && page <= 510)
			return 4;
		else if (page >= 511 && page <= 617)
			return 5;
		else if (page >= 618 && page <= 720)
			return 6;
		else if (page >= 721 && page <= 851)
			return 7;
		else
			return 1;
	}

	public final String getPagePath(int pageNum)
	{
		String filePath;
		// Page 1, and any page number of 0 or less, maps to one fixed file.
		if (pageNum > 1)
		{
			// e.g. page 300 is in group 3 and gives pdata/3/hq_conv_pgs.300.qpg.
			filePath = "pdata/" + getGroupFor(pageNum) + "/hq_conv_pgs." + pageNum + ".qpg";
			if (!settings.indopakEdition)
			{
				// These five pages switch to a .se file only when indopakEdition is off.
				if (pageNum == 185 || pageNum == 286 || pageNum == 413 || pageNum == 642 || pageNum == 653)
				{
					filePath = "pdata/" + getGroupFor(pageNum) + "/hq_conv_pgs." + pageNum + ".se";
				}
			}
		}
		else
			filePath = "data/qcview.nd";
		return filePath;
	}
}

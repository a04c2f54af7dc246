/*
 * Builds a two-entry ContentValues from name/value pairs. If both names are equal, the second
 * value wins.
 */
package app.tasks;

import android.content.ContentValues;

public final class ContentValuesFactory {
	
	public static ContentValues buildContentValues(
            final  String title,
            final  String titleValue,
            final  String indx,
            final  String indxValue) {
        ContentValues values = new ContentValues();
        values.put(title, titleValue);
        values.put(indx, indxValue);
        return values;
    }
}

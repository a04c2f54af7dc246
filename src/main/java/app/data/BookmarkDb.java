/*
 * Stores app settings and bookmarks in one SQLite database made of two tables with the same shape:
 * an integer id plus a name and a value text column. A setting is created on first use by a
 * getOrPut method, which inserts the given default when readConfig finds nothing. After that the
 * write methods change the row found by key, and they never insert one. A bookmark keeps its title
 * in the name column and its page in the value column, is listed in an order chosen from the
 * settings, and is deleted by id. Every value is stored as text and parsed back when read.
 */
package app.data;

import app.tasks.ContentValuesFactory;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.quran.core.DebugLog;
import app.quran.core.SettingsManager;

import java.util.ArrayList;
import java.util.List;

public class BookmarkDb extends SQLiteOpenHelper {
    public BookmarkDb(Context con) {
        // Database name dbTaskController at schema version 1; raising the version runs onUpgrade.
        super(con, "dbTaskController", null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
        // key_value is TEXT, so ints and booleans are kept as their string forms.
        db.execSQL("CREATE TABLE config_values(id INTEGER PRIMARY KEY,key_name TEXT,key_value TEXT)");
        db.execSQL("CREATE TABLE bookmarks(id INTEGER PRIMARY KEY,key_name TEXT,key_value TEXT)");
    }

    /**
     * Drops and recreates both tables, so any schema version change loses all settings and
     * bookmarks.
     */
    public void onUpgrade(SQLiteDatabase db,int oldVer,int newVer){
        db.execSQL("DROP TABLE IF EXISTS config_values");
        db.execSQL("DROP TABLE IF EXISTS bookmarks");
        onCreate(db);
    }
    /**
     * Returns "" when the key is missing or its value is empty; the cursor is always closed.
     */
    public final String readConfig(String key){
        String result = "";
        // Any exception, such as a database that cannot be opened, is swallowed and yields "".
        try {
            Cursor cur = this.getReadableDatabase().query("config_values", new String[]{"id", "key_name", "key_value"}, "key_name=?", new String[]{key}, null, null, null, null);
            if(cur != null){
                // Column 2 is key_value; an empty stored value counts the same as a missing key.
                if(cur.moveToFirst() && cur.getString(2).length()>0)
                {
                    result = cur.getString(2);
                }
                cur.close();
            }
        } catch (Exception e) {
        }
        return  result;
    }
    public void writeString(String key,String val){
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.query("config_values", new String[]{"id", "key_name", "key_value"}, "key_name=?", new String[]{key}, null, null, null, null);
            if(cur != null) {
                cur.moveToFirst();
                // Column 0 is the INTEGER id, read as text and then parsed.
                int id = Integer.parseInt(cur.getString(0));
                ContentValues values = new ContentValues();
                // The existing key name is put back, so the update changes only the value.
                values.put("key_name",cur.getString(1));
                values.put("key_value",val);
                cur.close();
                db.update("config_values",values,"id = ?",new String[]{String.valueOf(id)});
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    /**
     * Same steps as writeString, with the int stored as decimal text, e.g. 42 becomes "42".
     */
    public void writeInt(String key,int val){
        String newVal = ""+val;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.query("config_values", new String[]{"id", "key_name", "key_value"}, "key_name=?", new String[]{key}, null, null, null, null);
            if(cur != null) {
                cur.moveToFirst();
                int id = Integer.parseInt(cur.getString(0));
                ContentValues values = new ContentValues();
                values.put("key_name",cur.getString(1));
                values.put("key_value",newVal);
                cur.close();
                db.update("config_values",values,"id = ?",new String[]{String.valueOf(id)});
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    /**
     * Stores "true" or "false"; a null val throws when it is unboxed here.
     */
    public void writeBoolean(String key,Boolean val){
        String newVal = (val) ? "true" : "false";
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.query("config_values", new String[]{"id", "key_name", "key_value"}, "key_name=?", new String[]{key}, null, null, null, null);
            if(cur != null) {
                DebugLog.log("KeyName: " + key + " value:" + val);
                cur.moveToFirst();
                int id = Integer.parseInt(cur.getString(0));
                ContentValues values = new ContentValues();
                values.put("key_name",cur.getString(1));
                values.put("key_value",newVal);
                cur.close();
                db.update("config_values",values,"id = ?",new String[]{String.valueOf(id)});
            }
        } catch (NumberFormatException e) {
            DebugLog.log("DB Error: " + e.getMessage());
            e.printStackTrace();
        }
    }
    /**
     * Returns the stored value when one is present. Otherwise it inserts val and returns val; a
     * null val is stored as the text "null" but null is returned.
     */
    public String getOrPutString(String key,String val){
        String dbVal = "";
        try{
            dbVal = readConfig(key);
            if(dbVal.length() < 1)
            {
                dbVal = ""+val;
                SQLiteDatabase insDb = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("key_name",key);
                values.put("key_value",dbVal);
                insDb.insert("config_values",null,values);
            }
            else
                return dbVal;
        }
        catch (Exception e){
            // If anything above throws, val is inserted through ContentValuesFactory and returned.
            dbVal = ""+val;
            this.getWritableDatabase().insert("config_values",null, ContentValuesFactory.buildContentValues("key_name",key,"key_value",dbVal));
        }
        return val;
    }
    /**
     * Only the exact text "true" reads back as true, e.g. a stored "True" gives false.
     */
    public Boolean getOrPutBoolean(String key,Boolean val){
        String dbVal = "";
        try{
            dbVal = readConfig(key);
            if(dbVal.length() < 1)
            {
                dbVal = ""+val;
                SQLiteDatabase insDb = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("key_name",key);
                values.put("key_value",dbVal);
                insDb.insert("config_values",null,values);
            }
            else
                return dbVal.equals("true");
        }
        catch (Exception e){
            dbVal = ""+val;
            this.getWritableDatabase().insert("config_values",null, ContentValuesFactory.buildContentValues("key_name",key,"key_value",dbVal));
        }
        return val;
    }
    /**
     * If the stored text is not a number, parseInt throws and the catch inserts val and returns
     * it.
     */
    public int getOrPutInt(String key,int val){
        String dbVal = "";
        try{
            dbVal = readConfig(key);
            if(dbVal.length() < 1)
            {
                dbVal = ""+val;
                SQLiteDatabase insDb = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("key_name",key);
                values.put("key_value",dbVal);
                insDb.insert("config_values",null,values);
            }
            else
                return Integer.parseInt(dbVal);
        }
        catch (Exception e){
            dbVal = ""+val;
            this.getWritableDatabase().insert("config_values",null, ContentValuesFactory.buildContentValues("key_name",key,"key_value",dbVal));
        }
        return val;
    }
    /**
     * The title goes into key_name and the page into key_value, matching the columns 1 and 2 that
     * getBookmarks reads; SQLite assigns the id.
     */
    public void addBookmark(String title,String page){
        try{
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("key_name",title);
            values.put("key_value",page);
            db.insert("bookmarks",null,values);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public List<BookmarkRecord> getBookmarks(boolean sort){
        List<BookmarkRecord> bookmarkList = new ArrayList<>();
        // bookmarkOnTop takes priority and lists the newest id first. Otherwise sort=false sorts
        // by ascending id, and sort=true, e.g. with bookmarkOnTop false, runs a query without
        // ORDER BY, whose order SQL leaves unspecified.
        String selectQuery = (SettingsManager.getInstance().bookmarkOnTop) ? "SELECT  * FROM bookmarks ORDER BY id DESC" : (!sort) ? "SELECT  * FROM bookmarks ORDER BY id ASC" : "SELECT  * FROM bookmarks";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // On an empty table moveToFirst returns false and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                BookmarkRecord bookmark = new BookmarkRecord();
                // Columns are read by position in table order: id, key_name, key_value.
                bookmark.id = Integer.parseInt(cursor.getString(0));
                bookmark.title = cursor.getString(1);
                bookmark.page = cursor.getString(2);
                bookmarkList.add(bookmark);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return bookmarkList;
    }
    /**
     * Takes the database id, not the list position; an unknown id deletes nothing.
     */
    public void deleteBookmark(int bId){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("bookmarks", "id = ?",new String[]{String.valueOf(bId)});
    }
}

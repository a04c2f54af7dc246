/*
 * Plain holder for one bookmark row: database id, title and page text.
 */
package app.data;

public class BookmarkRecord {
    public int id;
    public String title;
    public String page;
}

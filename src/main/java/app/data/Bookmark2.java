package app.data;

public class Bookmark2 {
    /**
     * Row id from the bookmarks table.
     */
    public int id;
    public String title;
    public String page;
}

package app.data;

/**
 * One row of the bookmark list: database id, title and page.
 */
public class Bookmark {
    public int id;
    public String title;
    public int page;

    /**
     * Takes the values as given, with no check on the page range or the title.
     */
    public Bookmark(int id, String title, int page) {
        this.id = id;
        this.title = title;
        this.page = page;
    }
}

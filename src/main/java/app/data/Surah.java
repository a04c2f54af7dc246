package app.data;

/**
 * One row of the juz and surah index lists: list position, English and Arabic names and the first
 * page.
 */
public class Surah {
    public int id;
    public String title;
    public String arabicTitle;
    public int page;

    /**
     * id is the row's list position; all values are stored exactly as given, with no checks.
     */
    public Surah(int id, String title, String arabicTitle, int page) {
        this.id = id;
        this.title = title;
        this.arabicTitle = arabicTitle;
        this.page = page;
    }
}

/*
 * Holds one shared, mutable prefix string for page number labels.
 */
package app.quran.core;

public class PageLabels {
    public static String pageLabel = "Page no: ";
}

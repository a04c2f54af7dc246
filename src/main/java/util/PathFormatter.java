package util;

/**
 * Joins an asset folder, a file name and an extension into one asset path.
 */
public class PathFormatter {

    public static String format(String folder, String name, String extension) {
        // No separator is added: folder must end with its slash and extension carry its dot.
        return folder + name + extension;
    }
}

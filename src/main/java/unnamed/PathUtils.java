package unnamed;

public abstract class PathUtils {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendPath(String path, String suffix) {
        return concat(path, suffix);
    }

    public static String appendSpace(String text, String space) {
        return concat(text, space);
    }
}

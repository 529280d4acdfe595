/*
 * Joins prefix, video URL and suffix in that order; a null part becomes the text "null".
 */
package unnamed;

public abstract class EmbedHtmlBuilder {
    public static String build(String prefix, String videoUrl, String suffix) {
        return prefix + videoUrl + suffix;
    }
}

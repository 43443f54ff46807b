package app.common.text.util;

public class StringUtils {
    /** The number written in s from index from up to index to. */
    public static int parseSubstring(String s, int from, int to) {
        return Integer.parseInt(s.substring(from, to));
    }

    /** s with pad put before it. */
    public static String padLeft(String pad, String s) {
        return pad + s;
    }
}

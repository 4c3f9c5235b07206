/*
 * Two string helpers: one starts a StringBuilder from given text, and the other joins two strings
 * with +, which writes "null" for a null part.
 */
package app.support.text.util;

public class StringUtils {

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}

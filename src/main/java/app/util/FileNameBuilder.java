/*
 * Small string helpers for building file names.
 */
package app.util;

public class FileNameBuilder {

    /** build("social_paradise", "abc", ".jpg") gives "social_paradise_abc.jpg". */
    public static String build(String prefix, String name, String ext) {
        return prefix + "_" + name + ext;
    }

    /**
     * Appends to the caller's builder, so calls accumulate: a builder holding "a", given "b" and
     * "c", returns "abc" and keeps holding it.
     */
    public static String concat(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static StringBuilder startWith(String s) {
        return new StringBuilder(s);
    }
}

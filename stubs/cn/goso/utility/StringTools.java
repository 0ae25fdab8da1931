// Stand-in for goso utility (not served): string checks.
package cn.goso.utility;

public class StringTools {
    /** null, empty or blank counts as empty */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}

// Stand-in for goso utility (not served): number parsing that falls back to 0.
package cn.goso.utility;

public class NumberTools {
    public static int stringToInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

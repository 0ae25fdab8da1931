/*
 * Static helpers that turn loosely formatted text into values: splitting on a literal separator
 * into trimmed, non-blank parts, and reading an integer that falls back to 0 instead of throwing.
 */
package net.obvitra.common.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串解析
 */
public class StrParseUtil {

    private StrParseUtil() {
    }

    /**
     * 按分隔符拆分，去掉空项；str 为空时返回空列表
     */
    public static List<String> splitByOperator(String str, String operator) {
        List<String> list = new ArrayList<>();
        if (str == null || str.isEmpty()) {
            return list;
        }
        if (operator == null || operator.isEmpty()) {
            list.add(str);
            return list;
        }
        int start = 0;
        int index;
        // indexOf matches operator as plain text, not a regex; splitting "a,,b ," on "," yields
        // the pieces "a", "", "b " and "", which addIfNotEmpty reduces to [a, b].
        while ((index = str.indexOf(operator, start)) >= 0) {
            addIfNotEmpty(list, str.substring(start, index));
            start = index + operator.length();
        }
        addIfNotEmpty(list, str.substring(start));
        return list;
    }

    private static void addIfNotEmpty(List<String> list, String item) {
        String trimmed = item.trim();
        if (!trimmed.isEmpty()) {
            list.add(trimmed);
        }
    }

    /**
     * @return 整数值，不是整数时为 0
     */
    public static int parseInt(String str) {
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

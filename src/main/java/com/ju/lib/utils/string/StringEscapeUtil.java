package com.ju.lib.utils.string;

/**
 * 字符串转义
 */
public class StringEscapeUtil {

    private StringEscapeUtil() {
    }

    /**
     * 按 Java/JSON 字符串字面量的规则转义: 引号、反斜杠和控制字符写成转义序列, 以便拼进 JSON 字符串。
     * null 返回 null。
     */
    public static String escapeJava(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(str.length() + 16);
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            switch (c) {
                case '"':
                    builder.append("\\\"");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                default:
                    if (c < 0x20) {
                        builder.append(String.format("\\u%04x", (int) c));
                    } else {
                        builder.append(c);
                    }
                    break;
            }
        }
        return builder.toString();
    }
}

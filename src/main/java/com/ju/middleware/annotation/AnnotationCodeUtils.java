/*
 * Turns an AnnotationCode into one string with its p, t and s parts joined by "&", and parses such
 * a string back into a CodeUnit.
 */
package com.ju.middleware.annotation;

public class AnnotationCodeUtils {
    private static final String SPLIT = "&";

    public static class CodeUnit {
        public String p;
        public String t;
        public String s;
    }

    public static String joinCode(AnnotationCode code) {
        return code.p() + SPLIT + code.t() + SPLIT + code.s();
    }

    public static CodeUnit parseOneCodeUnit(String codeStr) {
        String[] list = codeStr.split(SPLIT);
        if (list == null || list.length < 2) {
            return null;
        }
        CodeUnit codeUnit = new CodeUnit();
        codeUnit.p = list[0];
        codeUnit.t = list[1];
        // split drops trailing empty strings, so "p&t&" (from an empty s) gives two parts and s
        // becomes "". "p&&" gives one part and returns null.
        codeUnit.s = 2 == list.length ? "" : list[2];
        return codeUnit;
    }
}

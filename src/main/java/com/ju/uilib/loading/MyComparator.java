package com.ju.uilib.loading;

import java.io.File;
import java.util.Comparator;

/**
 * Orders the frame files of the loading animation by the number in their names, so that
 * "frame_2.png" comes before "frame_10.png"; names without a number, or with the same one, go by
 * name.
 */
public class MyComparator implements Comparator<File> {

    @Override
    public int compare(File f1, File f2) {
        if (f1 == null || f2 == null) {
            return f1 == null ? (f2 == null ? 0 : -1) : 1;
        }
        long n1 = numberIn(f1.getName());
        long n2 = numberIn(f2.getName());
        if (n1 >= 0 && n2 >= 0 && n1 != n2) {
            return n1 < n2 ? -1 : 1;
        }
        return f1.getName().compareTo(f2.getName());
    }

    /**
     * The last run of digits in name, or -1 when there is none.
     */
    private static long numberIn(String name) {
        int end = -1;
        for (int i = name.length() - 1; i >= 0; i--) {
            if (Character.isDigit(name.charAt(i))) {
                end = i + 1;
                break;
            }
        }
        if (end < 0) {
            return -1;
        }
        int start = end - 1;
        while (start > 0 && Character.isDigit(name.charAt(start - 1))) {
            start--;
        }
        try {
            return Long.parseLong(name.substring(start, end));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}

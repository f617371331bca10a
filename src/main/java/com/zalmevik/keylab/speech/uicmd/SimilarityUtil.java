/*
 * Edit-distance helpers for comparing strings. getEditDistance fills a full Levenshtein table
 * counting insertions, deletions and substitutions, and sim divides that distance by the longer
 * length, so 0 means identical. computeEditDistance keeps three rolling rows and also counts a
 * swap of two adjacent characters as one edit. isLogOpen only gates timing logs in sim.
 */
package com.zalmevik.keylab.speech.uicmd;

import android.util.Log;

public class SimilarityUtil {

    private static String TAG = "speechaisdk_SimilarityUtil";
    public static boolean isLogOpen = false;

    public static int getEditDistance(String FirstStriing, String SecondString) {
        int FirstStringLength = FirstStriing.length();
        int SecondStringLength = SecondString.length();
        if (FirstStringLength == 0) {
            return SecondStringLength;
        }
        if (SecondStringLength == 0) {
            return FirstStringLength;
        }
        // Cell [x][y] holds the distance between the first x chars of one string and the first y
        // of the other; row and column 0 are the cost of deleting or inserting that many
        // characters.
        int[][] EditDistance = new int[FirstStringLength + 1][SecondStringLength + 1];
        for (int x = 0; x <= FirstStringLength; x++) {
            EditDistance[x][0] = x;
        }
        for (int x = 0; x <= SecondStringLength; x++) {
            EditDistance[0][x] = x;
        }
        char First;
        char Second;
        int DoubleMin;
        int temp;
        for (int x = 1; x <= FirstStringLength; x++) {
            First = FirstStriing.charAt(x - 1);
            for (int y = 1; y <= SecondStringLength; y++) {
                Second = SecondString.charAt(y - 1);
                temp = First == Second ? 0 : 1;
                // Cheapest of a deletion, an insertion, or a match or substitution; "kitten"
                // against "sitting" ends at 3.
                DoubleMin = minimum(EditDistance[x - 1][y] + 1, EditDistance[x][y - 1] + 1, EditDistance[x - 1][y - 1] + temp);
                EditDistance[x][y] = DoubleMin;
            }
        }
        return EditDistance[FirstStringLength][SecondStringLength];
    }


    public static double sim(String firstStriing, String secondString) {
        if (isLogOpen) {
            Log.d(TAG, "time_aisdk sim start");
        }
        int n = getEditDistance(firstStriing, secondString);
        if (isLogOpen) {
            Log.d(TAG, "time_aisdk getEditDistance end");
        }
        // Two empty strings give distance 0, which avoids dividing by zero; "abc" against "abd"
        // gives 1 / 3, about 0.333.
        double result = n == 0 ? 0 : (double) n / Math.max(firstStriing.length(), secondString.length());
        if (isLogOpen) {
            Log.d(TAG, "time_aisdk sim end");
        }
        return result;
    }


    public static int computeEditDistance(String str1, String str2) {
        int str1Length = str1.length();
        int str2Length = str2.length();
        if (str1.equals(str2)) {
            return 0;
        }
        if (str1Length == 0) {
            return str2.length();
        }
        if (str2Length == 0) {
            return str1.length();
        }
        // v0 is the previous row, v1 the current one and v2 the row before v0, which the
        // transposition check needs.
        int[] v0 = new int[str2Length + 1];
        int[] v1 = new int[str2Length + 1];
        int[] v2 = new int[str2Length + 1];

        for (int i = 0; i < v0.length; i++) {
            v0[i] = i;
        }
        for (int i = 0; i < str1Length; i++) {
            v1[0] = i + 1;
            for (int j = 0; j < str2Length; j++) {
                int cost = 1;
                if (str1.charAt(i) == str2.charAt(j))
                    cost = 0;
                v1[j + 1] = Math.min(v1[j] + 1, Math.min(v0[j + 1] + 1, v0[j] + cost));
                // Adjacent swap: "ab" against "ba" scores 1 here, where the plain Levenshtein
                // table gives 2.
                if (i > 0 && j > 0 && str1.charAt(i) == str2.charAt(j - 1) && str1.charAt(i - 1) == str2.charAt(j)) {
                    v1[j + 1] = Math.min(v1[j + 1], v2[j - 1] + cost);
                }
            }

            for (int j = 0; j < v0.length; j++) {
                v2[j] = v0[j];
                v0[j] = v1[j];
            }
        }
        return v1[str2Length];

    }


    private static int minimum(int a, int b, int c) {
        int min = a;
        if (b < min) {
            min = b;
        }
        if (c < min) {
            min = c;
        }
        return min;
    }
}

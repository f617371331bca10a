/* Stand-in for LevenshteinAutomaton (com.BoxOfC), which is not served: a small working edit-distance search. */
package com.BoxOfC.LevenshteinAutomaton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LevenshteinAutomaton {

    private LevenshteinAutomaton() {
    }

    /**
     * @return the words within maxDistance edits (insert, delete, substitute) of query, in the
     *         order of words
     */
    public static List<String> fuzzySearchNonAutomaton(int maxDistance, String query, Collection<String> words) {
        List<String> result = new ArrayList<String>();
        if (query == null || words == null) {
            return result;
        }
        for (String word : words) {
            if (word != null && distance(query, word, maxDistance) <= maxDistance) {
                result.add(word);
            }
        }
        return result;
    }

    /**
     * Edit distance, stopping early once every entry of a row exceeds limit.
     */
    static int distance(String a, String b, int limit) {
        if (Math.abs(a.length() - b.length()) > limit) {
            return limit + 1;
        }
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            int rowMin = current[0];
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
                rowMin = Math.min(rowMin, current[j]);
            }
            if (rowMin > limit) {
                return limit + 1;
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[b.length()];
    }
}

/*
 * Read-only holder for a sentence and its word list; with no constructor or setters, the fields
 * are filled only through deserialization from the "sentence" and "words" keys and are otherwise
 * null.
 */
package com.ju.video.ext.readboy.rd;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OralEvaluation implements Serializable{
    @SerializedName("sentence")
    private String sentence;
    @SerializedName("words")
    private List<String> words;

    public String getSentence() {
        return sentence;
    }

    public List<String> getWords() {
        return words;
    }

    @Override
    public String toString() {
        return "OralEvaluation(sentence=" + sentence + ", words=" + words + ')';
    }
}

/*
 * Response model for the guide word lookup: a result code plus a list of guide words, each with an
 * input guide word, a voice guide word and its sceneCode.
 */
package com.ju.syssearch.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索关键字response
 */
public class SearchGuideWordResp implements Serializable {
    public int resultCode;
    /**
     * Null when the JSON had no array under wordList; entries inside the list may also be null.
     */
    public List<GuideWord> wordList;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("SearchGuideWordResp{");
        // resultCode is left out and only the list is printed, e.g.
        // SearchGuideWordResp{SearchGuideWordResp:null} when wordList is null.
        sb.append("SearchGuideWordResp:").append(wordList).append('}');
        return sb.toString();
    }

    public static class GuideWord implements Serializable {
        public String inputGuideWord;
        public String sceneCode;
        public String voiceGuideWord;

        @Override
        public String toString() {
            return "GuideWord{" +
                    "inputGuideWord='" + inputGuideWord + '\'' +
                    ", voiceGuideWord='" + voiceGuideWord + '\'' +
                    ", sceneCode='" + sceneCode + '\'' +
                    '}';
        }
    }
}

/*
 * Holds a suggestion-word response: a result code, a total, and the list of suggested words. Each
 * SuggestionWord keeps its display text with HTML tags removed, whether it is set through the
 * setter or the two-argument constructor. It also carries product, logging and ad data along with
 * constants for its source and view type. Both classes are Serializable.
 */
package com.ju.component.search.suggestionWord;

import com.ju.component.search.SdkUtils;
import com.ju.component.search.ad.SearchAdCodeInfo;
import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;
import java.util.List;

public class SuggestionWordResp implements Serializable{

    public int resultCode;

    public int total;

    //联想词
    private List<SuggestionWord> wordList;

    public List<SuggestionWord> getWordList() {
        return wordList;
    }

    public void setWordList(List<SuggestionWord> wordList) {
        this.wordList = wordList;
    }

    @Override
    public String toString() {
        // resultCode is left out of this text.
        StringBuffer sb = new StringBuffer("SuggestionWordResp{");
        sb.append("total:").append(total);
        sb.append(", suggestionWordList:").append(wordList);
        sb.append('}');
        return sb.toString();
    }

    public static class SuggestionWord implements Serializable {

        public String productCode;

        private String wordName;

        private int type;

        public String inputKey;

        public int posindex;

        public LogInfo logInfo;

        /**
         * JSON parsing does not touch this field, so parsed words stay INPUT_SEARCH until set
         * elsewhere.
         */
        public int sourceType = SourceType.INPUT_SEARCH;

        public SearchAdCodeInfo adCodeInfo;

        public String getWordName() {
            return wordName;
        }

        public void setWordName(String wordName) {
            // Stripping happens on every write, so getWordName never returns the raw tagged text.
            this.wordName = SdkUtils.removeHtmlTag(wordName);
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Constants for where a word came from, stored in sourceType.
         */
        public static class SourceType {
            public static final int INPUT_SEARCH = 1;
            public static final int HOT_SEARCH = 2;
            public static final int HISTORY_SEARCH = 3;
            public static final int PHONE_SEARCH = 4;
        }

        public SuggestionWord() {}

        /**
         * Words built this way get the HOTWORD view type, while parsed words keep type 0, which is
         * also HOTWORD.
         */
        public SuggestionWord(String productCode, String word) {
            this.productCode = productCode;
            this.wordName = SdkUtils.removeHtmlTag(word);
            this.type = ViewType.HOTWORD;
        }

        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer("SuggestionWord{");
            // type, inputKey and sourceType are not included in this text.
            sb.append("wordName:").append(this.wordName);
            sb.append(", productCode:").append(this.productCode);
            sb.append(", posindex:").append(this.posindex);
            sb.append(", logInfo:").append(this.logInfo);
            sb.append(", adcodeInfo:").append(this.adCodeInfo);
            sb.append('}');
            return sb.toString();
        }

        /**
         * Constants for the kind of row an entry represents, stored in type.
         */
        public static class ViewType {
            public static final int HOTWORD = 0;
            public static final int BOTTOM = 1;
            public static final int LOADING = 2;
        }
    }
}

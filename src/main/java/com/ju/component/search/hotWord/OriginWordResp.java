/*
 * Model for the hot-word response: a result code, a server-supplied total and a list of words.
 * Each word carries a product code, a display name, ad code info and log info. It is filled and
 * written by the LoganSquare mappers for these two classes.
 */
package com.ju.component.search.hotWord;

import com.ju.component.search.SdkUtils;
import com.ju.component.search.ad.SearchAdCodeInfo;
import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 热词模型
 */
public class OriginWordResp implements Serializable {

    public int resultCode;
    
    /**
     * Taken from the response as is, and not checked against the size of wordList.
     */
    public int total;//热词总数
    
    private List<OriginWord> wordList;

    public List<OriginWord> getWordList() {
        return wordList;
    }
    
    /**
     * Stores the given list itself, without copying it; null is allowed, and the mapper sets null
     * when the JSON value is not an array.
     */
    public void setWordList(List<OriginWord> wordList) {
        this.wordList = wordList;
    }

    @Override
    public String toString() {
        // resultCode is not included in this text.
        StringBuffer sb = new StringBuffer("OriginWordResp{");
        sb.append("total:").append(total);
        sb.append(", originWordList:").append(wordList);
        sb.append('}');
        return sb.toString();
    }

    public static class OriginWord implements Serializable {

        public SearchAdCodeInfo adCodeInfo;
        
        public LogInfo logInfo;
        
        public String productCode;//热词产品id
        
        private String wordName;//热词名称
        
        public String getWordName() {
            return wordName;
        }
        
        public void setWordName(String wordName) {
            // Every name, including those set by the JSON mapper, is stored after
            // SdkUtils.removeHtmlTag, so getWordName returns the cleaned text.
            this.wordName = SdkUtils.removeHtmlTag(wordName);
        }
        
        @Override
        public String toString() {
            // logInfo is not included in this text.
            final StringBuffer sb = new StringBuffer("OriginWord{");
            sb.append("wordName:").append(wordName);
            sb.append(", productCode:").append(productCode);
            sb.append(", adcodeInfo:").append(adCodeInfo);
            sb.append('}');
            return sb.toString();
        }
    }
}

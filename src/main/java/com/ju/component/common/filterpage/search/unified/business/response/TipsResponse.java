/*
 * Holds the tip word list on top of the fields inherited from SearchBaseResponse; the JSON mapper
 * fills it through setTipWordList.
 */
package com.ju.component.common.filterpage.search.unified.business.response;

import com.ju.component.common.filterpage.search.unified.business.base.SearchBaseResponse;

import java.util.List;

/**
 * 联想词返回类
 */
public class TipsResponse extends SearchBaseResponse {

    /**
     * Stays null when the JSON has no tipWordList field or a non-array value for it.
     */
    private List<String> tipWordList;

    public List<String> getTipWordList() {
        return tipWordList;
    }

    public void setTipWordList(List<String> tipWordList) {
        this.tipWordList = tipWordList;
    }

    /**
     * The text lists only tipWordList; the inherited fields are not included.
     */
    @Override
    public String toString() {
        return "TipsResponse{" +
                "tipWordList=" + tipWordList +
                '}';
    }
}

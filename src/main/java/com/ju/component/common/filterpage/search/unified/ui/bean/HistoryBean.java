package com.ju.component.common.filterpage.search.unified.ui.bean;

import java.util.ArrayList;

/**
 * Card of the search history: the searched words, newest first.
 */
public class HistoryBean extends BaseBean {

    private ArrayList<String> history;

    public ArrayList<String> getHistory() {
        return history;
    }

    public void setHistory(ArrayList<String> history) {
        this.history = history;
    }
}

/*
 * Holds a card string and an ordered array of tabs; either stays null when the JSON lacks it.
 */
package com.ju.syssearch.entity;

import java.io.Serializable;

/**
 * 系列节目信息
 */

public class SearchSeriesInfo implements Serializable {

    public String card;

    public SearchSeriesInfoTabs[] tabs;
}

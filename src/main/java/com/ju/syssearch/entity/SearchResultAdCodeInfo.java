/*
 * Serializable holder for the boolean adDisplay flag; toString renders it as
 * SearchResultAdCodeInfo{adDisplay=true}.
 */
package com.ju.syssearch.entity;

import java.io.Serializable;

public class SearchResultAdCodeInfo implements Serializable {
    public boolean adDisplay;

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer("SearchResultAdCodeInfo{");
        sb.append("adDisplay=").append(adDisplay);
        sb.append('}');
        return sb.toString();
    }
}

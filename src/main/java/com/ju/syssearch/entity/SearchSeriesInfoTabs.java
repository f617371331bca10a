/*
 * Plain serializable model for one tab of a series, which its JSON mapper fills with a string id
 * and title.
 */
package com.ju.syssearch.entity;

import java.io.Serializable;

public class SearchSeriesInfoTabs implements Serializable {

    //对应tab的唯一id
    public String id;
    //对应tab的名称
    public String title;
}

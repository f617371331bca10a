/*
 * Serializable pair of a numeric search type and a name.
 */
package com.ju.component.search.entity;

import java.io.Serializable;

/**
 * Description：搜索实体类
 */

public class SearchEntity implements Serializable {
    public int type;
    public String name;
}

/*
 * Serializable pair of a link and a title; toString prints both quoted, and a null field prints as
 * null.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;

public class AllowanceInfo implements Serializable {

    public String url;
    public String title;

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("AllowanceInfo{");
        sb.append("url='").append(url).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

/*
 * Holds the two string fields size and bgUrl, both set directly by
 * VipCardBgInfo$$JsonObjectMapper.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;

public class VipCardBgInfo implements Serializable {
    public String size;
    public String bgUrl;

    @Override public String toString() {
        return "VipCardBg{" + "size='" + size + '\'' + ", bgUrl=" + bgUrl + '}';
    }
}

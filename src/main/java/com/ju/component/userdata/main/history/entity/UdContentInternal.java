/*
 * Extends UdContent with optional media filter info. The one-argument constructor copies the
 * content only and leaves filterInfo null, while the other also attaches a filter. toString prints
 * inherited fields but not filterInfo.
 */
package com.ju.component.userdata.main.history.entity;

import com.ju.component.userdata.entity.UdContent;

import java.util.Arrays;

public class UdContentInternal extends UdContent {

    public UdMediaFilterInfo filterInfo;

    public UdContentInternal(UdContent content) {
        super(content);
    }

    public UdContentInternal(UdContent content, UdMediaFilterInfo filterInfo) {
        super(content);
        this.filterInfo = filterInfo;
    }

    @Override
    public String toString() {
        return "UdContentInternal{" +
                "product=" + product +
                ", contentType=" + Arrays.toString(contentType) +
                ", filterContentType=" + filterContentType +
                ", categoryIds=" + Arrays.toString(categoryIds) +
                ", productCode='" + productCode + '\'' +
                '}';
    }
}

/*
 * Holds one productCode string and a list of contentType strings, with equality and hash code
 * built from both fields and toString built from JsonUtil1.toJson.
 */
package com.ju.sysmember.favorite.entity;

import com.ju.lib.utils.jsonxml.JsonUtil1;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * <pre>
 *   @desc  : 剧集的预约更新
 * </pre>
 */
public class AppointContent implements Serializable {

    /**
     * 节目ID
     */
    public String productCode;

    /**
     * 内容类型
     */
    public List<String> contentType;

    public AppointContent() {}

    public AppointContent(String productCode, List<String> contentType) {
        this.productCode = productCode;
        this.contentType = contentType;
    }

    @Override
    public String toString() {
        // If toJson throws, the stack trace is printed and the default Object.toString text is
        // returned instead.
        try {
            return JsonUtil1.toJson(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // The class check instead of instanceof means an instance of a subclass is never equal to
        // a plain AppointContent.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AppointContent content = (AppointContent) o;
        // List.equals is order-sensitive, so contentType ["a","b"] and ["b","a"] are not equal.
        return Objects.equals(productCode, content.productCode) && Objects.equals(contentType, content.contentType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(productCode, contentType);
    }
}

/*
 * Holds one productCode string and a list of contentType strings, with equality and hash code over
 * both fields and toString taken from JsonUtil1.toJson.
 */
package com.ju.sysmember.favorite.entity;

import com.ju.lib.utils.jsonxml.JsonUtil1;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * <pre>
 *   @desc  : 收藏的参数
 * </pre>
 */
public class Content implements Serializable {

    /**
     * 节目ID
     */
    public String productCode;

    /**
     * 内容类型
     */
    public List<String> contentType;

    /**
     * Package-private so that code in this package, such as the JSON mappers, can create an empty
     * instance and fill its fields.
     */
    Content() {}

    public Content(String productCode, List<String> contentType) {
        this.productCode = productCode;
        this.contentType = contentType;
    }

    @Override
    public String toString() {
        try {
            return JsonUtil1.toJson(this);
        } catch (Exception e) {
            // On any exception from toJson the trace is printed and the default Object.toString
            // text is used.
            e.printStackTrace();
        }
        return super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Content content = (Content) o;
        // Both fields must match; contentType lists must also have the same order.
        return Objects.equals(productCode, content.productCode) && Objects.equals(contentType, content.contentType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(productCode, contentType);
    }
}

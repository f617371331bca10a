/*
 * Holds a customer id, a product code and a list of content-type strings, with equality and
 * hashing over all three fields.
 */
package com.ju.sysonline.favorite.entity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class Content implements Serializable {

    public Long customerId;

    public String productCode;

    public List<String> contentType;

    public Content() {
    }

    /**
     * Leaves customerId null, so the JSON mapper omits it; the list is stored as the given
     * reference.
     */
    public Content(String productCode, List<String> contentType) {
        this.productCode = productCode;
        this.contentType = contentType;
    }

    @Override
    public String toString() {
        // Prints productCode and contentType only.
        final StringBuffer sb = new StringBuffer("Content{");
        sb.append("productCode='").append(productCode).append('\'');
        sb.append(", contentType=").append(contentType);
        sb.append('}');
        return sb.toString();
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

        if (!equals(customerId, content.customerId)) {
            return false;
        }
        if (!equals(productCode, content.productCode)) {
            return false;
        }
        if (!equals(contentType, content.contentType)) {
            return false;
        }

        return true;
    }

    /**
     * Two nulls count as equal; a null and a non-null do not.
     */
    public static boolean equals(Object o1, Object o2) {
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    public static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }


    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hashes.
        int result = hash(customerId, productCode, contentType);
        return result;
    }
}

/*
 * Serializable holder for the guidance background image link. The generated JSON mapper reads and
 * writes its public field directly.
 */
package com.ju.component.search.unified.guide;

import java.io.Serializable;

public class SearchGuidance implements Serializable {
    // 背景图链接
    public String background;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("SearchGuidance{");
        sb.append(", background='").append(background).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

/* Small replacement for the unserved WMRouter library's AnnotationInit: a generated table that registers its entries into a handler. */
package com.sankuai.waimai.router.components;

import com.sankuai.waimai.router.core.UriHandler;

public interface AnnotationInit<T extends UriHandler> {
    void init(T handler);
}

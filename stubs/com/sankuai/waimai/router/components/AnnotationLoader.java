/* Small replacement for the unserved WMRouter library's AnnotationLoader: finds the generated tables of a type and lets them fill a handler. */
package com.sankuai.waimai.router.components;

import com.sankuai.waimai.router.core.UriHandler;

public interface AnnotationLoader {
    <T extends UriHandler> void load(T handler, Class<? extends AnnotationInit<T>> initClass);
}

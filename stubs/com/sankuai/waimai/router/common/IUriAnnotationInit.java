/* Small replacement for the unserved WMRouter library's IUriAnnotationInit: the type of the generated UriAnnotationInit_* route tables. */
package com.sankuai.waimai.router.common;

import com.sankuai.waimai.router.components.AnnotationInit;

public interface IUriAnnotationInit extends AnnotationInit<UriAnnotationHandler> {
}

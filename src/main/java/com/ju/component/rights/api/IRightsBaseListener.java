/*
 * Marker type; getRightsManager matches listeners against its subtypes using instanceof.
 */
package com.ju.component.rights.api;

public interface IRightsBaseListener {
    /*基础业务类接口, 所有的回调监听接口需要实现改接口*/
}

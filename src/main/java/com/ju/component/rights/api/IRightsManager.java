/*
 * Marker type returned by RightsCommon's asyncAction for both the poll manager and the QR manager.
 */
package com.ju.component.rights.api;

public interface IRightsManager {
    /*业务类接口(一个类对应一个业务方效果),所有的业务抽离类需要实现该接口*/
}

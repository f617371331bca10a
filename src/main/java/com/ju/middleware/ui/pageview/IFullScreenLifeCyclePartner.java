/*
 * Supplies an identity object used to spot duplicate or stale full-screen lifecycle partners.
 */
package com.ju.middleware.ui.pageview;

public interface IFullScreenLifeCyclePartner {


    /**
     * 返回用于判断是否重复/是否失效的标识
     */
    public Object getFullScreenLifeCyclePartnerId();


}

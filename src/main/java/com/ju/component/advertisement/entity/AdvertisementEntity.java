/*
 * Serializable ad record holding a name and a jump type, so it can be passed between pages.
 */
package com.ju.component.advertisement.entity;

import java.io.Serializable;

public class AdvertisementEntity implements Serializable {

    public String name;//广告名字
    public int type;//跳转类型
}

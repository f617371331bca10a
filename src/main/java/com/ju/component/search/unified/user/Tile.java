package com.ju.component.search.unified.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.sysonline.homepage.entity.DataCustomerInfo;

import java.io.Serializable;

/**
 * 推荐关注用户的一个卡片
 */
@JsonObject
public class Tile implements Serializable {

    @JsonField(name = {"customerInfo"})
    public DataCustomerInfo customerInfo;

    public DataCustomerInfo getCustomerInfo() {
        return customerInfo;
    }
}

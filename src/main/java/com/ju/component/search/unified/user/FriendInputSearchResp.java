package com.ju.component.search.unified.user;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.component.search.unified.base.BaseResponse;
import com.ju.sysonline.homepage.entity.DataCustomerInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 输入搜索用户的返回
 */
@JsonObject
public class FriendInputSearchResp extends BaseResponse implements Serializable {

    @JsonField(name = {"total"})
    public int total;

    @JsonField(name = {"tiles"})
    public List<TilesEntity> tiles;

    public int getResultCode() {
        return resultCode;
    }

    public int getTotal() {
        return total;
    }

    public List<TilesEntity> getTiles() {
        return tiles;
    }

    @JsonObject
    public static class TilesEntity implements Serializable {

        @JsonField(name = {"customerInfo"})
        public DataCustomerInfo customerInfo;

        public DataCustomerInfo getCustomerInfo() {
            return customerInfo;
        }
    }

    @Override
    public String toString() {
        return "FriendInputSearchResp{resultCode=" + resultCode + ", total=" + total + ", tiles=" + tiles + "}";
    }
}

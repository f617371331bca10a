/*
 * Serializable LoganSquare model with two int settings, a long token, a list of nested MemberVipid
 * records and a list of strings; MemberVipid is a static nested class. Numeric fields stay 0 when
 * their key is missing, while both lists stay null unless the JSON holds an array.
 */
package com.ju.sysbos.entity.vipinfo;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * *************vod信息相关***********************
 */
@JsonObject
public class VodUserProfile implements Serializable {

    @JsonField(name = "definition")
    public int definition;
    @JsonField(name = "detail_small_play")
    public int detail_small_play;
    /**
     * Null when the key is absent or its value is not an array; it can hold null entries where the
     * array had non-object elements.
     */
    @JsonField(name = "member_vipid_list")
    public List<MemberVipid> member_vipid_list;
    @JsonField(name = "no_display_vip")
    public List<String> no_display_vip;
    @JsonField(name = "youku_token")
    public long youku_token;

    @Override
    public String toString() {
        return "VodUserProfile{" +
                "definition=" + definition +
                ", detail_small_play=" + detail_small_play +
                ", member_vipid_list=" + member_vipid_list +
                ", no_display_vip=" + no_display_vip +
                ", youku_token=" + youku_token +
                '}';
    }

    /**
     * Static, so the generated mapper can create it with new VodUserProfile.MemberVipid() without
     * an enclosing instance.
     */
    @JsonObject
    public static class MemberVipid implements Serializable {
        @JsonField(name = "package_vip_id")
        public long package_vip_id;
        @JsonField(name = "resourceName")
        public String resourceName;
        @JsonField(name = "vender_id")
        public int vender_id;

        @Override
        public String toString() {
            return "MemberVipid{" +
                    "package_vip_id=" + package_vip_id +
                    ", resourceName='" + resourceName + '\'' +
                    ", vender_id=" + vender_id +
                    '}';
        }
    }
}

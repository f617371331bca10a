/*
 * Describes the search features this client supports, each as a string flag that defaults to "1",
 * and hands out the JSON form of a default instance. getSupportAbility serializes a new instance
 * on first use and keeps the string in a static field. Later calls reuse and log that string.
 */
package com.ju.component.search.result.entity;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;

@JsonObject
public class SupportAbility {
    private static final String TAG = "SupportAbility";

    private static String sSupportAbility;

    public static String getSupportAbility() {
        // Serializes only while the cached string is null or empty. After that the first result is
        // returned unchanged, even if fields are edited on other instances.
        if (TextUtils.isEmpty(sSupportAbility)) {
            sSupportAbility = toJsonStr(new SupportAbility());
        }
        LogUtil.d(TAG, "fillParams: supportAbility = ", sSupportAbility);
        return sSupportAbility;
    }

    @JsonField(name = "searchCollection")
    public String searchCollection = "1"; //1-开启合集搜索 0或者空为不开启

    @JsonField(name = "cartTabfilter")
    public String cartTabfilter = "1"; //1- 开启功能；0或为空  会影响除全部tab外的其它tab总数量的展示

    @JsonField(name = "showSportComp")
    public String showSportComp = "1"; //1- 开启功能；0或为空 运动卡片实时比分

    @JsonField(name = "personalColumn")
    public String personalColumn = "1"; //1- 强化记忆功能，1-开启；0-关闭或为空

    @JsonField(name = "fullRowCard")
    public String fullRowCard = "1"; //1- 新增通屏卡片，1-开启；0-关闭或为空。该字段判断地方：1.合集通屏卡片；2.人物通屏卡片；3.综合结果页业务结果卡；4.轻索引卡片

    @JsonField(name = "ipSeries")
    public String ipSeries = "1";   //1- 首选内容支持能力开启；0或空为不支持


    /**
     * Serializes through JsonUtil, so the field names come from the JsonField annotations above.
     */
    private static String toJsonStr(SupportAbility option) {
        return JsonUtil.serialize(option);
    }
}

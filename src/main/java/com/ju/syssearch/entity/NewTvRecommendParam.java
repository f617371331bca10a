/*
 * Request parameters for a TV recommendation query, turned into JSON by the matching generated
 * mapper. The public constructor stamps the base with the current time in seconds and fills
 * supportAbility from SupportAbility. isValid requires a non-empty productCode and sceneCode
 * before it defers to the base checks.
 */
package com.ju.syssearch.entity;

import android.text.TextUtils;

import com.ju.component.search.result.entity.SupportAbility;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class NewTvRecommendParam extends BaseGetParam {


    /**
     * appType : int
     * searchEntrance : int
     * index : int
     * searchPlatform : String。默认tv
     * searchVersion : int。默认5
     * deviceType: int。默认0
     */
    public int appType = 0;
    /**
     * page : 可选。查询结果的当前页码，分页
     */
    public Integer page;
    /**
     * pageSize : 可选。查询结果每页条数，分页
     */
    public Integer pageSize;
    /**
     * sequence : 可选
     */
    public String sequence;
    /**
     * supportAbility : 可选。通过SupportAbility获取
     */
    public String supportAbility;
    public String sceneCode;
    public String productCode;
    public String searchPlatform = "tv";
    public int searchVersion = 5;
    public int index = 0;
    public int deviceType = 0;
    public int searchEntrance = 0;

    /**
     * Package-private no-argument constructor used by the JSON mapper; it passes no time to the
     * base and leaves supportAbility null until a parsed value sets it.
     */
    NewTvRecommendParam() {
    }

    /**
     * @param appType        应用类型
     * @param searchEntrance 入口代码
     * @param productCode 产品代码
     * @param sceneCode 场景代码
     */
    public NewTvRecommendParam(int appType, int searchEntrance, String productCode, String sceneCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.appType = appType;
        this.searchEntrance = searchEntrance;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.supportAbility = SupportAbility.getSupportAbility();
    }

    @Override
    public boolean isValid() {
        // The checks run in order and stop at the first failure, so when both codes are empty only
        // "productCode" is recorded as the invalid message.
        if (TextUtils.isEmpty(productCode)) {
            setInvalidMsg("productCode");
            return false;
        }
        if (TextUtils.isEmpty(sceneCode)) {
            setInvalidMsg("sceneCode");
            return false;
        }
        return super.isValid();
    }
}

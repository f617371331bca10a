/*
 * Request parameters for a recommendation query, turned into JSON by the matching generated
 * mapper. The public constructor sets the base time to the current seconds, copies appType into
 * searchEntrance as well and reads supportAbility from SupportAbility. isValid fails early on an
 * empty productCode or sceneCode and otherwise returns the base result.
 */
package com.ju.syssearch.entity;

import android.text.TextUtils;

import com.ju.component.search.result.entity.SupportAbility;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class RecommendParam extends BaseGetParam {


    /**
     * appType : int
     * searchEntrance : int，与appType取值相同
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
     * No-argument constructor for the JSON mapper; fields keep their declared defaults until
     * parsed values replace them.
     */
    RecommendParam() {
    }

    /**
     * @param appType   应用类型
     * @param productCode   产品代码
     * @param sceneCode 场景代码
     */
    public RecommendParam(int appType, String productCode, String sceneCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.appType = appType;
        // searchEntrance has no argument of its own and copies appType, so appType 3 gives
        // searchEntrance 3, and the mapper writes both as 3.
        this.searchEntrance = appType;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.supportAbility = SupportAbility.getSupportAbility();
    }

    @Override
    public boolean isValid() {
        // productCode is checked before sceneCode, so with both empty the recorded message names
        // only "productCode".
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

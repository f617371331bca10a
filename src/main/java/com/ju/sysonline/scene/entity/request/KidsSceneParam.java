package com.ju.sysonline.scene.entity.request;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

/**
 * 描述：请求二级参数场景（儿童、音乐、公共参数等）
 */
public class KidsSceneParam extends BaseGetParam {
    public int productCode;// 产品code
    public String sceneCode;// 场景名称，逗号分隔
    public String sceneCodeFV;// 场景版本名称，逗号分隔
    public String orderBy;// 排序
    /**
     * Read by the param handler only. transient, so the JSON mapper never sends it.
     */
    public transient boolean cacheEnabled;

    public KidsSceneParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
    }

    public KidsSceneParam(int productCode, String sceneCodeFV, String orderBy) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.sceneCodeFV = sceneCodeFV;
        this.orderBy = orderBy;
    }

    @Override
    public String toString() {
        return "KidsSceneParam{" +
                "productCode=" + productCode +
                ", sceneCode='" + sceneCode + '\'' +
                ", sceneCodeFV='" + sceneCodeFV + '\'' +
                ", cacheEnabled=" + cacheEnabled +
                '}';
    }

    @Override
    public boolean isValid() {
        // Either list may be left out, but not both.
        if (TextUtils.isEmpty(sceneCode) && TextUtils.isEmpty(sceneCodeFV)) {
            setInvalidMsg("sceneCode");
            return false;
        }
        return super.isValid();
    }
}

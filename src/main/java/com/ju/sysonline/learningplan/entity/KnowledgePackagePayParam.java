/*
 * Carries three string identifiers, a resource id, a product code and a scene code, on top of
 * BaseParam, and fails validation until all three are non-empty.
 */
package com.ju.sysonline.learningplan.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class KnowledgePackagePayParam extends BaseParam {
    private String resourceId;      // 资源id
    private String productCode;		// 产品code
    private String sceneCode;       // 场景code

    /**
     * Used by the JSON mapper; unlike the constructor below, it passes no time to BaseParam.
     */
    public KnowledgePackagePayParam() {

    }

    public KnowledgePackagePayParam(String resourceId, String productCode, String sceneCode) {
        // Passes SystemTimeBean.Helper.currentTimeSeconds() to BaseParam, so an instance built
        // here carries its construction time in seconds.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.resourceId = resourceId;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    /**
     * Checks resourceId, productCode and sceneCode in order, recording the name of the first one
     * that is null or "" and returning false. BaseParam's checks run only when all three are
     * present.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(resourceId)) {
            setInvalidMsg("resourceId");
            return false;
        }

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

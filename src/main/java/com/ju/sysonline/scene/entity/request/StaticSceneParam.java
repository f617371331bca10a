/*
 * Request parameters for static scene data, built with the no-arg constructor and then filled
 * through chainable setters that each assign one field and return the same instance.
 */
package com.ju.sysonline.scene.entity.request;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class StaticSceneParam extends BaseGetParam {
    public String sceneCode;
    public String sceneCodeFV;
    public int productCode;
    public String md5;


    public StaticSceneParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.sceneCode = "";
        this.sceneCodeFV = "";
        this.productCode = Integer.parseInt("8");
        this.md5 = "";
    }

    public StaticSceneParam md5(String md5) {
        this.md5 = md5;
        return this;
    }

    public StaticSceneParam sceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
        return this;
    }

    public StaticSceneParam sceneCodeFV(String sceneCodeFV) {
        this.sceneCodeFV = sceneCodeFV;
        return this;
    }

    @Override
    public String toString() {
        // The string fields are quoted and productCode is not, e.g.
        // StaticSceneParam{productCode=8, sceneCode='', sceneCodeFV='', md5=''} for a default
        // object.
        final StringBuffer sb = new StringBuffer("StaticSceneParam{");
        sb.append("productCode=").append(productCode);
        sb.append(", sceneCode='").append(sceneCode).append('\'');
        sb.append(", sceneCodeFV='").append(sceneCodeFV).append('\'');
        sb.append(", md5='").append(md5).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * No sceneCode check is made here, so an empty sceneCode passes this method and only the
     * inherited rules can reject the object.
     */
    @Override
    public boolean isValid() {
        return super.isValid();
    }
}

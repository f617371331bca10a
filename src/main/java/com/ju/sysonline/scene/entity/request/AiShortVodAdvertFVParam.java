/*
 * Request parameters keyed by an FV scene name. The constructors fill the product, scene, FV and
 * ordering fields and stamp the base with the current time in seconds, and isValid requires
 * sceneCodeFV before the base checks run.
 */
package com.ju.sysonline.scene.entity.request;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class AiShortVodAdvertFVParam extends BaseGetParam {

    public final static String AI_SHORT_VOD_ADVERT_FV = "AI_SHORT_VOD_ADVERT_FV";

    public int productCode;// 产品Code
    public String sceneCodeFV;// 场景FV名称
    public String orderBy;// 排序
    public String sceneCode;// 场景名称

    /**
     * Package-private, and unlike the public constructors it passes no time to the base. It
     * presets sceneCodeFV to the default, so isValid's own check passes.
     */
    AiShortVodAdvertFVParam() {
        super();
        sceneCodeFV = AI_SHORT_VOD_ADVERT_FV;
    }

    public AiShortVodAdvertFVParam(int productCode, String sceneCodeFV) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.sceneCodeFV = sceneCodeFV;
    }

    public AiShortVodAdvertFVParam(int productCode, String sceneCode, String sceneCodeFV, String orderBy) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.sceneCodeFV = sceneCodeFV;
        this.orderBy = orderBy;
    }

    @Override
    public boolean isValid() {
        // Only sceneCodeFV is required here; productCode is a primitive that defaults to 0 and is
        // not checked.
        if (TextUtils.isEmpty(sceneCodeFV)) {
            setInvalidMsg("sceneCodeFV");
            return false;
        } else {
            return super.isValid();
        }
    }
}

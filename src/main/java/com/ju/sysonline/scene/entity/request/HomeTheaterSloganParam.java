/*
 * Request parameters for a fixed slogan scene built on BaseParam. The only constructor stamps the
 * current time in seconds, no validation is overridden, and productCode, sceneCodeFV and orderBy
 * stay null until callers set them.
 */
package com.ju.sysonline.scene.entity.request;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class HomeTheaterSloganParam extends BaseParam {

    public String sceneCode = "HOME_THEATER_SLOGAN";// 场景名称
    public Integer productCode;// 产品code
    public String sceneCodeFV;// 版本fv
    public String orderBy;// 排序

    public HomeTheaterSloganParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
    }
}

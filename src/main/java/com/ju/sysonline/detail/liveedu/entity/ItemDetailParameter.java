/*
 * Query parameters for an item detail request, built on BaseGetParam, which supplies the timestamp
 * and the invalid-message mechanism used by isValid.
 */
package com.ju.sysonline.detail.liveedu.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class ItemDetailParameter extends BaseGetParam {

    public long id;
    public Integer subId;/*(integer, optional): 子类目ID ,*/
    public String productCode;/*(string, optional): 产品code ,*/
    public String sceneCode;
    public Integer pageNum;/*(integer, optional): 从第几页开始 ,*/
    public Integer pageSize;/*(integer, optional): 每页的数量 ,*/
    public String packageName;/*(string, optional): 包名 ,*/
    public String extendInfo;/*(string, optional): 扩展字段  ,*/
    public Integer model_id;/*(integer, optional): 模块ID*/

    public ItemDetailParameter(long id, Integer subId, String productCode, String sceneCode, Integer pageNum, Integer pageSize, String packageName, String extendInfo, Integer model_id) {
        // Stamps the request with the current time in seconds, taken from SystemTimeBean's helper.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.id = id;
        this.subId = subId;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.packageName = packageName;
        this.extendInfo = extendInfo;
        this.model_id = model_id;
    }

    public ItemDetailParameter(long id, String productCode, String sceneCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.id = id;
        this.productCode = productCode;
        this.sceneCode = sceneCode;
    }

    /**
     * Used when parsing JSON; unlike the other two constructors it passes no timestamp to the base
     * class.
     */
    public ItemDetailParameter() {
    }

    /**
     * Checks productCode first and then sceneCode, and records only the first failing name.
     * TextUtils.isEmpty treats null and "" alike. The base class's checks run only after both
     * pass.
     */
    @Override
    public boolean isValid() {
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

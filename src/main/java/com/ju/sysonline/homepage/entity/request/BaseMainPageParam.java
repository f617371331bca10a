/*
 * Holds the request fields shared by the home page queries on top of BaseGetParam, and is read and
 * written as JSON by its LoganSquare mapper.
 */
package com.ju.sysonline.homepage.entity.request;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

@JsonObject
public class BaseMainPageParam extends BaseGetParam {

    /** 机型id */
    @JsonField
    public Integer model_id = 0;
    /** 强制刷新模块 */
    @JsonField
    public Integer forceRefresh = 1;
    @JsonField
    public Integer isHot;
    @JsonField
    public String logParams;
    /** 需要缓存的data数据的MD5的值 */
    @JsonField
    public String md5;
    /**
     * 当前支持的类型，和后台匹配使用
     */
    @JsonField
    public String isSupportTypeCode;

    /**
     * Used by the JSON mapper to create instances before filling them. forceRefresh starts at 1
     * and model_id at 0.
     */
    public BaseMainPageParam() {
        this.forceRefresh = 1;
    }

    public BaseMainPageParam(long timestamp) {
        super(timestamp);
        this.forceRefresh = 1;
    }

    /**
     * forceRefresh is first set to 1 and then replaced by the argument. Passing null therefore
     * leaves it null, and the mapper then omits it when serializing.
     */
    public BaseMainPageParam(Integer model_id, Integer isHot, Integer forceRefresh,
            String logParams, String md5, long timestamp, String isSupportTypeCode) {
        super(timestamp);
        this.forceRefresh = 1;
        this.model_id = model_id;
        this.isHot = isHot;
        this.forceRefresh = forceRefresh;
        this.logParams = logParams;
        this.md5 = md5;
        this.isSupportTypeCode = isSupportTypeCode;
    }

    /**
     * Adds no checks of its own, so validity is whatever BaseGetParam decides.
     */
    @Override
    public boolean isValid() {
        return super.isValid();
    }
}

package com.ju.syscommon.bean;

import com.ju.syscommon.entity.responese.BaseRespnose;

/**
 * Parser that can return the caller's response in place of the parsed one.
 */
public class CacheParserBean<T extends BaseRespnose> extends ParserBean<T> {
    public CacheParserBean(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public T parse(String response, T cacheData) {
        T parsed = super.parse(response, cacheData);
        // Unparsable content yields null, and cacheData is not used in that case.
        if (parsed == null) {
            return null;
        }
        T result = parsed;
        // For result code 2 or 304, keep the given response when there is one.
        if (result.resultCode == BaseRespnose.ResultCode.DUPLICATE
                || result.resultCode == BaseRespnose.ResultCode.CURRENT_DATA_IS_NEWEST) {
            result = cacheData == null ? parsed : cacheData;
        }
        return result;
    }
}

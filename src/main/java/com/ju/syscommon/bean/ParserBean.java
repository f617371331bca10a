/*
 * Turns a JSON string into an instance of a stored class, trying JsonUtil first and then
 * JsonUtil1.
 */
package com.ju.syscommon.bean;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParserBean<T extends Serializable> extends AbsParserBean<T> {

    private static final String TAG = "ParserBean";

    private Class<?> classType;

    /**
     * Reads the class from the first type argument of the direct superclass, so it works for a
     * subclass such as class FooParser extends ParserBean<Foo>; when that argument is a type
     * variable, the cast to Class throws.
     */
    public ParserBean() {
        Type superclass = getClass().getGenericSuperclass();
        Type[] actualTypeArguments = ((ParameterizedType) superclass).getActualTypeArguments();
        classType = (Class<?>) actualTypeArguments[0];
    }

    public ParserBean(Class<?> clazz) {
        this.classType = clazz;
    }

    /**
     * Falls back to JsonUtil1 only when JsonUtil throws. The second argument is not used here.
     */
    @Override
    public T parse(String content, T defaultRespnose) {
        LogUtil.d(TAG, "parse() class = ", classType);
        LogUtil.d(TAG, "parse() content = ", content);
        T parseObject;
        try {
            parseObject = (T) JsonUtil.parse(content, classType);
        } catch (Exception e) {
            parseObject = (T) JsonUtil1.fromJson(content, classType);
        }
        if (parseObject == null) {
            return null;
        }
        return parseObject;
    }
}

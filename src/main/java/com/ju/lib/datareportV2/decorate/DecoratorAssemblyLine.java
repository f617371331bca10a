package com.ju.lib.datareportV2.decorate;

import com.ju.lib.datareportV2.utils.LogReportUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 装饰流水线：按添加顺序依次装饰数据；添加null表示跳过该步骤
 */
public class DecoratorAssemblyLine<T> {
    private static final String TAG = "DecoratorAssemblyLine";

    private final List<Class<? extends IDecorator<T>>> decorators = new ArrayList<>();

    public DecoratorAssemblyLine<T> addDecorator(Class<? extends IDecorator<T>> decoratorClass) {
        if (decoratorClass != null) {
            decorators.add(decoratorClass);
        }
        return this;
    }

    /**
     * @return 装饰后的数据；某一步失败时为null
     */
    public T decorate(T data) {
        T result = data;
        for (Class<? extends IDecorator<T>> decoratorClass : decorators) {
            if (result == null) {
                return null;
            }
            try {
                IDecorator<T> decorator = decoratorClass.getDeclaredConstructor().newInstance();
                result = decorator.decorate(result);
            } catch (Exception e) {
                LogReportUtils.writeErrorLog(TAG, "decorate() fail", "->", decoratorClass, e);
                return null;
            }
        }
        return result;
    }
}

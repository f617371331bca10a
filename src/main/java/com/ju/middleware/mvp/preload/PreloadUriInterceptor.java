/*
 * Intercepts each route request and creates the IActivityTaskBuilder named by the subclass's type
 * argument, using its no-arg constructor. It then starts that builder's preloads before passing
 * the request on.
 */
package com.ju.middleware.mvp.preload;

import com.ju.lib.utils.log.LogUtil;
import com.ju.router.JuUriInterceptor;
import com.ju.router.JuUriRequest;

import java.lang.reflect.ParameterizedType;

/**
 * <p>
 * 请求拦截器，项目拦截器建立以泛型继承为术，单类型等价于工厂的方式
 * 解决不同模块的切割
 */

public class PreloadUriInterceptor<T extends IActivityTaskBuilder> extends JuUriInterceptor {

    @Override
    public void intecept(JuUriRequest request, JuUriCallback callback) {
        try {
            // This works only when the runtime class directly extends PreloadUriInterceptor with a
            // concrete type argument, e.g. extends PreloadUriInterceptor<RouteBTaskBuilder>.
            final T task = (T) ((Class) ((ParameterizedType) this.getClass()
                    .getGenericSuperclass()).getActualTypeArguments()[0])
                    .getDeclaredConstructor().newInstance();
            LoadActivityDataUtil.getInstance().prepareData(request, task);
            if (callback != null) {
                callback.onNext();
            }
        }catch (Exception e){
            // When any exception occurs, it is only logged and onNext is not called.
            LogUtil.i("PreloadUriInterceptor",e.getMessage());
        }
    }

}

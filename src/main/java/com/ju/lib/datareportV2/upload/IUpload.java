package com.ju.lib.datareportV2.upload;

import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datareportV2.utils.reusepool.IReusable;
import com.ju.lib.datareportV2.utils.reusepool.ReusablePool;

/**
 * 数据上传方式
 *
 * @param <T> 上传的数据
 */
public interface IUpload<T> extends IReusable {

    /**
     * @return 服务器的响应，未发出请求或失败时为null
     */
    HiResponse upload(String url, T data);

    final class Factory {
        private Factory() {
        }

        public static <U extends IUpload<?>> U create(Class<U> clazz) {
            return ReusablePool.obtain(clazz);
        }
    }
}

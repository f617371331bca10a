package com.ju.plat.businessframe.imp.helper;

import com.ju.plat.businessframe.api.helper.BusinessLogicConfigure;
import com.ju.plat.businessframe.api.helper.IInitStatusObserver;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IUiRequest;
import com.ju.plat.businessframe.imp.channel.IBusinessLogicApiProxy;

/**
 * 业务服务的接口代理类
 */
public interface IBusinessLogicApiHelper
{

    /**
     * String constants naming the API channel types. As interface fields they are implicitly
     * public static final and are shared by every implementation, so compare them with equals.
     */
    String DIRECT_API = "DIRECT_API";
    String REMOTE_API = "REMOTE_API";
    String NATIVE_API = "NATIVE_API";
    String ALL_API = "ALL_API";
    String INVALID_API = "INVALID_API";

    /**
     * 初始化
     *
     * @param pluginConfigure 业务接口配置文件的配置信息
     * @param observer 观察初始化状态的观察者
     */
    void initialize
    (
        BusinessLogicConfigure pluginConfigure,
        IInitStatusObserver observer
    );

    
    /**
     * 是否初始化成功
     *
     * @return true 初始化成功 为  false 初始化未成功
     */
    boolean isInitializationSuccessful();


    /**
     * 销毁时调用
     */
    void destroy();


    /**
     * 观察是否初始化成功
     *
     * @param callback 初始化成功的回调
     */
    @Deprecated
    void observeInitializationSuccessful(ICallback callback);


    /**
     * 校验参数
     *
     * @param methodName 调用的方法名
     * @param request    请求的数据
     * @param isAsync    是否是异步方法
     * @param isApi      true : 如果是 api调用，则会根据 providerId进行判读       false: 非是api通道逻辑
     * @throws BusinessLogicException        业务框架层面的错误
     */
    void checkParameter(String methodName, IUiRequest request, boolean isAsync, boolean isApi)
    throws BusinessLogicException;


    /**
     * 校验目标接口是否存在
     *
     * @param methodName methodName
     * @param request    请求数据
     * @return 目标接口的代理
     * @throws BusinessLogicException 业务框架层面的异常
     */
    IBusinessLogicApiProxy checkBusinessLogicApi(String methodName, IUiRequest request)
    throws BusinessLogicException;

}

package com.ju.plat.businessframe.base;

/**
 * The calls a caller makes on the business logics, by logic name.
 */
public interface IBusinessLogicCoreApi {

    void get(String tag, IUiRequest request) throws BusinessLogicException;

    void set(String tag, IUiRequest request) throws BusinessLogicException;

    void registerListener(String tag, IUiRequest request) throws BusinessLogicException;

    void unregisterListener(String tag, IUiRequest request) throws BusinessLogicException;

    Object syncGet(String tag, IUiRequest request) throws BusinessLogicException;

    Object syncSet(String tag, IUiRequest request) throws BusinessLogicException;

    void unBindBusinessLogic(String businessLogicImpName) throws BusinessLogicException;

    /**
     * callback.onSuccess(true, null) once the logics can be reached (at once if they can).
     */
    void observeInitializationSuccessful(ICallback callback);

    boolean isInitializationSuccessful();

    void onDestroy();
}

/*
 * Business-logic calls a channel serves in-process. Each call takes a business key and a
 * channel-parameter Bundle that the implementation uses to pick its engine; request calls also
 * take an IRequest. The sync variants return the result object directly, and destroy releases the
 * channel.
 */
package com.ju.plat.businessframe.imp.channel;

import android.os.Bundle;

import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.IRequest;

public interface INativeBindApi {

    void destroy(Bundle channelParam);

    void set(String businessKey, Bundle channelParam, IRequest requestParam) throws BusinessLogicException;

    void get(String businessKey, Bundle channelParam, IRequest requestParam) throws BusinessLogicException;

    void registerListener(String businessKey, Bundle channelParam, IRequest requestParam) throws BusinessLogicException;

    void unregisterListener(String businessKey, Bundle channelParam, IRequest requestParam) throws BusinessLogicException;

    Object syncGet(String businessKey, Bundle channelParam, IRequest request) throws BusinessLogicException;

    Object syncSet(String businessKey, Bundle channelParam, IRequest request) throws BusinessLogicException;

    void unBindBusinessLogic(String businessKey, Bundle channelParam) throws BusinessLogicException;
}

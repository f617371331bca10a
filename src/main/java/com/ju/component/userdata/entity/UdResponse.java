/*
 * Serializable envelope that hands back one result object together with the request parameter that
 * produced it, so a receiver can tell which request the object answers.
 */
package com.ju.component.userdata.entity;

import com.ju.component.userdata.api.IUserDataApi;

import java.io.Serializable;

/**
 * User Data服务数据返回
 */
public class UdResponse implements Serializable {

    private static final long serialVersionUID = -839871745720034224L;
    /**
     * 请求参数<br/>
     * 根据请求参数区分数据
     */
    public IUserDataApi.IRequestParam requestParam;

    /**
     * 单个数据
     */
    public Object object;

    public UdResponse() {
    }

    /**
     * Note the argument order: object comes first, then requestParam.
     */
    public UdResponse(Object object, IUserDataApi.IRequestParam requestParam) {
        this.object = object;
        this.requestParam = requestParam;
    }

    @Override
    public String toString() {
        return "UdResponse{" +
                "requestParam=" + requestParam +
                ", object=" + object +
                '}';
    }
}

/*
 * Passes each request on unchanged. On an IOException, it rethrows an exception whose message
 * names the socket address of the connection route, so logs show which server failed. The new
 * exception keeps the original's type when that is SocketTimeoutException, ConnectException or
 * SocketException, and is a plain IOException otherwise.
 */
package com.ju.component.common.vip.http.intercepter;

import com.ju.component.common.vip.http.HttpSDKUtil;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @ClassName RequestBackIntercepter
 * @Description: 请求失败时，在异常信息中附加目标地址
 */
public class RequestBackIntercepter implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        try {
           return  chain.proceed(request);
        }catch (IOException ioException){

            InetSocketAddress socketAddress = null;
            try {
                // OkHttp's chain.connection() is null for application interceptors and before a
                // connection exists. Any failure here is caught, and the null address then makes
                // the original exception be rethrown as is.
                socketAddress = chain.connection().route().socketAddress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (socketAddress == null){
                throw ioException;
            }

            HttpSDKUtil.LogD("RequestBackIntercepter", "" + socketAddress);
            IOException newEx = null;
            if(ioException.getMessage()==null){
                if (ioException instanceof SocketTimeoutException)
                    newEx = new SocketTimeoutException(socketAddress +" :read timeout");
                else {
                    StackTraceElement[] stackTraceElements = ioException.getStackTrace();
                    if(stackTraceElements!=null && stackTraceElements.length>0){
                        newEx = new IOException(stackTraceElements[0].toString()+": to"+socketAddress);
                    }else {
                        newEx = new IOException(": to request"+socketAddress);
                    }

                }
            }else {
                String oldMessage = ioException.getMessage();
                // ConnectException is a subclass of SocketException, so it has to be tested before
                // SocketException to keep its own type.
                if (ioException instanceof SocketTimeoutException)
                    newEx = new SocketTimeoutException(oldMessage+": to "+socketAddress);
                else if (ioException instanceof ConnectException)
                    newEx = new ConnectException(oldMessage+": to "+socketAddress);
                else if (ioException instanceof SocketException)
                    newEx = new SocketException(oldMessage+": to "+socketAddress);
                else{
                    newEx = new IOException(oldMessage+": to "+socketAddress);
                }
            }
            throw newEx;
        }
    }
}

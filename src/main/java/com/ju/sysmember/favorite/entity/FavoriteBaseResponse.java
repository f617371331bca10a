/*
 * Holds the result code, error code and error description shared by the favorite responses;
 * toString prints all three, with errorDesc in quotes.
 */
package com.ju.sysmember.favorite.entity;

import java.io.Serializable;

public class FavoriteBaseResponse implements Serializable {
    //返回码
    public int resultCode;
    //错误码
    public int errorCode;
    //错误描述
    public String errorDesc;

    @Override
    public String toString() {
        return "FavoriteBaseResponse{" +
                "resultCode=" + resultCode +
                ", errorCode=" + errorCode +
                ", errorDesc='" + errorDesc + '\'' +
                '}';
    }
}

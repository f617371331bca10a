/*
 * Deprecated response wrapper that pairs an integer result code with an optional payload of any
 * type. Its JSON form is read and written by the matching LoganSquare mapper.
 */
package com.ju.component.userdata.entity;

import java.io.Serializable;

@Deprecated
public class UdBaseResponse<T> implements Serializable {
    public int resultCode;

    /**
     * Stays null unless it is given to the constructor or parsed.
     */
    public T extra = null;

    public UdBaseResponse() {
    }

    public UdBaseResponse(int resultCode) {
        this.resultCode = resultCode;
    }

    public UdBaseResponse(int resultCode, T extra) {
        this.resultCode = resultCode;
        this.extra = extra;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("BaseRespnose{");
        sb.append("resultCode=").append(resultCode);
        sb.append(", extra=").append(extra);
        sb.append('}');
        return sb.toString();
    }
}

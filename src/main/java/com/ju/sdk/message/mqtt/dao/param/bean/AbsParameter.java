package com.ju.sdk.message.mqtt.dao.param.bean;

import com.ju.sdk.message.mqtt.bean.IValid;

/**
 * One parameter of a SocketConfigure. forceUpdate starts it as "updated", so the handler chain
 * fetches it from the server instead of reusing the cached content.
 */
public abstract class AbsParameter<T> implements IValid {

    private T data;

    private boolean update;

    public AbsParameter(boolean forceUpdate) {
        this.update = forceUpdate;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer(getClass().getSimpleName()).append('{');
        sb.append("update=").append(update);
        sb.append(", data=").append(data);
        sb.append('}');
        return sb.toString();
    }
}

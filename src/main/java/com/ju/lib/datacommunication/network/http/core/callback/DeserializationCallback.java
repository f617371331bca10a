package com.ju.lib.datacommunication.network.http.core.callback;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.deserialization.DeserializeException;
import com.ju.lib.datacommunication.network.http.core.deserialization.IDeserializer;
import com.ju.lib.utils.jsonxml.JsonUtil;

/**
 * Callback that turns the body of a successful answer into an object of the given class (with
 * the given deserializer, else the JSON mappers of the project). onResponse gets every answer,
 * with the object for a successful one and null otherwise; onFailure gets the failures, with the
 * HttpException code (or ERROR_DESERIALIZE when the body could not be turned into the class).
 */
public abstract class DeserializationCallback<T> implements ICallback {
    public static final int ERROR_UNKNOWN = -1;
    public static final int ERROR_DESERIALIZE = -100;

    private final Class<T> mClass;
    private final IDeserializer mDeserializer;

    public DeserializationCallback(Class<T> clazz) {
        this(clazz, null);
    }

    public DeserializationCallback(Class<T> clazz, IDeserializer deserializer) {
        mClass = clazz;
        mDeserializer = deserializer != null ? deserializer : new IDeserializer() {
            @Override
            public <E> E transform(String raw, Class<E> tClass) throws DeserializeException {
                try {
                    return JsonUtil.parse(raw, tClass);
                } catch (Exception e) {
                    throw new DeserializeException(e);
                }
            }
        };
    }

    @Override
    public void response(HiResponse response) throws HttpException {
        if (!response.isSuccessful()) {
            onResponse(response, null);
            return;
        }
        T obj;
        try {
            String raw = response.getBody().string();
            obj = mClass == String.class ? mClass.cast(raw) : mDeserializer.transform(raw, mClass);
        } catch (DeserializeException e) {
            onFailure(response.getRequest(), response.getTrace(), ERROR_DESERIALIZE, e);
            return;
        }
        onResponse(response, obj);
    }

    @Override
    public void failure(HiRequest request, HiResponse.Trace trace, Exception e) {
        int code = e instanceof HttpException ? ((HttpException) e).getCode() : ERROR_UNKNOWN;
        onFailure(request, trace, code, e);
    }

    public abstract void onResponse(HiResponse response, T obj);

    public abstract void onFailure(HiRequest request, HiResponse.Trace trace, int errorCode, Exception e);
}

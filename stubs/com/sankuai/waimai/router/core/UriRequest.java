/* Small replacement for the unserved WMRouter library's UriRequest: a URI to open, its context and a map of named fields (extras, flags, request code...). */
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

public class UriRequest {

    public static final String FIELD_RESULT_CODE = "com.sankuai.waimai.router.core.result";
    public static final String FIELD_ERROR_MSG = "com.sankuai.waimai.router.core.error.msg";
    public static final String FIELD_SKIP_INTERCEPTORS = "com.sankuai.waimai.router.core.skip_interceptors";

    private final Context mContext;
    private final Uri mUri;
    private final HashMap<String, Object> mFields = new HashMap<>();

    public UriRequest(Context context, String uri) {
        mContext = context;
        mUri = uri == null ? Uri.EMPTY : Uri.parse(uri);
    }

    public Context getContext() {
        return mContext;
    }

    public Uri getUri() {
        return mUri;
    }

    public boolean isUriEmpty() {
        return mUri == null || Uri.EMPTY.equals(mUri) || TextUtils.isEmpty(mUri.toString());
    }

    /**
     * The live map, not a copy: changes to it change the request.
     */
    public HashMap<String, Object> getFields() {
        return mFields;
    }

    public <T> T getField(Class<T> clazz, String key) {
        return getField(clazz, key, null);
    }

    /**
     * A missing field, or one of another type, gives defaultValue.
     */
    public <T> T getField(Class<T> clazz, String key, T defaultValue) {
        Object field = mFields.get(key);
        if (field != null) {
            if (clazz.isInstance(field)) {
                return clazz.cast(field);
            }
            Debugger.e("field %s is %s, not %s", key, field.getClass().getName(), clazz.getName());
        }
        return defaultValue;
    }

    /**
     * A null value is not stored.
     */
    public UriRequest putField(String key, Object value) {
        if (key != null && value != null) {
            mFields.put(key, value);
        }
        return this;
    }

    public UriRequest skipInterceptors() {
        mFields.put(FIELD_SKIP_INTERCEPTORS, Boolean.TRUE);
        return this;
    }

    public boolean isSkipInterceptors() {
        return getField(Boolean.class, FIELD_SKIP_INTERCEPTORS, Boolean.FALSE);
    }

    public UriRequest setErrorMessage(String message) {
        putField(FIELD_ERROR_MSG, message);
        return this;
    }

    public String getErrorMessage() {
        return getField(String.class, FIELD_ERROR_MSG);
    }

    public int getResultCode() {
        return getField(Integer.class, FIELD_RESULT_CODE, UriResult.CODE_ERROR);
    }

    @Override
    public String toString() {
        return mUri == null ? "" : mUri.toString();
    }
}

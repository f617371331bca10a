/*
 * Stores one value in a Bundle under a caller's key and reads it back, recording the value's kind
 * as a string under the fixed PARAM_CLASS_KEY entry. assemble stores the value under the first
 * type in a fixed order that matches it. parse reads the recorded kind to choose the Bundle
 * getter. The kind entry is shared by the whole Bundle, and each non-null assemble overwrites it.
 * Errors use -949305 for a null Bundle, -949306 for an empty key and -949307 for a type with no
 * branch.
 */
package com.ju.plat.businessframe.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.reflect.ReflectUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BundleContainer {

    private static final String TAG = "BundleContainer";

    // Records the stored value's type so parse() can read it back
    private static final String PARAM_CLASS_KEY = "PARAM_CLASS_KEY";

    /**
     * These are the kind strings written by assemble, and parse compares them exactly.
     */
    private static final String IntegerKey = "Integer";
    private static final String ByteKey = "Byte";
    private static final String StringKey = "String";
    private static final String LongKey = "Long";
    private static final String FloatKey = "Float";
    private static final String DoubleKey = "Double";
    private static final String SerializableKey = "Serializable";
    private static final String ParcelableKey = "Parcelable";


    public static void assemble(Bundle bundle, String key, Object data) throws BusinessLogicException {
        if (bundle == null) {
            LogUtil.e(TAG, "assemble, bundle is null");
            throw new BusinessLogicException(-949305, "bundle is null");
        }

        if (TextUtils.isEmpty(key)) {
            LogUtil.e(TAG, "assemble, key is empty");
            throw new BusinessLogicException(-949306, "key is empty");
        }

        // Nothing is written, not even the kind entry, so a kind already in the Bundle stays as it
        // was.
        if (data == null) {
            LogUtil.w(TAG, "assemble, data is null");
            return;
        }

        long start = SystemClock.elapsedRealtime();

        String type = null;

        if (data instanceof Integer) {
            type = IntegerKey;
            bundle.putInt(key, (Integer) data);
        } else if (data instanceof Byte) {
            type = ByteKey;
            bundle.putByte(key, (Byte) data);
        } else if (data instanceof String) {
            type = StringKey;
            bundle.putString(key, (String) data);
        } else if (data instanceof Long) {
            type = LongKey;
            bundle.putLong(key, (Long) data);
        } else if (data instanceof Float) {
            type = FloatKey;
            bundle.putFloat(key, (Float) data);
        } else if (data instanceof Double) {
            type = DoubleKey;
            bundle.putDouble(key, (Double) data);
        } else if (data instanceof Serializable) {
            type = SerializableKey;
            bundle.putSerializable(key, (Serializable) data);
        } else if (data instanceof Parcelable) {
            type = ParcelableKey;
            bundle.putParcelable(key, (Parcelable) data);
        } else if (data instanceof List) {
            type = SerializableKey;
            // The list is copied into an ArrayList so it can be stored as Serializable. Its
            // elements are not checked here.
            bundle.putSerializable(key, new ArrayList<>((List<?>) data));
        } else if (data instanceof Map) {
            type = SerializableKey;
            bundle.putSerializable(key, new HashMap<>((Map<?, ?>) data));
        } else {
            String msg = "unspported data type, data = " + data;
            LogUtil.e(TAG, "assemble, ", msg);
            throw new BusinessLogicException(-949307, msg);
        }

        if (!TextUtils.isEmpty(type)) {
            bundle.putString(PARAM_CLASS_KEY, type);
        }

        LogUtil.d(TAG, "assemble, data type = ", type, key, ", time consume = ", SystemClock.elapsedRealtime() - start, ", data = ", data);
    }

    public static Object parse(Bundle bundle, String key) throws BusinessLogicException {
        if (bundle == null) {
            throw new BusinessLogicException(-949305, "bundle is null");
        }

        if (TextUtils.isEmpty(key)) {
            LogUtil.e(TAG, "parse, key is empty");
            throw new BusinessLogicException(-949306, "key is empty");
        }

        // With no kind recorded, null is returned without reading the key. This matches assemble's
        // handling of null data.
        String classKey = bundle.getString(PARAM_CLASS_KEY, null);
        LogUtil.d(TAG, "parse, classKey = ", classKey);
        if (TextUtils.isEmpty(classKey)) {
            LogUtil.i(TAG, "parse, data is null");
            return null;
        }

        long start = SystemClock.elapsedRealtime();

        Object ret = null;

        if (TextUtils.equals(classKey, IntegerKey)) {
            // Bundle.getInt returns 0 for a missing key. So with kind Integer and a key that was
            // never stored, the result is 0, not null.
            ret = bundle.getInt(key);
        } else if (TextUtils.equals(classKey, ByteKey)) {
            ret = bundle.getByte(key);
        } else if (TextUtils.equals(classKey, StringKey)) {
            ret = bundle.getString(key);
        } else if (TextUtils.equals(classKey, LongKey)) {
            ret = bundle.getLong(key);
        } else if (TextUtils.equals(classKey, FloatKey)) {
            ret = bundle.getFloat(key);
        } else if (TextUtils.equals(classKey, DoubleKey)) {
            ret = bundle.getDouble(key);
        } else if (TextUtils.equals(classKey, SerializableKey)) {
            // Reading a custom class needs a Bundle class loader that can load it.
            // BusinessDataContainerManager sets the loader before calling here.
            ret = (bundle.getSerializable(key));
        } else if (TextUtils.equals(classKey, ParcelableKey)) {
            ret = bundle.getParcelable(key);
        } else {
            String msg = "unspported data type, classKey =  " + classKey;
            LogUtil.e(TAG, "parse, ", msg);
            throw new BusinessLogicException(-949307, msg);
        }

        LogUtil.d(TAG, "parse, ", key, ", time consume = ", SystemClock.elapsedRealtime() - start, ", ret = ", ret);
        return ret;
    }


    private static final Class getActualTypeClasses(Object obj, int position) {
        return ReflectUtil.getActualTypeClasses(obj, position);
    }
}

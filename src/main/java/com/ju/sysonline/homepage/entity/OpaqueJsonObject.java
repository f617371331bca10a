package com.ju.sysonline.homepage.entity;

import android.os.Parcel;

import java.io.Serializable;
import java.util.LinkedHashMap;

/**
 * A JSON object of the responses whose single keys nothing in the program reads: it is only
 * carried along (kept in a parcel, a cache file or the log data) and written out again. It keeps
 * each key whose value is a string, number, boolean or null, in arrival order, with the value as
 * String, Long, Double or Boolean. Keys whose value is an object or an array are not kept.
 */
public class OpaqueJsonObject implements Serializable {

    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public OpaqueJsonObject() {
    }

    protected OpaqueJsonObject(Parcel in) {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            values.put(key, in.readValue(OpaqueJsonObject.class.getClassLoader()));
        }
    }

    public Object get(String key) {
        return values.get(key);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(values.size());
        for (java.util.Map.Entry<String, Object> entry : values.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeValue(entry.getValue());
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + values;
    }
}

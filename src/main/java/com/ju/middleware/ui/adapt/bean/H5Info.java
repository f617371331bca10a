/*
 * Describes an H5 page to open: its url, the path derived from that url, an h5Type string, a
 * request-result flag and a string parameter map. setUrl keeps path in step with url.
 * getReportH5Type turns the type constants into numeric report codes. writeToParcel and the Parcel
 * constructor carry every field across processes in one fixed order. The nested H5Type class lists
 * the type strings that the report mapping recognises.
 */
package com.ju.middleware.ui.adapt.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class H5Info implements Parcelable {
    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of null
     * slots.
     */
    public static final Creator<H5Info> CREATOR = new Creator<H5Info>() {
        @Override
        public H5Info createFromParcel(Parcel in) {
            return new H5Info(in);
        }

        @Override
        public H5Info[] newArray(int size) {
            return new H5Info[size];
        }
    };

    private String url;
    private String path;
    private String h5Type;
    private boolean requestResult;
    private Map<String, String> paramMap = new HashMap<>();

    public H5Info() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: url, path, h5Type, a flag byte,
     * a pair count, then the key/value pairs. Changing either side alone misreads every later
     * field.
     */
    protected H5Info(Parcel in) {
        url = in.readString();
        path = in.readString();
        h5Type = in.readString();
        requestResult = in.readByte() != 0;
        int paramNum = in.readInt();
        paramMap = new HashMap<>(paramNum);
        for (int i = 0; i < paramNum; i++) {
            String key = in.readString();
            String value = in.readString();
            paramMap.put(key, value);
        }
    }

    public Map<String, String> getParamMap() {
        // A null map yields a new empty map that is not stored, so changes made to it are lost.
        return paramMap == null ? new HashMap<String, String>() : paramMap;
    }

    public void setParamMap(Map<String, String> paramMap) {
        this.paramMap = paramMap == null ? new HashMap<String, String>() : paramMap;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
        // Path is refreshed only for a non-empty url, so a null or empty url leaves the previous
        // path in place. For a url whose path part is /pay/vip followed by a query, path becomes
        // /pay/vip.
        if (!TextUtils.isEmpty(url)) {
            setPath(Uri.parse(url).getPath());
        }
    }

    public String getReportH5Type() {
        // Maps ALL_VIP, SINGLE_VIP, USER_RIGHT_VIP and SINGLE_PAY to "0" through "3"; any other
        // value, null included, gives "-1".
        if (H5Type.ALL_VIP.equals(h5Type)) {
            return "0";
        }
        if (H5Type.SINGLE_VIP.equals(h5Type)) {
            return "1";
        }
        if (H5Type.USER_RIGHT_VIP.equals(h5Type)) {
            return "2";
        }
        if (H5Type.SINGLE_PAY.equals(h5Type)) {
            return "3";
        }
        return "-1";
    }

    public String getH5Type() {
        return h5Type;
    }

    public void setH5Type(String h5Type) {
        this.h5Type = h5Type;
    }

    public String getPath() {
        return path;
    }

    private void setPath(String path) {
        this.path = path;
    }

    public boolean isRequestResult() {
        return requestResult;
    }

    public void setRequestResult(boolean requestResult) {
        this.requestResult = requestResult;
    }

    @Override
    public String toString() {
        return "H5Info{" +
                "url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", h5Type='" + h5Type + '\'' +
                ", requestResult=" + requestResult +
                ", paramMap=" + paramMap +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(url);
        parcel.writeString(path);
        parcel.writeString(h5Type);
        parcel.writeByte((byte) (requestResult ? 1 : 0));
        // The count written first tells the Parcel constructor how many key/value pairs follow.
        parcel.writeInt(paramMap.size());
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeString(entry.getValue());
        }
    }

    public static class H5Type{
        public static final String ALL_VIP = "all_vip";
        public static final String SINGLE_VIP = "single_vip";
        public static final String USER_RIGHT_VIP = "user_right_vip";
        public static final String SINGLE_PAY = "single_pay";
    }

}

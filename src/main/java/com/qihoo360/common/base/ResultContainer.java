/*
 * Parcelable carrier of two Parcelable values, a result and an info, for passing both across
 * processes in one object. writeToParcel puts result before info, and the private Parcel
 * constructor reads them in that order with this class's class loader, so both concrete classes
 * must be loadable from it. Either value may be null and reads back as null.
 */
package com.qihoo360.common.base;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跨进程对象搬运箱
 */
public class ResultContainer<T extends Parcelable, S extends Parcelable> implements Parcelable {

    private T result;

    private S info;

    public ResultContainer() {
    }

    public ResultContainer(T result, S info) {
        this.result = result;
        this.info = info;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public S getInfo() {
        return info;
    }

    public void setInfo(S info) {
        this.info = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(result, flags);
        dest.writeParcelable(info, flags);
    }

    private ResultContainer(Parcel in) {
        this.result = in.readParcelable(ResultContainer.class.getClassLoader());
        this.info = in.readParcelable(ResultContainer.class.getClassLoader());
    }

    /**
     * The raw Creator type lets one creator serve every T and S pairing; callers cast the values
     * back.
     */
    public static final Creator<ResultContainer> CREATOR = new Creator<ResultContainer>() {
        public ResultContainer createFromParcel(Parcel source) {
            return new ResultContainer(source);
        }

        public ResultContainer[] newArray(int size) {
            return new ResultContainer[size];
        }
    };
}

/*
 * Parcelable pair of an IBinder and an optional Parcelable info object, letting a binder travel
 * across processes together with related data. The parcel holds the binder first and the info
 * second, and the private Parcel constructor reads them back in that same order, so the two must
 * change together.
 */
package com.qihoo360.common.base;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 用于存放一些与插件过程相关的数据对象及一个Binder对象
 */
public class BinderContainer<S extends Parcelable> implements Parcelable {

    private IBinder binder;

    private S info;

    public BinderContainer() {
    }

    public BinderContainer(IBinder binder) {
        this.binder = binder;
    }

    public BinderContainer(IBinder binder, S info) {
        this.binder = binder;
        this.info = info;
    }

    public IBinder getBinder() {
        return binder;
    }

    public void setBinder(IBinder binder) {
        this.binder = binder;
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
        dest.writeStrongBinder(binder);
        dest.writeParcelable(info, flags);
    }

    private BinderContainer(Parcel in) {
        this.binder = in.readStrongBinder();
        // The info is rebuilt with this class's class loader, so its concrete class must be
        // loadable from it; a null info reads back as null.
        this.info = in.readParcelable(BinderContainer.class.getClassLoader());
    }

    public static final Creator<BinderContainer> CREATOR = new Creator<BinderContainer>() {
        public BinderContainer createFromParcel(Parcel source) {
            return new BinderContainer(source);
        }

        public BinderContainer[] newArray(int size) {
            return new BinderContainer[size];
        }
    };

    @Override
    public String toString() {
        return "BinderContainer{" +
                "binder=" + binder +
                ", info=" + info +
                '}';
    }
}

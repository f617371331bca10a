/*
 * Carries two maps keyed by Long with Integer values between Android components as a Parcelable.
 * writeToParcel writes userOrders and then userAddAbleList, and the Parcel constructor reads them
 * back in that same order, so both must change together.
 */
package com.ju.homepage.launcher.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class UserOrderData implements Parcelable {

    public HashMap<Long,Integer> userOrders = new HashMap<>();
    public HashMap<Long,Integer> userAddAbleList = new HashMap<>();

    protected UserOrderData(Parcel in) {
        userOrders = in.readHashMap(HashMap.class.getClassLoader());
        userAddAbleList = in.readHashMap(HashMap.class.getClassLoader());
    }
    /**
     * userAddAbleList keeps its empty initial map here.
     */
    public UserOrderData( HashMap<Long,Integer> userOrders ) {
        this.userOrders = userOrders;
    }

    public static final Creator<UserOrderData> CREATOR = new Creator<UserOrderData>() {
        @Override
        public UserOrderData createFromParcel(Parcel in) {
            return new UserOrderData(in);
        }

        @Override
        public UserOrderData[] newArray(int size) {
            return new UserOrderData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(userOrders);
        dest.writeMap(userAddAbleList);
    }
}

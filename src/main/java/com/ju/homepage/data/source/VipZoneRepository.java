/*
 * Keeps a list of VIP zone ids in memory and in SharedPreferences under "vip_zone_list", joined
 * with "&". The stored string is read only once, when the singleton is built, and every add or
 * remove rewrites the whole string.
 */
package com.ju.homepage.data.source;

import android.content.Context;

import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VipZoneRepository {

    private final Context mContext;
    private volatile static VipZoneRepository sInstance;
    private List<String> mVipList = new ArrayList<>();

    private VipZoneRepository(Context context){
        mContext = context;
        String tempVipList = SharedPreferencesUtils.getString(mContext, "vip_zone_list",
                "");
        mVipList.addAll(Arrays.asList(tempVipList.split("&")));
    }

    public static VipZoneRepository getInstance(Context context) {
        if (sInstance == null) {
            synchronized (VipZoneRepository.class) {
                if (sInstance == null) {
                    sInstance = new VipZoneRepository(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Duplicates are kept, and remove() drops only the first equal entry, so an id added twice
     * still counts as contained after one removal.
     */
    public void addVipZone(String zoneId){
        mVipList.add(zoneId);
        SharedPreferencesUtils.putString(mContext, "vip_zone_list", list2String(mVipList));
    }

    public void removeVipZone(String zoneId){
        mVipList.remove(zoneId);
        SharedPreferencesUtils.putString(mContext, "vip_zone_list", list2String(mVipList));
    }

    public boolean contains(String zoneId){
        return mVipList.contains(zoneId);
    }

    /**
     * Puts "&" between items but not after the last, so [a, b] becomes "a&b", the form the
     * constructor splits back apart.
     */
    private String list2String(List<String> dataList) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dataList.size(); i++) {
            sb.append(dataList.get(i));
            if (i != dataList.size() - 1) {
                sb.append("&");
            }
        }
        return sb.toString();
    }
}

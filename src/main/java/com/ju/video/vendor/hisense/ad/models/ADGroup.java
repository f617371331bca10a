/*
 * Keeps one playback's ads grouped by slot: the header, tail, clip_tail and pause lists, plus the
 * middles, corners, clocks and scenes collections, whose entries are told apart by their TS time
 * stamp. Fetched ad details are routed by ad type in update, which overwrites a fixed list or the
 * collection entry with the same TS. trim, sort and unflagCompleted fan out to every list. During
 * playback, near and match look up entries around the current and next time stamps and return them
 * in a map keyed by ad type. remove and flagState drop an entry or copy its detail state.
 */
package com.ju.video.vendor.hisense.ad.models;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ADGroup {
   private static final String TAG = "ADGroup2";

    //片头片尾组和间距组
    public VideoADList header = new VideoADList(0);
    public VideoADList tail = new VideoADList(2);
    public VideoADList clip_tail = new VideoADList(8);
    public ImageADList pause = new ImageADList(3);
    /**
     * These collections hold one ADList per time stamp, unlike the four single lists above.
     * update, remove and flagState find an entry by comparing its TS with same().
     */
    public ArrayList<VideoADList> middles = new ArrayList<VideoADList>();
    public ArrayList<ImageADList> corners = new ArrayList<ImageADList>();
    public ArrayList<ImageADList> clocks = new ArrayList<ImageADList>();
    public ArrayList<ImageADList> scenes = new ArrayList<ImageADList>();

    /**
     * 创建广告组实例
     */
    public ADGroup(){
        reset();
    }

    /**
     * 利用已有的广告组实例创建广告组实例
     *
     * @param adGroup 已有的广告组实例
     */
    public ADGroup(ADGroup adGroup){
        set(adGroup);
    }

    /**
     * Calls reset on the four fixed lists, which keeps the same list objects, and drops every
     * entry from the four collections.
     */
    public void reset(){
        header.reset();
        tail.reset();
        clip_tail.reset();
        pause.reset();
        middles.clear();
        corners.clear();
        clocks.clear();
        scenes.clear();
    }

    /**
     * Copies another group into this one. The fixed lists take the other's contents through their
     * set methods, so this group keeps its own list objects. The collection entries are appended
     * by reference, so both groups then share those ADList objects. Passing this is a no-op, and
     * null resets the group.
     */
    public void set(ADGroup adGroup){
        if(adGroup == this){
            return;
        }
        if(null == adGroup){
            reset();
            return;
        }
        header.set(adGroup.header);
        tail.set(adGroup.tail);
        clip_tail.set(adGroup.clip_tail);
        pause.set(adGroup.pause);
        middles.addAll(adGroup.middles);
        corners.addAll(adGroup.corners);
        clocks.addAll(adGroup.clocks);
        scenes.addAll(adGroup.scenes);
    }

    /**
     * 是否已获取广告时间轴
     * 条件：middles、corners、clocks、scenes 中任一列表不为空。
     *
     * @return true:已获取广告时间轴；false:未获取广告时间轴。
     */
    public boolean isPreparedADTimeList(){
        return middles.size() > 0 || corners.size() > 0 || clocks.size() > 0 || scenes.size() > 0;
    }

    /**
     * Routes a fetched ad detail to its slot by type: 2, 3 and 8 go to tail, pause and clip_tail.
     * 1, 4, 5 and 6 go to the entry in middles, corners, clocks or scenes whose TS is the same as
     * the detail's. ADList.set then copies TS, labels and ads, but not the detail state. Any other
     * type, including 0, or a TS with no matching entry, returns null and changes nothing.
     * Otherwise the target is returned even if its set refused the copy because of a different ad
     * or media type.
     */
    public ADList update(ADList adDetails){
        if(null == adDetails){
            LogUtil.e(TAG, "-- update detail: return null cause null param");
            return null;
        }

        ADList adList = null;

        switch (adDetails.getADType()){
            case 1:
                    adList = same(adDetails.getTS(), middles);
                break;
            case 2:
                    adList = tail;
                break;
            case 3:
                    adList = pause;
                break;
            case 4:
                    adList = same(adDetails.getTS(), corners);
                break;
            case 5:
                   adList = same(adDetails.getTS(), clocks);
                break;
            case 6:
                    adList = same(adDetails.getTS(), scenes);
                break;
            case 8:
                   adList = clip_tail;
                break;
            default:
                break;
        }

        if(null != adList){
            adList.set(adDetails);
        }

        LogUtil.d(TAG, "-- update done: type = ", Tools.getADTypeString(adDetails.getADType()), ", ad = ", adList);
        return adList;
    }

    /**
     * Applies each list's own trim to the fixed lists and to every collection entry. It only
     * removes ads inside the lists and never removes whole entries from the collections.
     */
    public void trim(){
        header.trim();
        tail.trim();
        clip_tail.trim();
        pause.trim();

        trim(middles);
        trim(corners);
        trim(clocks);
        trim(scenes);
    }

    /**
     * Sorts the ads inside every list. ADList.sort also takes the list's TS and labels from its
     * first ad after sorting, so calling it changes the TS that the collection lookups compare
     * against.
     */
    public void sort(){
        header.sort();
        tail.sort();
        clip_tail.sort();
        pause.sort();

        sort(middles);
        sort(corners);
        sort(clocks);
        sort(scenes);
    }

    /**
     * Collects the entries near the next and the current time stamps, at most one per collection
     * and time stamp, into a map keyed by the found list's ad type. The next-TS lookups run first,
     * so a current-TS hit overwrites a next-TS hit under the same key. For example, if middles
     * entry A is near nextTS and entry B is near currentTS, the map ends up holding B. An empty
     * map means nothing is near either time.
     */
    public HashMap<Integer, ADList> near(TS currentTS, TS nextTS){
        HashMap<Integer, ADList> hashMap = new HashMap<Integer, ADList>();

        ADList adList = near(nextTS, middles);
        if(null != adList){
            hashMap.put(adList.getADType(), adList);
        }
        adList = near(nextTS, clocks);
        if(null != adList){
            hashMap.put(adList.getADType(), adList);
        }
        adList = near(nextTS, corners);
        if(null != adList){
            hashMap.put(adList.getADType(), adList);
        }
        adList = near(nextTS, scenes);
        if(null != adList){
            hashMap.put(adList.getADType(), adList);
        }

        adList = near(currentTS, middles);
        if(null != adList){
            hashMap.put(adList.getADType(), adList);
        }
        adList = near(currentTS, clocks);
        if(null != adList){
            hashMap.put(adList.getADType(), adList);
        }
        adList = near(currentTS, corners);
        if(null != adList){
            hashMap.put(adList.getADType(), adList);
        }
        adList = near(currentTS, scenes);
        if(null != adList){
            hashMap.put(adList.getADType(), adList);
        }

        return hashMap;
    }

    /**
     * Runs the same two passes as near, but with each entry's match test; a current-TS hit again
     * replaces a next-TS hit under the same type key.
     */
    public HashMap<Integer, ADList> match(TS currentTS, TS nextTS){
        HashMap<Integer, ADList> hashMap = new HashMap<Integer, ADList>();

        ADList adList = match(nextTS, middles);
        if(null != adList){
            hashMap.put(adList.getADType(), adList);
        }
        adList = match(nextTS, clocks);
        if(null != adList){
            hashMap.put(adList.getADType(), adList);
        }
        adList = match(nextTS, corners);
        if(null != adList){
            hashMap.put(adList.getADType(), adList);
        }
        adList = match(nextTS, scenes);
        if(null != adList){
            hashMap.put(adList.getADType(), adList);
        }

        adList = match(currentTS, middles);
        if(null != adList){
            hashMap.put(adList.getADType(), adList);
        }
        adList = match(currentTS, clocks);
        if(null != adList){
            hashMap.put(adList.getADType(), adList);
        }
        adList = match(currentTS, corners);
        if(null != adList){
            hashMap.put(adList.getADType(), adList);
        }
        adList = match(currentTS, scenes);
        if(null != adList){
            hashMap.put(adList.getADType(), adList);
        }

        return hashMap;
    }

    /**
     * Drops the collection entry whose TS is the same as the detail's. Only types 1, 4, 5 and 6
     * are handled, so the fixed lists are never removed and any other type returns false.
     */
    public boolean remove(ADList adDetails){
        if(null == adDetails){
            LogUtil.e(TAG, "-- remove detail: return false cause null param");
            return false;
        }

        int adType = adDetails.getADType();
        boolean isSuccess = false;

        switch (adType){
            case 1:
                    isSuccess = remove(adDetails, middles);
                break;
            case 4:
                    isSuccess = remove(adDetails, corners);
                break;
            case 5:
                    isSuccess = remove(adDetails, clocks);
                break;
            case 6:
                    isSuccess = remove(adDetails, scenes);
                break;
            default:
                break;
        }

        LogUtil.i(TAG, "-- remove: result = ", isSuccess, ", adType = ", Tools.getADTypeString(adType));

        return isSuccess;
    }

    /**
     * Copies the detail's state onto the header list (type 0) or onto the middles entry with the
     * same TS (type 1). Every other type returns false.
     */
    public boolean flagState(ADList adDetails){
        if(null == adDetails){
            LogUtil.e(TAG, "-- flag detail: return false cause null param");
            return false;
        }

        int adType = adDetails.getADType();
        boolean isSuccess = false;

        switch (adType){
            case 0:
                    isSuccess = flagState(adDetails, header);
                break;
            case 1:
                    isSuccess = flagStateList(adDetails, middles);
                break;
            default:
                break;
        }

        LogUtil.i(TAG, "-- flag: result = ", isSuccess, ", flag = ",
                ", adType = ", Tools.getADTypeString(adType));

        return isSuccess;
    }

    /**
     * Takes every list out of the COMPLETE state using ADList.unflagCompleted. A completed list
     * that still passes isValid becomes VALID, and any other list, even one still OBTAINING,
     * becomes INVALID.
     */
    public void unflagCompleted(){
        header.unflagCompleted();
        tail.unflagCompleted();
        clip_tail.unflagCompleted();
        pause.unflagCompleted();

        unflagCompleted(middles);
        unflagCompleted(corners);
        unflagCompleted(clocks);
        unflagCompleted(scenes);
    }

    @Override
    public String toString() {
        return "ADGroup{" +
                "header='" + header +
                ", tail=" + tail +
                ", clip_tail=" + clip_tail +
                ", pause=" + pause +
                ", middles=" + middles +
                ", corners=" + corners +
                ", clocks=" + clocks +
                ", scenes=" + scenes +
                '}';
    }

    private static final void trim(ArrayList<? extends ADList> array){
        for (ADList h : array){
            h.trim();
        }
    }

    private static final void sort(ArrayList<? extends ADList> array){
        for (ADList h : array){
            h.sort();
        }
    }

    /**
     * Returns the first entry in list order whose TS is near ts, or null when none is. Later hits
     * are ignored.
     */
    private static final ADList near(TS ts, ArrayList<? extends ADList> array){
        ADList item = null;

        for (ADList h : array){
            if(h.near(ts)){
                item = h;
                break;
            }
        }

        return item;
    }

    /**
     * Returns the first entry in list order whose TS matches ts, or null when none does.
     */
    private static final ADList  match(TS ts, ArrayList<? extends ADList> array){
        ADList item = null;

        for (ADList h : array){
            if(h.match(ts)){
                item = h;
                break;
            }
        }

        return item;
    }

    /**
     * Returns the first entry in list order with the same TS, or null. update relies on a null
     * result to skip unknown time stamps.
     */
    private static final ADList  same(TS ts, ArrayList<? extends ADList> array){
        ADList item = null;

        for (ADList h : array){
            if(h.same(ts)){
                item = h;
                break;
            }
        }

        return item;
    }

    /**
     * Returns false when no entry has the same TS as the detail.
     */
    private static final boolean remove(ADList adDetails, ArrayList<? extends ADList> array){
        ADList item = null;

        for (ADList h : array){
            if(h.same(adDetails.getTS())){
                item = h;
                break;
            }
        }

        return null != item && array.remove(item);
    }

    /**
     * Copies only the detailState field; the target's ads and TS are left as they are. A target
     * that fails isValid is not flagged and gives false.
     */
    private static final boolean flagState(ADList adDetails, ADList adList){
        if(null == adDetails
                || null == adList
                || !adList.isValid()){
            return false;
        }
        adList.detailState = adDetails.detailState;
        return true;
    }

    /**
     * An empty or null collection gives false before any search. A found entry still has to pass
     * the isValid check in flagState.
     */
    private static final boolean flagStateList(ADList adDetails, ArrayList<? extends ADList> adList){
        if(null == adDetails
                || null == adList
                || adList.isEmpty()){
            return false;
        }

        ADList item = null;

        for (ADList h : adList){
            if(h.same(adDetails.getTS())){
                item = h;
                break;
            }
        }

        return null != item && flagState(adDetails, item);
    }

    private static final void unflagCompleted(ArrayList<? extends ADList> adList){
        if(null == adList || adList.isEmpty()){
            return;
        }

        for(ADList h : adList){
            h.unflagCompleted();
        }
    }
}

/*
 * An ArrayList of ads that also carries its own ad type, media type, TS time stamp, report labels
 * and a detail state. The detail state moves from INVALID through prepare (OBTAINING) and prepared
 * (VALID or INVALID) to complete (COMPLETE), and unflagCompleted brings it back to VALID or
 * INVALID. Validity and trimming depend on the ad type: types 0, 2, 3 and 8 only need ads, while
 * the others need a valid TS and, when that TS has type 2, ads as well. sort orders the ads and
 * takes the list's TS and labels from the first ad; the near, match and same lookups compare
 * against that TS.
 */
package com.ju.video.vendor.hisense.ad.models;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.interfaces.IADList;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 广告列表 可接收 TS “时间轴” 、 AD 广告 。
 *
 * @param <T> 实例泛型数据的类型，只能是 AD 及其子类。
 */
public class ADList<T extends AD>
        extends ArrayList<T>
        implements IADList{
    private static final String TAG = "ADList2";

    // 广告 detail 描述符
    public static final int DETAIL_STATE_INVALID = -1;
    public static final int DETAIL_STATE_OBTAINING = 1;
    public static final int DETAIL_STATE_VALID = 2;
    public static final int DETAIL_STATE_COMPLETE = 3;

    // 广告类型
    public final int adType;                                            // 广告类型
    public final int mediaType;                                         // 广告媒体类型
    /**
     * Not copied by set. ADGroup copies it directly in flagState through package access.
     */
    protected int detailState;
    /**
     * Being final, this object is never replaced; it changes only through its own set and reset.
     */
    private final TS ts;                                                // 广告媒体在时间轴上出现的“时间戳”。
    private String labels;                                              // 广告上报数据

    /**
     * 创建广告列表实例
     *
     * @param adType 广告类型,无效的广告类型为-1 。
     * @param mediaType 广告媒体类型，无效的广告媒体类型为-1 。
     */
    public ADList(final int adType, final int mediaType){
        super();

        this.adType = adType;
        this.mediaType = mediaType;
        ts = new TS();

        // Puts the new list in the INVALID state, with a reset TS and empty labels.
        reset();
    }

    /**
     * 利用已有的广告列表实例创建广告列表实例
     *
     * @param adList 已有的广告列表实例
     */
    public ADList(final ADList adList){
        // Takes the source's types first so that the type check in set passes. The detail state is
        // not copied and stays INVALID.
        this(adList.adType, adList.mediaType);
        set(adList);
    }

    /**
     * 重置广告列表实例中的内部对象。
     *
     * 说明：
     *  清空列表中的广告数据
     *  重置 ADList 的 TS 时间轴数据
     *  重置 ADlist 的广告上报数据 labels 设置为""
     *  广告描述符设置为 DETAIL_STATE_INVALID
     */
    public void reset(){
        clear();
        ts.reset();
        labels = "";
        detailState = DETAIL_STATE_INVALID;
    }

    /**
     * 复制 ts 、labels 和 列表，设置广告列表实例的内部对象 ts 、labels 和 列表。
     *
     * @param adList 已有的广告列表实例
     * @return true:set 方法有效;false:set 方法无效。
     */
    public boolean set(final ADList<T> adList){
        // Returns false and changes nothing when given itself or a list of another ad or media
        // type. null clears this list and counts as success. On success the elements are replaced
        // by the source's ads, which are shared, not copied.
        if(adList == this){
            return false;
        }

        if(null == adList){
            LogUtil.e(TAG, "-- set: return ture to reset(), cause null param");
            reset();
            return true;
        }

        if(adList.getADType() != adType
                || adList.getADMediaType() != mediaType){
            LogUtil.e(TAG, "-- set: return false, cause diff ad type or media type: ",
                    adType, " vs ", adList.getADType(),
                    " ", mediaType, " vs ", adList.getADMediaType());
            return false;
        }

        ts.set(adList.ts);
        labels = adList.labels;
        clear();
        addAll(adList.getADs());
        return true;
    }

    /**
     * 设置广告列表内部对象 ts 。
     *
     * @param ts 广告列表内部对象 ts
     * @return true: setTS 操作有效; false: setTS操作无效。
     */
    public boolean setTS(final TS ts){
        return this.ts.set(ts);
    }

    /**
     * 获取广告列表实例内部对象 ts。
     *
     * @return 广告ts列表实例内部对象ts。
     */
    public TS getTS(){
        // Returns a new TS object rather than the internal one.
        return new TS(ts);
    }

    /**
     * 获取广告列表实例内部对象 labels。
     *
     * @return 广告列表实例内部对象labels。
     */
    public String getLabels(){
        return labels;
    }

    /**
     * 设置广告列表实例内部对象 labels。
     *
     * @param labels 广告列表实例内部对象labels
     */
    public void setLabels(final String labels){
        this.labels = labels;
    }

    /**
     *获取实例广告类型。
     *
     * @return 实例广告类型。
     */
    @Override
    public int getADType(){
        return adType;
    }

    /**
     *获取实例广告媒体类型。
     *
     * @return 实例广告媒体类型。
     */
    @Override
    public int getADMediaType(){
        return mediaType;
    }


    /**
     * 验证广告列表实例是否有效。
     *
     * @return true:实例有效;false:实例无效。
     */
    @Override
    public boolean isValid(){
        LogUtil.d(TAG, "isValid -- adType = ", Tools.getADTypeString(adType), ", size = ", size());
        // Either type being -1 makes the list invalid. Example: a type-1 list with a valid TS of
        // type 2 and no ads is invalid, while the same list with a TS of another type is valid
        // without ads.
        if(adType == -1
                || mediaType == -1){
            return false;
        }
        if(adType == 0
                || adType == 2
                || adType == 3
                || adType == 8){
            return size() > 0;
        }else {
            if (!ts.isValid()) {
                return false;
            }
            if(ts.type == 2){
                return size() > 0;
            }else  {
                return true;
            }
        }

    }

    @Override
    public boolean hasDetail(){
        return size() > 0;
    }


    /**
     * 判断广告列表的时间戳是否临近指定时间戳。
     *
     * @param ts 指定时间戳
     * @return true:临近;false:不临近
     */
    @Override
    public boolean near(final TS ts){
        return this.ts.near(ts);
    }

    /**
     * 判断广告列表的时间戳是否与指定时间戳匹配。
     *
     * @param ts 指定时间戳
     * @return true:匹配;false:不匹配。
     */
    @Override
    public boolean match(final TS ts){
        return this.ts.match(ts);
    }


    /**
     * 判断广告列表的时间戳是否与指定时间戳相同。
     *
     * @param ts 指定时间戳
     * @return true:相同;false:不相同。
     */
    @Override
    public boolean same(final TS ts){
        return this.ts.same(ts);
    }

    /**
     *  获取广告列表实例中的视频和图像数据。
     *
     * @return 广告列表实例中的视频和图像数据
     */
    public ArrayList<T> getADs(){
        // Shallow copy: a new ArrayList holding the same AD objects, so adding to or removing from
        // it leaves this list unchanged.
        return new ArrayList(this);
    }

    /**
     *  清理广告列表实例中的视频和图像数据中无效的数据
     *
     * 当广告类型为0、2、3、8时，移除没有 detail 的数据；当广告类型不为0、2、3、8时：
     * 1.从后往前遍历视频和图像数据，当实例对象时间戳无效时，移除该对象。
     * 2.从后往前遍历视频和图像数据，当该实例对象时间戳有效时，并且时间戳类型为2时，此时如果该对象detail无效，移除该对象。
     */
    public void trim(){
        if(adType == 0
                || adType == 2
                || adType == 8
                || adType == 3){
            // Walks from the end so that remove(i) doesn't shift the indexes still to be visited.
            for(int i = size() -1;  0 <= i; --i){
                if(!get(i).hasDetail()){
                    remove(i);
                }

            }
        }else {
            for(int i = size() -1; 0 <= i; --i){
                final T ad = get(i);
                if(!ad.hasTS()){
                    remove(i);
                    continue;
                }
                if(ad.ts.type == 2
                        && !ad.hasDetail()){
                    remove(i);
                }
            }
        }
    }

    /**
     * 对广告列表实例中的视频和图像数据进行重排序
     */
    public void sort(){
        // Uses the natural ordering of the ads. The list's TS and labels then come from the first
        // ad, and stay unchanged when the list is empty.
        Collections.sort(this);

        if(size() > 0){
            setTS(get(0).ts);
            setLabels(get(0).labels);
        }
    }

    /**
     * 将广告列表实例的广告描述符设置为 DETAIL_STATE_OBTAINING。
     */
    public void prepare(){
        detailState = DETAIL_STATE_OBTAINING;
    }

    /**
     * 将广告列表实例的广告有效描述符设置为 DETAIL_STATE_COMPLETE。
     */
    public void complete(){
        LogUtil.d(TAG, "complete -- ", Tools.getADTypeString(adType));
        detailState = DETAIL_STATE_COMPLETE;
    }


    /**
     * 根据 isSuccess 设置广告列表实例的广告为有效描述符或无效描述符。
     *
     * @param isSuccess true:广告列表实例的广告描述符为DETAIL_STATE_VALID，false:广告列表实例的广告描述符为DETAIL_STATE_INVALID
     */
    public void prepared(boolean isSuccess){
        LogUtil.d(TAG, "prepared -- ", Tools.getADTypeString(adType),
                ", success = ", isSuccess);
        if(isSuccess){
            detailState = DETAIL_STATE_VALID;
        }else {
            detailState = DETAIL_STATE_INVALID;
        }
    }


    /**
     * 取消广告列表实例的完成状态
     *
     * 说明： 当广告描述符为DETAIL_STATE_COMPLETE且实例有效时，
     * 设置为DETAIL_STATE_VALID，否则设置为DETAIL_STATE_INVALID。
     */
    public void unflagCompleted(){
        // A list that is OBTAINING or already VALID also ends up INVALID here, because only
        // COMPLETE can lead to VALID.
        boolean isComplete = isCompleted();
        boolean isValid = isValid();
        boolean isSuccess = isComplete && isValid;

        prepared(isSuccess);
    }

    /**
     * 验证该广告列表实例的描述符是否为广告列表资源准备中
     *
     * 说明：广告列表资源的广告描述符为DETAIL_STATE_OBTAINING。
     *
     * @return true:广告列表资源准备中;false:非广告列表资源准备中
     */
    public boolean isPreparing(){
        return detailState == DETAIL_STATE_OBTAINING;
    }

    /**
     * 验证该广告列表实例的描述符是否为广告列表资源已加载完成
     *
     * 说明：广告列表资源的广告描述符为DETAIL_STATE_VALID。
     *
     * @return true:广告列表资源准备完成;false:广告列表资源未准备完成
     */
    public boolean isPrepared(){
        return detailState == DETAIL_STATE_VALID;
    }

    /**
     * 验证该广告列表实例的广告描述符是否为完成状态
     *
     * 说明：广告列表资源的广告描述符为DETAIL_STATE_COMPLETE。
     *
     * @return true:已完成;false:未完成。
     */
    public boolean isCompleted(){
        return detailState == DETAIL_STATE_COMPLETE;
    }

    /**
     * 获取该广告列表实例的广告描述符。
     *
     * @return 描述符字符串
     */
    public String getDetailStateStr(){
        if(detailState == DETAIL_STATE_INVALID){
            return "DETAIL_STATE_INVALID";
        }else if(detailState == DETAIL_STATE_OBTAINING){
            return "DETAIL_STATE_OBTAINING";
        }else if(detailState == DETAIL_STATE_VALID){
            return "DETAIL_STATE_VALID";
        }else if(detailState == DETAIL_STATE_COMPLETE){
            return "DETAIL_STATE_COMPLETE";
        }else {
            // Any value outside the four constants gives null.
            return null;
        }
    }

    @Override
    public String toString() {
        return "ADList" + "{" +
                "adType='" + Tools.getADTypeString(adType) +
                ", mediaType=" + mediaType +
                ", detailState=" + getDetailStateStr() +
                ", ts=" + ts.toString() +
                ", labels=" + labels +
                ", list=" + super.toString() +
                '}';
    }
}

/*
 * Answers whether the current user holds a valid right to a video, a VIP package or a vendor
 * product package. It reads rights lists from RightsManager on each call and compares each entry's
 * endTime with SystemTime.currentTimeSeconds(). isDetailBuyedStatus chooses one of these checks
 * from the video's flags. getBoughtEndTimeByVipId merges education, kid, fitness and VOD package
 * rights into one end time, and the two list methods apply it across several VIP ids. Package VIP
 * titles are looked up in RightsManager's package VIP list. The class is a singleton reached
 * through getInstance.
 */
package com.ju.component.common.vip.account;

import android.text.TextUtils;

import com.ju.component.common.baseImp.manager.RightsManager;
import com.ju.component.common.middlewareLogic.vip.DetailUserProfile;
import com.ju.component.rights.api.IRightsCommon;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysbos.entity.scene.UserProfileResp;
import com.ju.sysbos.entity.vipinfo.VipInfo;
import com.ju.syscommon.entity.ResourceRightsInfo;
import com.ju.syscommon.entity.systemparm.SystemParamsInfo;
import com.ju.video.util.SystemTime;

import java.util.List;
import java.util.ListIterator;

public class RightsAssistantUtil {
    private static final String TAG = "RightsAssistantUtil";

    private static final String RIGHT_ON = "1";
    private static final String RIGHT_OFF = "2";
    private static final String RIGHT_UNKNOW = "0";

    private static final String VOD_RIGHT = "vodRight";
    private static final String EDUC_RIGHT = "educRight";
    private static final String EDU_RIGHT = "eduRight";

    private static final int NOTIFY_CHANGES = 0x3E9;

    private DetailUserProfile mDetailUserProfile;
    private VipInfo mVipInfo = null;
    private ResourceRightsInfo mResourceRightsInfo = null;
    private String mBuyedFirstVendorList = "";
    private String mBuyedSecondVendorList = "";
    private String mBuyedVipList = "";
    private SystemParamsInfo mSystemParamsInfo = null;


    /**
     * Holder idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialisation runs only once even when several threads call it.
     */
    private static class SingletonHolder {
        private static final RightsAssistantUtil INSTANCE = new RightsAssistantUtil();
    }

    private RightsAssistantUtil() {
        //single instance,not allow create
    }

    public static RightsAssistantUtil getInstance() {
        return RightsAssistantUtil.SingletonHolder.INSTANCE;
    }

    public DetailUserProfile getDetailUserProfile() {
        return mDetailUserProfile;
    }

    /**
     * 在点播权益列表中查找与 vipId 或 programId 匹配的资源，并判断当前系统时间是否在其有效期内
     *
     * @return true：已购买且在有效期内；false：未购买或已过期
     */
    public boolean isResourceBought(String programId, String vipId) {
        //当前系统时间
        long currentTime = SystemTime.currentTimeSeconds();
        ResourceRightsInfo.ResourceInfo resourceInfo = null;
        List<ResourceRightsInfo.ResourceInfo> vodResourceInfoList =
                RightsManager.getInstance().getVodResourceInfo();
        if (vodResourceInfoList != null) {
            ListIterator<ResourceRightsInfo.ResourceInfo> listIterator = vodResourceInfoList.listIterator();
            while (listIterator.hasNext()) {
                ResourceRightsInfo.ResourceInfo ri = listIterator.next();
                // An entry matches when its resourceId equals either id, provided that id is
                // non-empty. The first match in list order is taken before its time is checked, so
                // a later duplicate entry is never examined.
                if((!TextUtils.isEmpty(vipId) && vipId.equals(ri.resourceId))
                        || (!TextUtils.isEmpty(programId) && programId.equals(ri.resourceId))){
                    resourceInfo = ri;
                    break;
                }
            }
        }

        boolean resultIsBought = false;
        // The boundary is inclusive, in seconds. With endTime 1000, a current time of 1000 counts
        // as bought and 1001 does not.
        if(resourceInfo != null && currentTime <= resourceInfo.endTime){
            resultIsBought = true;
        }

        LogUtil.i(TAG,"isResourceBought(): ", resultIsBought, " programId: " + programId, "vipId: " + vipId);
        return resultIsBought;
    }

    /**
     * @return 当前系统时间仍在有效期内的该 VIP 产品包权益；否则为 null
     */
    public ResourceRightsInfo.ResourceInfo getTradeOfVipPackage(String vipId) {
        LogUtil.i(TAG,"getTradeOfVipPackage(), vipId = " + vipId);

        // A null or empty vipId returns null before the rights list is read.
        if(TextUtils.isEmpty(vipId)){
            return null;
        }

        //当前系统时间
        long currentTime = SystemTime.currentTimeSeconds();
        ResourceRightsInfo.ResourceInfo resourceInfo = null;
        List<ResourceRightsInfo.ResourceInfo> vodResourceInfoList =
                RightsManager.getInstance().getVodResourceInfo();
        if (vodResourceInfoList != null) {
            ListIterator<ResourceRightsInfo.ResourceInfo> listIterator = vodResourceInfoList.listIterator();
            while (listIterator.hasNext()) {
                ResourceRightsInfo.ResourceInfo ri = listIterator.next();
                // Only entries with resourceType 1, 2 or 4 and a resourceId equal to vipId
                // qualify. Null entries and entries without a resourceId are skipped, and the
                // first match wins.
                if(ri != null && !TextUtils.isEmpty(ri.resourceId)
                        && ri.resourceId.equals(vipId) && (1 == ri.resourceType
                        || 2 == ri.resourceType || 4 == ri.resourceType)){
                    resourceInfo = ri;
                    break;
                }
            }
        }

        if(resourceInfo == null){
            return null;
        }

        // The package counts as expired only when the current time is strictly past endTime. At
        // equality it is still returned.
        if(currentTime > resourceInfo.endTime){
            return null;
        }

        return resourceInfo;
    }

    /**
     * 找出授权给APP 的VIP，在已购买的VIP列表中到期时间最长的那个。
     * 结束时间
     */
    public long getBoughtLastEndTimeByAuthVipList(List<Long> authVipList) {
        // A null or empty list yields 0, the same value that means no valid right was found.
        if (null == authVipList || authVipList.size() <= 0) {
            return 0;
        }

        long lastEndTime = 0;
        for (Long vipid : authVipList) {
            // Null, zero or negative ids are skipped rather than looked up.
            if (null == vipid || vipid <= 0) {
                continue;
            }

            // The result is either 0 or an end time that is still valid, so starting from 0 keeps
            // the maximum. For example, ids [5, 7] with end times 0 and 2000 give 2000.
            long vipLastEndTime = getBoughtEndTimeByVipId(String.valueOf(vipid));

            if (lastEndTime <= vipLastEndTime) {
                lastEndTime = vipLastEndTime;
            }
        }
        return lastEndTime;
    }

    public long getBoughtEndTimeByVipId(String vipId) {
        //当前系统时间
        long currentTime = SystemTime.currentTimeSeconds();
        // 0 is returned when none of the four rights is currently valid.
        long resultEndTime = 0;
        ResourceRightsInfo.ResourceInfo eduResourceRight =
                RightsManager.getInstance().getEduResourceInfo(vipId);
        ResourceRightsInfo.ResourceInfo kidResourceRight =
                RightsManager.getInstance().getKidResourceInfo(vipId);
        ResourceRightsInfo.ResourceInfo fitnessResourceRight =
                RightsManager.getInstance().getFitnessResourceInfo(vipId);
        // All four sources are fetched up front. This one already returns null once the package
        // has expired.
        ResourceRightsInfo.ResourceInfo tradeOfVipPackage = getTradeOfVipPackage(vipId);

        // The sources are checked in a fixed priority: education, kid, fitness, then VOD package.
        // The first one still valid supplies the result, even if a later one ends later. For
        // example, at time 100, an education right ending at 500 and a kid right ending at 900
        // give 500.
        if(eduResourceRight != null && currentTime <= eduResourceRight.endTime){
            resultEndTime = eduResourceRight.endTime;
        }else if(kidResourceRight != null && currentTime <= kidResourceRight.endTime){
            resultEndTime = kidResourceRight.endTime;
        }else if(fitnessResourceRight != null && currentTime <= fitnessResourceRight.endTime){
            resultEndTime = fitnessResourceRight.endTime;
        }else if(tradeOfVipPackage != null && currentTime <= tradeOfVipPackage.endTime){
            resultEndTime = tradeOfVipPackage.endTime;
        }

        return resultEndTime;
    }


    /**
     * 获取当前视频以什么身份购买的
     */
    public ResourceRightsInfo.ResourceInfo getResourceRightsInfo(String mVideoId, String buyedVipId) {
        // Delegates to the common rights component to find which right covers this video under the
        // given VIP. It returns null when RightsManager has no such component.
        IRightsCommon rightCommon = RightsManager.getInstance().getCommonRight();
        ResourceRightsInfo.ResourceInfo resourceRightsInfo = null;
        if (rightCommon == null) {
            LogUtil.i(TAG, "getResourceRightsInfo: rightCommon is null");
            return resourceRightsInfo;
        }
        resourceRightsInfo = rightCommon.getResourceRightsInfo(mVideoId, buyedVipId);
        return resourceRightsInfo;
    }

    public UserProfileResp.PackageVipList getPackageVip(String productCode, int vipId) {
        LogUtil.i(TAG, "getPackageVip: productCode=", productCode, ", vipId=", vipId);
        // The for-each loop needs a non-null list from getPackageVipList. The first entry whose
        // resourceId equals vipId is returned when productCode is null or equals its product code.
        for(UserProfileResp.PackageVipList vip: RightsManager.getInstance().getPackageVipList()) {
            if (vip != null && vip.resourceId == vipId) {
                if (productCode == null || TextUtils.equals(productCode, vip.productCode)) {
                    return vip;
                }
            }
        }
        return null;
    }

    public String getPackageVipTitle(String productCode, int vipId) {
        UserProfileResp.PackageVipList packageVipList =
                getPackageVip(productCode, vipId);
        LogUtil.i(TAG, "getPackageVipTitle: productCode=", productCode, ", vipId=", vipId,
                ", packageVipList=", packageVipList);
        // An empty string, not null, is returned when no package matches.
        return packageVipList == null ? "" : packageVipList.title;
    }


    /**
     * 单视频是否购买
     */
    public boolean isDetailBuyedStatus(String isPayVip, boolean isResourceRight, String videoId,
                                   String firstVendorId, String venderId, String secondVenderId) {

        //判断是否购买正视频
        boolean isBuyedResource = false;

        if ( isResourceRight ) {   //是    资源级包
            // For resource-level rights, only the video id is matched. vipId is passed empty, so
            // it never matches.
            isBuyedResource = RightsAssistantUtil.getInstance().isResourceBought(videoId, "");
        } else {                            //单正片账单
            // Otherwise the first applicable rule decides, even if it yields false: a paid-VIP
            // flag "1" with a first vendor id, then the second vendor id, then the vendor id. The
            // values "0" and "-1" count as absent ids. If no rule applies, the result stays false.
            if ("1".equals(isPayVip) && !TextUtils.isEmpty(firstVendorId)) {    //1.视频有关联VIP、且VIP不为空

                // The first vendor id is looked up as a VIP package id, so only resourceType 1, 2
                // or 4 entries that have not expired count.
                boolean isBuyedFirstVendorId = RightsAssistantUtil
                        .getInstance().getTradeOfVipPackage(firstVendorId) != null;
                isBuyedResource = isBuyedFirstVendorId;
            } else if (!TextUtils.isEmpty(secondVenderId)        //2 . 二级产品包不为空
                    && !"0".equals(secondVenderId)
                    && !"-1".equals(secondVenderId)) {

                boolean isBuyedSecondVenderId = RightsAssistantUtil
                        .getInstance().havaTradeSecondVenderId(secondVenderId);
                isBuyedResource = isBuyedSecondVenderId;
            } else if (!TextUtils.isEmpty(venderId)
                    && !"0".equals(venderId)
                    && !"-1".equals(venderId)) {
                //3一级产品包不为空
                boolean isBuyedVendorId = RightsAssistantUtil
                        .getInstance().havaTradeVenderId(venderId);
                isBuyedResource = isBuyedVendorId;
            }
        }

        LogUtil.d(TAG, "isBuyedResource: ", isBuyedResource);
        return isBuyedResource;

    }


    /**
     * 查询用户是否购买了二级产品包
     */
    public boolean havaTradeSecondVenderId(String secondVenderId) {
        LogUtil.d(TAG, "havaTradeSecondVenderId(), secondVenderId = " + secondVenderId);
        if (TextUtils.isEmpty(secondVenderId)) {
            return false;
        }

        long currentTime = SystemTime.currentTimeSeconds();
        boolean resultIsBought = false;
        List<ResourceRightsInfo.ResourceInfo> vodResourceInfoList =
                RightsManager.getInstance().getVodResourceInfo();
        if (vodResourceInfoList != null) {
            ListIterator<ResourceRightsInfo.ResourceInfo> listIterator = vodResourceInfoList
                    .listIterator();
            while (listIterator.hasNext()) {
                ResourceRightsInfo.ResourceInfo ri = listIterator.next();
                // Matches on the secondVender field with resourceType 1 only. The time check here
                // is strict, unlike isResourceBought: with endTime 1000, a current time of 1000 is
                // not bought.
                if(ri != null && !TextUtils.isEmpty(ri.secondVender)
                        && ri.secondVender.equals(secondVenderId)
                        && (1 == ri.resourceType)
                &&(currentTime < ri.endTime)){
                    resultIsBought = true;
                    break;
                }
            }
        }

        return resultIsBought;
    }

    //我是否有一级产品包
    public boolean havaTradeVenderId(String venderId) {
        LogUtil.i(TAG, "havaTradeVenderId(), venderId = " + venderId);

        if (TextUtils.isEmpty(venderId)) {
            return false;
        }

        boolean boughtFlag = false;
        long currentTime = SystemTime.currentTimeSeconds();
        List<ResourceRightsInfo.ResourceInfo> vodResourceInfoList =
                RightsManager.getInstance().getVodResourceInfo();
        // A null rights list means no purchase.
        if (vodResourceInfoList == null) {
            return boughtFlag;
        }
        ListIterator<ResourceRightsInfo.ResourceInfo> listIterator = vodResourceInfoList
                .listIterator();

        while (listIterator.hasNext()) {
            ResourceRightsInfo.ResourceInfo ri = listIterator.next();
            // Same rule as the second vendor check, but it compares the venderId field. It needs
            // resourceType 1 and a current time strictly before endTime.
            if(ri != null && !TextUtils.isEmpty(ri.venderId)
                    && ri.venderId.equals(venderId)
                    && (1 == ri.resourceType)
                    && (currentTime < ri.endTime)){
                boughtFlag = true;
                break;
            }
        }

        return boughtFlag;
    }

    /**
     * Unlike getBoughtLastEndTimeByAuthVipList, this returns the first id in list order that has a
     * valid right, not the latest end time. For example, at time 100, ids [3, 8] where 3 has no
     * right and 8 ends at 2000 give 2000.
     */
    public long getEduBoughtEndTimeByAuthVipList(List<Long> vipidList) {
        if (null == vipidList || vipidList.size() <= 0) {
            return 0;
        }

        long currentTime = SystemTime.currentTimeSeconds();

        long endTime = 0;
        for (int i = 0; i < vipidList.size(); i++) {
            Long vipid = vipidList.get(i);
            if (null == vipid || vipid <= 0) {
                continue;
            }
            endTime = getBoughtEndTimeByVipId(String.valueOf(vipid));
            // A non-zero end time from getBoughtEndTimeByVipId was valid at a moment no earlier
            // than currentTime, so it always returns here. The loop therefore falls through only
            // with 0.
            if (currentTime <= endTime) {
                return endTime;
            }
        }

        return endTime;
    }
}

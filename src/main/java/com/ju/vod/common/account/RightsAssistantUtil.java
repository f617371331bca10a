/*
 * Answers whether the user holds a current right to a package, vendor, program, episode or
 * mini-video range, by scanning the ResourceInfo list that RightsManage returns for a product
 * code, which most lookups take from ContentDetailUtils.getProductCode(). Each check pairs a
 * resourceId, venderId, secondVender or giftBag src_id with an allowed resourceType, then compares
 * endTime with the current time in seconds from SystemTime. The detail-level entry points pick one
 * of these checks in a fixed order of precedence. The episode queries try giftBag rights before
 * per-episode or pre-purchase rights. The single instance keeps no state of its own between calls.
 */
package com.ju.vod.common.account;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.utils.CollectionUtils;
import com.ju.syscommon.entity.ResourceRightsInfo.ResourceInfo;
import com.ju.syscommon.entity.ResourceRightsInfo.SegmentInfo;
import com.ju.sysonline.detail.vod.entity.GiftBag;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp.VideoSourceItem;
import com.ju.video.util.SystemTime;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.VideoItemModel;
import com.ju.vod.main.detail.manage.AccountManage;
import com.ju.vod.main.detail.manage.RightsManage;
import com.ju.vod.main.utils.ContentDetailUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class RightsAssistantUtil {
	private static final String TAG = "RightsAssistantUtil";

	/**
	 * Placeholder vendor ids: isValidVenderId rejects "0" and "-1" so that a default value never
	 * matches a vendor right.
	 */
	public static final String PARAM_DEFAULT_ZERO = "0";
	public static final String PARAM_DEFAULT_N_ONE = "-1";
	public static final String PARAM_DEFAULT_ONE = "1";

	/**
	 * Holder idiom: INSTANCE is built once, when getInstance first touches this class, and needs
	 * no locking.
	 */
	private static class SingletonHolder {
		private static final RightsAssistantUtil INSTANCE = new RightsAssistantUtil();
	}

	private RightsAssistantUtil() {
	}

	public static RightsAssistantUtil getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Rights for the product code of the current content detail.
	 */
	private List<ResourceInfo> getResourceRightsInfo() {
		return getResourceRightsInfo(ContentDetailUtils.getProductCode());
	}

	private List<ResourceInfo> getResourceRightsInfo(String productCode) {
		return RightsManage.getInstance().getResourceInfo(productCode);
	}

	/**
	 *  检测权益购买状态
	 * @param videoId
	 * @return True for bought
	 */
	public boolean isDetailBuyedStatus(String videoId, boolean isSingleProgram, String programId, String vipId, String venderId, String secondVenderId){
		// Precedence is single program, then vipId, then secondVenderId, then venderId; only the
		// first branch that applies is checked, so a valid vipId hides any vendor rights.
		String productCode = ContentDetailUtils.getProductCode();
		boolean isBuyed = false;
		if (isSingleProgram) {
			isBuyed = isResourceBought(programId, "");
		} else if (!TextUtils.isEmpty(vipId)) {
			isBuyed = null != getTradeOfVipPackage(vipId, productCode);
		} else if (isValidVenderId(secondVenderId)) {
			isBuyed = havaTradeSecondVenderId(secondVenderId, productCode);
		} else if (isValidVenderId(venderId)) {
			isBuyed = havaTradeVenderId(venderId, productCode);
		}

		LogUtil.d(TAG, "isBuyedResource: ", isBuyed);
		return isBuyed;
	}
	/**
	 * 检测权益购买状态
	 *
	 * @param vipId
	 *
	 *
	 * @return
	 */
	public boolean isVipDetailBuyedStatus(String isSingleProgram, String vipId, String venderId, String secondVenderId){
		String productCode = ContentDetailUtils.getProductCode();
		boolean isBuyed = false;
		// isSingleProgram must be exactly "1" and vipId non-empty; otherwise the vendor checks
		// run, secondVenderId first. Passing "" as programId makes isResourceBought match only
		// vip-type records.
		if("1".equals(isSingleProgram) && !TextUtils.isEmpty(vipId)){
			isBuyed = isResourceBought("", vipId);
		}else if (isValidVenderId(secondVenderId)) {
			isBuyed = havaTradeSecondVenderId(secondVenderId, productCode);
		} else if (isValidVenderId(venderId)) {
			isBuyed = havaTradeVenderId(venderId, productCode);
		}
		LogUtil.d(TAG, "isBuyedResource: ", isBuyed);
		return isBuyed;
	}


	/**
	 * 检测权益购买状态
	 *
	 * @param venderId 渠道
	 *
	 * @return
	 */
	public boolean isVipDetailBuyedStatus(String venderId, String secondVenderId){
		boolean isBuyed = false;
		String productCode = ContentDetailUtils.getProductCode();
		// secondVenderId wins when valid, so venderId is checked only when secondVenderId is
		// empty, "0" or "-1".
		if (isValidVenderId(secondVenderId)) {
			isBuyed = havaTradeSecondVenderId(secondVenderId, productCode);
		} else if (isValidVenderId(venderId)) {
			isBuyed = havaTradeVenderId(venderId, productCode);
		}

		return isBuyed;
	}
	/**
	 * 检测权益购买状态
	 * @param programId 单点内容programId
	 * @param vipId     vipId
	 * @return True for bought
	 */
	public boolean isResourceBought(String programId, String vipId) {
		// Checks vipId against resource types 1, 2 or 4, and programId against types 0 or 5;
		// either argument may be empty to turn its half off.
		long curSysTime = SystemTime.currentTimeSeconds();
		ResourceInfo tradeBean = null;

		List<ResourceInfo> resourceInfoList = getResourceRightsInfo();
		if (resourceInfoList != null) {
			ListIterator<ResourceInfo> iterator = resourceInfoList.listIterator();
			while (iterator.hasNext()) {
				ResourceInfo info = (ResourceInfo) iterator.next();
				// The first record whose id and type match ends the scan, even if it has expired;
				// a later valid record with the same id is never reached.
				if ((!TextUtils.isEmpty(vipId) && vipId.equals(info.resourceId)
					&& (1 == info.resourceType || 2 == info.resourceType || 4 == info.resourceType)) ||
					(!TextUtils.isEmpty(programId) && programId.equals(info.resourceId)
						&& (0 == info.resourceType || 5 == info.resourceType))) {
					tradeBean = info;
					break;
				}
			}
		}
		// found and not expired (endTime)
		boolean result = tradeBean != null && curSysTime <= tradeBean.endTime;
		LogUtil.i(TAG, "isResourceBought|result:", result, " programId:", programId,
			"vipId:", vipId);
		return result;
	}

	/**
	 * 查询分集的权益信息
	 *
	 */
	public ResourceInfo getVideoResourceInfo(VodContentDetailResp contentDetail,
	                                         VideoSourceItem videoSourceItem) {
		// Unlike isVideoBought, a null videoSourceItem is not handled here.
		String videoId = videoSourceItem.video_id;
		ArrayList<GiftBag> giftBags = videoSourceItem.getGiftBags();

		return queryVideoRights(contentDetail, videoId, giftBags);
	}

	/**
	 * 查询该分集是否已经购买
	 *
	 */
	public boolean isVideoBought(VodContentDetailResp contentDetail,
	                             VideoSourceItem videoSourceItem) {
		boolean result = false;
		if (videoSourceItem != null) {
			String videoId = videoSourceItem.video_id;
			ArrayList<GiftBag> giftBags = videoSourceItem.getGiftBags();
			ResourceInfo resourceInfo = queryVideoRights(contentDetail, videoId, giftBags);

			// 购买状态判断
			result = resourceInfo != null;
		}
		return result;
	}

	public boolean isVideoBought(VodContentDetailResp contentDetail,
                                 VideoItemModel item){
		boolean result = false;
		if (item!= null) {
			String videoId = item.getVideoId();
			ArrayList<GiftBag> giftBags = item.getGiftBags();
			ResourceInfo resourceInfo = queryVideoRights(contentDetail, videoId, giftBags);

			// 购买状态判断
			result = resourceInfo != null;
		}
		return result;
	}

	/**
	 * 查询 ResourceInfo，判断视频播放状态
	 *
	 * @return
	 */
	private ResourceInfo queryVideoRights(VodContentDetailResp contentDetail, String videoId,
	                                      ArrayList<GiftBag> giftBags) {
		if (contentDetail == null) {
			return null;
		}

		// 未登录时不查询权益
		if (!AccountManage.getInstance().isHiLogined()) {
			return null;
		}

		List<ResourceInfo> resourceRightsInfo = getResourceRightsInfo();

		ResourceInfo info = null;

		// When videoGiftBag is 1 only giftBag rights count; otherwise a giftBag right is tried
		// first and per-episode or pre-purchase rights are the fallback.
		if (1 == contentDetail.videoGiftBag) {
			// 仅使用vender_id和giftBag来查找权益
			String venderId = String.valueOf(contentDetail.vender_id);
			info = queryVideoRights(resourceRightsInfo, venderId, giftBags);
		} else {
			// 首先使用vender_id和giftBag查找
			info = queryVideoRights(resourceRightsInfo, String.valueOf(contentDetail.vender_id), giftBags);
			if (info != null) {
				return info;
			}
			// 再按分集或预购权益查找
			info = queryVideoRights(resourceRightsInfo, contentDetail, videoId);
		}

		return info;
	}

	/**
	 * 按giftBag查找权益
	 *
	 * @param infoList
	 * @param venderId
	 * @param giftBags
	 * @return
	 */
	private ResourceInfo queryVideoRights(List<ResourceInfo> infoList, String venderId,
	                                      ArrayList<GiftBag> giftBags) {
		// Returns the first record that matchRights accepts for this vendor and gift bags, or null
		// when either list is null or empty.
		if (giftBags == null || giftBags.isEmpty() || infoList == null || infoList.isEmpty()) {
			return null;
		}

		for (ResourceInfo resourceInfo : infoList) {
			if (matchRights(resourceInfo, giftBags, venderId)) {
				return resourceInfo;
			}
		}
		return null;
	}

	/**
	 * Rights（权益）匹配：渠道一致、giftBag的src_id与thirdProductId一致且未过期
	 *
	 * @param info
	 * @param giftBags
	 * @param venderId
	 * @return
	 */
	private boolean matchRights(ResourceInfo info, ArrayList<GiftBag> giftBags, String venderId) {
		boolean result = false;

		if (giftBags == null || giftBags.isEmpty() || info == null) {
			return result;
		}

		// TextUtils.equals treats two nulls as equal, so a null venderId matches records whose
		// venderId is also null.
		if (TextUtils.equals(venderId, info.venderId)) {
			long curSysTime = SystemTime.currentTimeSeconds();
			Iterator<GiftBag> iterator = giftBags.iterator();
			while (iterator.hasNext()) {
				GiftBag bag = iterator.next();
				// The first bag whose src_id equals thirdProductId decides: if that right has
				// expired the result is false and later bags are not tried, e.g. endTime 100 at
				// time 101 gives false.
				if (bag != null && TextUtils.equals(bag.src_id, info.thirdProductId)) {
					result = curSysTime <= info.endTime;
					break;
				}
			}
		}

		return result;
	}

	/**
	 * 按分集购买或预购查找权益
	 *
	 * @param infoList
	 * @param contentDetail
	 * @param videoId
	 * @return
	 */
	private ResourceInfo queryVideoRights(List<ResourceInfo> infoList,
	                                      VodContentDetailResp contentDetail, String videoId) {
		if (infoList == null || infoList.isEmpty()) {
			return null;
		}

		// Pre-purchase rights are considered only when the content is a pre-purchase media.
		boolean isPrePurchase = false;

		if (ContentDetailUtils.isPrePurchaseMedia(contentDetail)) {
			isPrePurchase = true;
		}

		// For each record, a type-17 right on videoId is tried before a type-30 right on the
		// content id. An expired match returns false from matchRights and the scan goes on, so a
		// later valid record can still be found.
		for (ResourceInfo resourceInfo : infoList) {
			if (resourceInfo == null) {
				continue;
			}

			// 视频分集购买
			if (matchRights(resourceInfo, videoId, "17")) {
				return resourceInfo;
			}

			// 预购
			if (isPrePurchase && matchRights(resourceInfo, contentDetail.id,
				"30")) {
				return resourceInfo;
			}
		}

		return null;
	}

	/**
	 * 匹配 Rights（权益）
	 *
	 * @param info
	 * @param infoId
	 * @param resourceType
	 * @return
	 */
	private boolean matchRights(ResourceInfo info, String infoId, String
		resourceType) {
		// Accepts a record only when its type, as text, equals resourceType (resourceType 17
		// becomes "17"), its resourceId equals infoId and endTime is not before now. An empty
		// infoId never matches.
		boolean result = false;
		if (info == null || TextUtils.isEmpty(infoId)) {
			return result;
		}

		// 匹配哪种权益类型
		if (!TextUtils.equals(String.valueOf(info.resourceType), resourceType)) {
			return result;
		}

		// 主要是获取权益和视频id是否匹配
		if (!TextUtils.equals(infoId, info.resourceId)) {
			return result;
		}

		// 判断是否有效
		long curSysTime = SystemTime.currentTimeSeconds();
		result = curSysTime <= info.endTime;

		return result;
	}

	/**
	 * 迷你视频权益校验
	 *
	 * @param programId
	 * @param episodeIndex
	 * @return
	 */
	public boolean isMiniVideoResourceBought(String programId, int episodeIndex) {
		// An episode counts as bought when it falls inside any purchased segment, with both ends
		// included: for a segment 1..10, episode 10 is true and episode 11 false. No segments, or
		// a null list, gives false.
		boolean result = false;

		// 主要是判断某一集是否包含在已经购买的segmentInfo内
		List<SegmentInfo> segmentInfos = getSegmentInfo(programId);
		if (CollectionUtils.isNotEmpty(segmentInfos)) {
			for (SegmentInfo segmentInfo : segmentInfos) {
				if (episodeIndex >= segmentInfo.rangeFrom && episodeIndex <= segmentInfo.rangeTo) {
					result = true;
					break;
				}
			}
		}

		LogUtil.i(TAG, "isMiniVideoResourceBought(): ", result, " programId: ",
			programId, ", episodeIndex=", episodeIndex);
		return result;
	}

	/**
	 * 迷你视频权益校验 仅支持单点 且在有效期内
	 *
	 * @param programId
	 * @return
	 */
	public List<SegmentInfo> getSegmentInfo(String programId) {
		long curSysTime = SystemTime.currentTimeSeconds();
		// Looks up one record by programId and keeps it only if its resourceId really equals
		// programId and its type is 15; any other record is dropped.
		ResourceInfo tradeBean = RightsManage.getInstance().getResourceRightsInfo(programId);
		if (tradeBean != null && !TextUtils.isEmpty(programId) && programId.equals(tradeBean.resourceId)
			&& 15 == tradeBean.resourceType) {
			// 只支持单点
		} else {
			tradeBean = null;
		}

		// Returns the record's segment list only while endTime is not before now; otherwise null.
		if (tradeBean != null && curSysTime <= tradeBean.endTime) {
			LogUtil.d(TAG, "getSegmentInfo: tradeBean.detail=", tradeBean.detail);
			return tradeBean.detail;
		}

		return null;
	}

	/**
	 * 迷你视频校验 仅支持单点
	 *
	 * @param programId
	 * @return
	 */
	public ResourceInfo getMiniShortVideoResourceInfo(String programId) {
		// Same id and type-15 filter as getSegmentInfo, but endTime is not checked, so an expired
		// record is returned as is.
		ResourceInfo tradeBean = RightsManage.getInstance().getResourceRightsInfo(programId);
		if (tradeBean != null && !TextUtils.isEmpty(programId) && programId.equals(tradeBean.resourceId)
			&& 15 == tradeBean.resourceType) {
			// 只支持单点
		} else {
			tradeBean = null;
		}

		return tradeBean;
	}

	/**
	 * 查询套餐购买状态
	 *
	 * @param vipId 套餐ID
	 * @param productCode      产品包Code
	 * @return
	 */
	public ResourceInfo getTradeOfVipPackage(String vipId, String productCode) {
		// Returns the first record for vipId with type 1, 2 or 4, or null when vipId is empty,
		// nothing matches or that first match has expired.
		LogUtil.i(TAG, "getTradeOfVipPackage(), vipId = " + vipId);

		if (TextUtils.isEmpty(vipId)) {
			return null;
		}

		ResourceInfo tradeBean = null;
		List<ResourceInfo> resourceInfoList = getResourceRightsInfo(productCode);
		if (resourceInfoList != null) {
			ListIterator<ResourceInfo> iterator = resourceInfoList.listIterator();
			while (iterator.hasNext()) {
				ResourceInfo info = iterator.next();
				if (!TextUtils.isEmpty(vipId) && vipId.equals(info.resourceId)
					&& (1 == info.resourceType
					|| 2 == info.resourceType
					|| 4 == info.resourceType)) {
					tradeBean = info;
					break;
				}
			}
		}
		if (tradeBean == null) {
			return null;
		}

		long curSysTime = SystemTime.currentTimeSeconds();
		// Expiry is checked only on the first match; a later record with the same vipId is never
		// looked at.
		if (curSysTime > tradeBean.endTime) {
			return null;
		}

		return tradeBean;
	}

	/**
	 * 查询渠道权益
	 *
	 * @param venderId    渠道ID
	 * @param productCode 产品包Code
	 * @return
	 */
	public boolean havaTradeVenderId(String venderId, String productCode) {
		LogUtil.i(TAG, "havaTradeVenderId(), venderId = " + venderId);

		if (TextUtils.isEmpty(venderId)) {
			return false;
		}

		// Unlike the vip and single-program lookups, every record is scanned: an expired or
		// wrong-type record for this vendor is skipped and the search goes on. Only type 1 counts,
		// and endTime must be strictly after now.
		long curSysTime = SystemTime.currentTimeSeconds();
		List<ResourceInfo> resourceInfoList = getResourceRightsInfo(productCode);
		if (resourceInfoList != null) {
			ListIterator<ResourceInfo> iterator = resourceInfoList.listIterator();
			while (iterator.hasNext()) {
				ResourceInfo info = iterator.next();
				if (info != null && !TextUtils.isEmpty(info.venderId) && info.venderId.equals
					(venderId)) {
					if (1 == info.resourceType && curSysTime <
						info.endTime) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 查询下游合作商权益
	 *
	 * @param secondVenderId
	 * @param productCode    产品包Code
	 * @return
	 */
	public boolean havaTradeSecondVenderId(String secondVenderId, String productCode) {
		LogUtil.d(TAG, "havaTradeSecondVenderId(), secondVenderId = " + secondVenderId);

		if (TextUtils.isEmpty(secondVenderId)) {
			return false;
		}

		// Same scan as havaTradeVenderId but keyed on secondVender: type 1 only, endTime strictly
		// after now, and the first qualifying record returns true.
		long curSysTime = SystemTime.currentTimeSeconds();
		List<ResourceInfo> resourceInfoList = getResourceRightsInfo(productCode);
		if (resourceInfoList != null) {
			ListIterator<ResourceInfo> iterator = resourceInfoList.listIterator();
			while (iterator.hasNext()) {
				ResourceInfo info = iterator.next();
				if (info != null && !TextUtils.isEmpty(info.secondVender) && info.secondVender.equals(secondVenderId)) {
					if (1 == info.resourceType && curSysTime < info.endTime) {
						return true;
					}
				}
			}
		}
		return false;
	}


	/**
	 * 查询单点购买状态
	 *
	 * @param  programId
	 * @param productCode 产品包Code
	 * @return
	 */
	public ResourceInfo getTradeOfSingleProgram(String programId, String productCode) {
		// Matches programId against types 0 or 5 in the given product's rights; the first match
		// decides, and null is returned if it has expired.
		LogUtil.i(TAG, "getTradeOfSingleProgram(), programId = " + programId);

		if (TextUtils.isEmpty(programId)) {
			return null;
		}

		ResourceInfo tradeBean = null;
		List<ResourceInfo> resourceInfoList = RightsManage.getInstance().getResourceInfo(productCode);
		if (resourceInfoList != null) {
			ListIterator<ResourceInfo> iterator = resourceInfoList.listIterator();
			while (iterator.hasNext()) {
				ResourceInfo info = iterator.next();
				if (!TextUtils.isEmpty(programId) && programId.equals(info.resourceId)
						&& (0 == info.resourceType
						|| 5 == info.resourceType)) {
					tradeBean = info;
					break;
				}
			}
		}
		if (tradeBean == null) {
			return null;
		}

		long curSysTime = SystemTime.currentTimeSeconds();
		if (curSysTime > tradeBean.endTime) {
			return null;
		}

		return tradeBean;
	}

	/**
	 * False for null, "", "0" and "-1"; any other string, e.g. "12", counts as a vendor id.
	 */
	public boolean isValidVenderId(String venderId) {
		return !TextUtils.isEmpty(venderId)
			&& !PARAM_DEFAULT_ZERO.equals(venderId) && !PARAM_DEFAULT_N_ONE.equals(venderId);
	}
}

/*
 * Gathers static helpers for the user-data component: number-to-code mappings for products and
 * content types, null-tolerant list and equality helpers, login state and customer id read from
 * CustomerHelper, and network and plugin checks. It also decides the text and progress shown for a
 * watch-history record. Other helpers rewrite history program ids by adding or stripping a
 * '_custom' plus customer-id suffix, and merge a local history record into a fetched one when the
 * local one is newer. Work is dispatched to the main thread through one Handler created when the
 * class loads.
 */
package com.ju.component.userdata.main.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ju.component.ComponentRepository;
import com.ju.component.base.ExtraInfo;
import com.ju.component.userdata.main.history.entity.third.ThirdHistoryInfo;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.adapt.MdToolsAdapt;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.sysmember.entity.PassBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UdUtils {

	private static final String TAG = "ud-UdUtils"; 
	public static final String ACTION_PANEL_ON = "android.intent.action.ACTION_PANEL_ON";
    public static final String ACTION_SCREEN_ON = "android.intent.action.SCREEN_ON";
    public static final String SHORT_VIDEO_CONTENT_TYPE = "10011";
    /**
     * Customer id that getSqlQueryCustomerId falls back to when no customer id is available.
     */
    public static final String ANOY_CUSTOMER_ID = "0";
    public static final int GET_LOCAL_LIST_MAX_COUNT = 100; // 一次最多获取100条
    /**
     * Reply value that isHiLogined and getCustomerId require before treating CustomerInfo as a
     * successful login.
     */
    private static final String S_REPLY_SUCCESS	= "0";

    /**
     * Maps a product number to a ResourceType constant. Case 12 has no return after its
     * contentType checks, so an unmatched type falls into the default branch and
     * getResourceType(12, "x") gives TYPE_VOD, the same as an unknown product.
     */
    public static int getResourceType(int product, String contentType) {
		switch (product) {
		case 2:
		    return ResourceType.TYPE_TOPIC;
		case 1:
		case 6:
			return ResourceType.TYPE_EDU;
        case 9:
            return ResourceType.TYPE_HILISTEN;
		case 12:
            if ("83001".equals(contentType)) {
                return ResourceType.TYPE_MUSIC_SONG;
            } else if ("83002".equals(contentType)) {
                return ResourceType.TYPE_MUSIC_SINGER;
            } else if ("83003".equals(contentType)) {
                return ResourceType.TYPE_MUSIC_MENU;
            }
            // 其他contentType按点播处理
        default:
			return ResourceType.TYPE_VOD;
		}
	}

	/**
	 * Maps a product number to its product code string. Only product 1 also reads classify,
	 * reusing the codes of products 5 and 6 for 'fitness' and 'knowledge'. An unknown product gets
	 * the same code as product 0.
	 */
	public static String getProductCode(int product, String classify) {
		String code;
		switch (product) {
		case 10:
			code = "70";
			break;
        case 0:
        case 7:
        case 11:
			code = "1";
			break;
		case 1:
			if ("fitness".equals(classify)) {
				code = "31";
			} else if ("knowledge".equals(classify)) {
				code = "36";
			} else {
				code = "2";
			}
			break;
		case 5:
			code = "31";
			break;
		case 6:
			code = "36";
			break;
		case 3:
		case 4:
			code = "21";
			break;
		case 12:
			code = "83";
			break;
        case 9:
            code = "48";
            break;
        case 13:
            code = "114";
            break;
		default:
			code = "1";
			break;
		}
		return code;
	}

	/**
	 * Resolves a type code in priority order: a non-empty typeCode wins outright, then fixed rules
	 * per resource type, then getTypeCode1. For type 1 a digit-only cid is returned as is, and a
	 * missing or non-numeric cid gives 2001. Type 3 with a non-numeric cid is not matched here,
	 * reaches getTypeCode1, and ends as 1001.
	 */
	public static String getTypeCode(int iresourceType, String cid, String typeCode) {
		if (!TextUtils.isEmpty(typeCode)) {
			return typeCode;
		}
		if (iresourceType == 1){
			if (TextUtils.isEmpty(cid) || !TextUtils.isDigitsOnly(cid)) {
				return "2001";
			}
			return cid;
		} else if (iresourceType == 2) {
			return "8001";
		} else if (iresourceType == 3 && !TextUtils.isEmpty(cid) && TextUtils.isDigitsOnly(cid)) {
			return cid;
		} else if (iresourceType == 7 || iresourceType == 11) {
			return "1008";
		} else if (iresourceType == 9) {
			return "19006";
		} else {
			return getTypeCode1(iresourceType, cid, typeCode);
		}
	}

	/**
	 * Type 12 returns cid unchanged, even when it is null or empty. Type 0 maps the short-video
	 * content type to 10012. Otherwise a digit-only cid is returned and anything else becomes
	 * 1001.
	 */
	public static String getTypeCode1(int iresourceType, String cid, String typeCode) {
		if (iresourceType == 12) {
			return cid;
		} else if ((iresourceType == 0) && SHORT_VIDEO_CONTENT_TYPE.equals(cid)) {
			return "10012";
		} else if (!TextUtils.isEmpty(cid) && TextUtils.isDigitsOnly(cid)) {
			return cid;
		} else {
			return "1001";
		}
	}

	public static boolean isArrayEmpty(int[] array) {
        return (array == null || array.length == 0);
    }
	
	/**
	 * Removes every null or empty string from the list in place and reports whether any was found,
	 * so the list must be modifiable. For example, ['', 'a', null] becomes ['a'] and the method
	 * returns true.
	 */
	public static boolean filterEmpty(List<String> list) {
	    boolean find = false;
	    Iterator<String> iterator = list.iterator();
	    while (iterator.hasNext()) {
	        String str = iterator.next();
	        if (TextUtils.isEmpty(str)) {
	            find = true;
	            iterator.remove();
	        }
	    }
	    
	    return find;
	}

    /**
     * Null-safe equality: two nulls are equal, and a.equals(b) is called only when a is non-null.
     */
    public static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * A null array gives an empty list, never null.
     */
    public static List<String> asList(int[] array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int val : array) {
                list.add(String.valueOf(val));
            }
        }
        return list;
    }

    
    /**
     * A null element becomes the string 'null' through String.valueOf.
     */
    public static List<String> asList(List<Long> list) {
        List<String> strings = new ArrayList<>();
        if (list != null) {
            for (Long val : list) {
                strings.add(String.valueOf(val));
            }
        }
        return strings;
    }
    
	/**
	 * Treats any plugin state other than -1 as installed; a missing ExtraInfo or PluginInfo gives
	 * false.
	 */
	public static boolean hasPlugin(String componentId) {
		boolean hasPlugin = false;
		ExtraInfo extraInfo = ComponentRepository.getExtraInfo(componentId);
		LogUtil.i(TAG, "extraInfo:", extraInfo);
		if (extraInfo != null) {
			ExtraInfo.PluginInfo pluginInfo = extraInfo.getPluginInfo();
			if (pluginInfo != null) {
				LogUtil.i(TAG, "pluginInfo:", pluginInfo.pluginName, " ",
						pluginInfo.pluginState, " ", pluginInfo.pluginVerValue);
				if (pluginInfo.pluginState != -1) {
					hasPlugin = true;
				}
			}
		}

		return hasPlugin;
	}

    /**
     * True only when a Context is given and the active network reports itself available; having no
     * active network counts as disconnected.
     */
    public static boolean isNetConnect(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager
                    .getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    public static boolean isHiLogined() {
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        if (customerInfo != null && S_REPLY_SUCCESS.equals(customerInfo.getReply())) {
            return true;
        }
        return false;
    }

    /**
     * Applies the same login test as isHiLogined and returns an empty string otherwise, which
     * getSqlQueryCustomerId replaces with ANOY_CUSTOMER_ID.
     */
    public static String getCustomerId() {
        CustomerInfo customerInfo = CustomerHelper.getCustomerInfo();
        String customerId = "";
        if (customerInfo != null && S_REPLY_SUCCESS.equals(customerInfo.getReply())) {
            customerId = customerInfo.getCustomerId();
        }
        return customerId;
    }
    
    /**
     * Durations in milliseconds; casting the first factor to long makes the whole product use long
     * arithmetic.
     */
    public static class Time {
        public static final long TIME_ONE_DAY = (long) 24 * 60 * 60 * 1000;
        public static final long TIME_ONE_MIN = (long) 60 * 1000;
        public static final long TIME_ONE_SECOND = (long) 1000;
    }
    
    /**
     * Sends a broadcast limited to one package by setPackage. Any Throwable, including one from a
     * null context, is logged and swallowed, so callers never see an exception.
     */
    public static void keepHiMsgServiceAlive(Context context) {
        try {
            LogUtil.d(TAG, "keepHiMsgServiceAlive");
            Intent intent = new Intent();
            intent.setAction("com.zalmevik.service.message.alive");
            intent.setPackage("com.zalmevik.service.message");
            context.sendBroadcast(intent);
        } catch (Throwable e) {
            LogUtil.e(TAG, e, "keepHiMsgServiceAlive error.");
        }
    }

    /**
     * Progress is hidden only for product 0 when contentType is a non-empty string of digits.
     */
    public static boolean isHideProgress(String contentType, int product) {
		return !TextUtils.isEmpty(contentType) && TextUtils.isDigitsOnly(contentType)
            && product == 0;
    }

    /**
     * Parses passback JSON into PassBack; the subtitle is hidden when the record is flagged to
     * hide it or marked as a trailer. An empty passback, or one that parses to null, keeps it
     * shown.
     */
    public static boolean hideSubTitle(String passback) {
		boolean isHideSubTitle = false;
        if (!TextUtils.isEmpty(passback)) {
            PassBack passBack = JsonUtil.parse(passback, PassBack.class);
            if (passBack != null && (passBack.isHideSubTitle() || passBack.getIsTrailer())) {
                isHideSubTitle = true;
            }
        }

		return isHideSubTitle;
    }

    /**
     * Returns an empty string whenever the subtitle or the progress is hidden, and otherwise lets
     * MdToolsAdapt.getHistoryText format the text. dataHistoryInfo must not be null.
     */
    public static String getHistoryText(Context context, DataHistoryInfo dataHistoryInfo) {
		final boolean isHideSubTitle = UdUtils.hideSubTitle(dataHistoryInfo.getPassback());
        final boolean hideProgress = UdUtils.isHideProgress(dataHistoryInfo.getContentType(), dataHistoryInfo.getProduct());
        String historyText;
        if (isHideSubTitle || hideProgress) {
            historyText = "";
        } else {
            historyText = MdToolsAdapt.getHistoryText(dataHistoryInfo, context, false, true, true);
        }
        LogUtil.d(TAG, "getHistoryText, isHideSubTitle:", isHideSubTitle, ", hideProgress:",
                hideProgress, ", historyText:", historyText, ", progress:", dataHistoryInfo.getLast_position_info());
		return historyText;
	}
	
	/**
	 * Percent becomes -1 and the text empty when either hide rule applies or the formatted text is
	 * empty. Otherwise the text is kept, and the percent comes from the record unless the last
	 * position is negative, which marks playback as finished. For example, a position of -1 with
	 * text present gives percent -1 but keeps the text.
	 */
	public static void appendProgress(Context context, DataHistoryInfo dataHistoryInfo, ThirdHistoryInfo thirdHistoryInfo) {
        final boolean isHideSubTitle = UdUtils.hideSubTitle(dataHistoryInfo.getPassback());
        final boolean hideProgress = UdUtils.isHideProgress(dataHistoryInfo.getContentType(), dataHistoryInfo.getProduct());
        final String historyText = UdUtils.getHistoryText(context, dataHistoryInfo);
        final boolean isPlayEnd = (dataHistoryInfo.getLast_position_info() < 0); // playOver
        LogUtil.d(TAG, "appendProgress, isHideSubTitle:", isHideSubTitle, ", hideProgress:",
				hideProgress, ", historyText:", historyText, ", isPlayEnd:", isPlayEnd,
				", progress:", dataHistoryInfo.getLast_position_info());
		if (isHideSubTitle || hideProgress || TextUtils.isEmpty(historyText)) {
			thirdHistoryInfo.watchProgressPercent = -1;
			thirdHistoryInfo.watchProgress = "";
		} else {
		    if (isPlayEnd) {
                thirdHistoryInfo.watchProgressPercent = -1;
            } else {
                thirdHistoryInfo.watchProgressPercent = dataHistoryInfo.getLast_percentage();
            }
            thirdHistoryInfo.watchProgress = historyText; 
		}
	}

    /**
     * Bound to the main looper when the class loads, so posted tasks run on the main thread
     * whichever thread posts them.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());
	/**
	 * On the main thread the task runs inline and finishes before this returns; from any other
	 * thread it is queued and runs later. A null runnable is only logged.
	 */
	public static void runOnMainThread(Runnable runnable) {
		if (null == runnable) {
			LogUtil.e(TAG, "runOnMainThread, runnable is null.");
			return;
		}
		
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			runnable.run();
		} else {
			sHandler.post(runnable);
		}
	}

    /**
     * Never returns empty: without a customer id, queries use ANOY_CUSTOMER_ID.
     */
    public static String getSqlQueryCustomerId() {
        String sqlQueryCustomerId = UdUtils.getCustomerId();
        if (TextUtils.isEmpty(sqlQueryCustomerId)) {
            sqlQueryCustomerId = UdUtils.ANOY_CUSTOMER_ID;
        }
        LogUtil.d(TAG, "getSqlQueryCustomerId, result:", sqlQueryCustomerId);

        return sqlQueryCustomerId;
    }

    /**
     * Any program id containing '_custom' anywhere counts as the customer-suffixed form.
     */
    public static boolean isNewHistory(String programId) {
        return !TextUtils.isEmpty(programId) && programId.contains("_custom");
    }

    /**
     * Strips everything from the first '_custom' to the end, so 'abc_custom42' gives 'abc'. A null
     * or empty id yields an empty string, and an id without the marker comes back unchanged.
     */
    public static String getPidWithoutCusId(String programId) {
        String result = TextUtils.isEmpty(programId) ? "" : programId.replaceAll("_custom.*$", "");

        return result;
    }

    /**
     * Replaces any existing suffix with '_custom' plus customerId, so ('abc_custom1', '2') gives
     * 'abc_custom2'. With an empty customerId the stripped id is returned, and an empty program id
     * stays empty.
     */
    public static String getPidWithCusId(String programId, String customerId) {
        String customSuffix = "_custom" + customerId;
        String result = getPidWithoutCusId(programId);
        if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(customerId)) {
            result = result + customSuffix;
        }

        return result;
    }

    /**
     * Rewrites the record's program id to carry its own customer id. An empty result never
     * overwrites the stored id.
     */
    public static void updatePidWithCusId(DataHistoryInfo history) {
        if (history == null) {
            return;
        }
        if (history.getProduct() == 9) {
            return; // 产品9的program_id不追加customerId
        }
        String newPid = getPidWithCusId(history.getProgram_id(), history.getCustomer_id());
        if (!TextUtils.isEmpty(newPid)) {
            history.setProgram_id(newPid);
        }
    }

    /**
     * 如果本地观看时间晚于线上, 用本地数据覆盖线上数据
     */
    public static void checkPersonalInfo(DataHistoryInfo netData, DataHistoryInfo localData) {
        // Both records are required; if either is null, nothing changes.
        if (!(netData != null && localData != null)) {
            return;
        }
        
        // Only a strictly later local watch time wins, so equal times keep the fetched data. The
        // watch date is copied last, and fields outside this set, such as the title, stay as
        // fetched.
        if (localData.getDate_watched() > netData.getDate_watched()) {
            LogUtil.d(TAG, "checkPersonalInfo, programId:", netData.getProgram_id(), ", title:", netData.getTitle(),
                        ", localDate:", localData.getDate_watched(), ", remoteDate:", netData.getDate_watched());
            
            netData.setRecordStatus(localData.getRecordStatus());
            netData.setContentType(localData.getContentType());
            netData.setProvider(localData.getProvider());
            netData.setProgram_id(localData.getProgram_id());
            netData.setEpisode_id(localData.getEpisode_id());
            netData.setLast_position_info(localData.getLast_position_info());
            netData.setLast_percentage(localData.getLast_percentage());
            netData.setLast_episode_index(localData.getLast_episode_index());
            netData.setEpisode_date(localData.getEpisode_date());
            netData.setProductCode(localData.getProductCode());
            netData.setWxpushsrc(localData.getWxpushsrc());
            netData.setPassback(localData.getPassback());
            netData.setDate_watched(localData.getDate_watched());
        }
    }
    
	/**
	 * Values returned by getResourceType.
	 */
	public static class ResourceType {
		public static final int TYPE_VOD = 1; // 点播
		public static final int TYPE_EDU = 2; // 视频课程
		public static final int TYPE_TOPIC = 3; // 专题
		public static final int TYPE_HILISTEN = 8;
		public static final int TYPE_MUSIC_SONG = 9;// 单曲
		public static final int TYPE_MUSIC_SINGER = 10;// 歌手
		public static final int TYPE_MUSIC_MENU = 11;// 歌单
	}

    public static class UploadStatus {
        public static final int NOT_UPLOAD = 0;
        public static final int UPLOADED = 1;
    }


}

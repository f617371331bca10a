package com.ju.vod.main.detail.widget.sportdetail.business;
import android.text.TextUtils;
import com.ju.component.rights.ui.entity.MarketCouponInfo;
import com.ju.component.userdata.entity.HistoryParam;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.jsonxml.JsonUtil1;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ResponseSportDetailBean;
import com.ju.middleware.ui.playbottomview.interfaces.IJuDetailPlayerContract;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.middleware.ui.player.interfaces.IJuDetailLoginOrPayContract;
import com.ju.middleware.ui.player.interfaces.IJuPlayAdContract;
import com.ju.middleware.ui.player.interfaces.ISportDetailPlayerContract;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.video.play.model.LiveRoomInfo;
import com.ju.video.util.SystemTime;
import com.ju.vod.common.detail.HistoryServiceUtil;
import com.ju.vod.data_manager.DataRequestCallback;
import com.ju.vod.data_manager.DataRequestTask;
import com.ju.vod.data_manager.SportDetailDataLoadManager;
import com.ju.vod.data_manager.VideoDetailRequestModule;
import com.ju.vod.main.detail.business.model.SportDetailModel;
import com.ju.vod.main.detail.extension.detail.entity.DetailPlayStatusInfo;
import com.ju.vod.main.detail.focus.ui.detail.videodetail.DetailStickyListener;
import com.ju.vod.main.detail.manage.PictureInPictureModelManager;
import com.ju.vod.main.detail.widget.BaseWidgetPresenter;
import com.ju.vod.main.detail.widget.IJuDetailRecommendListener;
import com.ju.vod.main.detail.widget.sportdetail.ISportDetailContract;
import com.ju.vod.main.detail.widget.sportdetail.SportUtils;
import com.ju.vod.main.utils.ContentDetailUtils;
import java.util.HashMap;
import java.util.UUID;

/**
 * Presenter for the sport detail widget. It loads detail and pay strategy data, preferring
 * preloaded tasks, and keeps the play history record up to date.
 */
public class SportDetailPresenter extends BaseWidgetPresenter<ISportDetailContract.ISportDetailView>
		implements ISportDetailContract.ISportDetailPresenter, DetailStickyListener, ISportDetailContract.CallBack, ISportDetailContract.AppointCallBack, ISportDetailContract.PipRecomCallBack, ISportDetailContract.SinglePayCallBack, IJuDetailPlayerContract.OnDataCallBackListener, IJuDetailLoginOrPayContract.OnStartLoginOrPayListener, IJuDetailPlayerContract.OnPlayerDataListener, IJuDetailPlayerContract.OnPlayerToolDataListener, ISportDetailPlayerContract.OnSportDataCallBackListener, ISportDetailPlayerContract.OnSportCallBackListener, IJuPlayAdContract.OnPlayAdCallBackListener, IJuDetailRecommendListener {
	private static final String TAG = "SportDetailPresenter";

	private SportDetailModel mSportDetailModel;
	private TileShowBean mTileShowBean;
	protected LiveRoomInfo mLiveRoomInfo;
	protected DataHistoryInfo mHistoryInfo;

	protected DetailPlayStatusInfo mPlayStatusInfo = new DetailPlayStatusInfo();
	private ResponseSportDetailBean.TileDetailBean mDetailBean;

	private String IPlayingSportTab;
	private int mCollextionIndex = -1;
	private int mPlaybackIndex = -1;

	private HashMap<String, String> mLoadingDetailMap = new HashMap<>();

	private DataRequestCallback<ResponseSportDetailBean> mDetailCallback;
	private DataRequestCallback<MarketCouponInfo> mPayStrategyCallback;
	private MarketCouponInfo mMarketCouponInfo;

	private PlayerVideoView mVodVideoView;
	private boolean isPictureInPicture;

	@Override
	public void loadSportDetailData(int page, boolean isPreLoad, final String tabType, boolean isAppend, final boolean isMyTrackBack) {
		LogUtil.i(TAG, "loadSportDetailData page=", page);

		if (mTileShowBean == null) {
			return;
		}

		if (!isPictureInPicture) {
			PictureInPictureModelManager.sParentTypeCode = mTileShowBean.getTypeCode();
			PictureInPictureModelManager.sParentProgramId = mTileShowBean.getId();
		} else {
			// A parent id of 0 means no parent program is recorded yet, so this one becomes the
			// parent. Otherwise the tile bean is overwritten with the recorded parent id, type
			// code and live room, so every request below loads the parent program. This must run
			// before isValid() and the request.
			if (PictureInPictureModelManager.sParentProgramId == 0) {
				PictureInPictureModelManager.sParentTypeCode = mTileShowBean.getTypeCode();
				PictureInPictureModelManager.sParentProgramId = mTileShowBean.getId();
			} else {
				mTileShowBean.setId(PictureInPictureModelManager.sParentProgramId);
				mTileShowBean.setTypeCode(PictureInPictureModelManager.sParentTypeCode);
				mLiveRoomInfo = PictureInPictureModelManager.sLiveRoomInfo;
			}

		}

		if (isValid() && needLoadPage(tabType, page)) {
			if (isPreLoad) {
				isPreLoadDetail(page);
			} else {
				final String requestId = UUID.randomUUID().toString();
				if (!isMyTrackBack) {
					// The same tab and page are not requested again while a request id maps to
					// that "tabType_page" key. Track-back loads skip this check and are never
					// recorded.
					if (mLoadingDetailMap.containsValue(tabType + "_" + page)) {
						return;
					} else {
						mLoadingDetailMap.put(requestId, tabType + "_" + page);
					}
				}
				mSportDetailModel.loadSportDetailData(mTileShowBean.getId(), mTileShowBean.getProductCode(), page, getMediaPriceId(), tabType, isAppend, isMyTrackBack, requestId);
			}
		} else {
			// When no request is made, the loading view still has to be dismissed, on the UI
			// thread.
			mUiHandler.post(() -> {
				if (getPresenterView() != null) {
					getPresenterView().dismissLoadingView();
				}
			});
		}
	}


	@Override
	public void loadPayStrategyData() {
		// A preloaded task is preferred. Its stored result is used at once for status 10003. For
		// status 10002 a listener waits for it. The task is released after success or failure. Any
		// other status, or no task, falls back to a direct request.
		DataRequestTask task = SportDetailDataLoadManager.inst().getPayStrategyTask(getId());
		if (task != null) {
			int status = task.getStatus();
			LogUtil.d(TAG, "loadPayStrategyData status=", status);
			if (status == 10003) {
				onPayStrategyLoadSuccess((MarketCouponInfo) task.getResult());
				SportDetailDataLoadManager.inst().releasePayStrategyTask(getId());
			} else if (status == 10002) {
				mPayStrategyCallback = new DataRequestCallback<MarketCouponInfo>() {
					@Override
					public void onSuccess(MarketCouponInfo result) {
						onPayStrategyLoadSuccess(result);
						SportDetailDataLoadManager.inst().releasePayStrategyTask(SportDetailPresenter.this.getId());
					}

					@Override
					public void onFail() {
						onPayStrategyLoadFailure();
						SportDetailDataLoadManager.inst().releasePayStrategyTask(SportDetailPresenter.this.getId());
					}
				};
				task.addListener(mPayStrategyCallback);
			} else {
				loadModulePayStrategyData(true);
			}
		} else {
			loadModulePayStrategyData(true);
		}
	}

	/**
	 * 请求支付策略数据
	 */
	public void loadModulePayStrategyData(final boolean isFirst) {
		VideoDetailRequestModule.loadPayStrategyData(getId(), "1", getTypeCode(), new AbsRequestBean.ICallback<MarketCouponInfo>() {
			@Override
			public void onSuccess(MarketCouponInfo marketCouponInfo) {
				if (isFirst) {
					onPayStrategyLoadSuccess(marketCouponInfo);
				} else {
					SportDetailPresenter.this.mMarketCouponInfo = marketCouponInfo;
					refreshPostBtnUI(marketCouponInfo);
					try {
						LogUtil.d(TAG, "loadModulePayStrategyData onSuccess  : ", JsonUtil1.toJson(SportDetailPresenter.this.mMarketCouponInfo));
					} catch (Exception e) {
						LogUtil.i(TAG, "loadModulePayStrategyData e:", e);
					}
				}
			}

			@Override
			public void onFailure(HiRequest hiRequest, HiResponse.Trace trace, Exception e) {
				if (isFirst) {
					onPayStrategyLoadFailure();
				} else {
					LogUtil.d(TAG, "loadModulePayStrategyData onFailure  ");
					onPayStrategyLoadFailure();
				}
			}
		});
	}

	private void refreshPostBtnUI(MarketCouponInfo marketCouponInfo) {
		// The poster is left untouched while a payment is in progress.
		if (mPlayStatusInfo != null && mPlayStatusInfo.isPaying) {
			return;
		}
		final MarketCouponInfo.DataInfo dataInfo = getPayStrategy(2);
		mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				ISportDetailContract.ISportDetailView view = getPresenterView();
				if (view == null) {
					return;
				}
				if (dataInfo != null) {
					if (ContentDetailUtils.isCanJumpH5Pay(dataInfo)) {
						view.initVipActivityPoster();
					} else {
						// Without H5 payment the poster is re-initialised only when the view's
						// post state is 1.
						if (view.getPostState() == 1) {
							view.initVipActivityPoster();
						}
					}
				} else {
					if (view.getPostState() == 1) {
						view.initVipActivityPoster();
					}
				}
			}
		});
	}

	private void onPayStrategyLoadSuccess(MarketCouponInfo data) {
		LogUtil.d(TAG, "onPayStrategySuccess onSuccess data == null is ", data == null);
		mMarketCouponInfo = data;
		mUiHandler.post(new Runnable() {
			@Override
			public void run() {
				MarketCouponInfo.DataInfo dataInfo = getPayStrategy(2);
				if (dataInfo != null && getPresenterView() != null) {
					if (ContentDetailUtils.isCanJumpH5Pay(dataInfo)) {
						getPresenterView().initVipActivityPoster();
					}
				}
			}
		});
	}

	private void onPayStrategyLoadFailure() {
		LogUtil.e(TAG, "onPayStrategySuccess onFailure");
		mMarketCouponInfo = null;
	}

	/**
	 * 优先使用预加载任务的结果，没有可用任务时直接请求详情数据
	 * @param page
	 */
	private void isPreLoadDetail(int page) {
		if (mTileShowBean == null) {
			return;
		}
		// Preload tasks are keyed by the tile id as a string. The fallback requests below use an
		// empty tab and request id, so they are not recorded in mLoadingDetailMap.
		DataRequestTask task = SportDetailDataLoadManager.inst().getDetailTask(String.valueOf(mTileShowBean.getId()));
		if (task != null) {
			int status = task.getStatus();
			LogUtil.d(TAG, "loadDetailData status=", status);
			if (status == 10003) {
				loadSportDetailDataSuccess((ResponseSportDetailBean) task.getResult());
				SportDetailDataLoadManager.inst().releaseDetailTask(String.valueOf(mTileShowBean.getId()));
			} else if (status == 10002) {
				showLoadingView();
				mDetailCallback = new DataRequestCallback<ResponseSportDetailBean>() {
					@Override
					public void onSuccess(ResponseSportDetailBean result) {
						loadSportDetailDataSuccess(result);
						SportDetailDataLoadManager.inst().releaseDetailTask(String.valueOf(mTileShowBean.getId()));
					}

					@Override
					public void onFail() {
						// A failed preload is reported with the requested page and empty strings
						// for the other values.
						loadSportDetailDataFailed("", page, "", true);
						SportDetailDataLoadManager.inst().releaseDetailTask(String.valueOf(mTileShowBean.getId()));
					}
				};
				task.addListener(mDetailCallback);
			} else {
				showLoadingView();
				mSportDetailModel.loadSportDetailData(mTileShowBean.getId(), mTileShowBean.getProductCode(), page, getMediaPriceId(), "", false, true, "");
			}
		} else {
			showLoadingView();
			mSportDetailModel.loadSportDetailData(mTileShowBean.getId(), mTileShowBean.getProductCode(), page, getMediaPriceId(), "", false, true, "");
		}
	}

	private void showLoadingView() {
		mUiHandler.post(() -> {
			if (getPresenterView() != null) {
				getPresenterView().showLoadingView();
			}
		});
	}

	@Override
	public void loadPipRecom() {
		if (mSportDetailModel != null) {
			mSportDetailModel.requestGuessYouLikeData();
		}
	}

	@Override
	public void setVolume(float voiceValue) {
		LogUtil.i(TAG, "planVoiceChange");
		if (isPictureInPicture) {
			LogUtil.i(TAG, "voiceValue , ", voiceValue);
			if (mVodVideoView != null) {
				mVodVideoView.setVolume(voiceValue);
			}
		}

	}

	private boolean isClickPip;
	@Override
	public boolean isClickPip() {
		LogUtil.d(TAG, "isClickPip---", isClickPip);
		return isClickPip;
	}

	/**
	 * An empty or "0" media price id falls back to the detail id; with no detail loaded the result
	 * is "".
	 */
	private String getMediaPriceId() {
		String mediaPriceId = "";
		if (mDetailBean != null) {
			mediaPriceId = mDetailBean.mediaPriceId;
			if (TextUtils.isEmpty(mediaPriceId) || "0".equals(mediaPriceId)) {
				mediaPriceId = mDetailBean.id;
			}
		}
		return mediaPriceId;
	}

	@Override
	public void loadDynamicDetail() {
		LogUtil.i(TAG, "loadDynamicDetail");
		if (isValid()) {
			mSportDetailModel.loadDynamicSportDetail(mTileShowBean.getId(), mTileShowBean.getProductCode());
		}
	}


	@Override
	public void updatePlayingHistory(String videoId, int index, int duration, int playPosition) {
		LogUtil.d(TAG, "updatePlayingHistory episodeId=", videoId, "episodeIndex=", index, "position=", playPosition);
		// Only an existing history record is updated here; none is created. Watched time is in
		// seconds.
		if (mDetailBean == null || TextUtils.isEmpty(videoId)) {
			return;
		}
		long currTime = SystemTime.currentTimeSeconds();
		if (mHistoryInfo != null) {
			mHistoryInfo.setWatched_time(currTime);
			mHistoryInfo.setLast_position_info(playPosition);
			mHistoryInfo.setLast_percentage(calculatePercentage(playPosition, duration));
			mHistoryInfo.setLast_episode_index(index);
		}
	}

	protected int calculatePercentage(long currPosition, long duration) {
		int percentage = 0;
		if (duration > 0) {
			// Worked example: position 30 with duration 6000 gives 3000 / 6000 = 0, which is
			// raised to 1 below; position 7000 gives 116, capped to 100. A duration of 0 or less
			// always yields 0.
			long temp = currPosition * 100 / duration;
			percentage = (int) Math.min(100, temp);
			// Any progress above zero is reported as at least 1 percent, so a barely started video
			// never reads as unwatched.
			if (percentage <= 0 && currPosition > 0) {
				percentage = (int) Math.max(1, temp);
			}
		}
		return percentage;
	}

	@Override
	public void recordPlayHistory(boolean isBackHome) {
		// History is written only when liveState is "3" or "4". The index is the collection index
		// on a collection tab and the playback index otherwise; both stay -1 until set.
		if (mTileShowBean == null || mDetailBean == null || !stateEndOrPlayBack()) {
			return;
		}
		Long id = mTileShowBean.getId();
		SportUtils.recordPlayingHistory(id, mDetailBean, mHistoryInfo,
				getCurrentPlayItem(IPlayingSportTab, SportUtils.isShowCollection(IPlayingSportTab) ? mCollextionIndex : mPlaybackIndex),
				SportUtils.isShowCollection(IPlayingSportTab) ? mCollextionIndex : mPlaybackIndex, isBackHome);
	}

	@Override
	public boolean stateEndOrPlayBack() {
		return mDetailBean != null && (TextUtils.equals(mDetailBean.liveState, "4") || TextUtils.equals(mDetailBean.liveState, "3"));
	}

	@Override
	public ResponseSportDetailBean.VideoInfoBean getCurrentPlayItem(String playingTab, int index) {
		// Returns null when the tab is neither collection nor playback or its play map is not
		// needed.
		if (SportUtils.isShowCollection(playingTab) && needCollectionPlayMap()) {
			return getCollectionMap().get(index);
		} else if (SportUtils.isShowPlayback(playingTab) && needPlaybackPlayMap()) {
			return getPlaybackMap().get(index);
		}
		return null;
	}

	/**
	 * 获取历史记录
	 *
	 * @param programId 节目id
	 */
	private DataHistoryInfo getHistoryInfo(String programId) {
		if (mDetailBean == null) {
			return null;
		}
		String contentType = mDetailBean.contentType;
		HistoryParam param = new HistoryParam(16);
		param.provider = "FENMEVIK_CLOUD";
		param.id = programId;
		param.product = 0;
		param.contentType = contentType;
		param.dataHistoryInfo = mHistoryInfo;
		LogUtil.i(TAG, "getHistoryInfo programId=", programId, "provider", param.provider, "product=", param.product, "contentType=", param.contentType);
		return HistoryServiceUtil.getInstance().getHistory(param);
	}


	private void configureHistoryInfo(ResponseSportDetailBean.TileDetailBean detailBean, BasePlayInfo basePlayInfo, boolean isPlayBackState, DataHistoryInfo historyInfo) {
		// Nothing is recorded in playback state or without play info and detail.
		if (isPlayBackState || basePlayInfo == null || detailBean == null) {
			return;
		}
		try {
			if (historyInfo == null) {
				historyInfo = setNoContentHistoryInfo(null, basePlayInfo.getEpisodeIndex(), detailBean, basePlayInfo.getEpisodeId());
			}
			// mHistoryInfo is assigned before the parsing below. If a parseInt throws, the catch
			// leaves a partly filled record, keeping the fields set before the failing line.
			mHistoryInfo = historyInfo;
			mHistoryInfo.setProvider("FENMEVIK_CLOUD");
			mHistoryInfo.setTitle(detailBean.title);
			mHistoryInfo.setContentType(basePlayInfo.getContentType());
			// Integer.parseInt throws NumberFormatException for a null or non-numeric vendor id;
			// the catch below absorbs it.
			mHistoryInfo.setCategory_id(Integer.parseInt(basePlayInfo.getVendorId()));
			mHistoryInfo.setProgram_id(basePlayInfo.getProgramId());
			mHistoryInfo.setPoster_url(basePlayInfo.getImgUrl());
			mHistoryInfo.setVertical_poster_url(basePlayInfo.getVerticalPosterUrl());
			mHistoryInfo.setDetail_url(basePlayInfo.getDetailUrl());
			// An empty clip flag counts as 0.
			mHistoryInfo.setIs_clip(Integer.parseInt(TextUtils.isEmpty(basePlayInfo.getIsClip()) ? "0" : basePlayInfo.getIsClip()));
			mHistoryInfo.setDefinition(Integer.parseInt(basePlayInfo.getResolution()));
			mHistoryInfo.setVendor_id(basePlayInfo.getVendorId());
			mHistoryInfo.setEpisode_name(basePlayInfo.getSubTitle());
			mHistoryInfo.setIs_fee(basePlayInfo.getFee());
			mHistoryInfo.setVipid(basePlayInfo.getVipId());
			mHistoryInfo.setCoupon("0");
			mHistoryInfo.setTotal_episode(basePlayInfo.getVideoTotal());
			mHistoryInfo.setMedia_price(basePlayInfo.getIsSingleDetail());
			mHistoryInfo.setProduct(0);
			mHistoryInfo.setProductCode(basePlayInfo.getProductCode());
			mHistoryInfo.setEpisode_id(basePlayInfo.getEpisodeId());

			// 当前视频尚未播放时，进度清零
			if (mPlayStatusInfo != null && mPlayStatusInfo.videoInfo != null) {
				// A position of 0 or less resets stored progress, even when the record came from
				// saved history.
				if (mPlayStatusInfo.videoInfo.getPosition() <= 0) {
					mHistoryInfo.setLast_percentage(0);
					mHistoryInfo.setLast_position_info(0);
				}
			}
		} catch (Exception e) {
			LogUtil.i(TAG, "configureHistoryInfo e:", e);
		}

	}

	protected DataHistoryInfo setNoContentHistoryInfo(DataHistoryInfo dataHistoryInfo, int episodeIndex, ResponseSportDetailBean.TileDetailBean detailBean, String episodeId) {
		// A record passed in is returned unchanged. A new one starts at zero position and
		// percentage. detailBean must not be null here.
		if (dataHistoryInfo == null) {
			dataHistoryInfo = new DataHistoryInfo();
			dataHistoryInfo.setLast_episode_index(episodeIndex);
			dataHistoryInfo.setLast_position_info(0);
			dataHistoryInfo.setLast_percentage(0);
			dataHistoryInfo.setLast_video_total(detailBean.videoTotal);
			dataHistoryInfo.setProgram_id(detailBean.id);
			dataHistoryInfo.setContent_provider_name("vnd.android.cursor.dir/vnd.fenmevik.tv.vod.provider.VODProvider");
			dataHistoryInfo.setProvider("FENMEVIK_CLOUD");
			dataHistoryInfo.setEpisode_id(episodeId);
		}
		return dataHistoryInfo;
	}


	@Override
	public void onVideoScreenSizeChanged(boolean isFull) {
		// Queued messages with what 2 are removed before loopCompetition runs, so it starts with
		// none of them pending.
		if (mUiHandler.hasMessages(2)) {
			mUiHandler.removeMessages(2);
		}
		loopCompetition(needLoop());
		if (getPresenterView() != null) {
			getPresenterView().onVideoScreenSizeChanged(isFull);
		}
	}
}

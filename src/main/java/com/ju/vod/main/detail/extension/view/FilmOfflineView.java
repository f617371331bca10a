/*
 * Offline-film screen that shows a prompt and a row of related recommendations. init inflates the
 * layout and sets the title from the "vodLaunPromptInfo" scene parameter, falling back to a string
 * resource. initRecommendData sends a tagged recommendation request. onSuccess picks one suitable
 * column and posts it to setPeripheryView, which parses it into TemplateData, binds the row and
 * later focuses the first item. mTemplateData records the bound data, so later initRecommendData
 * calls send no request once it holds items.
 */
package com.ju.vod.main.detail.extension.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.system.scene.ICommonSceneParamService;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.recommend.bean.RecommendResultShowBean;
import com.ju.middleware.recommend.ui.ReleatedRecommendColumView;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.plat.businessframe.BusinessLogicManager;
import com.ju.plat.businessframe.base.BusinessLogicException;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.IRequest;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.vod.common.utils.UiUtil;
import com.ju.vod.imp.R;
import com.ju.vod.main.manage.VodBuildConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the ICallback for the request sent in initRecommendData.
 */
public class FilmOfflineView extends RelativeLayout implements ICallback {

	private static final String TAG = "FilmOfflineView";

	private TextView mTitle;
	/**
	 * Set only in setPeripheryView, and checked by initRecommendData to skip repeat requests.
	 */
	private TemplateData mTemplateData;
	private ReleatedRecommendColumView mRecomView;

	public FilmOfflineView(Context context) {
		this(context, null);
	}

	public FilmOfflineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * 初始化
	 */
	private void init(Context context, AttributeSet attrs) {
		//加载view
		View contentView = LayoutInflater.from(context).inflate(R.layout.vod_imp_view_film_offline, this);

		mTitle = (TextView)contentView.findViewById(R.id.title);

		mRecomView = (ReleatedRecommendColumView)contentView.findViewById(R.id.recommend_recycler);

		setBackgroundDrawable(UiUtil.getBgDrawable(context));

		String tips = "";

		// If the build config or its component context is absent, tips stays empty and the title
		// is set to an empty string, because the fallback resource lives inside this block.
		if (VodBuildConfig.getInstance() != null && VodBuildConfig.getInstance().getComponentContext() != null) {
			ICommonSceneParamService service = VodBuildConfig.getInstance().getComponentContext()
					.getService(ICommonSceneParamService.class);

			KidsParamsResponse.PageParams pageParams = service.getParamByScene("vodLaunPromptInfo");

			if (pageParams != null) {
				tips = pageParams.mediaInvalidP;
			}


            // The string resource is used when the scene gives no parameters or an empty
            // mediaInvalidP.
            if (TextUtils.isEmpty(tips)) {
                tips = context.getResources().getString(R.string.vod_imp_detail_video_off_line_new);
            }
		}

		mTitle.setText(tips);
	}

	/**
	 * 请求相关推荐数据，已有推荐数据时不再请求
	 * @param mediaId
	 * @param productCode
	 */
	public void initRecommendData(String mediaId,String productCode) {
		//加载推荐
		if (mTemplateData == null || mTemplateData.itemBeanList == null || mTemplateData.itemBeanList.size() <= 0) {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("id", mediaId);
			String productCodeStr = productCode;

			// A null or empty product code is sent as "1".
			params.put("productCode", TextUtils.isEmpty(productCodeStr) ? "1" : productCodeStr);
			//请求推荐

			if("70".equals(productCodeStr)){
				// Product code "70" requests the cinema scene; every other value, including empty,
				// uses "vodRelatedRec".
				params.put("sceneCode", "cinemaVodRelatedRec");
			}else{
				params.put("sceneCode", "vodRelatedRec");
			}
			// Tag 100 is the value onSuccess checks before handling a result.
			BusinessRequest request = new BusinessRequest(13, params, Integer.valueOf(100),
					getHandler(), this);
			try {
				// A BusinessLogicException is only printed, and mTemplateData stays unset, so a
				// later call will request again.
				BusinessLogicManager.getInstance(getContext()).get("com.ju.vod.main.detail.vod.detail.videodetail.JuVideoDetailBusinessLogic", request);
			} catch (BusinessLogicException e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void onSuccess(Object resultData, IRequest ir) {
		Object reqTag = ir.getTag();

		LogUtil.d(TAG, "onSuccess() data = ", resultData, " tag = ", reqTag);


		// Results carrying any other tag are ignored.
		if ((reqTag instanceof Integer) && (Integer) reqTag == 100) {

			if(resultData instanceof RecommendResultShowBean){
				RecommendResultShowBean resultBean = (RecommendResultShowBean)resultData;
				String meta = resultBean.getMeta();

				LogUtil.i(TAG, "recommendData success meta = ", meta, "mediaId = " );

				// Only logged; it does not decide whether the row is shown.
				boolean hasMoreRecommends = !TextUtils.isEmpty(meta) && !"no_more_data".equals(meta);

				boolean relatedIsEmpty = resultBean.getColumns() == null || resultBean.getColumns().size() <= 0;

				LogUtil.i(TAG, "relatedIsEmpty ", relatedIsEmpty, "hasMoreRecommends ", hasMoreRecommends);
				if (!relatedIsEmpty) {
					LogUtil.d(TAG, "resultBean==", resultBean);
					if (resultBean.getColumns() != null && resultBean.getColumns().size() > 0) {
						for (ColumnShowBean column : resultBean.getColumns()) {
							// Only the first column with multitab type 0 and at least one tile is
							// used. The loop breaks after that column even when mRecomView is
							// null.
							if (column.getMultitabType() == 0 && column.getTiles() != null && column.getTiles().length > 0) {
								if (mRecomView != null) {
									// Posting defers binding to the view's UI-thread message
									// queue.
									mRecomView.post(() -> {
										setPeripheryView(column);
									});
								}
								break;
							}
						}
					}

				}
			}

		}
	}

	/**
	 * Failures are only logged; nothing is retried and the row stays empty.
	 */
	@Override
	public void onFailure(int errorCode, String errorMsg, IRequest ir) {
		Object reqTag = ir.getTag();
		LogUtil.e(TAG, "onFailure() errorCode = ", errorCode, " errorMsg = ", errorMsg, " tag = ", reqTag);

	}

	@Override
	public void onProgress(Object obj, IRequest ir) {

	}

	/**
	 * 设置横向展示的数据
	 * @param column
	 */
	public void setPeripheryView(ColumnShowBean column) {
		if (column == null) {
			LogUtil.d(TAG, "column is null");
			return;
		} else {
			try {
				// The parsed template's title is replaced with the "like watch" string resource.
				String likeWatch = getResources().getString(R.string.vod_imp_like_watch);
				column.updateOtherInfo();
				Parser parser = new Parser(getContext());
				TemplateData templateData = parser.parse(column);
				if (templateData != null && templateData.getTitle() != null) {
					templateData.getTitle().setTitle(likeWatch);
				}
				// Stored even when null, in which case the next initRecommendData call requests
				// again.
				mTemplateData = templateData;
				//向RecyclerView中绑定数据
				int recomItemWidth = getResources().getDimensionPixelOffset(R.dimen.dimen_396);
				int recomItemHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_222);

				mRecomView.setViewWidthAndHeight(recomItemWidth,recomItemHeight);
				// getContext() must be an Activity; any other context throws ClassCastException,
				// which the JuPlatException handler does not catch.
				mRecomView.updateRecyclerView(templateData, false, (Activity) getContext(), null, "", false, true, null, null, null, false);

				int paddingLeft = getResources().getDimensionPixelOffset(R.dimen.dimen_96);
				int paddingTop = 0;
				int paddingRight = getResources().getDimensionPixelOffset(R.dimen.dimen_48);
				int paddingBottom = 0;
				mRecomView.setRecyclerViewPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

				int marginLeft = getResources().getDimensionPixelOffset(R.dimen.dimen_96);
				int marginTop = getResources().getDimensionPixelOffset(R.dimen.dimen_56);
				int marginRight = getResources().getDimensionPixelOffset(R.dimen.dimen_96);
				int marginBottom = getResources().getDimensionPixelOffset(R.dimen.dimen_20);
				mRecomView.setTitleMargin(marginLeft,marginTop,marginRight,marginBottom);


				// The first item is focused 200 ms after the row is bound rather than immediately.
				mRecomView.postDelayed(new Runnable() {
					@Override
					public void run() {
						mRecomView.setFirstFocus();
					}
				}, 200);
			} catch (JuPlatException e) {
				e.printStackTrace();
			}
		}

	}
}

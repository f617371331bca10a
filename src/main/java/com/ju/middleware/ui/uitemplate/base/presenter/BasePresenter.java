/*
 * Binds template rows to recycled view holders and decides on each bind whether a holder loads its
 * content now, is deferred, or only updates template-id visibility. The TemplateEnv visible status
 * and the forbid-instant-loading flag choose the path. Deferred holders go to the front of
 * mCacheHolder, and onAllowInstantLoading later drains that queue two at a time on the main-thread
 * handler. Templates are registered with the shared key dispatcher on bind and removed on unbind,
 * and a holder leaves the queue on rebind or unbind. setTemplateEnv must run before any bind,
 * because binding reads the env's visible status.
 */
package com.ju.middleware.ui.uitemplate.base.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.frame.mvp.listener.BaseCardListeners;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.ui.uitemplate.base.async.IAsyncPreload;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.KeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.listener.OnClickListener;
import com.ju.middleware.ui.uitemplate.base.listener.OnFocusChangedListener;
import com.ju.middleware.ui.uitemplate.base.listener.OnKeyEventListener;
import com.ju.middleware.ui.uitemplate.base.listener.OnLongClickListener;
import com.ju.middleware.ui.uitemplate.base.listener.OnOtherEventListener;
import com.ju.middleware.ui.uitemplate.base.parser.IParser;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.TemplateEnv;
import com.ju.middleware.ui.uitemplate.base.template.TemplateParameter;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.base.viewholder.IPresenterAction;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.utils.SceneParamManager;
import com.ju.middleware.ui.utils.ScrollStatusUtils;

import java.util.LinkedList;

/**
 * Binding casts each holder to BaseViewHolder and unbinding casts it to IPresenterAction, so
 * holders from subclasses must satisfy both.
 */
public abstract class BasePresenter extends Presenter implements IAsyncPreload {
	/**
	 * Title-limit row count that, like being the last row, makes updateTitleLimitRowsParams pass
	 * true to each child card.
	 */
	public static final int LIMIT_TITLE_AND_SUBTITLE_SINGLE = 3;
	private static final String TAG = "OptBasePresenter";
	/*基础缓存数量*/
	private static final int DEFAULT_MAX_SCRAP = 3;
	public BasePresenter(Context context, boolean hasLeftBar, TemplateKeyDispatcher dispatcher, IParser parser, TemplateRowViewPresenter.BindDataListener listener, Handler handler, boolean isSupportJuBaby) {
		mContext = context;
		mTemplateParser = parser;
		mHasLeftBar = hasLeftBar;
		mIsSupportJuBaby = isSupportJuBaby;
		mKeydispatcher = dispatcher;
		// One set of card listeners is built per presenter and shared by every template it binds.
		mCardEventListener = new BaseCardListeners(new OnClickListener(), new OnLongClickListener(), new OnFocusChangedListener(), new OnKeyEventListener(), new OnOtherEventListener());
		mBindDataListener = listener;
		LogUtil.d(TAG, "BasePresenter created :", this);
	}

	/**
	 *  通过接口自行实现传参
	 * @param param
	 */
	public void setParams(boolean param) {
		// Only stored here; it becomes the left-bar support flag of each TemplateParameter built
		// on bind.
		mSupportLeftBar = param;
	}

	/**
	 * 模板环境类
	 * @param templateEnv
	 */
	public void setTemplateEnv(TemplateEnv templateEnv){
		// The argument must not be null, because its visible status is logged and read at once;
		// mIsVisible is re-derived from the new env.
		mTemplateEnv = templateEnv;
		LogUtil.i(TAG, "setTemplateEnv", mTemplateEnv.getVisibleStatus(), mCacheHolder.size());
		mIsVisible = mTemplateEnv.isVisible();
	}

	public void onUpdatePageStatus(int visibleStatus) {
		// Only status 2 counts as visible. Status 3 drops every deferred holder and cancels all
		// pending handler callbacks, which stops a drain started by onAllowInstantLoading.
		mIsVisible = (visibleStatus == 2);
		if (visibleStatus == 3) {
			LogUtil.i(TAG, "mCacheHolder.clear()");
			mCacheHolder.clear();
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onViewAttachedToWindow(ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		LogUtil.d(TAG, "onViewAttachedToWindow: ");
	}

	@Override
	public void onBindViewHolder(ViewHolder baseViewHolder, Object item) {
		// Tracing is ended in finally, so a failed cast or call still closes the section.
		try {
			TraceUtil.begin("BasePresenter.onBindViewHolder");

			LogUtil.d(TAG, "onBindViewHolder: ");
			// The holder must be a BaseViewHolder whose view is an OptBaseTemplate, and the item
			// must be a TemplateWrapper; any other type throws ClassCastException.
			BaseViewHolder holder = (BaseViewHolder) baseViewHolder;
			OptBaseTemplate mTemplate = (OptBaseTemplate) baseViewHolder.view;
			TemplateWrapper mTemplateWrapper = (TemplateWrapper) item;
			TemplateParameter param = new TemplateParameter(mTemplateWrapper.isFirstRow, mTemplateWrapper.isLastRow, mSupportLeftBar, mHasLeftBar, mIsSupportJuBaby);
			param.setBelowFullScreen(mTemplateWrapper.isBelowFullScreenTemplate);
			mTemplate.setParameter(param);
			mTemplate.setListener(mCardEventListener);
			// Registered with the shared dispatcher on every bind and removed again in
			// onUnbindViewHolder.
			mKeydispatcher.addTemplate(mTemplate);
			mTemplate.setKeyDispatcher(mKeydispatcher);

			//模板数据绑定监听
			if (mBindDataListener != null) {
				// Receives mIsVisible, which is kept by setTemplateEnv, onUpdatePageStatus and
				// onVisible.
				mBindDataListener.onBindData(mIsVisible);
			}
			holder.setTemplateEnv(mTemplateEnv);
			//如果是apple ad, 解析数据
			mTemplateWrapper.parserAppleAdData(mContext);
			// Read only after parserAppleAdData has run, so it reflects whatever that call left in
			// the wrapper.
			TemplateData templateData = mTemplateWrapper.mTemplateData;
			mTemplate.setTemplateData(templateData);
			mTemplate.setNavChannelData(mTemplateWrapper.mNavChannelData);

			//设置holder数据
			holder.setTemplateData(templateData);
			holder.mNavChannelData = mTemplateWrapper.mNavChannelData;
			holder.mDataEduType = mTemplateWrapper.mDataEduType;
			holder.setConfig(mTemplateWrapper.getHolderConfig());
			holder.setLastRow(mTemplateWrapper.isLastRow);
			//复用时，背景设置有时会是空的
			holder.preLoadCardBg();
			//template 复用时，cardView背景需要更新
			holder.updateCardViewShowInfo();
			holder.preload();
			holder.loadTitleIcon();
			//如果在mCacheHolder中，移除
			mCacheHolder.remove(holder);
			//不可见且不允许预加载图片时，只处理模板id的可见性
			if(mTemplateEnv.getVisibleStatus() != 2 && !enablePreloadPic()){
				// The first test uses status 2 and the next two use status 3, so order matters.
				// With status 3 and preloading allowed, none of the branches runs and nothing
				// loads. Because queued holders are added with addFirst, the most recently bound
				// holder is loaded first when the queue drains.
				holder.handleTemplateIdVisibility();
			} else if(mTemplateEnv.getVisibleStatus() != 3  && mForbidInstantLoading) {
				//禁止即时渲染功能
				mCacheHolder.addFirst(holder);
			} else if(mTemplateEnv.getVisibleStatus() != 3) {
				// Reached only when status is not 3, loading is not forbidden, and either status
				// is 2 or preloading is allowed.
				holder.preloadBgFirst();
				holder.load();
				holder.handleTemplateIdVisibility();
			}
			// Empty here, so it has effect only where a subclass overrides it.
			setFirstRow(mTemplateWrapper.isFirstRow);
			//首行还是要更新探针，
			if (mTemplateWrapper.isFirstRow && !mIsFirstBind) {
				// Runs for a first-row bind only after the presenter's first bind, because
				// mIsFirstBind is cleared at the end of every bind.
				ScrollStatusUtils.setScrollStatus(false);
			}
			mTemplate.setTemplateEnv(mTemplateEnv);
			holder.onSetTemplateEnv();
			CompositeCardView[] childCards = holder.getCards();
			updateTitleLimitRowsParams(mTemplateWrapper, childCards);
			// Passing false means the focus-background and pendant settings come from
			// SceneParamManager alone.
			updateChildFocusBorderParams(mTemplateWrapper, childCards, false);
			mIsFirstBind = false;
			// Called last, so the runnable it posts is queued after this bind has finished.
			changeViewHolderRecyclable(mTemplate, templateData);
		} finally {
			TraceUtil.end();
		}
	}

	/**
	 * 对新增或跳转的超限导航模板，禁止其ViewHolder被回收
	 *
	 * @param template 模板view
	 * @param templateData 模板数据
	 */
	private void changeViewHolderRecyclable(OptBaseTemplate template, TemplateData templateData) {
		// Only templates whose data reports an added or jumped over-limit navigation template are
		// pinned; all others are left untouched here.
		if (templateData != null && templateData.isAddOrJumpOverLimitNavigationTemplate()) {
			LogUtil.d(TAG, "changeViewHolderRecyclable: isAddOrJumpOverLimitNavigationTemplate");
			// Posted because at bind time the template may not yet be in its parent. If it still
			// has no parent when the runnable runs, or the parent is not a RecyclerView, nothing
			// changes.
			template.post(new Runnable() {
				@Override
				public void run() {
					ViewParent parent = template.getParent();
					if (parent == null) {
						LogUtil.d(TAG, "changeViewHolderRecyclable: parent is null");
						return;
					}
					if (parent instanceof RecyclerView) {
						RecyclerView.ViewHolder childViewHolder = ((RecyclerView) parent).getChildViewHolder(template);
						LogUtil.d(TAG, "changeViewHolderRecyclable: template is", template, "templateId is", template.getTemplateId());
						childViewHolder.setIsRecyclable(false);
					}
				}
			});
		}
	}

	private boolean enablePreloadPic() {
		// A missing env counts as allowing preload.
		return mTemplateEnv == null || mTemplateEnv.enablePreloadPic();
	}

	public void updateTitleLimitRowsParams(TemplateWrapper wrapper, CompositeCardView[] childCards) {
		if (childCards != null && childCards.length > 0) {
			for (CompositeCardView childCard : childCards) {
				if (childCard == null || wrapper == null) {
					continue;
				}
				// The flag is true for the last row whatever its title limit, and true for other
				// rows only when the title limit is 3. A null wrapper skips every card.
				childCard.setTemplateEnv(mTemplateEnv, wrapper.isLastRow || wrapper.getTitleLimitRows() == LIMIT_TITLE_AND_SUBTITLE_SINGLE);
			}
		}
	}

	/**
	 * 更新cardView的背景，挂件显示模式
	 * @param wrapper
	 * @param childCards
	 * @param isFirstRowOfCollectTemplate
	 */
	public void updateChildFocusBorderParams(TemplateWrapper wrapper, CompositeCardView[] childCards, boolean isFirstRowOfCollectTemplate) {
		if (childCards != null && childCards.length > 0) {
			for (CompositeCardView childCard : childCards) {
				if (childCard == null || wrapper == null || wrapper.mTemplateData == null) {
					continue;
				}
				// The first row of a collection template turns off both the focus background and
				// the pendant, whatever the column data says.
				childCard.setAutoShowFocusBackground(!isFirstRowOfCollectTemplate && SceneParamManager.isChildShowFocusBackground(wrapper.mTemplateData.getDataColumns()));
				childCard.setAutoShowPendant(!isFirstRowOfCollectTemplate && SceneParamManager.isChildShowPendant(wrapper.mTemplateData.getDataColumns()));
			}
		}
	}

	@Override
	public void onUnbindViewHolder(ViewHolder baseViewHolder) {
		LogUtil.d(TAG, "onUnbindViewHolder: ");
		// Resources are released before the holder's own unbind hook runs. Removing the holder
		// from mCacheHolder afterwards keeps a later drain from loading an unbound holder.
		IPresenterAction mViewHolder = (IPresenterAction) baseViewHolder;
		mViewHolder.releaseRes();
		mViewHolder.onUnbindViewHolder();
		//如果在mCacheHolder中，移除
		mCacheHolder.remove(baseViewHolder);
		// Only template views were added to the dispatcher on bind, so only they are removed.
		if (baseViewHolder.view instanceof OptBaseTemplate) {
			mKeydispatcher.removeTemplate((KeyDispatcher) baseViewHolder.view);
		}
	}

	public void onVisible(boolean visible) {
		mIsVisible = visible;
	}

	@Override
	public void onViewDetachedFromWindow(ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		LogUtil.d(TAG, "onViewDetachedFromWindow: ");
	}

	public void onForbidInstantLoading() {
		mForbidInstantLoading = true;
		// Cancels pending drain runnables; queued holders stay in mCacheHolder until loading is
		// allowed again.
		mHandler.removeCallbacksAndMessages(null);
	}


	/**
	 * 分批加载缓存的holder，每次post加载两个，避免一次性阻塞主线程
	 */
	public void onAllowInstantLoading(){
		mForbidInstantLoading = false;
		// Each run loads up to two holders from the front and reposts itself while any remain and
		// loading is not forbidden. For example, five queued holders load as 2, 2 and 1 over three
		// runs.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				loadOneHolder();
				loadOneHolder();
				if(hasNext()){
					mHandler.post(this);
				}
			}

			private boolean hasNext(){
				// Checked before every single load, so setting the forbid flag stops the drain
				// partway through a run.
				return mCacheHolder.size() > 0 && !mForbidInstantLoading;
			}

			private void loadOneHolder(){
				if(hasNext()) {
					BaseViewHolder holder = mCacheHolder.removeFirst();
					holder.preloadBgFirst();
					holder.load();
					holder.handleTemplateIdVisibility();
				}
			}
		});
	}

	public void setFirstRow(boolean isFirstRow) {

	}

	public int getMaxCacheSize() {
		int maxSize = DEFAULT_MAX_SCRAP;
		int count = getCountInOneScreen();
		if (count > 0) {
			// The result is the one-screen count plus one, capped at 3. Count 2 gives 3, count 5
			// gives 6 which is capped to 3, and count 0 skips this and keeps 3.
			maxSize = count + 1;
			LogUtil.i(TAG, "getMaxCacheSize after maxSize = ", maxSize);
			if (maxSize > DEFAULT_MAX_SCRAP) {
				LogUtil.w(TAG, "getMaxCacheSize maxSize = ", maxSize,", className is ", this.getClass().getSimpleName());
				maxSize = DEFAULT_MAX_SCRAP;
			}
		}
		return maxSize;
	}

	/**
	 * Returning 0 makes getCountInOneScreen return 0, so getMaxCacheSize falls back to 3 unless a
	 * subclass returns a positive height.
	 */
	protected int getItemHight() {
		return 0;
	}

	public int getCountInOneScreen() {
		int count = 0;
		int height = getItemHight();
		if (height > 0) {
			// Rounds 1080 / height up. Height 400 gives 2, and since 2 × 400 = 800 < 1080 the
			// count becomes 3; height 540 gives exactly 2.
			count = 1080 / height;
			if (count * height < 1080) {
				count += 1;
			}
			LogUtil.i(TAG, "getCountInOneScreen height is ", height);
		}
		return count;
	}

	public void setForbidInstantLoading(boolean forbidInstantLoading) {
		// Unlike onForbidInstantLoading, this does not cancel pending runnables; a running drain
		// still stops at its next hasNext check.
		mForbidInstantLoading = forbidInstantLoading;
	}

	//缓存的holder
	protected LinkedList<BaseViewHolder> mCacheHolder = new LinkedList<BaseViewHolder>();
	/*context*/
	protected Context mContext;
	/*handler*/
	protected Handler mHandler = new Handler(Looper.getMainLooper());
	/*数据解析器*/
	protected IParser mTemplateParser;
	/*Listener*/
	protected BaseCardListeners mCardEventListener;
	protected TemplateKeyDispatcher mKeydispatcher;
	/*是否支持左侧栏*/
	protected boolean mSupportLeftBar;
	protected boolean mHasLeftBar;
	//是否支持宝宝模式
	protected boolean mIsSupportJuBaby;
	/**
	 * Cleared after the first bind; it gates the scroll-status reset for first-row binds.
	 */
	private   boolean mIsFirstBind = true;
	protected OptBaseTemplate mTemplate;
	protected TemplateEnv mTemplateEnv;
	/**
	 * Set from the env, from the page status or by onVisible, and handed to the bind listener.
	 */
	protected boolean mIsVisible;
	//是否禁止即时渲染操作
	protected boolean mForbidInstantLoading;
	//主要用来标签渲染完成
	protected TemplateRowViewPresenter.BindDataListener mBindDataListener;
}

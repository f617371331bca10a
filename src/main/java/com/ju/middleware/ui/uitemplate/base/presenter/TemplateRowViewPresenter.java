/*
 * Renders each row by building a new template view through a shared static factory and placing it
 * as the only child of a plain FrameLayout holder. On rebind the previous child is released,
 * removed from the key dispatcher and replaced, and unbind does the same cleanup and empties the
 * layout. While instant loading is forbidden, bound holders wait in their own queue, which
 * onAllowInstantLoading drains up to eight per main-thread post. The factory and the TemplateEnv
 * must be set before the first bind, because binding uses both.
 */
package com.ju.middleware.ui.uitemplate.base.presenter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.parser.IParser;
import com.ju.middleware.ui.uitemplate.base.template.BaseTemplate;
import com.ju.middleware.ui.uitemplate.base.template.ITemplateFactory;
import com.ju.middleware.ui.uitemplate.base.template.TemplateParameter;
import com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper;

import java.util.LinkedList;

/**
 * 渲染引擎， 负责渲染一行（列TemplateData）
 * 一般：一个TemplateData 对应一个模板view。
 */
public class TemplateRowViewPresenter extends BasePresenter {
	private final static String TAG = "TemplateRowViewPresenter";

	public interface BindDataListener {
		/**
		 * Called once per successful bind with a visibility flag taken from the env's status.
		 */
		public void onBindData(boolean isVisible);
	}

	//禁止即时渲染时等待渲染的holder
	protected LinkedList<ViewHolder> mCacheHolders = new LinkedList<ViewHolder>();

	public TemplateRowViewPresenter(Context context, boolean hasLeftBar, TemplateKeyDispatcher dispatcher, IParser parser, BindDataListener listener, Handler handler, boolean isSupportJuBaby) {
		super(context, hasLeftBar, dispatcher, parser, listener, handler, isSupportJuBaby);
	}

	/**
	 * Shared by every instance of this presenter.
	 */
	private static ITemplateFactory sTemplateFactory;

	public static void setTemplateFactory(ITemplateFactory templateFactory) {
		// Only a call made while the factory is still null takes effect; later calls are ignored.
		if (sTemplateFactory == null) {
			sTemplateFactory = templateFactory;
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent) {
		// Holders start as empty containers with clipping off, so child templates can draw beyond
		// the layout's bounds.
		FrameLayout layout = new FrameLayout(mContext);
		layout.setClipChildren(false);
		layout.setClipToPadding(false);
		return new ViewHolder(layout);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, Object item) {
		TemplateWrapper wrapper = (TemplateWrapper) item;
		BaseTemplate newTemplate = null;
		try {
			// A new template is created on every bind instead of reusing the holder's current
			// child.
			newTemplate = sTemplateFactory.createTemplate(mContext, wrapper.mTemplate, null);
			if (newTemplate == null) {
				return;
			}
			//设置数据，
			newTemplate.setTemplateData(wrapper.mTemplateData);
			//设置楼层数据，
			newTemplate.setNavChannelData(wrapper.mNavChannelData);
			//设置数据类型，
			newTemplate.setDataEduType(wrapper.mDataEduType);
		}catch (JuPlatException e) {
			// A JuPlatException is logged and not rethrown; if no template was produced, the null
			// check below ends the bind.
			LogUtil.w(TAG, "TemplateFactory.createTemplate error");
			e.printStackTrace();
		}

		if (newTemplate == null) {
			LogUtil.i(TAG, "newTemplate == null and return");
			return;
		}
		TemplateParameter param = new TemplateParameter(wrapper.isFirstRow, wrapper.isLastRow, mSupportLeftBar, mHasLeftBar, mIsSupportJuBaby);
		newTemplate.setParameter(param);
		newTemplate.setListener(mCardEventListener);
		mKeydispatcher.addTemplate(newTemplate);
		newTemplate.setKeyDispatcher(mKeydispatcher);

		if (mBindDataListener != null) {
			// Here visibility comes from the env's status being 2, not from mIsVisible.
			mBindDataListener.onBindData((mTemplateEnv.getVisibleStatus() == 2));
		}
		// Child 0 is the template left from the previous bind, if any; it is released and
		// unregistered before the layout is cleared.
		BaseTemplate oldTemplate = (BaseTemplate) ((FrameLayout) holder.view).getChildAt(0);
		if (oldTemplate != null) {
			oldTemplate.releaseRes();
			mKeydispatcher.removeTemplate(oldTemplate);
		}
		((FrameLayout) holder.view).removeAllViews();
		((FrameLayout) holder.view).addView(newTemplate);
		// createView runs in every case, but updateView runs only when status is not 3 and loading
		// is allowed. With status 3 the template is neither rendered nor queued.
		newTemplate.createView();
		//如果处于禁止即时渲染状态，则将ViewHolder加入到缓存维护队列
		if(mTemplateEnv.getVisibleStatus() != 3  && !mForbidInstantLoading) {
			//渲染view
			newTemplate.updateView();
		} else if(mTemplateEnv.getVisibleStatus() != 3 && mForbidInstantLoading) {
			// Queued in bind order and drained from the front.
			mCacheHolders.add(holder);
		}
	}

	@Override
	public void onUnbindViewHolder(ViewHolder viewHolder) {
		FrameLayout layout = (FrameLayout) viewHolder.view;
		// Same cleanup as on rebind, so an unbound holder keeps no template and no dispatcher
		// registration.
		BaseTemplate template = (BaseTemplate) layout.getChildAt(0);
		if(template != null) {
			template.releaseRes();
			mKeydispatcher.removeTemplate(template);
		}
		layout.removeAllViews();
	}

	@Override
	public void onViewDetachedFromWindow(ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		// A detached holder leaves the queue, so a later drain never renders it.
		mCacheHolders.remove(holder);
	}

	@Override
	public void onAllowInstantLoading() {
		mForbidInstantLoading = false;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if(mCacheHolders.size() == 0) {
					return;
				}
				//每次最多渲染8个
				int i = 0;
				// For example, 20 queued holders render as 8, 8 and 4 over three posts.
				while(mCacheHolders.size() > 0 && i < 8) {
					ViewHolder holder = mCacheHolders.remove(0);
					FrameLayout layout = (FrameLayout) holder.view;
					BaseTemplate template = (BaseTemplate) layout.getChildAt(0);
					template.updateView();
					i++;
				}
				// Stops reposting once loading is forbidden again; onForbidInstantLoading also
				// cancels this runnable through mHandler.
				if(mCacheHolders.size() > 0 && !mForbidInstantLoading) {
					mHandler.post(this);
				}
			}
		});
	}

}

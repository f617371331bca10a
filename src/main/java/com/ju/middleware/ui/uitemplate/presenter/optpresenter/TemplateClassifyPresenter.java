package com.ju.middleware.ui.uitemplate.presenter.optpresenter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateClassifyViewHolder;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateClassify;

/**
 * Creates classify rows. Each holder wraps a new OptTemplateClassify and is given the child count
 * that the constructor received as num. The remaining arguments go to BasePresenter.
 */
public class TemplateClassifyPresenter extends BasePresenter {
	/**
	 * Copied directly from num with no range check or modulo, unlike the dynamic presenters. Every
	 * holder created afterwards gets this same value.
	 */
	private int mChildCount;
	public TemplateClassifyPresenter(Context context, boolean isSupportAsync,TemplateKeyDispatcher keyDispatcher,Parser parser,
			TemplateRowViewPresenter.BindDataListener listener, Handler handler, boolean isLeftBar, boolean isShowTile, int num) {
		super(context,isSupportAsync,keyDispatcher,parser,listener,handler,isLeftBar);
		mChildCount=num;
	}
	
  @Override
  public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new TemplateClassifyViewHolder(new OptTemplateClassify(mContext),mChildCount);
  }
  
}

/*
 * Creates dynamic rows for large item counts. The constructor reduces num to an item count and
 * keeps a multi flag. Both are then passed, together with a new OptTemplateDynamicLargeNum view,
 * to every TemplateDynamicLargeNumHolder it builds.
 */
package com.ju.middleware.ui.uitemplate.presenter.optpresenter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateDynamicLargeNumHolder;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateDynamicLargeNum;

public class TemplateDynamicLargeNumPresenter extends BasePresenter {
	private int mItemCount;
	/**
	 * Passed unchanged to each holder; this presenter never reads it itself.
	 */
	private boolean isMulti;
	public TemplateDynamicLargeNumPresenter(Context context, boolean isSupportAsync,TemplateKeyDispatcher keyDispatcher,Parser parser,
			TemplateRowViewPresenter.BindDataListener listener, Handler handler, boolean isLeftBar, int num,boolean isMulti) {
		super(context,isSupportAsync,keyDispatcher,parser,listener,handler,isLeftBar);		
		// Keeps only the remainder of num modulo 1000, so 1012 gives 12 and 999 stays 999. Java's
		// % keeps the dividend's sign, so a negative num gives a value from -999 to 0.
		mItemCount = num % 1000; 
		this.isMulti = isMulti;
	}
	
  @Override
  public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new TemplateDynamicLargeNumHolder(new OptTemplateDynamicLargeNum(mContext),mItemCount,isMulti);
  }
  
}

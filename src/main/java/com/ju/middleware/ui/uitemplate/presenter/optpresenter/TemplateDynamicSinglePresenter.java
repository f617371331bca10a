/*
 * Creates dynamic single-item rows. It follows the same flow as the multi variant: num is reduced
 * modulo 1000, width and height are stored, and each holder gets a new OptTemplateDynamicSingle
 * built with that count plus the count and dimensions again.
 */
package com.ju.middleware.ui.uitemplate.presenter.optpresenter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateDynamicSingleHolder;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateDynamicSingle;

public class TemplateDynamicSinglePresenter extends BasePresenter {
	private int mItemCount;
	private int mWidth;
	private int mHeigh;
	public TemplateDynamicSinglePresenter(Context context, boolean isSupportAsync,
			TemplateKeyDispatcher keyDispatcher,Parser parser,
			TemplateRowViewPresenter.BindDataListener listener, Handler handler, boolean isLeftBar, int num,int width,int height) {
		super(context,isSupportAsync,keyDispatcher,parser,listener,handler,isLeftBar);		
		// For example, num 1005 gives 5, while a negative num stays negative because Java's %
		// keeps the sign.
		mItemCount = num % 1000; 
		this.mWidth = width;
		this.mHeigh = height;
	}
	
  @Override
  public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    // The template and the holder get the same mItemCount, so they cannot disagree on the number
    // of items.
    return new TemplateDynamicSingleHolder(new OptTemplateDynamicSingle(mContext,mItemCount),mItemCount,mWidth,mHeigh);
  }
  
}

/*
 * Creates dynamic multi-item rows. The constructor reduces num to an item count and stores a width
 * and a height. Each onCreateViewHolder call builds an OptTemplateDynamicMulti sized by that count
 * and wraps it in a holder that receives the same count and both dimensions.
 */
package com.ju.middleware.ui.uitemplate.presenter.optpresenter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateDynamicMultiHolder;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateDynamicMulti;

public class TemplateDynamicMultiPresenter extends BasePresenter {
	private int itemCount;
	/**
	 * Width and height as given to the constructor. They are stored without any check and handed
	 * to every holder.
	 */
	private int mWidth;
	private int mHeigh;
	public TemplateDynamicMultiPresenter(Context context, boolean isSupportAsync,
                                       TemplateKeyDispatcher keyDispatcher,Parser parser,
                                       TemplateRowViewPresenter.BindDataListener listener, Handler handler, boolean isLeftBar, int num,int width,int height) {
		super(context,isSupportAsync,keyDispatcher,parser,listener,handler,isLeftBar);
		// Keeps the remainder modulo 1000, as in the single and large-number variants: the
		// thousands part is the row kind. For example, num 2003 gives 3. A negative num stays negative.
		this.itemCount = num % 1000;
		this.mWidth = width;
		this.mHeigh = height;
	}
	
  @Override
  public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    // itemCount is passed twice, once to the template view and once to the holder. Both therefore
    // always see the same reduced value.
    return new TemplateDynamicMultiHolder(new OptTemplateDynamicMulti(mContext,itemCount),itemCount,mWidth,mHeigh);
  }
}

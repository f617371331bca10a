/*
 * Creates auto-layout rows. Each holder wraps an OptTemplateAutoLayout that is built with the
 * integer key given to the constructor. All other arguments go unchanged to BasePresenter.
 */
package com.ju.middleware.ui.uitemplate.presenter.optpresenter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.parser.IParser;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateAutoLayoutHolder;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateAutoLayout;

public class TemplateAutoLayoutPresenter extends BasePresenter {

	/**
	 * Set once in the constructor and never changed afterwards. Every OptTemplateAutoLayout this
	 * presenter creates therefore gets the same key.
	 */
	private int key;
	public TemplateAutoLayoutPresenter(Context context, boolean isSupportAsync,TemplateKeyDispatcher keyDispatcher,IParser parser,
			TemplateRowViewPresenter.BindDataListener listener, Handler handler, boolean isLeftBar,int key) {
		super(context,isSupportAsync,keyDispatcher,parser,listener,handler,isLeftBar);
		this.key = key;
	}
  @Override
  public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new TemplateAutoLayoutHolder(new OptTemplateAutoLayout(mContext,key));
  }

}

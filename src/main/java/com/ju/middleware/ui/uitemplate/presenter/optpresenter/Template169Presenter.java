/*
 * Creates rows for template 169. It wraps a new OptTemplate169 in a Template169Holder and reports
 * a fixed item height of 524. Unlike its siblings, it also forces isSupportAsync to false.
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
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.Template169Holder;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplate169;

public class Template169Presenter extends BasePresenter {

	public Template169Presenter(Context context, boolean isSupportAsync,
			TemplateKeyDispatcher keyDispatcher,IParser parser,  TemplateRowViewPresenter.BindDataListener listener, Handler handler,boolean hasLeftBar) {
		super(context, isSupportAsync, keyDispatcher, parser, listener, handler,hasLeftBar);
	}

  @Override
  public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new Template169Holder(new OptTemplate169(mContext));
  }

	@Override
	protected int getItemHight() {
		return 524;
	}

	/**
	 * Returns false whatever isSupportAsync value the constructor received. That argument still
	 * goes to BasePresenter, but any code that asks this method gets false.
	 */
	@Override
	public boolean isSupportAsync() {
		return false;
	}
	
}

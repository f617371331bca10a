/*
 * Creates rows for the fifty-four template. Each holder is a TemplateFiftyFourHolder wrapping a
 * new OptTemplatefiftyFour, and the item height is fixed at 444. The constructor accepts a
 * concrete Parser and forwards it with the other arguments to BasePresenter.
 */
package com.ju.middleware.ui.uitemplate.presenter.optpresenter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateFiftyFourHolder;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplatefiftyFour;

public class TemplateFiftyFourPresenter extends BasePresenter {

	public TemplateFiftyFourPresenter(Context context, boolean isSupportAsync,
			TemplateKeyDispatcher keyDispatcher,Parser parser,  TemplateRowViewPresenter.BindDataListener listener, Handler handler,boolean hasLeftBar) {
		super(context, isSupportAsync, keyDispatcher, parser, listener, handler,hasLeftBar);
	}

  @Override
  public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new TemplateFiftyFourHolder(new OptTemplatefiftyFour(mContext));
  }


	/**
	 * Returns the constant 444 for every row this presenter handles. The value does not depend on
	 * the data or on the left-bar flag.
	 */
	@Override
	protected int getItemHight() {
		return 444;
	}

	
}

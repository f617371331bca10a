/*
 * Creates rows for the forty-six template. Each TemplateFortySixViewHolder wraps a new
 * OptTemplateFortySix and also receives the mSupportLeftBar and mHasLeftBar fields inherited from
 * BasePresenter. The item height is fixed at 418.
 */
package com.ju.middleware.ui.uitemplate.presenter.optpresenter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateFortySixViewHolder;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateFortySix;

public class TemplateFortySixPresenter extends BasePresenter {

	public TemplateFortySixPresenter(Context context, boolean isSupportAsync,
			TemplateKeyDispatcher keyDispatcher, Parser parser, TemplateRowViewPresenter.BindDataListener listener, Handler handler,
			boolean hasLeftBar) {
		super(context, isSupportAsync, keyDispatcher, parser, listener, handler, hasLeftBar);
	}

  @Override
  public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    // The two left-bar fields are read when each holder is created. A holder keeps whatever values
    // they had at that moment.
    return new TemplateFortySixViewHolder(new OptTemplateFortySix(mContext),mSupportLeftBar,mHasLeftBar);
  }
	@Override
	protected int getItemHight() {
		return 418;
	}
}

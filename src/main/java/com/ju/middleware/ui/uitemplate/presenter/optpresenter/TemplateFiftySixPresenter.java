/*
 * Creates rows for the fifty-six template by wrapping a new OptTemplateFiftySix in a
 * TemplateFiftySixHolder. It reports a constant item height of 508. All constructor arguments go
 * to BasePresenter unchanged.
 */
package com.ju.middleware.ui.uitemplate.presenter.optpresenter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateFiftySixHolder;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateFiftySix;

public class TemplateFiftySixPresenter extends BasePresenter {

	public TemplateFiftySixPresenter(Context context, boolean isSupportAsync,
			TemplateKeyDispatcher keyDispatcher, Parser parser,  TemplateRowViewPresenter.BindDataListener listener, Handler handler,boolean hasLeftBar) {
		super(context, isSupportAsync, keyDispatcher, parser, listener, handler,hasLeftBar);
	}

  @Override
  public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new TemplateFiftySixHolder(new OptTemplateFiftySix(mContext));
  }
	/**
	 * A fixed value: the same 508 is returned whatever the context, data or left-bar setting.
	 */
	@Override
	protected int getItemHight() {
		return 508;
	}
	
}

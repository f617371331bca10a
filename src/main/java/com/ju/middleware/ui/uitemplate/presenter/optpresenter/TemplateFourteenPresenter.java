/*
 * Creates rows for the fourteen template by wrapping a new OptTemplateFourteen in a
 * TemplateFourteenViewHolder. Its constructor passes every argument to BasePresenter, and it keeps
 * the inherited item height.
 */
package com.ju.middleware.ui.uitemplate.presenter.optpresenter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateFourteenViewHolder;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateFourteen;

public class TemplateFourteenPresenter extends BasePresenter {

	public TemplateFourteenPresenter(Context context, boolean isSupportAsync,
			TemplateKeyDispatcher keyDispatcher, Parser parser, TemplateRowViewPresenter.BindDataListener listener, Handler handler,
			boolean hasLeftBar) {
		super(context, isSupportAsync, keyDispatcher, parser, listener, handler, hasLeftBar);
	}

  /**
   * Uses the presenter's stored context. The parent ViewGroup is not used to build the view.
   */
  @Override
  public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new TemplateFourteenViewHolder(new OptTemplateFourteen(mContext));
  }
}

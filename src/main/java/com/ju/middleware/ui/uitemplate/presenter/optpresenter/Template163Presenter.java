/*
 * Creates rows for template 163. Its onCreateViewHolder wraps a new OptTemplate163 view in a
 * Template163Holder, and getItemHight returns the constant 684. The constructor passes each of its
 * arguments to BasePresenter unchanged, so async support, key dispatch, parsing, bind callbacks,
 * handler and left-bar handling all follow the base class.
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
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.Template163Holder;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplate163;

public class Template163Presenter extends BasePresenter {

	public Template163Presenter(Context context, boolean isSupportAsync,
			TemplateKeyDispatcher keyDispatcher,IParser parser,  TemplateRowViewPresenter.BindDataListener listener, Handler handler,boolean hasLeftBar) {
		super(context, isSupportAsync, keyDispatcher, parser, listener, handler,hasLeftBar);
	}

  /**
   * Builds a new view on each call, using the context held by BasePresenter rather than the parent
   * ViewGroup.
   */
  @Override
  public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new Template163Holder(new OptTemplate163(mContext));
  }

	@Override
	protected int getItemHight() {
		return 684;
	}

}

/*
 * Creates rows for template 170 by wrapping a new OptTemplate170 view in a Template170Holder.
 * Every constructor argument goes straight to BasePresenter.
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
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.Template170Holder;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplate170;

public class Template170Presenter extends BasePresenter {

	public Template170Presenter(Context context, boolean isSupportAsync,
			TemplateKeyDispatcher keyDispatcher,IParser parser,  TemplateRowViewPresenter.BindDataListener listener, Handler handler,boolean hasLeftBar) {
		super(context, isSupportAsync, keyDispatcher, parser, listener, handler,hasLeftBar);
	}

  /**
   * A new view is made on each call from the presenter's own context. No height override is
   * declared here, so getItemHight is inherited from BasePresenter as it stands.
   */
  @Override
  public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new Template170Holder(new OptTemplate170(mContext));
  }
}

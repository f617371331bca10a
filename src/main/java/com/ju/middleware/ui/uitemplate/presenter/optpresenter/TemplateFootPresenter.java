/*
 * Creates footer rows: each holder wraps a new OptTemplateFooter. The nested
 * FooterPresenterStrategy lets PresenterFactory build this presenter through its
 * PresenterStrategyImp interface. The strategy maps the factory's arguments onto the constructor,
 * which forwards them to BasePresenter.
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
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateFooterHolder;
import com.ju.middleware.ui.uitemplate.factory.PresenterFactory;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateFooter;

public class TemplateFootPresenter extends BasePresenter {

	public TemplateFootPresenter(Context context, boolean isSupportAsync, TemplateKeyDispatcher keyDispatcher,
			IParser parser, TemplateRowViewPresenter.BindDataListener listener, Handler handler, boolean hasLeftBar) {
		super(context, isSupportAsync, keyDispatcher, parser, listener, handler,hasLeftBar);
	}
	
  @Override
  public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new TemplateFooterHolder(new OptTemplateFooter(mContext));
  }

  /**
   * Strategy used by PresenterFactory. Each createPresenter call returns a new
   * TemplateFootPresenter rather than a shared instance.
   */
  public static class FooterPresenterStrategy implements PresenterFactory.PresenterStrategyImp {

		@Override
		public BasePresenter createPresenter(int type, Context context, boolean isSupportAsync,
				TemplateKeyDispatcher keyDispatcher, TemplateRowViewPresenter.BindDataListener bindDataListener, boolean isLeftBar,
				boolean isShowTile, boolean isHaveTab) {
			// Passes null for both the parser and the handler, so BasePresenter receives no parser
			// or handler from this path. Context, async flag, key dispatcher, bind listener and
			// left-bar flag come from the factory call.
			return new TemplateFootPresenter(context,isSupportAsync,keyDispatcher, null,bindDataListener, null,isLeftBar);
		}
	}
	
}

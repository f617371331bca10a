/*
 * Creates multi-line rows. Each TemplateMultiLineViewHolder wraps a new OptTemplateMultiLines and
 * is given the current terse-style flag. The item height is fixed at 480.
 */
package com.ju.middleware.ui.uitemplate.presenter.optpresenter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateMultiLineViewHolder;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateMultiLines;

public class TemplateMultiLinePresenter extends BasePresenter {

	/**
	 * Defaults to false. It is read only in onCreateViewHolder, so it must be set before holders
	 * are created to affect them.
	 */
	private boolean mTerseStyle = false;
    public TemplateMultiLinePresenter(Context context, boolean isSupportAsync, TemplateKeyDispatcher keyDispatcher, Parser parser, TemplateRowViewPresenter.BindDataListener listener, Handler handler, boolean hasLeftBar){
    	super(context, isSupportAsync, keyDispatcher, parser, listener, handler, hasLeftBar);
    }
	
	/**
	 * Changes only holders created after this call. Holders that already exist received the
	 * boolean by value and keep their old style.
	 */
	public void setTerseStyle(boolean terse) {
		mTerseStyle = terse;
	}
	
  @Override
  public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    return new TemplateMultiLineViewHolder(new OptTemplateMultiLines(mContext),mTerseStyle);
  }
  
	@Override
	protected int getItemHight() {
		return 480;
	}
}

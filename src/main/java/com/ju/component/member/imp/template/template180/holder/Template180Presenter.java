/*
 * Creates and binds the row views for template 180. Each ViewHolder wraps a new OptTemplate180
 * built with the presenter's context. Binding is left entirely to BasePresenter, and both steps
 * log the calling thread and how many milliseconds they took.
 */
package com.ju.component.member.imp.template.template180.holder;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.parser.IParser;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;

/**
 * 模板180的Presenter
 */
public class Template180Presenter extends BasePresenter {
  private static final String TAG = "memberImp-Template180Presenter";

  public Template180Presenter(Context context, boolean isTitle, TemplateKeyDispatcher onKeyDispatcher, IParser parser, TemplateRowViewPresenter.BindDataListener listener, Handler timeOutHandler, boolean isBanner) {
    // All arguments go to BasePresenter unchanged; this class adds only view creation and timing
    // logs.
    super(context, isTitle, onKeyDispatcher, parser, listener, timeOutHandler, isBanner);
    LogUtil.d(TAG, "Presenter-constructor|", Thread.currentThread());
  }

  /**
   * 创建ViewHolder
   *
   * @param parent:添加视图的父布局
   */
  @Override
  public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
    LogUtil.d(TAG, "onCreateViewHolder|start, ", Thread.currentThread());
    long startTime = System.currentTimeMillis();
    // Every call builds a new row view, so each holder owns its own OptTemplate180.
    Template180ViewHolder holder = new Template180ViewHolder(new OptTemplate180(mContext));
    LogUtil.d(TAG, "onCreateViewHolder|end, time=", (System.currentTimeMillis() - startTime), " ms");
    return holder;
  }

  @Override
  public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object object) {
    LogUtil.d(TAG, "onBindViewHolder|start, ", Thread.currentThread());
    long startTime = System.currentTimeMillis();
    // The timing measured around this call covers everything BasePresenter does during binding.
    super.onBindViewHolder(viewHolder, object);
    LogUtil.d(TAG, "onBindViewHolder|end, time=", (System.currentTimeMillis() - startTime), " ms");
  }
}

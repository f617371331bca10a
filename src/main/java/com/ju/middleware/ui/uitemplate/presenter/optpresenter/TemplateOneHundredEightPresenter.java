/*
 * Presents one row type in the template row framework. Each creation request builds a fresh
 * template view and holder, reports a fixed item height, and opts into async handling. Binding,
 * unbinding, attach and detach go to the base presenter first and are then logged. On detach, a
 * holder of this row's own type also has its full-screen container hidden.
 */
package com.ju.middleware.ui.uitemplate.presenter.optpresenter;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.ju.leanback.opensource.widget.Presenter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.uitemplate.base.keydispetcher.TemplateKeyDispatcher;
import com.ju.middleware.ui.uitemplate.base.presenter.BasePresenter;
import com.ju.middleware.ui.uitemplate.base.presenter.TemplateRowViewPresenter;
import com.ju.middleware.ui.uitemplate.cardview.opt.holder.TemplateOneHundredEightHolder;
import com.ju.middleware.ui.uitemplate.parser.Parser;
import com.ju.middleware.ui.uitemplate.template.opt.OptTemplateOneHundredEight;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

public class TemplateOneHundredEightPresenter extends BasePresenter {

    public TemplateOneHundredEightPresenter(Context context, boolean supportLeftBar, TemplateKeyDispatcher dispatcher, Parser parser, TemplateRowViewPresenter.BindDataListener bindDataListener, Handler handler, boolean hasLeftBar) {
        super(context, supportLeftBar, dispatcher, parser, bindDataListener, handler, hasLeftBar);
    }

    /**
     * Replaces the base presenter's item height with a fixed 1080 for every item of this row type.
     */
    @Override
    protected int getItemHight() {
        return 1080;
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LogUtil.d("TemplateOneHundredEightHolder","onCreateViewHolder parent=",parent);
        // A new view and holder are built on every call and nothing is kept in a field, so each
        // row gets its own holder.
        TemplateOneHundredEightHolder holder = new TemplateOneHundredEightHolder(new OptTemplateOneHundredEight(mContext),parent);
        // The deferred setup runs here only when creation happens on the main thread; otherwise
        // the holder is returned without it. Because isSupportAsync returns true, this check is
        // what separates the two paths.
        if (ViewUtils.isMainThread()) {
            holder.delayInitOnMainThread();
        }
        return holder;
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        // Base unbinding runs first, so the log entry follows the base work.
        super.onUnbindViewHolder(viewHolder);
        LogUtil.d("TemplateOneHundredEightHolder","onUnbindViewHolder: viewHolder=",viewHolder);

    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);
        LogUtil.d("TemplateOneHundredEightHolder","onBindViewHolder: viewHolder=",viewHolder);

    }

    @Override
    public boolean isSupportAsync() {
        // Returning true opts this presenter into the base presenter's async handling, which ties
        // to the main-thread check in onCreateViewHolder.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);
        LogUtil.d("TemplateOneHundredEightHolder","onViewAttachedToWindow: viewHolder=",viewHolder);

    }

    @Override
    public void onViewDetachedFromWindow(Presenter.ViewHolder viewHolder) {
        // Base detach handling runs before the full-screen container is hidden.
        super.onViewDetachedFromWindow(viewHolder);
        // The log records whether the view has transient state at the moment it detaches.
        LogUtil.d("TemplateOneHundredEightHolder","onViewDetachedFromWindow: viewHolder=",viewHolder
                ,",viewHolder.view=",viewHolder.view,",setHasTransientState=",viewHolder.view.hasTransientState());
        // Only holders of this row's own type get the container hidden; any other holder passes
        // through untouched.
        if(viewHolder instanceof TemplateOneHundredEightHolder){
            TemplateOneHundredEightHolder holder=(TemplateOneHundredEightHolder)viewHolder;
            holder.goneFullScreenContainer();
        }
    }
}

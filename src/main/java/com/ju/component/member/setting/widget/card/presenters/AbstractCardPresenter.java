/*
 * Base presenter that turns the leanback Presenter callbacks into typed calls: a subclass creates
 * a view of type T and binds a Card to it. The three framework callbacks are final, so every
 * subclass goes through onCreateView and the typed bind and unbind methods.
 */
package com.ju.component.member.setting.widget.card.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ju.component.member.setting.widget.card.bean.Card;
import com.ju.leanback.opensource.widget.Presenter;

abstract public class AbstractCardPresenter<T extends View> extends Presenter {
    private final Context mContext;

    public AbstractCardPresenter(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        final T v = onCreateView();
        return new Presenter.ViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        // The item must be a Card, or the cast throws ClassCastException at bind time.
        onBindViewHolder((Card) item, (T) viewHolder.view);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder holder) {
        onUnbindViewHolder((T) holder.view);
    }

    abstract public void onBindViewHolder(Card card, T cardView);

    abstract protected T onCreateView();

    /**
     * The default unbind does nothing; override it to release per-view state.
     */
    public void onUnbindViewHolder(T cardView) {
    }
}

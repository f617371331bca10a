/*
 * Holder base for layouts made of several views of one type S that share focus handling. The
 * constructor lets the parent inflate the layout and collects the views through initialize. It
 * then gives each view its own OptFocusChangeListener, and every one of those carries the single
 * extra listener returned by getDefaultFocusChangeListener.
 */
package com.ju.leanback.extend.view.verticalgrid;

import android.view.View;

import com.ju.leanback.extend.view.IPresenterAction;
import com.ju.leanback.extend.view.listener.OptFocusChangeListener;
import com.ju.lib.utils.base.JuPlatException;

import java.util.List;

/**
 * 只基于同样布局的抽取ViewHolder,通过泛型，基于不同View的父类，增加一些特殊操作
 */
public abstract class AbsSimilarViewHolder<T, S extends View> extends AbsOptPresenter.AbsViewHolder<T> implements IPresenterAction {
    private final static String TAG = "AbsSimilarViewHolder";

    public AbsSimilarViewHolder(View view) {
        super(view);
        // initialize and getDefaultFocusChangeListener run inside the constructor, before subclass
        // fields are assigned.
        List<S> items = initialize(view);
        OptFocusChangeListener.ExtraFocusChangeListener extraFocusChangeListener = getDefaultFocusChangeListener();
        try {
            // The whole list is checked before any listener is set, so an invalid list leaves
            // every view without one, and the exception is only printed.
            checkFocusItems(items);
            for (S item : items) {
                OptFocusChangeListener focusChangeListener = new OptFocusChangeListener(item);
                focusChangeListener.addExtraFocusChangeListener(extraFocusChangeListener);
                item.setOnFocusChangeListener(focusChangeListener);
            }
        } catch (JuPlatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Throws on a null list, an empty list, or any null element.
     */
    private void checkFocusItems(List<S> items) throws JuPlatException {

        if (items == null) {
            throw new JuPlatException(0, "views is null");
        }
        if (items.size() == 0) {
            throw new JuPlatException(0, "views size is 0");
        }
        for (S item : items) {
            if (item == null) {
                throw new JuPlatException(0, "view is null");
            }
        }
    }

    /**
     * 收集一个相同布局的所有view,不要赋值给类变量，不然内存释放不掉
     */
    protected abstract List<S> initialize(View view);

    /**
     * 每个item默认附加的焦点变化监听
     */
    protected abstract OptFocusChangeListener.ExtraFocusChangeListener getDefaultFocusChangeListener();

}

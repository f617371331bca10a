/*
 * ViewHolder base whose constructors attach an OptFocusChangeListener with the width-based scale
 * and add the subclass's extra focus callback to it. The two-argument form does this only when
 * isRequestFocus is true. Subclasses supply that callback and keep bound data in the data field.
 */
package com.ju.leanback.extend.view.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.leanback.extend.view.IPresenterAction;
import com.ju.leanback.extend.view.listener.OptFocusChangeListener;
import com.ju.lib.utils.base.JuPlatException;

/**
 * 通用的ViewHolder基础类，构造时可为ItemView设置焦点缩放监听，子类只需关心data的填充
 */
public abstract class AbsRecyclerViewHolder<T> extends RecyclerView.ViewHolder implements IPresenterAction {


    protected T data;


    public AbsRecyclerViewHolder(View itemView) {
        super(itemView);
        try {
            // getExtraFocusChangeListener runs inside this constructor, before subclass fields are
            // initialized, and a null result is ignored by addExtraFocusChangeListener. On
            // JuPlatException the stack trace is printed and the view is left without a focus
            // listener.
            OptFocusChangeListener focusChangeListener = new OptFocusChangeListener(itemView);
            focusChangeListener.addExtraFocusChangeListener(getExtraFocusChangeListener());
            itemView.setOnFocusChangeListener(focusChangeListener);

        } catch (JuPlatException e) {
            e.printStackTrace();
        }
    }

    public AbsRecyclerViewHolder(View itemView, boolean isRequestFocus) {
        super(itemView);

        try {
            if (isRequestFocus) {
                OptFocusChangeListener focusChangeListener = new OptFocusChangeListener(itemView);
                focusChangeListener.addExtraFocusChangeListener(getExtraFocusChangeListener());
                itemView.setOnFocusChangeListener(focusChangeListener);
            }
        } catch (JuPlatException e) {
            e.printStackTrace();
        }
    }

    public void setData(T data) {
        this.data = data;
    }

    protected abstract OptFocusChangeListener.ExtraFocusChangeListener getExtraFocusChangeListener();



}

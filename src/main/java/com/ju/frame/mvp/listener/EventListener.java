package com.ju.frame.mvp.listener;

import android.view.KeyEvent;
import android.view.View;

import com.ju.frame.mvp.util.IdHelp;

/**
 * Mvp框架模块通用的，事件监听集合；
 */
public class EventListener {

    /**
     * OnClick监听器的最基本实现；
     * 在相关view点击时，先进行预处理，读取目标view的目标数据tag；
     * 子类的目标实现，建议只进行修改onClick()函数，在子类的onClick函数实现中， 判断目标view的目标数据tag，
     * 然后执行相关的业务功能即可；
     */
    public static class BaseOnClickListener implements View.OnClickListener {

        /**
         * 处理目标监听对象的事件之前的预处理操作；读取目标对象的目标数据tag；
         *
         * @param view 目标对象
         */
        private void preEventProcess(View view) {
            // A null view is ignored, so no tag lookup happens.
            if (view == null) {
                return;
            }

            //使用唯一资源ID 来获取目标数据tag，这里的目标数据是一个抽象的实现对象；
            Object object = view.getTag(IdHelp.getViewDataTag());
            // The tag is read by the key IdHelp.getViewDataTag(), so data must be stored on the
            // view with setTag under that same key.
            return;
        }

        /**
         * 在相关view的点击时触发本处理函数进行点击事件处理工作；
         *
         * @param view 触发本点击事件处理的目标对象
         */
        @Override
        public void onClick(View view) {
            // Subclasses that override onClick without calling super skip this step, because
            // preEventProcess is private.
            preEventProcess(view);
        }
    }

    /**
     * OnLongClick监听器的最基本实现；
     * 在相关view长按时，先进行预处理，读取目标view的目标数据tag；
     * 子类的目标实现，建议只进行修改onLongClick()函数，在子类的onLongClick函数实现中， 判断目标view的目标数据tag，
     * 然后执行相关的业务功能即可；
     */
    public static class BaseOnLongClickListener implements View.OnLongClickListener {

        /**
         * 处理目标监听对象的事件之前的预处理操作；读取目标对象的目标数据tag；
         *
         * @param view 目标对象
         */
        private void preEventProcess(View view) {
            if (view == null) {
                return;
            }

            //使用唯一资源ID 来获取目标数据tag，这里的目标数据是一个抽象的实现对象；
            Object object = view.getTag(IdHelp.getViewDataTag());
            return;
        }

        /**
         * 在相关view的长按时触发本处理函数进行长按事件处理工作；
         *
         * @param view 触发本长按事件处理的目标对象
         * @return onLongClick()是否处理完成；基本实现始终返回false
         */
        @Override
        public boolean onLongClick(View view) {
            preEventProcess(view);
            // Returning false leaves the long press unconsumed, so the view may still deliver a
            // click on release.
            return false;
        }
    }

    /**
     * OnFocusChanged监听器的最基本实现；
     * 在相关view焦点变化时，先进行预处理，读取目标view的目标数据tag；
     * 子类的目标实现，建议只进行修改onFocusChange()函数，在子类的onFocusChange函数实现中， 判断目标view的目标数据tag，
     * 然后执行相关的业务功能即可；
     */
    public static class BaseOnFocusChangedListener implements View.OnFocusChangeListener {


        /**
         * 处理目标监听对象的事件之前的预处理操作；读取目标对象的目标数据tag；
         *
         * @param view 目标对象
         */
        private void preEventProcess(View view) {
            // A null view is ignored, as in the other listeners.
            if (view == null) {
                return;
            }

            //使用唯一资源ID 来获取目标数据tag，这里的目标数据是一个抽象的实现对象；
            Object object = view.getTag(IdHelp.getViewDataTag());
        }


        /**
         * 在相关view的焦点变化时触发本处理函数进行焦点变化的事件处理工作；
         *
         * @param view     触发本焦点变化事件处理的目标对象
         * @param hasFocus 是否获取了焦点
         */
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // The base class does nothing with hasFocus; subclasses handle gain and loss of focus.
            preEventProcess(view);
            return;
        }
    }

    /**
     * OnKeyEvent监听器的最基本实现；
     * 在相关view的OnKeyEvent事件时，先进行预处理，读取目标view的目标数据tag；
     * 子类的目标实现，建议只进行修改onKey()函数，在子类的onKey()函数实现中， 判断目标view的目标数据tag，
     * 然后执行相关的业务功能即可；
     */
    public static class BaseOnKeyEventListener implements View.OnKeyListener {


        /**
         * 处理目标监听对象的事件之前的预处理操作；读取目标对象的目标数据tag；
         *
         * @param view 目标对象
         */
        private void preEventProcess(View view) {
            if (view == null) {
                return;
            }

            //使用唯一资源ID 来获取目标数据tag，这里的目标数据是一个抽象的实现对象；
            Object object = view.getTag(IdHelp.getViewDataTag());
            return;
        }


        /**
         * 在相关view的OnKeyEvent事件时触发本处理函数进行OnKeyEvent事件处理工作；
         *
         * @param view    触发本KeyEvent事件处理的目标对象
         * @param keyCode 对应的KeyCode
         * @param event   对应事件的KeyEvent实现对象
         * @return onKey()是否处理完成；基本实现始终返回false
         */
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent event) {
            preEventProcess(view);
            // Returning false lets the key event go on to the view's own handling and then the
            // activity.
            return false;
        }
    }


    /**
     * OnOtherEvent监听器的最基本实现；
     * 在相关view的OnOtherEvent事件时，先进行预处理，读取目标view的目标数据tag；
     * 子类的目标实现，建议只进行修改onEvent()函数，在子类的onEvent函数实现中， 判断目标view的目标数据tag，
     * 然后执行相关的业务功能即可；
     */
    public static class BaseOnOtherEventListener implements EventListener.IOtherEventListener {


        /**
         * 处理目标监听对象的事件之前的预处理操作；读取目标对象的目标数据tag；
         *
         * @param targetView 目标对象
         * @param eventId 事件id
         */
        private void preEventProcess(View targetView, int eventId) {
            // Android never calls this listener itself; code that fires onEvent supplies the view
            // and eventId. A null view is ignored.
            if (targetView == null) {
                return;
            }

            //使用唯一资源ID 来获取目标数据tag，这里的目标数据是一个抽象的实现对象；
            Object object = targetView.getTag(IdHelp.getViewDataTag());
        }

        /**
         * 在相关view的OnOtherEvent事件时触发本处理函数进行OnOtherEvent事件处理工作；
         *
         * @param eventId 多项id
         */
        @Override
        public void onEvent(View targetView, int eventId) {
            // eventId is passed through but not used in this base class.
            preEventProcess(targetView, eventId);
        }
    }

    /**
     * 定义目标view的其他事件监听器；
     */
    public interface IOtherEventListener {
        /**
         * 在对应view触发事件时触发本处理函数进行处理工作；
         *
         * @param view view, 触发本事件处理的目标对象
         */
        void onEvent(View view, int eventId);
    }

}

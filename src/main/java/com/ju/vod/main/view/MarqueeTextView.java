/*
 * A text view whose marquee reports each restart to a listener, reached by reflection into
 * TextView's private marquee object. setMarqueeListener replaces the marquee's restart callback.
 * While the marquee is running, the new callback reads the repeat limit and lowers it by one
 * unless it is negative. It then passes the result to the listener and restarts the marquee with
 * it. isFocused always returns true.
 */
package com.ju.vod.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Choreographer;

import com.ju.middleware.ui.adapt.view.DynamicTFTextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 支持自定义次数的跑马灯，并能监听重复次数变化
 * @see #setMarqueeRepeatLimit(int) 
 * @see #setMarqueeListener(OnMarqueeListener) 
 */
public class MarqueeTextView extends DynamicTFTextView {

    /**
     * These mirror TextView's internal marquee status values; only RUNNING is compared.
     */
    private static final byte MARQUEE_STOPPED         = 0x0;
    private static final byte MARQUEE_STARTING        = 0x1;
    private static final byte MARQUEE_RUNNING         = 0x2;

    public interface OnMarqueeListener {

        void onMarqueeRepeatChanged(MarqueeTextView view, int currentRepeatCount);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeListener(OnMarqueeListener listener){
        try {
            Class<?> textViewClass = Class.forName("android.widget.TextView");
            Field mMarquee = textViewClass.getDeclaredField("mMarquee");
            if (mMarquee != null){
                mMarquee.setAccessible(true);
                // When no marquee object exists yet, nothing is hooked and the listener is never
                // called.
                final Object marqueeObj = mMarquee.get(this);
                if (marqueeObj != null){
                    Class<?> marqueeClass = marqueeObj.getClass();
                    Field mStatus = marqueeClass.getDeclaredField("mStatus");
                    if(mStatus != null){
                        mStatus.setAccessible(true);
                    }
                    Field mRestartCallback = marqueeClass.getDeclaredField("mRestartCallback");

                    if(mRestartCallback != null){
                        mRestartCallback.setAccessible(true);
                        // The replacement is stored on the current marquee object, and the lambda
                        // keeps references to it and to the listener.
                        mRestartCallback.set(marqueeObj, (Choreographer.FrameCallback) frameTimeNanos -> {
                            try {
                                // When the marquee isn't running, the callback does nothing and no
                                // restart happens.
                                if ((byte) mStatus.get(marqueeObj) == MARQUEE_RUNNING){


                                    Field mRepeatLimit = marqueeClass.getDeclaredField("mRepeatLimit");
                                    mRepeatLimit.setAccessible(true);
                                    int defalutRepeatLimit = (int) mRepeatLimit.get(marqueeObj);
                                    // Example: a limit of 3 becomes 2 for both the listener and
                                    // the restart; a negative limit such as -1 is passed on
                                    // unchanged.
                                    defalutRepeatLimit = defalutRepeatLimit >= 0 ? defalutRepeatLimit - 1 : defalutRepeatLimit ;

                                    if (listener != null){
                                        listener.onMarqueeRepeatChanged(this, defalutRepeatLimit);
                                    }

                                    // If any reflective step fails, the error is only printed and
                                    // the marquee is not restarted.
                                    Method start = marqueeClass.getDeclaredMethod("start", int.class);
                                    start.setAccessible(true);
                                    start.invoke(marqueeObj, defalutRepeatLimit);
                                }
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            } catch (NoSuchFieldException e) {
                                e.printStackTrace();
                            } catch (NoSuchMethodException e){
                                e.printStackTrace();
                            }
                        });
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}

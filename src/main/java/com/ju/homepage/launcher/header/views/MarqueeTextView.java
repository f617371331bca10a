/*
 * A TextView that always reports itself focused, since the platform runs a marquee only for a
 * focused or selected view. It also reaches by reflection into the platform TextView's private
 * marquee object. setMarqueeListener swaps in its own restart callback, which reports the
 * remaining repeat count and restarts the marquee. getMarqueeStatus reads the private status byte,
 * caching the object and field after the first successful lookup. Every reflection failure is
 * printed and swallowed, so the listener is silently not installed or the status reads as 0.
 */
package com.ju.homepage.launcher.header.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {
    /**
     * These values mirror the platform marquee's private status bytes and are compared directly
     * with what the mStatus field holds.
     */
    private final static byte MARQUEE_RUNNING=2;
    private final static byte MARQUEE_STARTING=1;
    private final static byte MARQUEE_STOPPED=0;

    private Object mMarqueeObject;
    private Field mStatusField;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMarqueeListener(final OnMarqueeListener onMarqueeListener) {
        try {
            // The lookup uses the runtime class's direct superclass, so it finds TextView's field
            // only when the instance is exactly MarqueeTextView.
            Field f = getClass().getSuperclass().getDeclaredField("mMarquee");
            if (f != null) {
                f.setAccessible(true);
                Object marquee = f.get(this);
                // The marquee object exists only after the platform has created it. A call made
                // before that installs nothing and has no later effect.
                if (marquee != null) {
                    final Class marqueeClass = marquee.getClass();
                    final Field statusField = marqueeClass.getDeclaredField("mStatus");
                    if (statusField != null) {
                        statusField.setAccessible(true);
                    }
                    final Field restartCallbackField = marqueeClass.getDeclaredField("mRestartCallback");
                    if (restartCallbackField != null) {
                        restartCallbackField.setAccessible(true);
                        final Object obj = marquee;
                        // This replaces the platform's own restart callback, so the code below
                        // must perform the restart itself.
                        restartCallbackField.set(marquee, new Choreographer.FrameCallback() {
                            @Override
                            public void doFrame(long l) {
                                try {
                                    byte status = (byte)statusField.get(obj);
                                    // When the status is not running, no restart happens and the
                                    // listener is not called.
                                    if(status==MARQUEE_RUNNING){
                                        Field repeatLimit = marqueeClass.getDeclaredField("mRepeatLimit");
                                        repeatLimit.setAccessible(true);
                                        int count = (int)repeatLimit.get(obj);
                                        // A non-negative limit is reduced by one before
                                        // restarting: 3 becomes 2, and 0 becomes -1. A negative
                                        // limit is passed through unchanged.
                                        if(count>=0){
                                            count--;
                                        }
                                        if(onMarqueeListener!=null){
                                            onMarqueeListener.onMarqueeRepeatChanged(MarqueeTextView.this,count);
                                        }
                                        // The private start(int) is looked up again on every
                                        // callback, and the new count becomes the limit for the
                                        // next run.
                                        Method method = marqueeClass.getDeclaredMethod("start", int.class);
                                        method.setAccessible(true);
                                        method.invoke(obj,count);
                                    }

                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                } catch (InvocationTargetException e) {
                                    e.printStackTrace();
                                } catch (NoSuchFieldException e) {
                                    e.printStackTrace();
                                } catch (NoSuchMethodException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The first successful lookup caches both the marquee object and its field. Later calls read
     * that cached object even if the TextView has since created another one. 0 is returned when
     * there is no marquee or on any failure.
     */
    public byte getMarqueeStatus(){
        try {
            if(mStatusField!=null&&mMarqueeObject!=null){
                mStatusField.setAccessible(true);
                return (byte) mStatusField.get(mMarqueeObject);
            }else{
                Field f = getClass().getSuperclass().getDeclaredField("mMarquee");
                if(f!=null){
                    f.setAccessible(true);
                    mMarqueeObject = f.get(this);
                    if(mMarqueeObject!=null){
                        mStatusField = mMarqueeObject.getClass().getDeclaredField("mStatus");
                        if (mStatusField != null) {
                            mStatusField.setAccessible(true);
                        }
                        return (byte) mStatusField.get(mMarqueeObject);
                    }else{
                        return 0;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    public boolean isMarqueRunning(){
         return getMarqueeStatus()==MARQUEE_RUNNING;
    }

    @Override
    public boolean isFocused() {
        // Reporting focus unconditionally lets the marquee keep scrolling while real focus is
        // elsewhere.
        return true;
    }

    public interface OnMarqueeListener{
        /**
         * repeat is the already-decremented count that is passed to start.
         */
        void onMarqueeRepeatChanged(MarqueeTextView view,int repeat);
    }
}

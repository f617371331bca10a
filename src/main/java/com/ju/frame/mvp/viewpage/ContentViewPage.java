/*
 * A pager that forwards navigation and lifecycle events to an adapter implementing IViewAdapter,
 * and skips that protocol for any other adapter. onPrepareChange warns the visible page before a
 * switch. onPositionChanged moves to the main index and shortly after passes the sub index to the
 * page that is primary then. Every setAdapter path first sends onWillSetAdapter to the outgoing
 * adapter and pushes the stored cache mode into the incoming one; the three-argument form also
 * preloads views or sets the offscreen limit, depending on the mode. Touch handling swallows
 * IllegalArgumentException from the base pager.
 */
package com.ju.frame.mvp.viewpage;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;

public class ContentViewPage extends NoPreloadViewPager implements IViewPage
{
    private static final String TAG = "ContentViewPage";

    private Handler mHandler = new Handler();

    /**
     * Kept so adapters set later receive the same mode; setCacheMode also forwards it to the
     * current adapter.
     */
    private int mMode = Constant.VIEW_PAGE_CACHE;

    public ContentViewPage(Context context)
    {
        super(context);
    }

    public ContentViewPage(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void onPositionChanged(final int mainIndex, final int subIndex)
    {
        int currentIndex = getCurrentItem();
        LogUtil.d(TAG, "onPositionChanged(), mainIndex : ", mainIndex, ",  subIndex : ", subIndex, ",  currentIndex : ", currentIndex);

        if (currentIndex != mainIndex)
        {
            setCurrentItem(mainIndex, true);
        }

        if (!(getAdapter() instanceof IViewAdapter))
        {
            return;
        }

        // Posted 10 ms later instead of called directly, so the parameter reaches whichever page
        // is primary once the switch started above has run; with no primary page the adapter
        // throws and the trace is printed.
        mHandler.postDelayed(new Runnable()
        {

            @Override
            public void run()
            {
                try
                {
                    ((IViewAdapter)getAdapter()).setCurrentViewParameter(subIndex);
                }
                catch (JuPlatException e)
                {
                    e.printStackTrace();
                }
            }
        }, 10);

        return;
    }


    @Override
    public void onPrepareChange(int willSetIndex)
    {
        // Switching to the page already shown needs no warning, so onWillInvisible is skipped.
        if(willSetIndex == getCurrentItem())
        {
            return;
        }

        if (getAdapter() instanceof IViewAdapter)
        {
            ((IViewAdapter)getAdapter()).preProcessOnWillChanged();
        }

        return;
    }

    @Override
    public void setAdapter(PagerAdapter adapter)
    {
        // The outgoing adapter is told before super.setAdapter, so any update pass the base pager
        // runs on it during the swap happens in its replacement state.
        if(getAdapter() instanceof IViewAdapter)
        {
            ((IViewAdapter)getAdapter()).onWillSetAdapter();
        }

        if(adapter instanceof IViewAdapter)
        {
            ((IViewAdapter)adapter).setCacheMode(mMode);
        }

        super.setAdapter(adapter);
    }

    @Override
    public void setAdapter(PagerAdapter adapter, int preLoadCount)
    {
        setAdapter(adapter,  preLoadCount,  0);
    }

    @Override
    public void setAdapter(PagerAdapter adapter, int preLoadCount, int currentIndex)
    {
        if(getAdapter() instanceof IViewAdapter)
        {
            ((IViewAdapter)getAdapter()).onWillSetAdapter();
        }

        if(adapter instanceof IViewAdapter)
        {
            ((IViewAdapter)adapter).setCacheMode(mMode);
            // A negative count means all pages, e.g. -1 with 6 pages becomes 6; preLoadViews
            // further caps it by its cache size.
            preLoadCount = preLoadCount >= 0 ? preLoadCount : adapter.getCount();

            if(mMode == IViewPage.Constant.ADAPTER_CACHE || mMode == IViewPage.Constant.ADAPTER_CACHE_CUSTOMER_MANAGE_VIEW_LIFE_CYCLE)
            {
                ((IViewAdapter)adapter).preLoadViews(preLoadCount);//布局维持的缓存功能
            }
            else
            {
                setOffscreenPageLimit(0);//ViewPage的缓存功能
            }

        }

        super.setAdapter(adapter, currentIndex);
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event)
    {
        Log.d(TAG, "executeKeyEvent(), event : " + event);

        // A left D-pad press is reported as not handled here instead of going to the base pager,
        // so it never turns the pager left.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)
        {
            return false;
        }

        return super.executeKeyEvent(event);
    }


    @Override
    public void setCacheMode(int mode)
    {
        mMode = mode;

        if (getAdapter() instanceof IViewAdapter)
        {
            ((IViewAdapter)getAdapter()).setCacheMode(mode);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if(getAdapter() instanceof IViewAdapter)
        {
            ((IViewAdapter)getAdapter()).onDetachFromWindow();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // An IllegalArgumentException thrown by the base pager's touch handling is caught, and the
        // event is reported as not consumed.
        try
        {
            return super.onInterceptTouchEvent(event);
        }
        catch (IllegalArgumentException ex)
        {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Same guard as interception: an IllegalArgumentException from the base pager is printed
        // and the touch reported as not handled.
        try
        {
            return super.onTouchEvent(event);
        }
        catch (IllegalArgumentException ex)
        {
            ex.printStackTrace();
            return false;
        }
    }
}

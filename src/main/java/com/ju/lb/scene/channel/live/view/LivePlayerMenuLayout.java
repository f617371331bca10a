package com.ju.lb.scene.channel.live.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lb.scene.channel.live.liveInfo.LiveData;
import com.ju.lb.scene.channel.live.liveInfo.LiveVideoList;
import com.ju.lb.scene.channel.live.liveInterface.IPlayerMenuListener;
import com.ju.lb.scene.channel.live.utils.LiveConstans;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播播放菜单: the first level lists resolution, display size and play crop; a second level lists
 * the choices of one entry. A choice goes to the listener; back on the first level dismisses.
 */
public class LivePlayerMenuLayout extends LinearLayout {
    private static final String TAG = "LivePlayerMenuLayout";

    private static final String[] RESOLUTIONS = {"11", "21", "31", "41", "51"};
    private static final String[] RESOLUTION_NAMES = {"流畅", "标清", "高清", "超清", "4K"};

    private IPlayerMenuListener mListener;
    private final List<String> mResolutions = new ArrayList<>();
    private final List<String> mResolutionNames = new ArrayList<>();
    private String mCurrentResolution;
    private LiveConstans.DisplaySize mDisplaySize = LiveConstans.DisplaySize.UNKOWN;
    private LiveConstans.PlayCrop mPlayCrop = LiveConstans.PlayCrop.NOT_SKIP;
    private boolean mInSecondMenu = false;

    public LivePlayerMenuLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LivePlayerMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public LivePlayerMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Resolutions offered are the ones the first live stream has a url for.
     */
    public void init(LiveData liveData, LiveConstans.DisplaySize displaySize, LiveConstans.PlayCrop playCrop,
                     String defaultResolution) {
        mResolutions.clear();
        mResolutionNames.clear();
        if (liveData != null && liveData.getLive_list() != null && !liveData.getLive_list().isEmpty()) {
            LiveVideoList list = liveData.getLive_list().get(0);
            String[] urls = {list.getMld(), list.getMsd(), list.getMhd(), list.getMbd(), list.getMfour()};
            for (int i = 0; i < urls.length; i++) {
                if (!TextUtils.isEmpty(urls[i])) {
                    mResolutions.add(RESOLUTIONS[i]);
                    mResolutionNames.add(RESOLUTION_NAMES[i]);
                }
            }
        }
        mDisplaySize = displaySize == null ? LiveConstans.DisplaySize.UNKOWN : displaySize;
        mPlayCrop = playCrop == null ? LiveConstans.PlayCrop.NOT_SKIP : playCrop;
        mCurrentResolution = defaultResolution;
    }

    public void setChangeListener(IPlayerMenuListener listener) {
        mListener = listener;
    }

    public void showFirstMenu() {
        mInSecondMenu = false;
        removeAllViews();
        addEntry("清晰度", new OnClickListener() {
            @Override
            public void onClick(View v) {
                showResolutionMenu();
            }
        }, true);
        addEntry("画面尺寸", new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDisplaySizeMenu();
            }
        }, false);
        addEntry("跳过片头", new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlayCropMenu();
            }
        }, false);
    }

    private void showResolutionMenu() {
        mInSecondMenu = true;
        removeAllViews();
        for (int i = 0; i < mResolutions.size(); i++) {
            final String resolution = mResolutions.get(i);
            addEntry(mResolutionNames.get(i), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCurrentResolution = resolution;
                    if (mListener != null) {
                        mListener.menuItemResolutionClick(resolution, false);
                    }
                }
            }, TextUtils.equals(resolution, mCurrentResolution) || i == 0);
        }
    }

    private void showDisplaySizeMenu() {
        mInSecondMenu = true;
        removeAllViews();
        LiveConstans.DisplaySize[] sizes = {LiveConstans.DisplaySize.ORIGINAL, LiveConstans.DisplaySize.FIT,
                LiveConstans.DisplaySize.FULL_SCREEN, LiveConstans.DisplaySize.FULL_SCREEN_4_3};
        String[] names = {"原始尺寸", "自适应", "全屏", "全屏(4:3)"};
        for (int i = 0; i < sizes.length; i++) {
            final LiveConstans.DisplaySize size = sizes[i];
            addEntry(names[i], new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDisplaySize = size;
                    if (mListener != null) {
                        mListener.menuItemDisplaySizeClick(size);
                    }
                }
            }, size == mDisplaySize || (i == 0 && mDisplaySize == LiveConstans.DisplaySize.UNKOWN));
        }
    }

    private void showPlayCropMenu() {
        mInSecondMenu = true;
        removeAllViews();
        LiveConstans.PlayCrop[] crops = {LiveConstans.PlayCrop.NOT_SKIP, LiveConstans.PlayCrop.SKIP};
        String[] names = {"不跳过", "跳过"};
        for (int i = 0; i < crops.length; i++) {
            final LiveConstans.PlayCrop crop = crops[i];
            addEntry(names[i], new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPlayCrop = crop;
                    if (mListener != null) {
                        mListener.menuItemPlayCropClick(crop);
                    }
                }
            }, crop == mPlayCrop);
        }
    }

    private void addEntry(String text, OnClickListener listener, boolean focus) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextColor(Color.WHITE);
        item.setGravity(Gravity.CENTER);
        item.setFocusable(true);
        item.setClickable(true);
        item.setOnClickListener(listener);
        addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (focus) {
            item.requestFocus();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (mInSecondMenu) {
                showFirstMenu();
            } else if (mListener != null) {
                mListener.dismissMenu();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}

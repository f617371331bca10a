/*
 * Abstract base for full-screen bottom cards. The constructor inflates the layout that the
 * subclass names in getLayoutId into this view, turns off child and padding clipping, and then
 * calls initData, where the subclass can look up its inflated views. Afterwards, updateData
 * supplies the current video detail, the bottom data and the menu listener.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.md.common.MdCommonResourceManager;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.sysonline.homepage.entity.VideoInfo;

/**
 * 全屏底部公用 view 父类
 */
abstract class CommonScreenFullBottomCardView extends RelativeLayout{

    public CommonScreenFullBottomCardView(Context context) {
        this(context,null);
    }

    public CommonScreenFullBottomCardView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommonScreenFullBottomCardView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        MdCommonResourceManager.inflate(context,getLayoutId(),this);
        setClipChildren(false);
        setClipToPadding(false);
        initData();
    }

    /**
     * Runs from the superclass constructor, as does getLayoutId, so both run before the subclass's
     * own field initializers. Neither may depend on subclass instance fields being set.
     */
    protected abstract void initData();

    protected abstract int getLayoutId();


    /**
     * 更新数据的方法
     * @param videoDetail 当前视频信息
     * @param bottomInfo 底部 view 所需的数据信息
     * @param listener 菜单回调
     */
    public abstract void updateData(VideoInfo.VideoDetail videoDetail, ScreenFullBottomDataInfo bottomInfo, IPlayerMenuListener listener);
}

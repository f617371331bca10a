package com.ju.component.publicbusiness.api;

import android.content.Context;
import android.view.View;

/**
 * Supplies the player view shown on the detail page.
 */
public interface IPBVideoApi {

    /**
     * 获取详情页面播放器的view
     *
     * @param context     ：上下文
     * @param fromType    ：了解从哪个页面来的用户行为
     * @param showComeSrc ：首页栏目挂件来源
     */
    View getVideoView(Context context, long fromType, long showComeSrc);

}

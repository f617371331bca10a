package com.ju.view.card.title;

/**
 * <p>Description: 主动通知标题更新接口。
 */
public interface TitleChangeNotifier {

    /**
     * 注册标题监听器
     * @param listener 标题监听器
     */
    void setTitleChangeListener(TitleChangeListener listener);
}

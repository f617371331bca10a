package com.ju.view.card.title;

/**
 * <p>Description: 用于通知标题更新监听类。当标题更新时，回调该接口更新标题。
 */
public interface TitleChangeListener {
    /**
     * 回调主标题
     *
     * @param mainTitle 新主标题
     */
    void onMainTitleChanged(String mainTitle);

    /**
     * 回调副标题
     *
     * @param subTitle 新副标题
     */
    void onSubTitleChanged(String subTitle);
}

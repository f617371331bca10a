package com.ju.middleware.ui.uitemplate.view.banner;

/**
 *
 * banner动画执行期间，根据设定的fraction，给banner中的每张图片设置坐标X,Y
 * 在IBannerTransformer中，
 * 横向移动使用float getXXXXImageViewTranslationX(int viewWidth, int viewHeight, float fraction)来设置横向坐标，
 * 纵向移动使用float getXXXXImageViewTranslationY(int viewWidth, int viewHeight, float fraction)来设置纵向坐标，
 * 参数说明 viewWidth： banner宽
 *        viewHeight：banner高
 *        fraction：当前动画完成比例
 *
 * 可以为viewWidth或viewHeight设置因子，获取不同的动画效果
 */
public interface IBannerTransformer {

    /**
     * @param viewWidth  banner宽
     * @param viewHeight banner高
     * @param fraction   当前动画完成比例
     * @return 当前BannerImageView x轴移动的坐标
     */
    float getCurrImageViewTranslationX(int viewWidth, int viewHeight, float fraction);

    /**
     * @param viewWidth  banner宽
     * @param viewHeight banner高
     * @param fraction   当前动画完成比例
     * @return 当前BannerImageView y轴移动的坐标
     */
    float getCurrImageViewTranslationY(int viewWidth, int viewHeight, float fraction);

    /**
     * @param viewWidth  banner宽
     * @param viewHeight banner高
     * @param fraction   当前动画完成比例
     * @return 下一张BannerImageView x轴移动的坐标
     */
    float getNextImageViewTranslationX(int viewWidth, int viewHeight, float fraction);
    /**
     * @param viewWidth  banner宽
     * @param viewHeight banner高
     * @param fraction   当前动画完成比例
     * @return 下一张BannerImageView y轴移动的坐标
     */
    float getNextImageViewTranslationY(int viewWidth, int viewHeight, float fraction);
}

/*
 * Callback whose only method carries a needLoadNext flag.
 */
package com.ju.vod.main.detail.widget;

public interface IJuDetailRecommendListener {

     void onLoadlRecommendFinish(boolean needLoadNext);
}

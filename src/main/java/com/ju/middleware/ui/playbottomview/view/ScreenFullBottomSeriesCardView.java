/*
 * Renders one episode card in a full-screen bottom series row. The constructor keeps a data
 * listener, initData binds views from the layout named by getLayoutId, and updateData fills them
 * from a video detail. updateData shows either a non-focusable "updating" placeholder or a real
 * episode: its title, an animated play icon on the current episode, a free badge decided from a
 * built play info, and click and focus handlers. updateData relies on the views bound by initData.
 */
package com.ju.middleware.ui.playbottomview.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;
import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;
import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.middleware.ui.playbottomview.bean.ScreenFullBottomDataInfo;
import com.ju.middleware.ui.playbottomview.interfaces.BottomGetDataListener;
import com.ju.middleware.ui.playbottomview.interfaces.IPlayerMenuListener;
import com.ju.middleware.ui.playbottomview.utils.ContentDetailExtensionUtils;
import com.ju.middleware.ui.playbottomview.utils.DeviceUtils;
import com.ju.middleware.ui.player.video.url.UrlPlayInfo;
import com.ju.sysonline.homepage.entity.VideoInfo;

class ScreenFullBottomSeriesCardView extends CommonScreenFullBottomCardView {
    
    private static final String TAG = "ScreenFullBottomSeriesCardView";
    
    private ImageView mPlayIcon;
    
    private ImageView mImgFree;
    
    private TextView mTitle;
    
    private LinearLayout mContent;
    
    private BottomGetDataListener mDataListener;

    public ScreenFullBottomSeriesCardView(Context cx,BottomGetDataListener listener) {
        super(cx);
        mDataListener=listener;
    }

    protected void initData() {
    	mContent=(LinearLayout)findViewById(R.id.layout_content);
        mPlayIcon = (ImageView) findViewById(R.id.play_icon);
        mImgFree = (ImageView) findViewById(R.id.img_free);
        mTitle = (TextView) findViewById(R.id.title);
    }

    protected int getLayoutId() {
        return R.layout.mdex_ui_item_fullscreen_edu_series;
    }

    /**
     * A null info leaves the card untouched; for a real episode, upDataInfo and the constructor's
     * data listener are dereferenced, so they must be non-null.
     */
    public  void updateData(final VideoInfo.VideoDetail info, ScreenFullBottomDataInfo upDataInfo, final IPlayerMenuListener listener) {
        if (info != null) {
            LogUtil.i(TAG, "updateData");

            // Both badges start hidden on each call, so only the branches below can turn them back
            // on.
            mImgFree.setVisibility(View.GONE);
            mPlayIcon.setVisibility(View.GONE);
            // placeholder entry shown while the series is still updating
            if (TextUtils.equals(info.id, "default_update") && TextUtils.isEmpty(info.poster) && TextUtils.isEmpty(info.title)) {
                mTitle.setText(MdCommonResourceManager.getResources(getContext()).getString(R.string.updating));
                // The placeholder branch attaches no click or focus listener.
                mContent.setFocusable(false);
            } else {
                mContent.setFocusable(true);
                mTitle.setText(info.title);
                // The current index is compared against index minus one, so an episode with index
                // 3 is marked when currentIndex is 2.
                if (upDataInfo.currentIndex == info.index - 1) {
                    LogUtil.d(TAG, "holder.play_icon visible");
                    mPlayIcon.setVisibility(View.VISIBLE);
                    // The cast requires the icon's drawable to be an AnimationDrawable, and the
                    // animation starts only when DeviceUtils allows it.
                    AnimationDrawable animationDrawable = (AnimationDrawable) mPlayIcon.getDrawable();
                    if (DeviceUtils.isShowPlayAnim())
                    {
                        //动画
                        animationDrawable.start();
                    }
                }

                BasePlayInfo playInfo=new UrlPlayInfo();
                // An isFee of 0 becomes -1 fee seconds; any other value, such as 30, passes
                // through unchanged.
                playInfo.setFeeSeconds((info.isFee == 0 ? -1 : info.isFee));
                // setEduStream's return value replaces playInfo, so the series fee is set on the
                // object it returns.
                playInfo= ContentDetailExtensionUtils.setEduStream(playInfo,info.playParam,mDataListener.getPlayDefinitionByVender());
                playInfo.setSeriesFee("" + info.isFee);
                if(listener!=null){
                    // The free badge needs a non-null listener that grants play rights while the
                    // user has no VIP.
                    if (listener.isHavePlayRights(playInfo)&&!upDataInfo.isHaveVip) {
                        LogUtil.i(TAG, "!listener.isHavePlayRights(playInfo)");
                        mImgFree.setVisibility(View.VISIBLE);
                    }
                }

                mContent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // The episode's own index is forwarded, not the index minus one used
                            // for the current-episode check.
                            listener.onSeriesClick(info.index);
                        }
                    }
                });
                mContent.setOnFocusChangeListener(new OnFocusChangeListener() {

		            @Override
		            public void onFocusChange(View view, boolean hasFocus) {
		                LogUtil.d(TAG, "onFocusChange==", hasFocus);
		                // Focus scales the whole card; setSelected(true) lets the marquee scroll,
		                // and losing focus restores end ellipsis.
		                UnifiedViewTool.scaleView(ScreenFullBottomSeriesCardView.this,hasFocus);
		                if (hasFocus) {
		                    mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		                    mTitle.setSelected(true);
		                } else {
		                    mTitle.setEllipsize(TextUtils.TruncateAt.END);
		                }
		            }
		        });
            }
        }
    }

}

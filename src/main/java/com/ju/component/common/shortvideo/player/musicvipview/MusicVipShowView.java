/*
 * A small view used as the content of a custom toast that shows a VIP prompt text with an icon. At
 * construction it inflates its layout, reads the music VIP text config, and builds a
 * MusicVipShowLogic bound to itself. The two interface methods forward to that logic, which calls
 * back into show. show fills in the text and icon and posts a 3.5 second toast near the bottom of
 * the screen that uses this view as its content.
 */
package com.ju.component.common.shortvideo.player.musicvipview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.component.common.imp.R;
import com.ju.component.common.shortvideo.util.CommonShortVideoUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.uilib.widget.ToastHelper;

public class MusicVipShowView extends ConstraintLayout implements MusicVipShowLogic.MusicVipShowInterface {
    private static final String TAG = "MusicVipShowView";

    private TextView mMusicVipShowText;
    private ImageView mMusicVipShowImg;
    /**
     * The last values passed to show; only the image URL is read back, for the icon load.
     */
    private String mVipShowImgUrl,mVipShowText;

    private MusicVipShowLogic mMusicVipShowLogic;
    private KidsParamsResponse.MusicVipRightTextConfig mVipRightTextConfig;

    public MusicVipShowView(Context context) {
        this(context, null);
    }

    public MusicVipShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicVipShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.common_imp_music_toast_custom_layout,this);

        initView();
        initData();

    }

    private void initView(){
        mMusicVipShowText = (TextView)findViewById(R.id.music_vip_show_text);
        mMusicVipShowImg = findViewById(R.id.music_vip_show_img);
    }

    private void initData(){
        // The config is fetched once here and kept by this view and its logic object.
        mVipRightTextConfig = CommonShortVideoUtil.getVipRightTextConfig();
        mMusicVipShowLogic = new MusicVipShowLogic(this, mVipRightTextConfig);

    }

    public void show(Context context,String vipShowText,String vipShowImgUrl){
        LogUtil.d(TAG, "show: vipShowText=",vipShowText,", VipShowImgUrl=",vipShowImgUrl);
        mVipShowImgUrl = vipShowImgUrl;
        mVipShowText = vipShowText;
        // A null text leaves the previous text and icon in place; otherwise the icon URL is loaded
        // together with the bundled VIP logo drawable.
        if(vipShowText!=null){
            mMusicVipShowText.setText(vipShowText);
            if(context!=null){
                GlideUtils.loadImageViewNoPlace(context, mVipShowImgUrl, R.drawable.common_imp_music_vip_logo, mMusicVipShowImg);
            }
        }
        // The view is made visible because the hide message may have set it to GONE.
        if(this.getVisibility()!=VISIBLE){
            this.setVisibility(VISIBLE);
        }
        if(context!=null){
            final ToastHelper.CustomBuilder customBuilder = new ToastHelper.CustomBuilder(context);
            customBuilder.setToastView(this);
            // The toast lasts 3500 ms and sits at the bottom, raised by dimen_48.
            customBuilder.setDuration(3500);
            customBuilder.setGravity(Gravity.BOTTOM, 0, context.getResources().getDimensionPixelOffset(R.dimen.dimen_48));

            // Each call builds a new toast around this same view instance.
            ToastHelper.makeCustomToastView(context, customBuilder).show();
        }
    }

    @Override
    public void vipShowToast(boolean autoplay) {
        if(mMusicVipShowLogic!=null){
            mMusicVipShowLogic.vipShowToast(autoplay);
        }
    }

    @Override
    public boolean qualityShowVipRights(String quality){
        if(mMusicVipShowLogic!=null){
            return mMusicVipShowLogic.qualityShowVipRights(quality);
        }
        return false;
    }


    private static  final  int MSG_HIDE_VIP_SHOW_VIEW = 10;
    /**
     * Runs on the main looper and hides this view when message 10 arrives.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case MSG_HIDE_VIP_SHOW_VIEW:
                    setVisibility(GONE);
                    break;
            }
        }
    };

    /**
     * Drops pending messages so that a queued hide does not run after the view has been discarded.
     */
    public void destroy(){
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}

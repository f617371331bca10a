/*
 * Chooses a VIP prompt text from a music VIP text config and asks a MusicVipShowView to show it,
 * together with the config's crown icon URL. vipShowToast picks the autoplay or the song text, and
 * qualityShowVipRights shows the ultra-clear text only for the 1080p definition label.
 */
package com.ju.component.common.shortvideo.player.musicvipview;

import android.text.TextUtils;

import com.ju.component.common.JuApplication;
import com.ju.component.common.imp.R;
import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.scene.entity.KidsParamsResponse;

public class MusicVipShowLogic {
    private static final String TAG = "MusicVipShowLogic";

    /**
     * Implemented by MusicVipShowView, which forwards both calls back to an instance of this
     * class.
     */
    public interface MusicVipShowInterface{
        void vipShowToast(boolean autoPlayer);

        boolean qualityShowVipRights(String quality);
    }

    private final MusicVipShowView mMusicVipShowView;
    private final KidsParamsResponse.MusicVipRightTextConfig mVipRightTextConfig;

    public MusicVipShowLogic(MusicVipShowView musicVipShowView, KidsParamsResponse.MusicVipRightTextConfig vipRightTextConfig) {
        mMusicVipShowView = musicVipShowView;
        mVipRightTextConfig = vipRightTextConfig;
    }

    public void vipShowToast(boolean auto){
        if(mVipRightTextConfig == null){
            LogUtil.i(TAG,"vipShowToast: vipRightTextConfig is null");
            return;
        }
        String text;
        // For example, auto=true shows autoplayVipMvText and auto=false shows vipSongText.
        if(auto){
            text = mVipRightTextConfig.autoplayVipMvText;
        }else {
            text = mVipRightTextConfig.vipSongText;
        }
        // An empty text shows nothing, so a config without that entry produces no prompt.
        if(!TextUtils.isEmpty(text)&&mMusicVipShowView!=null){
            mMusicVipShowView.show(JuApplication.sContext.getApplicationContext(),text,mVipRightTextConfig.vipCrownIcon);
        }
    }

    public void showVipShowView(String showText){
        if(null == mMusicVipShowView){
            return;
        }
        // The text is passed on as given, and the icon always comes from the config's
        // vipCrownIcon.
        mMusicVipShowView.show(JuApplication.sContext.getApplicationContext(),showText,mVipRightTextConfig.vipCrownIcon);
    }

    public boolean qualityShowVipRights(String quality){
        // The quality must equal the app's localized 1080p label exactly; true tells the caller
        // that the prompt was shown, and false is returned when the config has no ultra-clear
        // text.
        if(TextUtils.equals(quality, JuApplication.sContext.getApplicationContext().getResources().getString(R.string.common_definition_1080p))){
            if(mVipRightTextConfig != null && !TextUtils.isEmpty(mVipRightTextConfig.ultraClearMvText)){
                showVipShowView(mVipRightTextConfig.ultraClearMvText);
                return true;
            }
        }
        return false;
    }

}

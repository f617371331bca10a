/*
 * Inflates a layout with three ImageViews and toggles their visibility for the badge driven by
 * ResolutionImageTipComponent. mIMaxImg is shown and hidden separately from the two Dolby images.
 * showDolbyIcon sets both Dolby images for a given type code, and hideDolbyIcon hides both.
 */
package com.ju.vod.component.resolution;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ju.vod.imp.R;

public class ResolutionImageTipView extends FrameLayout implements IResolutionImageTipView {

    private final ImageView mDolbyVisionImg;
    private final ImageView mDolbyAudioImg;
    private final ImageView mIMaxImg;

    public ResolutionImageTipView(Context context) {
        super(context);
        // Inflated with this FrameLayout as parent, so the findViewById calls below find the
        // layout's children.
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_layout_video_detail_resolution_image, this);
        mDolbyVisionImg = findViewById(R.id.dolby_vision_img);
        mDolbyAudioImg = findViewById(R.id.dolby_audio_img);
        mIMaxImg = findViewById(R.id.imax_img);
    }

    @Override
    public void attachView(View view) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getViewType() {
        return 23;
    }

    @Override
    public void showIMaxIcon() {
        mIMaxImg.setVisibility(VISIBLE);
    }

    @Override
    public void hideIMaxIcon() {
        mIMaxImg.setVisibility(GONE);
    }

    @Override
    public void showDolbyIcon(int showDolbyType) {
        // Example: DOLBY_VISION_ATOMS (2) shows the vision image and the audio image with the
        // atmos drawable. DOLBY_AUDIO (5) hides the vision image. An unknown value changes
        // nothing, and mIMaxImg is never touched here.
        switch (showDolbyType) {
            case ResolutionImageTipComponent.DOLBY_ATOMS:
                mDolbyVisionImg.setVisibility(GONE);
                // mDolbyAudioImg shows two different drawables, so each case sets its drawable
                // before making it visible.
                mDolbyAudioImg.setImageResource(R.drawable.vod_imp_resolution_dolby_atmos);
                mDolbyAudioImg.setVisibility(VISIBLE);
                break;
            case ResolutionImageTipComponent.DOLBY_AUDIO:
                mDolbyVisionImg.setVisibility(GONE);
                mDolbyAudioImg.setImageResource(R.drawable.vod_imp_resolution_dolby_audio);
                mDolbyAudioImg.setVisibility(VISIBLE);
                break;
            case ResolutionImageTipComponent.DOLBY_VISION:
                mDolbyVisionImg.setVisibility(VISIBLE);
                mDolbyAudioImg.setVisibility(GONE);
                break;
            case ResolutionImageTipComponent.DOLBY_VISION_ATOMS:
                mDolbyVisionImg.setVisibility(VISIBLE);
                mDolbyAudioImg.setImageResource(R.drawable.vod_imp_resolution_dolby_atmos);
                mDolbyAudioImg.setVisibility(VISIBLE);
                break;
            case ResolutionImageTipComponent.DOLBY_VISION_AUDIO:
                mDolbyVisionImg.setVisibility(VISIBLE);
                mDolbyAudioImg.setImageResource(R.drawable.vod_imp_resolution_dolby_audio);
                mDolbyAudioImg.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void hideDolbyIcon() {
        mDolbyVisionImg.setVisibility(GONE);
        mDolbyAudioImg.setVisibility(GONE);
    }


}

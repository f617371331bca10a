/*
 * Shows resolution logos in a frame: one IMAX image and two Dolby slots, one for vision and one
 * shared by both audio badges. showDolbyIcon maps a type code to which slots are visible and which
 * drawable the audio slot gets; hideDolbyIcon hides both slots. The IMAX image is shown and hidden
 * apart from the Dolby slots.
 */
package com.ju.md.common.logo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ju.md.common.MdCommonResourceManager;
import com.ju.md.common.R;

public class ResolutionLogoView extends FrameLayout implements IResolutionLogoView {

    private final ImageView mDolbyVisionImg;
    /**
     * One image reused for both audio badges; its drawable is swapped for each type that shows it.
     */
    private final ImageView mDolbyAudioImg;
    private final ImageView mIMaxImg;

    /**
     * Type codes read by showDolbyIcon, 1 to 5; codes 2 and 3 show two logos, the others one.
     */
    public static final int DOLBY_VISION = 1;
    public static final int DOLBY_VISION_ATOMS = 2;
    public static final int DOLBY_VISION_AUDIO = 3;
    public static final int DOLBY_ATOMS = 4;
    public static final int DOLBY_AUDIO = 5;

    public ResolutionLogoView(Context context) {
        super(context);
        final LayoutInflater inflater = LayoutInflater.from(MdCommonResourceManager.getContext(context));
        // Inflated from the resource context into this frame, so the three images are looked up
        // among its children.
        inflater.inflate(R.layout.md_common_mdcm_ui_view_dolby_resolution_logo, this);
        mDolbyVisionImg = findViewById(R.id.dolby_vision_img);
        mDolbyAudioImg = findViewById(R.id.dolby_audio_img);
        mIMaxImg = findViewById(R.id.imax_img);
    }

    @Override
    public void showIMaxIcon() {
        mIMaxImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideIMaxIcon() {
        mIMaxImg.setVisibility(View.GONE);
    }

    @Override
    public void showDolbyIcon(int dolbyType) {
        switch (dolbyType){
            case ResolutionLogoView.DOLBY_VISION:
                mDolbyVisionImg.setVisibility(View.VISIBLE);
                // Vision only: the audio slot is hidden and keeps whatever drawable it had.
                mDolbyAudioImg.setVisibility(View.GONE);
                break;
            case ResolutionLogoView.DOLBY_VISION_ATOMS:
                mDolbyVisionImg.setVisibility(View.VISIBLE);
                // Set before making the slot visible so it never shows the previous badge.
                mDolbyAudioImg.setImageResource(R.drawable.md_common_mdcm_ui_resolution_dolby_atmos);
                mDolbyAudioImg.setVisibility(View.VISIBLE);
                break;
            case ResolutionLogoView.DOLBY_VISION_AUDIO:
                mDolbyVisionImg.setVisibility(View.VISIBLE);
                mDolbyAudioImg.setImageResource(R.drawable.md_common_mdcm_ui_resolution_dolby_audio);
                mDolbyAudioImg.setVisibility(View.VISIBLE);
                break;
            case ResolutionLogoView.DOLBY_ATOMS:
                mDolbyVisionImg.setVisibility(View.GONE);
                mDolbyAudioImg.setImageResource(R.drawable.md_common_mdcm_ui_resolution_dolby_atmos);
                mDolbyAudioImg.setVisibility(View.VISIBLE);
                break;
            case ResolutionLogoView.DOLBY_AUDIO:
                mDolbyVisionImg.setVisibility(View.GONE);
                mDolbyAudioImg.setImageResource(R.drawable.md_common_mdcm_ui_resolution_dolby_audio);
                mDolbyAudioImg.setVisibility(View.VISIBLE);
                break;
            // Any other code, such as 0, leaves both slots as the last call set them;
            // hideDolbyIcon clears them.
            default:
                //不显示dolby logo
                break;
        }
    }

    @Override
    public void hideDolbyIcon() {
        mDolbyVisionImg.setVisibility(View.GONE);
        mDolbyAudioImg.setVisibility(View.GONE);
    }
}

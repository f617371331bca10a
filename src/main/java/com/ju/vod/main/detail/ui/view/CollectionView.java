/*
 * A focusable collect button for a detail page. Focus changes are recorded, re-render the label
 * and scale the container up or back down. A click asks the listener to cancel or add the
 * collection, depending on the current state. Only when that call reports success does the view
 * flip its local collected flag, show a toast and re-render. setCollected sets the state from
 * outside, without calling the listener and without a toast.
 */
package com.ju.vod.main.detail.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.feedback.toast.JuToast;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.ui.listener.CollectionListener;
import com.ju.vod.main.utils.ViewUtils;

public class CollectionView extends RelativeLayout{

    private View collection_hint_container;
    private View collection_container;
    private ImageView detail_collection_star;
    private TextView detail_collection_text;

    /**
     * Mirrors the focus of collection_container and affects only the label's text color.
     */
    private boolean mIsFocused;
    /**
     * Local collected state, changed only by setCollected or by a successful click.
     */
    private boolean mIsCollected;

    /**
     * While this is null, clicks do nothing at all: no toast and no state change.
     */
    private CollectionListener mCollectionCallback;
    public CollectionView(Context context) {
        super(context);
        init(context);
    }

    public CollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflates the layout into this view. It must run before the lookups below, because they
        // search this view's children.
        LayoutInflater.from(context).inflate(R.layout.vod_imp_view_collection, this);
        collection_hint_container = findViewById(R.id.collection_hint_container);
        collection_container = findViewById(R.id.collection_container);
        detail_collection_star = (ImageView) findViewById(R.id.detail_collection_star);
        detail_collection_text = (TextView) findViewById(R.id.detail_collection_text);

        collection_container.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Stored before updateUI so the text color follows the new focus state.
                mIsFocused = hasFocus;

                updateUI();

                if(hasFocus){
                    ViewUtils.smoothScaleViewFocused(collection_container);
                }else{
                    ViewUtils.smoothScaleViewNormal(collection_container);
                }
            }
        });
        collection_container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCollectionCallback != null){
                    boolean success = false;
                    // The current state picks the action, so the same click toggles. A collected
                    // item asks to cancel, and an uncollected one asks to collect.
                    if(mIsCollected){
                        success = mCollectionCallback.toCancelCollect();
                        if(success){
                            JuToast.showToast(getContext(), R.string.vod_imp_unite_uncollected, 2000);
                        }
                    }else{
                        success = mCollectionCallback.toCollect();
                        if(success){
                            JuToast.showToast(getContext(), R.string.vod_imp_unite_collected, 2000);
                        }
                    }
                    // The state flips only on success. For example, if mIsCollected is true and
                    // toCancelCollect returns false, the view stays collected and no toast is
                    // shown.
                    if(success){
                        mIsCollected = !mIsCollected;
                        updateUI();
                    }


                }
            }
        });
    }

    /**
     * Shows or hides the hint area independently of the collected and focus state.
     */
    public void setHintVisibility(int visibility){
        collection_hint_container.setVisibility(visibility);
    }


    private void updateUI(){
        updateUI(mIsCollected, mIsFocused);
    }

    /**
     * Use this to load the initial state. It re-renders immediately but never calls the listener.
     */
    public void setCollected(boolean isCollected){
        mIsCollected = isCollected;
        updateUI();
    }

    public boolean getCollected(){
        return mIsCollected;
    }

    /**
     * Collected picks the label string and a solid or hollow star. Focused picks only the focus or
     * normal text color. For example, collected and unfocused gives the collected text, the normal
     * color and the solid star.
     */
    private void updateUI(boolean isCollected, boolean isFocused){
        if(isCollected){
            detail_collection_text.setText(R.string.vod_imp_collected);
            if(isFocused){
                detail_collection_text.setTextColor(getContext().getResources().getColor(R.color.color_button_text_focus));
            }else{
                detail_collection_text.setTextColor(getContext().getResources().getColor(R.color.color_button_text_normal));
            }
            detail_collection_star.setImageResource(R.drawable.vod_imp_ic_collection_star_solid_normal);
        }else{
            detail_collection_text.setText(R.string.vod_imp_collect);
            if(isFocused){
                detail_collection_text.setTextColor(getContext().getResources().getColor(R.color.color_button_text_focus));
            }else{
                detail_collection_text.setTextColor(getContext().getResources().getColor(R.color.color_button_text_normal));
            }
            detail_collection_star.setImageResource(R.drawable.vod_imp_ic_collection_star_hollow_normal);
        }
    }


    /**
     * Replaces any earlier listener. Pass null to make clicks inert.
     */
    public void setCollectionListener(CollectionListener listener){
        mCollectionCallback = listener;
    }

}

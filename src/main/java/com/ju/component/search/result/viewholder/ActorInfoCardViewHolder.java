/*
 * Binds an actor result row: a card plus the actor's name and two description lines. bind fills
 * the views from the row's ItemBean and its TileShowBean, sets an actor-specific log element id,
 * and tags the card with the ItemBean and search parameters. Confirm keys and clicks both go
 * through performClick, which plays two animations in turn and then runs the click pre-hook and
 * the handler for the show type.
 */
package com.ju.component.search.result.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ju.component.search.frameworkimp.view.text.SpannableStringBuilder;
import com.ju.component.search.imp.R;
import com.ju.component.search.result.entity.ResultItem;
import com.ju.component.search.result.view.ActorInfoCardView;
import com.ju.component.search.unified.hotword.HotWordLayout;
import com.ju.component.search.unified.utils.Utils;
import com.ju.component.search.vodmodule.VodTools;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.listener.eventhandler.EventHandlerFactory;
import com.ju.middleware.ui.utils.ConfirmKeyOnKeyDownHelper;
import com.ju.syscommon.entity.LogInfo;
import com.ju.uilib.animation.AnimationUtils;

public class ActorInfoCardViewHolder extends ResultItemViewHolder {

    private static final String TAG = "ActorInfoCardViewHolder";

    /**
     * Card found in init; it is the focus, key and click target of the row.
     */
    ActorInfoCardView mCardView;

    private TextView mActorName;
    private TextView mActorDesc1;
    private TextView mActorDesc2;

    /**
     * Time of the last accepted confirm key, kept across binds so presses within 200 ms count
     * once.
     */
    private long mLastClickTime;
    private final ConfirmKeyOnKeyDownHelper mOnKeyDownHelper = new ConfirmKeyOnKeyDownHelper(TAG);

    public ActorInfoCardViewHolder(View itemView) {
        super(itemView);
        init();
    }

    @Override
    public void bind(final int position, ResultItem resultItem) {
        // mResultItem is replaced even when a check below returns early; the views then keep what
        // the previous bind showed.
        mResultItem = resultItem;

        ItemBean itemBean = resultItem.itemBean;
        if (itemBean == null) {
            return;
        }
        IShowInfo showInfo = itemBean.getShowInfo();
        if (showInfo == null) {
            return;
        }
        TileShowBean tag = itemBean.getTag();
        if( tag == null ) return;

        updateLogInfo(tag);

        mCardView.setTag(IdHelp.getViewDataTag(), itemBean);
        mCardView.setTag(HotWordLayout.TAG_OBJECT, mSearchParams);
        mCardView.updateView(showInfo);
        mActorName.setText(Utils.removeHtmlTag(showInfo.getTitle()));
        // Two descriptions are expected; with any other count both text views keep their previous
        // text and a warning is logged.
        SpannableStringBuilder[] actorDescriptions = VodTools.getActorDescriptions(mActorDesc1.getContext(), tag);
        if( actorDescriptions.length == 2 ){
            mActorDesc1.setText( actorDescriptions[0].build().toString());
            mActorDesc2.setText( actorDescriptions[1].build().toString());
        }else {
            LogUtil.w(TAG, "VodTools.getActorDescriptions return wrong data");
        }

        // Set again on each bind. Confirm keys are always consumed: after an accepted press at 900
        // ms, one at 1000 ms is dropped and one at 1150 ms is accepted. Right key presses are
        // consumed with a shake, so focus does not move right from the card.
        mCardView.setOnKeyListener((v, keyCode, event) -> {
            if (Utils.isConfirmKey(keyCode)) {
                if (Utils.canPerformConfirmKeyDown(v, event)) {
                    long curTime = System.currentTimeMillis();
                    // 防止快速连续点击多次
                    if (curTime - mLastClickTime > 200) {
                        mLastClickTime = curTime;
                        LogUtil.d(TAG, "itemView onKey: isConfirmKey=true");
                        performClick(v);
                    }
                }
                return true;
            } else if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
                Utils.shakeHorizontal(v);
                return true;
            }
            return false;
        });

        mCardView.setOnClickListener(this::performClick);
    }

    /**
     * The ItemBean is read from the view's tag only when the second animation ends, so it reflects
     * the bind current at that moment. clickPre returning true stops the click; otherwise the
     * handler for the show type gets the context and ItemBean.
     */
    private void performClick( final View v ) {
        AnimationUtils.startAnimation(v, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator arg0) {
                AnimationUtils.startAnimation(v, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator arg0) {
                        ItemBean tag1 = (ItemBean) v.getTag(IdHelp.getViewDataTag());
                        if (tag1 != null && tag1.getTag() != null) {
                            TileShowBean showBean = tag1.getTag();
                            boolean pre = clickPre(showBean, v, v.getContext());
                            if (pre) {
                                return;
                            }
                            LogUtil.d(TAG, "onClick");
                            // 触发点击事件
                            EventHandlerFactory.getEventHandler(showBean.getShowType()).handleEvent(v.getContext(), tag1);
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs the base update first, then overrides the element id when log info exists.
     */
    @Override
    protected void updateLogInfo(TileShowBean showBean) {
        super.updateLogInfo(showBean);
        LogInfo logInfo = showBean.getLogInfo();
        if (logInfo != null) {
            logInfo.elementid = "actor_related_ele";
        }
    }

    @Override
    public int getItemHeight() {
        return itemView.getResources().getDimensionPixelSize(R.dimen.dimen_140);
    }

    /**
     * The four view ids must exist in the row layout; focus marks the card selected and scales it.
     */
    private void init() {
        mActorName = itemView.findViewById(R.id.tv_actor_name);
        mActorDesc1 = itemView.findViewById(R.id.tv_actor_desc1);
        mActorDesc2 = itemView.findViewById(R.id.tv_actor_desc2);
        mCardView = itemView.findViewById(R.id.iv_actor);
        mCardView.setClickable(true);
        mCardView.setFocusable(true);
        mCardView.setOnFocusChangeListener((v, hasFocus) -> {
            v.setSelected(hasFocus);
            Utils.scaleFocus(v, hasFocus);
        });
    }
}

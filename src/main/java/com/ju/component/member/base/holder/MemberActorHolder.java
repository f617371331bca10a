/*
 * Binds one actor card in the member record list: the poster is drawn as a circle, with a title
 * below it and a delete icon. updateView stores the card info, mode and type, which the click,
 * focus and image-load callbacks read later. Mode 2 together with type 1006 means delete mode. In
 * that mode a click is sent to the record adapter's onDeleteMode instead of the normal card click,
 * the delete icon is shown and the loaded poster is drawn half transparent. Pressing up on one of
 * the first seven positions can hand focus handling to the adapter's btnRequest.
 */
package com.ju.component.member.base.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.member.base.adapter.MemberCardAdapter;
import com.ju.component.member.base.holder.api.IHolderBaseListener;
import com.ju.component.member.base.holder.api.IUserRecordAdapterListener;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.entity.MemberCardInfo;
import com.ju.component.member.history.UserRecordFragment;
import com.ju.component.member.ui.history.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.load.resource.bitmap.ICenterCrop;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.test.SimpleTestTarget;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.uitemplate.base.listener.CardViewOnclickListener;
import com.ju.middleware.ui.uitemplate.cardview.CircleTransView;
import com.ju.middleware.ui.uitemplate.cardview.special.AdImageCircleView4Template;
import com.ju.sysonline.homepage.entity.DataShowInfo;

public class MemberActorHolder extends MemberCardBaseHolder {
    private static final String TAG = "MemberActorHolder";
    private ViewGroup mCardView;
    private AdImageCircleView4Template mPosterView;
    private ViewGroup mPosterContainer;
    private ImageView mDeleteView;
    private TextView mTitleView;
    private MemberCardInfo mInfo;

    /**
     * Created once per holder, so the same listener instance handles every normal-mode click this
     * holder receives.
     */
    private final CardViewOnclickListener mCardViewOnclickListener;
    /**
     * The tile id as a string, or null when the bound item has no show info; it is passed to both
     * click paths.
     */
    private String mId;
    private String mThirdId;
    /**
     * Copied from the mode argument of updateView; the listeners and the image callback compare it
     * with 2 to detect delete mode.
     */
    private int mMode;
    /**
     * Copied from the bound info's type. 1006 enables delete behaviour and 1007 makes focus report
     * the first line.
     */
    private int mType;

    public MemberActorHolder(View view, IHolderBaseListener holderListener, final MemberCardAdapter.ICardClickListener cardClickListener) {
        super(view);
        mHolderBaseListener = holderListener;

        // Registered before the child views are looked up, so it does not depend on them.
        initHoverListener();

        mCardView = view.findViewById(R.id.first_layout);
        mPosterView = (AdImageCircleView4Template) view.findViewById(R.id.first_view);
        mPosterContainer = view.findViewById(R.id.pic_container);
        mDeleteView = view.findViewById(R.id.delete_img);
        mTitleView = view.findViewById(R.id.first_textview);

        mCardViewOnclickListener = new CardViewOnclickListener();
        // Attaches the click, focus and key listeners to the card layout. They read the bound
        // fields when an event fires, not when they are attached.
        setViewListener(holderListener, cardClickListener);
    }

    private void
    setViewListener(
            final IHolderBaseListener holderListener,
            final MemberCardAdapter.ICardClickListener cardClickListener
    ) {
        mCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mode 2 / type 1006: delete mode on a frequent-actor card
                if (mMode == 2 && mType == 1006) {
                    if (holderListener instanceof IUserRecordAdapterListener) {
                        ((IUserRecordAdapterListener) holderListener).onDeleteMode(mInfo, getLayoutPosition(), mId, mThirdId);
                    }

                } else { //正常模式
                    // The adapter callback runs before the shared card listener. Either one is
                    // skipped when it is null.
                    if (cardClickListener != null) {
                        cardClickListener.onCardClick(v, mInfo, mId, mThirdId, false);
                    }
                    if (mCardViewOnclickListener != null) {
                        mCardViewOnclickListener.onClick(v);
                    }
                }
            }
        });

        mCardView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                final int position = getLayoutPosition();
                // onFirstLine only fires when a type 1007 card gains focus. onFirstLineCard below
                // fires on both gaining and losing focus.
                if (hasFocus && holderListener != null && mType == 1007) {
                    holderListener.onFirstLine(position);
                }

                if (cardClickListener != null) {
                    cardClickListener.onFirstLineCard(hasFocus, position);
                }

                mPosterView.setSelected(hasFocus);
                setAnimView(hasFocus);
                // The card is scaled with 1.1 when it gains focus and with 1.0 when it loses it.
                MemberUtils.scaleView(v, hasFocus, 1.1f, 1.0f);
            }
        });

        setViewListener1(holderListener, cardClickListener);
    }

    private void setViewListener1(final IHolderBaseListener holderListener, final MemberCardAdapter.ICardClickListener cardClickListener) {
        mCardView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view1, int keyCode, KeyEvent event) {
                // Only the press of DPAD_UP is examined, so the release and all other keys fall
                // through to false and keep default focus search.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode()) {
                    // Example: an up press at position 3, when the page mode is not 2 and the user
                    // is logged in, returns whatever btnRequest(false) decides. The same press at
                    // position 7 returns false.
                    if ((getLayoutPosition()) < 7
                            && UserRecordFragment.sPageMode != 2) {
                        if (holderListener instanceof IUserRecordAdapterListener) {
                            if (PlatformContext.getInstance().isHiLogin()) {
                                return ((IUserRecordAdapterListener) holderListener).btnRequest(false);
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void updateView(MemberCardInfo info, int position, int mode) {
        // The base update runs first, even for null info. A null info then leaves every field from
        // the previous binding in place.
        super.updateView(info, position, mode);
        if (info == null) {
            return;
        }
        mInfo = info;
        mMode = mode;
        mType = info.type;

        ItemBean itemBean = info.itemBean;

        // The item bean is stored under the data tag and the position as the plain tag. Both
        // overwrite the values left by a recycled binding.
        mCardView.setTag(IdHelp.getViewDataTag(), itemBean);
        mCardView.setTag(position);
        TileShowBean tileShowBean = itemBean.getTag();
        // Without a show info, the title and ids are cleared; the picture and delete icon keep
        // whatever an earlier binding left.
        if (tileShowBean != null && tileShowBean.getShowInfo() != null) {
            DataShowInfo dataShowInfo = tileShowBean.getShowInfo();
            mId = String.valueOf(tileShowBean.getId());
            mThirdId = tileShowBean.getThirdSrcId();
            String title = dataShowInfo.getTitle();
            if (TextUtils.isEmpty(title)) {
                // An empty or null title shows a fixed placeholder string instead of a blank
                // label.
                title = "未知";
            }
            mTitleView.setText(title);
            updatePicView();
            // The delete icon follows the same mode 2 / type 1006 rule as the click handler, so
            // the icon and the click behaviour stay in step.
            if (mode == 2 && mType == 1006) {
                mDeleteView.setVisibility(View.VISIBLE);
            } else {
                mDeleteView.setVisibility(View.GONE);
            }
        } else {
            mId = null;
            mThirdId = null;
            mTitleView.setText("");
        }

    }

    @Override
    protected void preloadPicView() {
        super.preloadPicView();
        // Shows the circular loading drawable until loadPicView replaces it.
        mPosterView.setImageResource(R.drawable.loading_default_circle);
    }

    @Override
    protected void loadPicView() {
        super.loadPicView();
        // Reads mInfo, which is only set by updateView, so this must run after a non-null binding.
        TileShowBean tileShowBean = mInfo.itemBean.getTag();
        if (tileShowBean != null && tileShowBean.getShowInfo() != null) {
            LogUtil.d(TAG, "loadPicView: title=", mInfo.title);
            DataShowInfo dataShowInfo = tileShowBean.getShowInfo();

            String frontPic = dataShowInfo.getFrontPic();

            Context context = itemView.getContext();
            // An empty front picture URL starts no load, so the poster keeps whatever image is
            // already set.
            if (!TextUtils.isEmpty(frontPic)) {
                // A square request: the dimen_213 offset is used for both the width and the
                // height.
                int targetSize = context.getResources().getDimensionPixelOffset(R.dimen.dimen_213);
                GlideUtils.loadImageWithTargetAsBitmap(itemView.getContext(), frontPic, R.drawable.loading_default_circle,
                        targetSize, targetSize, new SimpleTestTarget<Bitmap>(mPosterView) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                if (resource != null) {
                                    mPosterView.setImageBitmap(resource);
                                } else {
                                    mPosterView.setImageBitmap(null);
                                }
                                // The mode and type are read when the bitmap arrives. A card bound
                                // in delete mode therefore draws at alpha 128 of 255, and
                                // otherwise fully opaque.
                                if (mMode == 2 && mType == 1006) {
                                    mPosterView.setImageAlpha(128);
                                } else {
                                    mPosterView.setImageAlpha(255);
                                }

                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        }, //图像处理一组：ICenterCrop填充，再进行圆形裁剪
                        new ITransformation[]{new ICenterCrop(context), new CircleTransView(context)});
            }
        } else {
            LogUtil.w(TAG, "loadPicView, invalid dataTile:", tileShowBean);
        }
    }

    private void setAnimView(boolean isSelected) {
    }
}

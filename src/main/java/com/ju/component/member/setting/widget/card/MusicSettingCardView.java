/*
 * Renders one music sound-quality option as a focusable card wrapped around a JuButton, and tags
 * it for exposure reporting. updateUi is the entry point. It copies the card's title and subtitle
 * into the button, decides whether this option is the selected one, recolours the card through
 * resetBgColor, shows or hides the VIP badge, and then attaches the exposure tag built by
 * getLogInfo. The isCheck flag is the state shared between updateUi and resetBgColor, so updateUi
 * must settle it before recolouring.
 */
package com.ju.component.member.setting.widget.card;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ju.component.member.columnalbum.mainpage.v.cards.BaseCardView;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.exposure.ExposureUtils;
import com.ju.component.member.setting.SettingReportUtils;
import com.ju.component.member.setting.widget.MusicUtils;
import com.ju.component.member.setting.widget.card.bean.Card;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.control.button.JuButton;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.ui.utils.ExposureHelper;
import com.ju.syscommon.entity.LogInfo;
import com.ju.sysmember.entity.SettingInfo;
import com.ju.view.exposure.IExposureInfo;
import com.ju.view.exposure.IExposureView;

public class MusicSettingCardView extends BaseCardView implements IExposureView {
    private static final String TAG = "juui7-MusicSettingCardView";

    private Context mContext;
    private JuButton mJuButton;
    /**
     * True when the bound option matches the setting's current passback value; resetBgColor reads
     * it to pick the unfocused text colour.
     */
    private boolean isCheck = false;

    public MusicSettingCardView(Context context) {
        super(context, null, R.style.TextCardStyle);
        mContext = context;
        LayoutInflater.from(getContext()).inflate(R.layout.member_music_text_icon_card_view, this);
        setFocusable(true);
        setClipChildren(false);
        setClipToPadding(false);
        mJuButton = findViewById(R.id.member_setting_music);
        // The inner button gives up focus and hover, so the card view alone takes focus and
        // receives hover through JuHoverHelper, and hasFocus in resetBgColor reflects the card.
        mJuButton.setFocusable(false);
        mJuButton.setFocusableInTouchMode(false);
        mJuButton.setOnHoverListener(null);
        JuHoverHelper.bindHoverEventOnView(mContext, this);
        initView();
    }

    private void initView() {
        // drawable slot 2 holds the check mark, slot 4 the VIP icon
        mJuButton.setDrawableVisible(2, View.GONE);
        mJuButton.setDrawableVisible(4, View.GONE);
        mJuButton.setMaxWidth(mContext.getResources().getDimensionPixelSize(R.dimen.dimen_400));
        setScaleWhenFocus(1.05f);
    }

    @Override
    public void resetBgColor() {
        // Returns early when no context is held, because every branch reads resources from
        // mContext.
        if(mContext == null) return;
        // A focused card gets the focus background and content colour whatever isCheck is; the
        // platform SELECTED colour is applied only to a card that is unfocused and checked.
        if (hasFocus()) {
            setBackgroundResource(R.drawable.member_shape_r12_common_focus);
            mJuButton.setSubTitleTextColor(mContext.getResources().getColorStateList(R.color.member_his_lb_basic_card_content_text_color));
            mJuButton.setTextColor(mContext.getResources().getColor(R.color.member_his_lb_basic_card_content_text_color));
        } else {
            setBackgroundResource(R.drawable.member_shape_r12_0dffffff);
            mJuButton.setSubTitleTextColor(mContext.getResources().getColorStateList(R.color.member_his_lb_basic_card_title_text_color));
            if(isCheck) {
                int selectedcolor = PlatformContext.getInstance().getPlatService(IDrawableService.class)
                        .getColor(IDrawableService.ColorEnum.SELECTED);
                mJuButton.setTextColor(selectedcolor);
            } else {
                mJuButton.setTextColor(mContext.getResources().getColor(R.color.member_his_lb_basic_card_content_text_color));
            }
        }
    }

    @Override
    public IExposureInfo getExposureData() {
        IExposureInfo iExposureInfo = ExposureHelper.getExposureData(this, "", null, true);
        return iExposureInfo;
    }

    public void updateUi(Card card) {
        LogUtil.i(TAG, "card:", card);
        mJuButton.setText(card.getTitle());
        // Both branches pass position 3 and the same 24-unit size, so each bind writes a subtitle,
        // an empty string when the card has none.
        if(!TextUtils.isEmpty(card.getSubTitle())) {
            mJuButton.setSubTitle(3, card.getSubTitle(),
                    mContext.getResources().getDimensionPixelSize(R.dimen.dimen_24));
        }else {
            mJuButton.setSubTitle(3, "",
                    mContext.getResources().getDimensionPixelSize(R.dimen.dimen_24));
        }
        // The option is checked when the setting's passback equals this card's option value. For
        // example, passback "b" and option "b" show the check mark and set isCheck true; any
        // mismatch, or a missing SettingInfo, hides it and clears isCheck.
        if(card.getSettingInfo() != null) {
            if (TextUtils.equals(card.getSettingInfo().getPassback(), card.getOptionValues())) {
                mJuButton.setDrawableVisible(2, View.VISIBLE);
                isCheck = true;
            } else {
                isCheck = false;
                mJuButton.setDrawableVisible(2, View.GONE);
            }
        }else {
            isCheck = false;
            mJuButton.setDrawableVisible(2, View.GONE);
        }
        // Recolour only after isCheck is settled, so an unfocused checked card picks up the
        // selected colour straight away.
        resetBgColor();

        // The VIP badge appears only for type "7" cards whose option value MusicUtils reports as
        // VIP sound quality; every other card hides slot 4, so a reused view drops a badge it
        // showed before.
        if (TextUtils.equals(card.getType(), "7")
                && MusicUtils.isSoundQualityVip(card.getOptionValues())) {
            String musicIcon = MemberUtils.getMicisVipIcon();
            LogUtil.i(TAG, "musicIcon = ", musicIcon);
            mJuButton.setDrawableVisible(4, View.VISIBLE);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            // A non-empty icon string from MemberUtils goes through the string overload; otherwise
            // the bundled member_setting_vip drawable is used. Both are sized 48 by 24.
            if (!TextUtils.isEmpty(musicIcon)) {
                mJuButton.setDrawable(4,
                        musicIcon, mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_48),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_24));
            } else {
                mJuButton.setDrawable(4,
                        mContext.getResources().getDrawable(R.drawable.member_setting_vip),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_48),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_24));
            }
        } else {
            mJuButton.setDrawableVisible(4, View.GONE);
        }
        // The exposure tag is rebuilt on every bind because its object type and id depend on the
        // current card's option value.
        setExposureInfo(card);
    }

    private void setExposureInfo(Card card) {
        ExposureUtils.setViewTag(ExposureUtils.buildItemBean(getLogInfo(card), "83",
                card.getShowTs()), this);
    }

    /**
     * Builds the exposure record for this option. SettingReportUtils derives the object type and
     * element type from the option value, and the object id from the setting's program id (an
     * empty string when SettingInfo is null) plus the option value. The card title goes into
     * extra, and fields with no value here are filled with "-1".
     */
    private LogInfo getLogInfo(Card card) {
        LogInfo logInfo = new LogInfo();
        logInfo.setCurpageid(mContext.getResources().getString(R.string.member_setting_music));
        logInfo.setCurpagetype("83020_83020002");
        String objectType = SettingReportUtils.getMusicQualityObjectType(card.getOptionValues());
        logInfo.setObjecttype(objectType);
        SettingInfo settingInfo = card.getSettingInfo();
        String programId = settingInfo != null ? settingInfo.getProgramId() : "";
        logInfo.setObjectid(SettingReportUtils.getObjectId(mContext,programId, card.getOptionValues()));
        logInfo.elementType = SettingReportUtils.getMusicQualityElementType(card.getOptionValues());
        logInfo.elementid = "sq_choice_ele";
        logInfo.setExtra(card.getTitle());
        logInfo.setParentid("-1");
        logInfo.setParenttype("-1");
        logInfo.setRowindex("-1");
        logInfo.setPosindex("-1");
        logInfo.setAlgid("-1");
        logInfo.setExtraCode("-1");
        logInfo.userpkg = "-1";
        return logInfo;
    }
}

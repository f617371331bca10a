/*
 * Shows an account's profile picture cropped to a circle, its nickname painted with a horizontal
 * colour gradient, and its VIP names in a BenifitScrollLayout that scrolls when the entries are
 * too many or too long. Each constructor inflates the layout and caches the child views.
 * setUserInfo is the only public entry point and fills every one of them from a HistoryInfo. It
 * calls setTextGradient only after the nickname text is set, because the gradient width depends on
 * the text length.
 */
package com.ju.component.account.ui.login.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.account.entity.BenifitInfo;
import com.ju.component.account.entity.HistoryInfo;
import com.ju.lib.utils.log.LogUtil;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.tools.AccountUiHelp;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.jp.wasabeef.glide.transformations.ICropCircleTransformation;
import com.ju.lib.utils.glide.api.load.ITransformation;

import java.util.ArrayList;
import java.util.List;

public class AccountChangeView extends RelativeLayout {

    private static final String TAG = "AccountChangeView";
    private Context mContext;
    private TextView mVipTextNickName;
    private ImageView mVipImageHeader;
    private ImageView mUserImgMark;
    private BenifitScrollLayout mVipLayout;

    public AccountChangeView(Context context) {
        super(context);
        init(context);
    }

    public AccountChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AccountChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.account_change_info_view, this);
        // Turning off clipping lets child views draw outside their own bounds and this view's
        // padding.
        setClipChildren(false);
        setClipToPadding(false);
        mVipImageHeader = (ImageView) view.findViewById(R.id.vip_image_head);
        mUserImgMark = (ImageView) findViewById(R.id.vip_image_head_mark);
        mVipTextNickName = (TextView) findViewById(R.id.vip_text_nickname);
        mVipLayout = (BenifitScrollLayout) findViewById(R.id.account_vip_layout);
        mVipLayout.setDisplayType(3, 0, 0);
    }

    /**
     * Approximates the text width as text size times character count. For example, a 30px size and
     * a 5-character nickname give a gradient from 0 to 150px that reaches the second colour at
     * 105px (0.7) and is clamped beyond it.
     */
    private void setTextGradient() {
        TextPaint tp = mVipTextNickName.getPaint();
        int colorf = AccountUiHelp.string2Color("#dfa56d", "");
        int colore = AccountUiHelp.string2Color("#ffdebc", "");
        int[] colors = {colorf, colore};
        float[] position = {0, 0.7f};
        float size = mVipTextNickName.getTextSize();
        Shader mShader = new LinearGradient(0, 0, size * mVipTextNickName.getText().length(), 0, colors, position, Shader.TileMode.CLAMP);
        tp.setShader(mShader);
        mVipTextNickName.invalidate();
    }

    public void setUserInfo(HistoryInfo historyInfo) {
        // A null record leaves the previously shown user on screen untouched.
        if (historyInfo == null) {
            LogUtil.d(TAG, "setUserInfo historyInfo is null");
            return;
        }
        LogUtil.d(TAG, "historyInfo is ", historyInfo.toString());
        if (!TextUtils.isEmpty(historyInfo.profileUrl)) {
            ITransformation[] transformation = new ITransformation[]{new ICropCircleTransformation(mContext)};
            GlideUtils.loadImageView(mContext, historyInfo.profileUrl,
                    R.drawable.resource_account_default_img,
                    mVipImageHeader,
                    transformation);
        } else {
            // Clearing the drawable stops an earlier avatar from covering the default background
            // image.
            mVipImageHeader.setImageDrawable(null);
            mVipImageHeader.setBackgroundResource(R.drawable.resource_account_default_img);
        }
        mVipTextNickName.setText(historyInfo.nickName);
        setTextGradient();
        List<String> vipList = historyInfo.vipNames;
        // Running total of the characters in all non-empty VIP names, used below to decide whether
        // the row overflows.
        int lenth = 0;
        List<BenifitInfo> benifitInfos = new ArrayList<BenifitInfo>();
        if (vipList != null && vipList.size() > 0) {
            for (int i = 0; i < vipList.size(); i++) {
                String vip = vipList.get(i);
                LogUtil.d(TAG, "vip is ", vip);
                BenifitInfo info = new BenifitInfo();
                info.vipName = vip;
                // Null or empty names still become entries but add nothing to the length.
                if (!TextUtils.isEmpty(vip)) {
                    lenth = lenth + vip.length();
                }
                benifitInfos.add(info);
            }
        }

        // A null or empty vipNames list passes an empty list here.
        mVipLayout.setData(benifitInfos, 1);
        // More than three entries always scroll. Otherwise scrolling starts only with
        // setScrollCount(2) when the names total over 14 characters, e.g. "abc", "defghij",
        // "klmno" gives 3 entries and 15 characters.
        if (benifitInfos.size() > 3) {
            mVipLayout.startScroll();
        } else if (lenth > 14) {
            mVipLayout.setScrollCount(2);
            mVipLayout.startScroll();
        }

    }

}

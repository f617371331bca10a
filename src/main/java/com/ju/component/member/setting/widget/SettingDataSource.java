/*
 * Turns stored user settings into the rows of a settings screen, each row a group of selectable
 * option cards. createCardRows re-reads each requested setting through getOneSettingWithDef. That
 * method asks the user-data API and, when it gets no usable reply, builds a default from the
 * static map or from the music and ms-data APIs. addRow then picks a row builder by programId, and
 * createCardRow wraps the resulting CardRow in a CardListRow with its own adapter. The context,
 * mShowTs and the static default map are shared by all builders, and setShowTs must be called
 * before the sound quality row is built.
 */
package com.ju.component.member.setting.widget;

import android.content.Context;
import android.text.TextUtils;

import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.member.columnalbum.mainpage.v.cards.bean.CustomerHeaderItem;
import com.ju.component.member.columnalbum.utils.SyncRequestAsyncTaskHelper;
import com.ju.component.member.columnalbum.widget.base.BaseJuCommonWidget;
import com.ju.component.member.context.PlatformContext;
import com.ju.component.member.setting.widget.card.bean.Card;
import com.ju.component.member.setting.widget.card.bean.CardListRow;
import com.ju.component.member.setting.widget.card.bean.CardRow;
import com.ju.component.member.setting.widget.card.presenters.CardPresenterSelector;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.utils.MemberUtils;
import com.ju.component.msdata.api.IMsDataApi;
import com.ju.component.music.api.IMusicApi;
import com.ju.component.music.entity.EffectWrap;
import com.ju.component.music.entity.MusicEffect;
import com.ju.component.userdata.api.IUserDataApi;
import com.ju.component.userdata.entity.SettingParam;
import com.ju.device.ability.DeviceAbility;
import com.ju.leanback.opensource.widget.ArrayObjectAdapter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.license.LicenseHelper;
import com.ju.sysmember.entity.SettingInfo;
import com.ju.sysonline.scene.entity.KidsParamsResponse;
import com.ju.video.play.adpter.PlayAdapter;
import com.ju.video.play.model.PlayAbility;
import com.ju.video.util.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:  设置页面的data source 提供数据
 */
public class SettingDataSource {
    private final static String TAG = "juui7-SettingDataSource";

    /**
     * Every row builder and subtitle helper returns null when this is null, so a source built with
     * a null context yields no rows at all.
     */
    private Context mContext;
    /**
     * Handed to each sound quality card; it stays null until setShowTs is called.
     */
    private String mShowTs;

    public SettingDataSource(Context context) {
        this.mContext = context;
        // Runs on every construction but writes into the static map shared by all instances; once
        // key "6" is switched to "0", nothing in this class puts it back.
        resetSettingMap();
    }

    //设置默认值
    private final static Map<String, String> sDefSettingMap = new HashMap<>();
    static {
        // Keys are programIds and values are the passbacks buildDefSetting falls back to; each
        // value matches one card's value in that programId's row, e.g. "2" maps to "41", the 1080p
        // card, and "14" maps to "on", the enable card.
        sDefSettingMap.put("1", "0");
        sDefSettingMap.put("2", "41");
        sDefSettingMap.put("3", "1");
        sDefSettingMap.put("4", "0");

        sDefSettingMap.put("5", "0");
        sDefSettingMap.put("6", "1");
        sDefSettingMap.put("7", "3");

        // For "10", "11" and "12" the enable card carries "0", so these defaults of "1" select the
        // disable card; "13" defaults to "0", which in its row is also the disable card.
        sDefSettingMap.put("10", "1");
        sDefSettingMap.put("11", "1");
        sDefSettingMap.put("12", "1");
        sDefSettingMap.put("13", "0");
        sDefSettingMap.put("14", "on");
    }

    // 特定小内存设备及MSD828设备上，音乐后台播放默认关闭
    private void resetSettingMap() {
       // Background playback ("6") defaults to off when one of these three device checks and the
       // low-memory configuration both hold, or when the separate device check below holds on its
       // own.
       boolean isNoGmsPlatform = Device.isNova72671() || Device.isNova72691() || Device.isHIS551();
        boolean isLowMemory = DeviceAbility.INFO.isLowMemoryConfiguration();
        boolean isMSD828 = Device.isMSD828();
        LogUtil.d(TAG, "resetSettingMap, specialTv:", isNoGmsPlatform,", lowMemory:", isLowMemory,
                ", isMSD828:", isMSD828);
        if ((isNoGmsPlatform && isLowMemory) || isMSD828) {
            sDefSettingMap.put("6", "0");
        }
    }

    //获取一项设置，没有的话，就用默认
    public SettingInfo getOneSettingWithDef(String productCode, String contentType, String provider, String type) {
        // A null here means either the user-data API is missing or its reply was not a
        // SettingInfo; in both cases a default is returned but not written back.
        SettingInfo info = getOneSetting(productCode, contentType, provider, type);
        if (info == null) {
            //用初始默认值，这里没用写入。
            return buildDefSetting(productCode, contentType, provider, type);
        }

        // 音质：没有对应权限时回退为标准音质
        if ("7".equals(info.getProgramId())) {
            // Sound quality is corrected only on the returned object and never stored: a value
            // that MusicUtils.isSoundQualityVip accepts drops to "3", the standard card, when
            // music rights are missing, and a non-VIP value of "4" also becomes "3".
            if (MusicUtils.isSoundQualityVip(info.getPassback())) {
                if (!MusicUtils.haveMusicRights()) {//没有音质需要的权限，默认设置为标准
                    info.setPassback("3");
                }
            } else {//普通音质
                if ("4".equals(info.getPassback())) {
                    info.setPassback("3");//重置音质
                }
            }
        } else if ("8".equals(info.getProgramId())) {
            // get default effect
            getMusicDefaultEffect(info);
        }
        // For programId "8" the effect id returned by getMusicDefaultEffect is dropped above; that
        // call is made to attach the EffectWrap as extra, which getMusicSoundEffectOption needs to
        // build the effect row.
        return info;
    }

    /**
     * 构建默认的SettingInfo
     */
    private SettingInfo buildDefSetting(String productCode, String contentType, String provider, String programId) {
        // The default carries the same four keys as the request, so addRow can dispatch on its
        // programId; only the passback is derived.
        SettingInfo info = new SettingInfo();
        info.setProductCode(productCode);
        info.setProvider(provider);
        info.setContentType(contentType);
        info.setProgramId(programId);
        if ("7".equals(info.getProgramId())) { //音质的passback由权限控制.
            // With music rights the default is "2", the high quality card, otherwise "3", the
            // standard card.
            info.setPassback(MusicUtils.haveMusicRights() ? "2" : "3");
        } else if("8".equals(info.getProgramId())) { //音效由音乐接口获取
            // This also stores the EffectWrap as extra; when the music API or its wrap is missing,
            // the passback is "" and no extra is set, so the effect row is later dropped.
            info.setPassback(getMusicDefaultEffect(info));
        } else if ("5".equals(info.getProgramId())) { //是否优先播放mv
            info.setPassback(getMusicDefPlayMvFirst(info));
        } else {
            // Any programId without a map entry, such as "9", "15" or "16", gets a null passback.
            info.setPassback(sDefSettingMap.get(programId));
        }
        LogUtil.i(TAG, "getOneSettingWithDef, def value is: ", info);
        return info;
    }

    /**
     * get default music effect
     */
    private String getMusicDefaultEffect(SettingInfo info) {
        // Returns the default effect's thirdId, or "" when the API, the wrap or defaultEffect is
        // null.
        IMusicApi api = PlatformContext.getInstance().getMusicApi();
        String urlValue = "";
        if (api != null) {
            EffectWrap wrap = api.getMusicEffectList();
            LogUtil.i(TAG, "getMusicDefaultEffect, wrap:", wrap);
            if (wrap != null) {
                if (wrap.defaultEffect != null) {
                    urlValue = wrap.defaultEffect.thirdId;
                } else {
                    LogUtil.e(TAG, "getMusicDefaultEffect, invalid defaultEffect:", wrap.defaultEffect);
                }
                // The wrap is attached even when defaultEffect is null, so the option list can
                // still be built from musicEffectList.
                info.setExtra(wrap);
            }
        }
        LogUtil.i(TAG, "getMusicDefaultEffect, result:", urlValue);
        return urlValue;
    }

    /**
     * 获取是否优先播放mv的默认值
     */
    private String getMusicDefPlayMvFirst(SettingInfo info) {
        // Returns the ms-data API's MV auto-play switch as the default, or "" when that API is
        // missing.
        IMsDataApi api = PlatformContext.getInstance().getMsDataApi();
        String urlValue = "";
        if (api != null) {
            urlValue = api.getMVAutoPlaySwitch();
        }
        LogUtil.i(TAG, "getMusicDefPlayMvFirst, result:", urlValue);
        return urlValue;
    }

    //获取一项设置
    private SettingInfo getOneSetting(String productCode, String contentType, String provider, String programId) {
        // Returns null when the API is missing or when the synchronous get replies with anything
        // other than a SettingInfo; getOneSettingWithDef treats null as a signal to build a
        // default.
        IUserDataApi api = PlatformContext.getInstance().getsUserDataApi();
        if (api == null) {
            LogUtil.e(TAG, "getOneSetting, userDataApi is null!");
            return null;
        }

        // The request holds only the lookup keys; the SettingParam argument is 1 here and 2 in
        // setOneSetting.
        SettingParam param = new SettingParam(1);
        SettingInfo info = new SettingInfo();
        info.setProductCode(productCode);
        info.setProvider(provider);
        info.setContentType(contentType);
        info.setProgramId(programId);
        param.settingInfo = info;

        Object result = api.setting().syncGet(param);
        if (result instanceof SettingInfo) {
            return (SettingInfo) result;
        } else {
            LogUtil.e(TAG, "getOneSetting, syncGet result is not instanceof SettingInfo! param:",
                    param, ", result:", result);
        }
        return null;
    }

    //设置一项设置
    public int setOneSetting(SettingInfo settingInfo) {
        IUserDataApi api = PlatformContext.getInstance().getsUserDataApi();
        // Returns -1 when the user-data API is missing, otherwise whatever syncSet returns.
        if (api == null) {
            LogUtil.e(TAG, "setOneSetting, userDataApi is null!");
            return -1;
        }

        SettingParam param = new SettingParam(2);
        // Writes the caller's SettingInfo as it is; no method in this class calls setOneSetting,
        // so a passback changed while rows are built stays unsaved until a caller stores it.
        param.settingInfo = settingInfo;
        return api.setting().syncSet(param);
    }

    /*
     * createCardRow
     *
     * @param cardRow   要显示的CardRow
     * */
    private CardListRow createCardRow(BaseJuCommonWidget widget, CardRow cardRow) {
        // Default layout is one line, one column, not centered.
        return createCardRow(widget, cardRow, 1, 1, false);
    }

    /*
     * createCardRow
     *
     * @param cardRow   要显示的CardRow
     * */
    private CardListRow createCardRow(BaseJuCommonWidget widget, CardRow cardRow, int maxLine, int columnCount, boolean isCenter) {
        // A null CardRow comes from a builder that had no context or no usable data; it passes
        // through as a null row, which createCardRows leaves out.
        if (cardRow == null) {
            return null;
        }
        // Each row gets its own presenter selector and adapter, filled with the row's cards in
        // list order, so card order in the list is display order.
        CardPresenterSelector cardPresenterSelector = new CardPresenterSelector(mContext);
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(cardPresenterSelector);
        for (Card card : cardRow.getCards()) {
            adapter.add(card);
        }
        // The header carries the row's title and subtitle; the subtitle is null for rows that
        // never set one.
        CustomerHeaderItem baseHeaderItem = new CustomerHeaderItem(cardRow.getTitle(), cardRow.getSubTitle());
        return new CardListRow(baseHeaderItem, adapter, cardRow, maxLine, columnCount, widget, isCenter);
    }

    /**
     * 获取播放比例视图对象
     *
     * @param info 设置对象
     */
    private CardRow getPlayRatioOption(SettingInfo info) {
        if (mContext == null) {
            return null;
        }

        CardRow cardRow = new CardRow();
        cardRow.setType("1");
        cardRow.setTitle(mContext.getString(R.string.member_setting_play_ratio));
        List<Card> cardList = new ArrayList<>();
        // Each card is given the programId, the value it stands for, its label, an optional
        // subtitle and the same info object shared by the whole row.
        cardList.add(new Card("1", "0",
                        mContext.getString(R.string.member_setting_play_ratio_auto), null, info));
        cardList.add(new Card("1", "1",
                        mContext.getString(R.string.member_setting_play_ratio_full), null, info));
        cardRow.setCards(cardList);
        return cardRow;
    }

    /**
     * 获取播放分辨率视图对象
     *
     * @param info 设置对象
     */
    private CardRow getPlayResolutionOption(SettingInfo info) {
        if (mContext == null) {
            return null;
        }

        CardRow cardRow = new CardRow();
        cardRow.setType("2");
        cardRow.setTitle(mContext.getString(R.string.member_setting_play_resolution));
        List<Card> cardList = new ArrayList<>();

        // The ability comes from GetPlayAbilityTask, which turns the asynchronous ability callback
        // into a returned value; when it is null, only the five fixed cards are offered.
        PlayAbility ability = new GetPlayAbilityTask(mContext).getResult();
        LogUtil.i(TAG, "getPlayResolutionOption, ability:", ability);
        if (ability != null) {
            // At most one extra picture card comes from the license check: "111" for code "1011"
            // when getFrameColor holds, or "121" for "1015" when getFrameZqyh holds and
            // MemberUtils.isWeiDuanJU() is false.
            String code = LicenseHelper.LICENSE_CODE;
            if ("1011".equals(code)) {
                if (ability.getFrameColor()) {
                    cardList.add(new Card("2", "111",
                            mContext.getString(R.string.member_setting_play_resolution_frame_color), null, info));
                }
            } else if ("1015".equals(code)) {
                if (ability.getFrameZqyh() && !MemberUtils.isWeiDuanJU()){
                    cardList.add(new Card("2", "121",
                            mContext.getString(R.string.member_setting_play_resolution_frame_zqyh), null, info));
                }
            }
            // Optional cards go before the fixed ones, so with 4K support and neither license code
            // the row reads 4K, 1080p, 720p, high, low, auto: six cards, which addRow lays out in
            // up to 2 lines of 5 columns.
            if (ability.getDef_4k()) {
                cardList.add(new Card("2", "51",
                                mContext.getString(R.string.member_setting_play_resolution_4k), null, info));
            }
        }
        cardList.add(new Card("2", "41",
                        mContext.getString(R.string.member_setting_play_resolution_1080p), null, info));
        cardList.add(new Card("2", "31",
                        mContext.getString(R.string.member_setting_play_resolution_720p), null, info));
        cardList.add(new Card("2", "21",
                        mContext.getString(R.string.member_setting_play_resolution_high), null, info));
        cardList.add(new Card("2", "11",
                        mContext.getString(R.string.member_setting_play_resolution_low), null, info));
        cardList.add(new Card("2", "99",
                        mContext.getString(R.string.member_setting_play_resolution_auto), null, info));

        cardRow.setCards(cardList);
        return cardRow;
    }

    public void setShowTs(String ts) {
        // Call this before createCardRows or before addRow for "7", since the sound quality cards
        // read mShowTs when they are created.
        this.mShowTs = ts;
    }

    /**
     * 获取自动播放视图对象
     *
     * @param info 设置对象
     */
    private CardRow getPlayAutoPlayOption(SettingInfo info) {
        if (mContext == null) {
            return null;
        }

        CardRow cardRow = new CardRow();
        cardRow.setType("3");
        cardRow.setTitle(mContext.getString(R.string.member_setting_play_autoplay));
        List<Card> cardList = new ArrayList<>();
        // Autoplay uses "1" for enable and "0" for disable, so the default "1" selects enable.
        cardList.add(new Card("3", "1",
                        mContext.getString(R.string.member_setting_enable), null, info));
        cardList.add(new Card("3", "0",
                        mContext.getString(R.string.member_setting_disable), null, info));
        cardRow.setCards(cardList);
        return cardRow;
    }

    /**
     * 获取片尾跳过视图对象
     *
     * @param info 设置对象
     */
    private CardRow getPlaySkipTailOption(SettingInfo info) {
        if (mContext == null) {
            return null;
        }

        CardRow cardRow = new CardRow();
        cardRow.setType("4");
        cardRow.setTitle(mContext.getString(R.string.member_setting_play_skip_tail));
        List<Card> cardList = new ArrayList<>();
        // Skip-tail uses "0" for skip and "1" for not skip, so the default "0" selects skip.
        cardList.add(new Card("4", "0",
                        mContext.getString(R.string.member_setting_play_skip_tail_skip), null, info));
        cardList.add(new Card("4", "1",
                        mContext.getString(R.string.member_setting_play_skip_tail_not_skip), null, info));
        cardRow.setCards(cardList);
        return cardRow;
    }


    /**
     * 获取音乐优先播放MV视图对象
     *
     * @param info 设置对象
     */
    private CardRow getMusicFirstPlayOption(SettingInfo info) {
        if (mContext == null) {
            return null;
        }

        CardRow cardRow = new CardRow();
        cardRow.setType("5");
        // The subtitle comes from getMusicSubTitle, which gives "" when the system music params or
        // their setupConfig are missing.
        cardRow.setTitle(mContext.getString(R.string.member_setting_music_first_play_mv));
        // 适配kidsParams接口String
        cardRow.setSubTitle(getMusicSubTitle("5", null));
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card("5", "1",
                        mContext.getString(R.string.member_setting_enable), null, info));
        cardList.add(new Card("5", "0",
                        mContext.getString(R.string.member_setting_disable), null, info));
        cardRow.setCards(cardList);
        return cardRow;
    }

    /**
     * 获取音乐后台播放视图对象
     *
     * @param info 设置对象
     */
    private CardRow getMusicBackgroundPlayOption(SettingInfo info) {
        if (mContext == null) {
            return null;
        }

        CardRow cardRow = new CardRow();
        cardRow.setType("6");
        cardRow.setTitle(mContext.getString(R.string.member_setting_music_background_play));
        // Same subtitle rule as the MV row, read from the background-play text instead.
        cardRow.setSubTitle(getMusicSubTitle("6", null));
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card("6", "1",
                        mContext.getString(R.string.member_setting_enable), null, info));
        cardList.add(new Card("6", "0",
                        mContext.getString(R.string.member_setting_disable), null, info));
        cardRow.setCards(cardList);
        return cardRow;
    }

    /**
     * 获取酷狗账号绑定信息视图对象
     */
    private CardRow getKugouAccountBindOption() {
        if (mContext == null) {
            return null;
        }
        CardRow cardRow = new CardRow();
        cardRow.setType("9");
        cardRow.setTitle(mContext.getString(R.string.member_setting_kugou_music_account_bind_info));
        List<Card> cardList = new ArrayList<>();
        // A single placeholder card with no value and no info; bind info is attached as extra only
        // when PlatformContext reports a login, and it is fetched here again rather than reusing
        // the object addRow checked.
        Card card = new Card("9", "", "", "", null);
        if (PlatformContext.getInstance().isHiLogin()) {
            card.setExtra(KugouBindDataSource.getThirdBindInfo(mContext));
        }
        cardList.add(card);
        cardRow.setCards(cardList);
        return cardRow;
    }

    /**
     * get sound effect options
     */
    private CardRow getMusicSoundEffectOption(SettingInfo info) {
        if (mContext == null) {
            return null;
        }
        // The extra must be the EffectWrap attached by getMusicDefaultEffect; an info that did not
        // pass through getOneSettingWithDef or buildDefSetting has none, and the row is dropped.
        Object extra = info.getExtra();
        if (!(extra instanceof EffectWrap)) {
            LogUtil.e(TAG, "getMusicSoundEffectOption, invalid EffectWrap:", extra);
            return null;
        }

        EffectWrap wrap = (EffectWrap) extra;
        if (wrap.musicEffectList == null || wrap.musicEffectList.isEmpty()) {
            LogUtil.e(TAG, "getMusicSoundEffectOption, list is empty");
            return null;
        }

        // Iterates over a copy, so the loop reads a snapshot of the list that later changes to
        // wrap.musicEffectList do not affect.
        List<MusicEffect> list = new ArrayList<>(wrap.musicEffectList);
        CardRow cardRow = new CardRow();
        cardRow.setType("8");
        cardRow.setTitle(mContext.getString(R.string.member_setting_music_sound_effect));

        List<Card> cardList = new ArrayList<>();
        boolean isContains = false;
        for (MusicEffect effect : list) {
            // Effects that are null or have an empty thirdId or name get no card; isContains
            // records whether the stored passback matches one of the kept cards.
            if (effect != null && !TextUtils.isEmpty(effect.thirdId) && !TextUtils.isEmpty(effect.name)) {
                cardList.add(new Card("8", effect.thirdId, effect.name, effect.desc, info));
                if (TextUtils.equals(effect.thirdId, info.getPassback())) {
                    isContains = true;
                }
            } else {
                LogUtil.w(TAG, "getMusicSoundEffectOption, invalid effect:", effect);
            }
        }
        // When no kept card matches, the info shared by all cards is switched to the default
        // effect's thirdId, e.g. a stored "x" against cards "0", "1" and "2" becomes
        // defaultEffect.thirdId; this change is not stored, and with no defaultEffect the passback
        // stays as it was.
        if (!isContains) { //如果不在接口返回的effect列表中，设置默认的
            if (wrap.defaultEffect != null) {
                info.setPassback(wrap.defaultEffect.thirdId);
            } else {
                LogUtil.e(TAG, "getMusicSoundEffectOption, wrap.defaultEffect is null.");
            }
        }
        cardRow.setCards(cardList);
        return cardRow;
    }

    /**
     * 获取音乐音质播放视图对象
     *
     * @param info 设置对象
     */
    private CardRow getMusicSoundQualityOption(SettingInfo info) {
        if (mContext == null) {
            return null;
        }

        CardRow cardRow = new CardRow();
        cardRow.setType("7");
        cardRow.setTitle(mContext.getString(R.string.member_setting_music_default_sound_quality));
        List<Card> cardList = new ArrayList<>();
        // Card values are "3" standard, "2" high, "1" lossless and "5" hi-res; each card also gets
        // the subtitle for its value and mShowTs.
        cardList.add(new Card("7", "3",
                        mContext.getString(R.string.member_setting_music_sound_quality_standard),
                        getMusicSubTitle("7", "3"), info, mShowTs));
        cardList.add(new Card("7", "2",
                        mContext.getString(R.string.member_setting_music_sound_quality_high),
                        getMusicSubTitle("7", "2"), info, mShowTs));
        cardList.add(new Card("7", "1",
                mContext.getString(R.string.member_setting_music_sound_quality_lossless),
                getMusicSubTitle("7", "1"), info, mShowTs));

        // The hi-res card is appended last, and only when the play ability reports getHi_res; a
        // null ability leaves three cards.
        PlayAbility ability = new GetPlayAbilityTask(mContext).getResult();
        LogUtil.i(TAG, "getMusicSoundQualityOption, ability:", ability);
        if (ability != null && (ability.getHi_res())) {
            cardList.add(new Card("7", "5",
                    mContext.getString(R.string.member_setting_music_sound_quality_hires),
                    getMusicSubTitle("7", "5"), info, mShowTs));
        }

        cardRow.setCards(cardList);
        return cardRow;
    }

    /**
     * 获取接受电话视图对象
     *
     * @param info 设置对象
     */
    private CardRow getPrivacyReceiveCallOption(SettingInfo info) {
        if (mContext == null) {
            return null;
        }

        CardRow cardRow = new CardRow();
        cardRow.setType("10");
        cardRow.setTitle(mContext.getString(R.string.member_setting_privacy_receive_call));
        List<Card> cardList = new ArrayList<>();
        // In this row the enable card carries "0" and the disable card "1", the reverse of the
        // autoplay row.
        cardList.add(new Card("10", "0",
                        mContext.getString(R.string.member_setting_enable), null, info));
        cardList.add(new Card("10", "1",
                        mContext.getString(R.string.member_setting_disable), null, info));
        cardRow.setCards(cardList);
        return cardRow;
    }


    /**
     * 获取别人可看到我视图对象
     *
     * @param info 设置对象
     */
    private CardRow getPrivacySeeMeOption(SettingInfo info) {
        if (mContext == null) {
            return null;
        }

        CardRow cardRow = new CardRow();
        cardRow.setType("11");
        cardRow.setTitle(mContext.getString(R.string.member_setting_privacy_see_me));
        List<Card> cardList = new ArrayList<>();
        // Same reversed values as the receive-call row: enable is "0".
        cardList.add(new Card("11", "0",
                        mContext.getString(R.string.member_setting_enable), null, info));
        cardList.add(new Card("11", "1",
                        mContext.getString(R.string.member_setting_disable), null, info));
        cardRow.setCards(cardList);
        return cardRow;
    }


    /**
     * 获取显示我的分享视图对象
     *
     * @param info 设置对象
     */
    private CardRow getPrivacyShowMyShareOption(SettingInfo info) {
        if (mContext == null) {
            return null;
        }

        CardRow cardRow = new CardRow();
        cardRow.setType("12");
        cardRow.setTitle(mContext.getString(R.string.member_setting_privacy_show_my_share));
        List<Card> cardList = new ArrayList<>();
        // Same reversed values again: enable is "0" and disable is "1".
        cardList.add(new Card("12", "0",
                mContext.getString(R.string.member_setting_enable), null, info));
        cardList.add(new Card("12", "1",
                mContext.getString(R.string.member_setting_disable), null, info));
        cardRow.setCards(cardList);
        return cardRow;
    }


    /**
     * 获取显示我的头像视图对象
     *
     * @param info 设置对象
     */
    private CardRow getPrivacyShowAvatarsOption(SettingInfo info) {
        if (mContext == null) {
            return null;
        }

        CardRow cardRow = new CardRow();
        cardRow.setType("13");
        cardRow.setTitle(mContext.getString(R.string.member_setting_privacy_show_my_avatars));
        List<Card> cardList = new ArrayList<>();
        // Here enable is "1" and disable is "0", unlike the three privacy rows above.
        cardList.add(new Card("13", "1",
                mContext.getString(R.string.member_setting_enable), null, info));
        cardList.add(new Card("13", "0",
                mContext.getString(R.string.member_setting_disable), null, info));
        cardRow.setCards(cardList);
        return cardRow;
    }

    /**
     * 获取推荐服务视图对象
     *
     * @param info 设置对象
     */
    private CardRow getPrivacyShowRecommendationOption(SettingInfo info) {
        if (mContext == null) {
            return null;
        }

        CardRow cardRow = new CardRow();
        cardRow.setType("14");
        cardRow.setTitle(mContext.getString(R.string.member_setting_privacy_show_recommendation));
        // The only row with a fixed local subtitle; its values are the strings "on" and "off", and
        // the default map's "on" selects enable.
        cardRow.setSubTitle(mContext.getString(R.string.member_setting_privacy_show_recommendation_subtitle));
        List<Card> cardList = new ArrayList<>();
        cardList.add(new Card("14", "on",
                mContext.getString(R.string.member_setting_enable), null, info));
        cardList.add(new Card("14", "off",
                mContext.getString(R.string.member_setting_disable), null, info));
        cardRow.setCards(cardList);
        return cardRow;
    }

    /**
     * 指定广告内容
     */
    private CardRow getAdShowPersonalizeContentOption(SettingInfo info) {
        if (mContext == null) {
            return null;
        }

        CardRow cardRow = new CardRow();
        cardRow.setType("15");
        cardRow.setTitle(mContext.getString(R.string.member_setting_ad_show_personal_content));
        List<Card> cardList = new ArrayList<>();
        // This row uses "open" and "close"; the default map has no entry for "15", so a
        // default-built setting carries a null passback here.
        cardList.add(new Card("15", "open",
                        mContext.getString(R.string.member_setting_enable), null, info));
        cardList.add(new Card("15", "close",
                        mContext.getString(R.string.member_setting_disable), null, info));
        cardRow.setCards(cardList);
        return cardRow;
    }

    /**
     * 个人信息下载
     */
    private CardRow getPersonalInfoDownloadOption(SettingInfo info) {
        if (mContext == null) {
            return null;
        }

        CardRow cardRow = new CardRow();
        cardRow.setType("16");
        cardRow.setTitle(mContext.getString(R.string.member_setting_privacy_personal_info_manager));
        List<Card> cardList = new ArrayList<>();
        // One placeholder card with empty strings and no info; the setting passed in is not used
        // to build it.
        cardList.add(new Card("16", "","","", null));
        cardRow.setCards(cardList);
        return cardRow;
    }

    /**
     * 获取数据rows
     *
     * @param data 原始数据
     */
    public List<CardListRow> createCardRows(BaseJuCommonWidget widget, List<SettingInfo> data) {
        // Returns a list in every case, empty for null or empty input; each item is resolved again
        // through getOneSettingWithDef from its four keys only, so any passback in the input is
        // ignored.
        List<CardListRow> rows = new ArrayList<>();
        if (data == null || data.size() == 0) {
            return rows;
        }

        CardListRow row;
        for (SettingInfo info : data) {
            // Rows come back null for unknown programIds, hidden rows or a missing context; they
            // are left out, so the result can be shorter than data.
            row = addRow(widget, getOneSettingWithDef(info.getProductCode(), info.getContentType(), info.getProvider(), info.getProgramId()), null);
            if (row != null) {
                rows.add(row);
            }
        }

        //update the last.
        updateCardRowLast(rows);
        // The last-row flag was set after the filtering above, so it lands on the last row
        // actually returned.
        return rows;
    }

    /**
     * 更新最后一个bean行的属性IsLast
     */
    public void updateCardRowLast(List<CardListRow> rows) {
        // Sets the flag to true only at index count - 1 and to false for every other row; null
        // entries still take up an index, so a list ending in null leaves no row flagged.
        int count = rows.size();
        CardListRow listRow;
        for (int i = 0; i < count; i++) {
            listRow = rows.get(i);
            if (listRow != null && listRow.getCardRow() != null) {
                listRow.getCardRow().setLast(i == count - 1);
            }
        }
    }

    //构建一个row行
    public CardListRow addRow(BaseJuCommonWidget widget, SettingInfo info, Object obj) {
        // Switching on a String throws NullPointerException when programId is null, so info must
        // carry one; the third argument is read only for "9".
        switch (info.getProgramId()) {
            case "1": //播放比例
                return createCardRow(widget, getPlayRatioOption(info));
            case "2": //播放分辨率
                return createCardRow(widget, getPlayResolutionOption(info), 2, 5, false);
            case "3": //自动播放
                // The autoplay and skip-tail rows are hidden when MemberUtils.isWeiDuanJU() is
                // true.
                return MemberUtils.isWeiDuanJU() ? null : createCardRow(widget, getPlayAutoPlayOption(info));
            case "4": //片尾跳过
                return MemberUtils.isWeiDuanJU() ? null : createCardRow(widget, getPlaySkipTailOption(info));
            case "5": //音乐优先播放mv
                return createCardRow(widget, getMusicFirstPlayOption(info));
            case "6": //音乐后台播放
                return createCardRow(widget, getMusicBackgroundPlayOption(info));
            case "9": //绑定酷狗账号
                // Uses obj when it is a ThirdBindInfoReply and fetches bind info otherwise; the
                // row appears only if MemberUtils.isKgBindInfoValid accepts that info.
                ThirdBindInfoReply bindInfo = obj instanceof ThirdBindInfoReply ? (ThirdBindInfoReply) obj : KugouBindDataSource.getThirdBindInfo(mContext);
                return MemberUtils.isKgBindInfoValid(bindInfo) ? createCardRow(widget, getKugouAccountBindOption()) : null;
            case "7": //音乐音质
                // Sound quality uses a centered grid of 2 lines by 3 columns; the effect row below
                // uses the same grid without centering.
                return createCardRow(widget, getMusicSoundQualityOption(info), 2, 3, true);
            case "8": // 音效
                // A null effect row means the EffectWrap extra was missing or held no effects; it
                // is logged and no row is added.
                CardRow cardRow = getMusicSoundEffectOption(info);
                if (cardRow != null) {
                    return createCardRow(widget, cardRow, 2, 3, false);
                } else {
                    LogUtil.e(TAG, "addRow, MUSIC_SOUND_EFFECT row is null.");
                }
                return null;
            default:
                // Ids outside "1" to "9" go to addOtherRow, which handles "10" to "16" and returns
                // null for any other id.
                return addOtherRow(widget, info);
        }
    }

    private CardListRow addOtherRow(BaseJuCommonWidget widget, SettingInfo info) {
        switch (info.getProgramId()) {
            case "10": //接收电话
                return createCardRow(widget, getPrivacyReceiveCallOption(info));
            case "11": //别人可看到我
                return createCardRow(widget, getPrivacySeeMeOption(info));
            case "12": //显示我的分享
                return createCardRow(widget, getPrivacyShowMyShareOption(info));
            case "13": //显示我的头像
                return createCardRow(widget, getPrivacyShowAvatarsOption(info));
            case "14": //推荐服务
                return createCardRow(widget, getPrivacyShowRecommendationOption(info));
            case "15":
                return createCardRow(widget, getAdShowPersonalizeContentOption(info));
            case "16":
                return createCardRow(widget, getPersonalInfoDownloadOption(info));
            default:
                LogUtil.e(TAG, "executeUseCase, invalid programId:", info.getProgramId());
                return null;
        }
    }

    private String getMusicSubTitle(String type, String value) {

        // Returns null without a context, "" when the system music params or setupConfig are
        // missing, and otherwise server text with a local string as fallback; value is read only
        // for types "7" and "8".
        if (mContext == null) {
            return null;
        }
        String urlValue = "";
        KidsParamsResponse.PageParams params = PlatformContext.getInstance().getMusicSystemParam();
        //接口未返回pageParams时直接返回空串
        if(params == null || params.setupConfig == null){
            return urlValue;
        }
        switch (type) {
            case "5": // 优先播放mv字段适配
                urlValue = TextUtils.isEmpty(params.setupConfig.mvPlayText)? mContext.getString(R.string.member_music_mv_play) : params.setupConfig.mvPlayText;
                break;
            case "6": // 后台播放字段适配
                urlValue = TextUtils.isEmpty(params.setupConfig.bkplayText) ?  mContext.getString(R.string.member_music_bkplay) : params.setupConfig.bkplayText;
                break;
            case "7":
                // For quality, value is the card's value, e.g. "2" yields setupConfig.highText, or
                // the local high-quality string when that text is empty.
                urlValue = getSondQuality(value,params);
                break;
            case "8": // 音效
                urlValue = getSoundEffect(value,params);
                break;
            default:
                break;
        }
        return urlValue;
    }

    //适配kidsParams接口 音效
    private String getSoundEffect(String value,KidsParamsResponse.PageParams params){
        if (mContext == null) {
            return null;
        }
        String urlValue = "";
        // Effect values "4", "3" and "2" use server text with local fallbacks, "1" and "0" always
        // use local strings, and any other value yields "".
        if ("4".equals(value)) {
            //3D环绕
            urlValue = TextUtils.isEmpty(params.setupConfig.voiceText) ? mContext.getString(R.string.member_music_3dvoice) : params.setupConfig.voiceText;
        }else if ("3".equals(value)) {
            //超重低音
            urlValue= TextUtils.isEmpty(params.setupConfig.superbassText) ? mContext.getString(R.string.member_music_superbass) : params.setupConfig.superbassText;
        }else if ("2".equals(value)) {
            //纯净人声
            urlValue=TextUtils.isEmpty(params.setupConfig.purevoiceText) ? mContext.getString(R.string.member_music_purevoice) : params.setupConfig.purevoiceText;
        }else if ("1".equals(value)) {
            //HiFi
            urlValue = mContext.getString(R.string.member_music_hifi);
        }else if ("0".equals(value)) {
            // 无声效
            urlValue = mContext.getString(R.string.member_music_no);
        }
        return urlValue;
    }

    //适配kidsParams接口 音质
    private String getSondQuality(String value,KidsParamsResponse.PageParams params){
        if (mContext == null) {
            return null;
        }
        String urlValue = "";
        // Any value other than "1", "2", "3" or "5" gives "", so a quality card with another value
        // gets an empty subtitle.
        if ("1".equals(value)) {
            //无损音质
            urlValue = TextUtils.isEmpty(params.setupConfig.losslessText) ? mContext.getString(R.string.member_music_lossless_info) : params.setupConfig.losslessText;
        }else if ("2".equals(value)) {
            //高品音质
            urlValue= TextUtils.isEmpty(params.setupConfig.highText) ? mContext.getString(R.string.member_music_high) : params.setupConfig.highText;
        }else if ("3".equals(value)) {
            //普通音质
            urlValue = TextUtils.isEmpty(params.setupConfig.normText) ? mContext.getString(R.string.member_music_norm) : params.setupConfig.normText;
        }else if("5".equals(value)){
            //hires
            urlValue = TextUtils.isEmpty(params.setupConfig.hiResText) ? mContext.getString(R.string.member_music_hires) : params.setupConfig.hiResText;
        }
        return urlValue;
    }

    /**
     * 获取播放能力，异步转同步操作
     */
    private static class GetPlayAbilityTask extends SyncRequestAsyncTaskHelper<PlayAbility> {
        /**
         * As a static nested class it holds no reference to the data source; each row that needs
         * the ability creates a new task, so the resolution and sound quality rows each send their
         * own request.
         */
        public GetPlayAbilityTask(Context context) {
            super(context);
        }

        @Override
        public void runPrivate() {
            // Starts the asynchronous ability request and hands the ability from the callback to
            // notifyFinish, which supplies the value getResult returns.
            PlayAdapter.getInstance().getAbilityAsync(ability -> notifyFinish(ability));
        }
    }

}

/*
 * Gathers six home-page data beans behind one set of request methods. createRelyBean builds each
 * bean, stores it in its field and returns all of them as the dependency list. Because these
 * fields start null, every getter needs createRelyBean to have run first. Each getter builds or
 * receives a request parameter object and returns the matching bean's response from request or
 * getMainPageNetworkData directly.
 */
package com.ju.sysonline.homepage;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsWithRelyBean;
import com.ju.syscommon.bean.IBean;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.sysonline.homepage.bean.ColumnBean;
import com.ju.sysonline.homepage.bean.EmotionBean;
import com.ju.sysonline.homepage.bean.MainPageBean;
import com.ju.sysonline.homepage.bean.SideBarBean;
import com.ju.sysonline.homepage.bean.VipSpecialBean;
import com.ju.sysonline.homepage.entity.EmotionalHintRequestParam;
import com.ju.sysonline.homepage.entity.request.ColumnParam;
import com.ju.sysonline.homepage.entity.request.MainPageParam;
import com.ju.sysonline.homepage.entity.request.SideBarParam;
import com.ju.sysonline.homepage.entity.request.VipSpecialParam;
import com.ju.sysonline.homepage.entity.response.ColumnResponse;
import com.ju.sysonline.homepage.entity.response.EmotionalHintResponse;
import com.ju.sysonline.homepage.entity.response.MainPageResponse;
import com.ju.sysonline.homepage.entity.response.SideBarResponse;
import com.ju.sysonline.homepage.entity.response.VipSpecialResponse;
import com.ju.sysonline.scene.bean.Html5UrlsBean;
import com.ju.sysonline.scene.entity.HTML5ResultBean;
import com.ju.sysonline.scene.entity.request.Html5UrlFVParam;

import java.util.ArrayList;
import java.util.List;

public class HomePageBean extends AbsWithRelyBean {

    private static final String TAG = "HomePageBean";
    private MainPageBean mMainPageBean = null;
    private SideBarBean mSideBarBean = null;
    private ColumnBean mColumnBean = null;
    private EmotionBean mEmotionBean;
    private VipSpecialBean mVipSpecialBean;
    private Html5UrlsBean mHtml5UrlsBean;

    @Override
    public void onCreate(Context context) {
        // A JuSysException from the parent's setup is printed and swallowed, so onCreate never
        // passes it to the caller.
        try {
            super.onCreate(context);
        } catch (JuSysException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected List<IBean> createRelyBean() {
        List<IBean> relyBeanList;
        relyBeanList = new ArrayList<>();
        // Each assignment inside add keeps the bean in its field as well as in the list, in this
        // order: main page, side bar, column, emotion, VIP special, HTML5 URLs.
        relyBeanList.add(mMainPageBean = new MainPageBean());
        relyBeanList.add(mSideBarBean = new SideBarBean());
        relyBeanList.add(mColumnBean = new ColumnBean());
        relyBeanList.add(mEmotionBean = new EmotionBean());
        relyBeanList.add(mVipSpecialBean = new VipSpecialBean());
        relyBeanList.add(mHtml5UrlsBean = new Html5UrlsBean());
        return relyBeanList;
    }

    public MainPageResponse getMainPageNetworkData(String tab_id, String user_id, Integer rec_page) {
        LogUtil.i(TAG, "getMainPageNetworkData() enter");
        // The timestamp is taken at call time in seconds; in getSideBarNetworkData and
        // getColumnNetworkData the caller supplies it instead.
        long format_time = SystemTimeBean.Helper.currentTimeSeconds();
        MainPageParam mParamData = new MainPageParam(format_time, tab_id, user_id, rec_page);
        return mMainPageBean.getMainPageNetworkData(mParamData);
    }

    public SideBarResponse getSideBarNetworkData(Integer rec_page, Integer rec_size, Integer isOnline, String user_id, long format_time, Integer action_type) {
        // Only user_id, action_type, format_time, rec_page, isOnline and rec_size come from the
        // caller; the remaining positional arguments are fixed to null, and one is fixed to 1.
        SideBarParam sideBarParam = new SideBarParam(user_id, action_type, null, 1, null, null, format_time, null, rec_page, isOnline, rec_size);
        return mSideBarBean.request(sideBarParam);
    }

    public ColumnResponse getColumnNetworkData(long format_time, long requestCount, long requestNow, long lastId, String definiOfficialMediaType, String columnIdList, String vip_level) {
        // The constructor takes lastId before requestCount, the reverse of this method's order.
        // Both longs are narrowed to int, so 2147483648L would become -2147483648.
        ColumnParam mColumnParam = new ColumnParam(format_time, (int) lastId, (int) requestCount, definiOfficialMediaType, vip_level);
        // columnIdList is not a constructor argument, so it is assigned on the field after
        // construction.
        mColumnParam.columnIdList = columnIdList;
        return mColumnBean.request(mColumnParam);
    }

    public EmotionalHintResponse getEmotionalHintData(EmotionalHintRequestParam mEmotionalHintRequestParam) {
        // The caller builds the whole parameter; it is forwarded unchanged.
        return mEmotionBean.request(mEmotionalHintRequestParam);
    }

    public VipSpecialResponse getVipSpecialData() {
        // VIP special and HTML5 URL requests take no caller input and send default-constructed
        // parameters.
        VipSpecialParam mVipSpecialParam = new VipSpecialParam();
        return mVipSpecialBean.request(mVipSpecialParam);
    }

    public HTML5ResultBean getHTML5UrlList() {
        Html5UrlFVParam mHtml5UrlFVParam = new Html5UrlFVParam();
        return mHtml5UrlsBean.request(mHtml5UrlFVParam);
    }
}

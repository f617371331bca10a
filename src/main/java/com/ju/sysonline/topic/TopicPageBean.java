/*
 * Groups the three topic-page requests behind one object. createRelyBean builds the audit topic,
 * coupon and topic request beans and keeps each in a field. The public methods pass a typed
 * parameter straight to the matching bean's request call and return its TopicInfoTotalBean.
 */
package com.ju.sysonline.topic;

import android.content.Context;

import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsWithRelyBean;
import com.ju.syscommon.bean.IBean;
import com.ju.sysonline.topic.bean.AuditTopicBean;
import com.ju.sysonline.topic.bean.GetCouponBean;
import com.ju.sysonline.topic.bean.TopicBean;
import com.ju.sysonline.topic.entity.TopicInfoTotalBean;
import com.ju.sysonline.topic.entity.request.AuditTopicParam;
import com.ju.sysonline.topic.entity.request.GetCouponParam;
import com.ju.sysonline.topic.entity.request.TopicParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题页数据bean
 */
public class TopicPageBean extends AbsWithRelyBean {
    private static final String TAG = "TopicPageBean";

    private AuditTopicBean mAuditTopicBean = null;
    private GetCouponBean mGetCouponBean = null;
    private TopicBean mTopicBean = null;

    @Override
    public void onCreate(Context context) {
        try {
            // A JuSysException from the base setup is printed and swallowed, so onCreate returns
            // normally even when that setup fails.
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
        List<IBean> lists = new ArrayList<>();
        mAuditTopicBean = new AuditTopicBean();
        lists.add(mAuditTopicBean);
        mGetCouponBean = new GetCouponBean();
        lists.add(mGetCouponBean);
        mTopicBean = new TopicBean();
        lists.add(mTopicBean);
        return lists;
    }

    //专题页数据
    public TopicInfoTotalBean getTopicData(TopicParam param) {
        return mTopicBean.request(param);
    }

    //审核专题页数据
    public TopicInfoTotalBean getTopicData(AuditTopicParam param) {
        return mAuditTopicBean.request(param);
    }

    //领取优惠券
    public TopicInfoTotalBean getCoupon(GetCouponParam param) {
        return mGetCouponBean.request(param);
    }
}

/*
 * Wraps a MyCoursesBean as this page bean's single dependency and turns a page number, page size
 * and login into a MyCoursesParam request for the user's course list. mMyCoursesBean is assigned
 * only inside createRelyBean, so getMyCoursesNetworkData depends on createRelyBean having run
 * before it is called.
 */
package com.ju.sysonline.detail.liveedu.pagebean;

import android.content.Context;

import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsWithRelyBean;
import com.ju.syscommon.bean.IBean;
import com.ju.sysonline.detail.liveedu.bean.MyCoursesBean;
import com.ju.sysonline.detail.liveedu.entity.request.MyCoursesParam;
import com.ju.sysonline.detail.liveedu.entity.response.ResponseMyCourses;

import java.util.ArrayList;
import java.util.List;

public class MyCoursesPageBean extends AbsWithRelyBean {

    private final static String TAG = "MyCoursesPageBean";

    private MyCoursesBean mMyCoursesBean;

    @Override
    public void onCreate(Context context) {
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
        List<IBean> list = new ArrayList<>();

        // Kept in a field as well as in the returned list so that getMyCoursesNetworkData sends
        // its requests through this same instance.
        mMyCoursesBean = new MyCoursesBean();
        list.add(mMyCoursesBean);

        return list;
    }

    /**
     * 获取我的课程网络数据
     */
    public ResponseMyCourses getMyCoursesNetworkData(int page, int pageSize, String login) {
        // All numbers go into the request as strings, and tag is always 2; for example, page 3
        // with pageSize 20 gives current "3" and limit "20".
        String tag = String.valueOf(2);
        String limit = String.valueOf(pageSize);
        String current = String.valueOf(page);

        MyCoursesParam params = new MyCoursesParam(login, null, "0", tag, null,
                null, limit, current);

        return mMyCoursesBean.request(params);
    }
}

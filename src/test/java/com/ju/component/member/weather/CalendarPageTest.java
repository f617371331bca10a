package com.ju.component.member.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.api.capability.BaseLibEvn;
import com.ju.api.capability.IComponentContextHelper;
import com.ju.api.component.IComponentContext;
import com.ju.component.member.uiapi.IMemberUiApi;
import com.ju.component.member.uiapi.MemberUiEnv;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.weather.activity.CalendarActivity;
import com.ju.component.member.weather.activity.view.CustomCalendar;
import com.ju.component.member.weather.util.CalendarUtil;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.middleware.MdApiResManager;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.distribution.event.stick.RunningStateEvent;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.app.init.AbsResourceManager;
import com.ju.middleware.app.init.IInitBean;
import com.ju.middleware.app.init.PlatResourceManager;
import com.ju.middleware.imp.MiddlewareApiImp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Member centre, calendar: ju://MemberUI/member/calendar opens the calendar page, whose
 * left side shows today's lunar date; the days carry their lunar date, festival or solar term.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarPageTest {

    @Before
    public void setUp() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        IInitBean.IInitParam param = (IInitBean.IInitParam) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IInitBean.IInitParam.class},
                (proxy, method, args) -> "getHostApplication".equals(method.getName()) ? app : null);
        MiddlewareApiImp.init(param);
        AbsResourceManager.IHelper helper = (AbsResourceManager.IHelper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AbsResourceManager.IHelper.class}, (proxy, method, args) -> null);
        PlatResourceManager resourceManager = new PlatResourceManager(app, helper);
        MdApiResManager.setsResourceManager(resourceManager);
        ResourceUtil.setResourceManager(resourceManager);
        MiddlewareApiImp.getServiceInternalUse(IResourceService.class)
                .registerPlatformResourceManager(IResourceService.PlatResourceType.PLATFORM, resourceManager);
        IComponentContext componentContext = (IComponentContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IComponentContext.class},
                (proxy, method, args) -> "getService".equals(method.getName())
                        ? MiddlewareApiImp.getServiceInternalUse((Class<?>) args[0]) : null);
        if (HostComponentContextHolder.get() == null) {
            Field holder = HostComponentContextHolder.class.getDeclaredField("sHostComponentContext");
            holder.setAccessible(true);
            holder.set(null, componentContext);
        }
        // the member UI component's environment, as its register gives it
        final MemberUiEnv env = new MemberUiEnv(componentContext, "1", app, "lic");
        BaseLibEvn.setComponentContextHelper((IComponentContextHelper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IComponentContextHelper.class},
                (proxy, method, args) -> IMemberUiApi.COMPONENT_NAME.equals(args[0])
                        ? ("getEnv".equals(method.getName()) ? env : componentContext) : null));
        if (RunningStateEvent.getRunningState(componentContext) < RunningStateEvent.STATE_LAST_STAGE_INIT_END) {
            RunningStateEvent.setRunningState(componentContext, RunningStateEvent.STATE_LAST_STAGE_INIT_END);
        }
    }

    @Test
    public void theCalendarPageShowsTodaysLunarDate() {
        Application app = RuntimeEnvironment.getApplication();
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(app, CalendarActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();

        String expected = new CalendarUtil(app, Calendar.getInstance()).getChineseDateString(false);
        assertEquals(expected, ((TextView) activity.findViewById(R.id.lunar_day)).getText().toString());
    }

    @Test
    public void theCalendarStillFollowsTheClockAfterBeingReattached() {
        Application app = RuntimeEnvironment.getApplication();
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class,
                new Intent(app, CalendarActivity.class)).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        CustomCalendar calendar = (CustomCalendar) content.getChildAt(content.getChildCount() - 1);
        content.removeView(calendar);
        content.addView(calendar);
        ShadowLooper.idleMainLooper();

        assertEquals(1, Shadows.shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).size());
    }

    @Test
    public void daysShowTheirFestivalSolarTermOrLunarDay() {
        CalendarUtil util = new CalendarUtil(RuntimeEnvironment.getApplication(), new GregorianCalendar(2024, 1, 10));
        // 2024-02-10 is the lunar new year, 2024-10-01 national day, 2024-12-21 the winter solstice.
        assertEquals("春节", util.getLunarDate(2024, 2, 10));
        assertEquals("国庆节", util.getLunarDate(2024, 10, 1));
        assertEquals("冬至", util.getLunarDate(2024, 12, 21));
        assertEquals("除夕", util.getLunarDate(2024, 2, 9));
        // an ordinary day: its lunar day; the first day of a lunar month: the month's name
        assertEquals("初二", util.getLunarDate(2024, 2, 11));
        assertEquals("二月", util.getLunarDate(2024, 3, 10));
        assertEquals("正月初一", util.getChineseDateString(false));
        // 2023 had a leap second month, 2024 none
        util.getLunarDate(2023, 5, 1);
        assertEquals(2, util.leapMonth);
        util.getLunarDate(2024, 5, 1);
        assertEquals(0, util.leapMonth);
    }

    @Test
    public void yearNamesAndMonthLayout() {
        CalendarUtil util = new CalendarUtil(RuntimeEnvironment.getApplication(), Calendar.getInstance());
        assertEquals("甲辰", util.cyclical(2024));
        assertEquals("龙", util.getAnimalsYear(2024));
        assertEquals(29, util.getDaysOfMonth(2024, 2));
        // month 0 is December of the year before; 2024-09-01 was a Sunday
        assertEquals(31, util.getDaysOfMonth(2024, 0));
        assertEquals(0, util.getWeekdayOfMonth(2024, 9));
        assertTrue(util.getCommonDate(Calendar.MONTH).split(" ").length >= 2);
    }
}

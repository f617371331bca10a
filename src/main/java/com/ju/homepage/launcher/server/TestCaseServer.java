/*
 * Test hooks for the launcher, driven by broadcasts. onCreate registers a receiver for four test
 * actions and sends each one to the scroll server, the tab and navigation APIs, or the dialog
 * sequencing service. It also registers a "block" dialog with the sequencing service right away,
 * with no listener. After one minute it attaches a listener that shows a dialog and registers the
 * dialog again. Dialogs built here report onDialogShow after they appear and onDialogHide when
 * dismissed, so the service can order the next one. onDestory cancels the pending delayed task and
 * unregisters the receiver.
 */
package com.ju.homepage.launcher.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.api.IHomePageApi;
import com.ju.homepage.dialogseq.DialogSeqBean;
import com.ju.homepage.dialogseq.IDialogListener;
import com.ju.homepage.dialogseq.IDialogSeqService;
import com.ju.homepage.entity.HomePageTabInfo;
import com.ju.homepage.launcher.LauncherActivity;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.server.base.ILauncherServer;
import com.ju.homepage.launcher.server.base.LauncherBaseServer;
import com.ju.homepage.launcher.server.base.LauncherData;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.sysonline.homepage.entity.DataTab;
import com.ju.view.dialog.JuCommonDialog;

import java.util.ArrayList;

public class TestCaseServer extends LauncherBaseServer {
    private static final String TAG = TestCaseServer.class.getName();

    /**
     * Created and registered in onCreate; onDestory unregisters it only when it is non-null.
     */
    private BroadcastReceiver broadcastReceiver;

    /**
     * Holds the one-minute task from testBlockDialog so that onDestory can cancel it.
     */
    private Handler blockDialogHandler;

    public TestCaseServer(FragmentActivity context, ILauncherServer server) {
        super(context, server);
    }


    //*********生命周期***********


    @Override
    public void onCreate(LauncherData launchData) {
        super.onCreate(launchData);
        // Chooses the branch by the intent action string; only the four actions added to the
        // filter below are delivered.
        broadcastReceiver =new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equals("test.broad.scroll.cmd")) {
                    // The scroll command is only forwarded when the context is LauncherActivity,
                    // because the scroll server is looked up through its context server.
                    if(mContext instanceof LauncherActivity){
                        ((LauncherActivity) mContext).getContextServer().getServer(LauncherScrollServer.class).updateFrameState(false,0,false,true);
                    }
                }else if (intent.getAction().equals("test.api.navi")){
                    testNaviApi(intent);
                }else if (intent.getAction().equals("test.api.find.tab")){
                    IHomePageApi homePageApi = HomePageApiImp.getThis();
                    if (homePageApi != null){
                        // Finds the tab by the "tabId" string extra, with false as the second
                        // argument, and only logs the result.
                        HomePageTabInfo tabInfo = homePageApi.findTabByVipId(intent.getStringExtra("tabId"),false);
                        LogUtil.i(TAG,tabInfo);
                    }
                }else if (intent.getAction().equals("test.api.show.dialog")){
                    testDialog(intent);
                }
            }
        };
        IntentFilter intentFilter = new  IntentFilter("test.broad.scroll.cmd");
        intentFilter.addAction("test.api.navi");
        intentFilter.addAction("test.api.find.tab");
        intentFilter.addAction("test.api.show.dialog");
        // Registered on mContext, which onDestory also uses to unregister it.
        mContext.registerReceiver(broadcastReceiver,intentFilter);

        // Runs after the receiver is registered; it returns early when no dialog sequencing
        // service is available.
        testBlockDialog();
    }
    private void testNaviApi(Intent intent){
        IHomePageApi homePageApi = HomePageApiImp.getThis();
        Bundle bundle = intent.getExtras();
        if (bundle != null){
            // Bundle.getInt returns 0 for a missing key, so an intent without "type" runs the
            // add-tab branch with tabId 0 and bRefresh false.
            int type = bundle.getInt("type");
            if (type == 0){
                long tabId = bundle.getLong("tabId");
                boolean bRefresh = bundle.getBoolean("bRefresh");
                MiddlewareEnv.getInstance().addTab2MainPage(tabId,bRefresh);
            }else if (type == 1){
                long tabId = bundle.getLong("tabId");
                DataTab tabRES = MiddlewareEnv.getInstance().getOverLimitTabInfo(tabId);
                LogUtil.i(TAG,"getOverLimitTabInfo = ",tabId,tabRES);
            }else if (type == 2){
                long category1 = bundle.getLong("category1");
                long[] category2s = bundle.getLongArray("category2");
                // The long[] extra is boxed into a list; a missing array gives an empty list
                // rather than null.
                ArrayList<Long> mCategory2s = new ArrayList<>();
                if (category2s != null) {
                    for (long category2 : category2s) {
                        mCategory2s.add(category2);
                    }
                }
                Object tabRES = homePageApi.getOverLimitTabInfo(category1,mCategory2s);
                LogUtil.i(TAG,"getOverLimitTabInfo = ",category1,mCategory2s,tabRES);
            }else if (type == 3){
                long tabId = bundle.getLong("tabId");
                DataTab tabRES = MiddlewareEnv.getInstance().getTabDesktopTabInfo(tabId);
                LogUtil.i(TAG,"getTabDesktopTabInfo = ",tabId,tabRES);
            }else if (type == 4){
                // Type 4 logs each tab returned for the argument true; type values above 4 do
                // nothing.
                for (DataTab dataTab : MiddlewareEnv.getInstance().getTabInfo(true)) {
                    LogUtil.i(TAG,dataTab);
                }
            }
        }
    }

    private void testDialog(Intent intent) {
        IDialogSeqService dialogSeqService = HomePageApiImp.getPlatService(IDialogSeqService.class);
        if (dialogSeqService == null){
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null){
            return;
        }
        // Missing extras read as 0 or null; type and position go into the bean's constructor.
        final int type = bundle.getInt("type");
        final String name = bundle.getString("name");
        String[] dependency = bundle.getStringArray("dependency");
        final int position = bundle.getInt("position");
        DialogSeqBean dialogBean = new DialogSeqBean(type,position) {
            @Override
            public String getDialogName() {
                // A missing name gives "dialog_null" through string concatenation.
                return "dialog_"+name;
            }

            @Override
            public String getModuleName() {
                return "HomePage";
            }

        }.setDialogListener(new IDialogListener() {
            @Override
            public void readyToShow(final DialogSeqBean bean) {
            // The dialog is shown, its dismiss listener is set, and then the service is told it is
            // showing; dismissing it reports hide so the sequence can continue.
            final     JuCommonDialog dialog = new JuCommonDialog(mContext);
                dialog.setTitle(DialogSeqBean.getDialogKey(bean));
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        dialogSeqService.onDialogHide(bean);
                    }
                });
                dialogSeqService.onDialogShow(bean);
            }
        });
        // 类型8为带依赖的弹窗
        if (type == 8 && dependency != null){
            for (String item : dependency){
             dialogBean.addDependencyDialog(DialogSeqBean.getDialogKey("HomePage",item));
            }
        }
        // Registration comes after the listener and dependencies are set, so the service receives
        // the complete bean.
        dialogSeqService.registerDialogShow(dialogBean);
    }

    public void testBlockDialog(){
        IDialogSeqService dialogSeqService = HomePageApiImp.getPlatService(IDialogSeqService.class);
        if (dialogSeqService == null){
            return;
        }
        // Type 4 at position 0, with the module name in lowercase, unlike testDialog's "HomePage".
        final DialogSeqBean adb = new DialogSeqBean(4,0) {
            @Override
            public String getDialogName() {
                return "block";
            }

            @Override
            public String getModuleName() {
                return "homepage";
            }
        };
        // The first registration has no listener, so the service has nothing to call for this bean
        // during the first minute.
        dialogSeqService.registerDialogShow(adb);
        // The no-argument Handler binds to the looper of the thread that calls this method.
        blockDialogHandler = new Handler();
        blockDialogHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 60,000 ms the same bean gets a listener that copies testDialog's show and
                // hide reporting, and it is registered a second time.
                adb.setDialogListener(new IDialogListener() {
                    @Override
                    public void readyToShow(final DialogSeqBean bean) {
                        final     JuCommonDialog dialog = new JuCommonDialog(mContext);
                        dialog.setTitle(DialogSeqBean.getDialogKey(bean));
                        dialog.show();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                dialogSeqService.onDialogHide(bean);
                            }
                        });
                        dialogSeqService.onDialogShow(bean);
                    }
                });
                dialogSeqService.registerDialogShow(adb);
            }
        },60 *1000);
    }


    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
    }


    @Override
    public void onSwitchTab(TabIndicatorInfo targetIndicatorInfo) {
        super.onSwitchTab(targetIndicatorInfo);
    }


    @Override
    public void onDestory() {
        super.onDestory();
        // Passing null removes every pending callback, including the one-minute task if it has not
        // run yet.
        if (blockDialogHandler != null){
            blockDialogHandler.removeCallbacksAndMessages(null);
        }
        if (broadcastReceiver  != null){
            // Unregisters the receiver from onCreate so that test broadcasts stop reaching this
            // server after destruction.
            mContext.unregisterReceiver(broadcastReceiver);
        }
    }
}

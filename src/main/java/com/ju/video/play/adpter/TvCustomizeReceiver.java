/*
 * Listens for the four video and karaoke play and release actions that TvCustomizeAdapter
 * broadcasts, and shows a long toast naming the one that arrived. registerReceiver creates a fresh
 * receiver, keeps it in a static field and registers it for those actions. unRegisterReceiver
 * unregisters that stored instance on the given context and clears the field.
 */
package com.ju.video.play.adpter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Toast;

import com.ju.lib.utils.log.LogUtil;

/**
 * 接收客户定制广播
 */
public class TvCustomizeReceiver extends BroadcastReceiver {
    public static final String TAG = "TvCustomizeBroadcastReceiver2";
    /**
     * Holds only the latest instance, so after two registerReceiver calls, unRegisterReceiver
     * reaches only the second one.
     */
    private static TvCustomizeReceiver mReceiver ;
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        LogUtil.i(TAG,"onreceive broadcast  intent.getAction()",intent.getAction());
        // Each action is tested on its own, and since an intent has one action, at most one toast
        // appears.
        if (TextUtils.equals(action, TvCustomizeAdapter.ACTION_KARAOKE_PLAY)){
            Toast.makeText(context,"接收到了音乐播放的广播",Toast.LENGTH_LONG).show();
        }
        if (TextUtils.equals(action, TvCustomizeAdapter.ACTION_KARAOKE_RELEASE)){
            Toast.makeText(context,"接收到了音乐播放结束的广播",Toast.LENGTH_LONG).show();
        }
        if (TextUtils.equals(action, TvCustomizeAdapter.ACTION_VIDEO_PLAY)){
            Toast.makeText(context,"接收到了影视播放的广播",Toast.LENGTH_LONG).show();
        }
        if (TextUtils.equals(action, TvCustomizeAdapter.ACTION_VIDEO_RELEASE)){
            Toast.makeText(context,"接收到了影视播放结束的广播",Toast.LENGTH_LONG).show();
        }
    }

    public static void registerReceiver(Context contex){
        if(contex == null){
            LogUtil.i(TAG,"registerReceiver context is  null ");
            return;
        }
        LogUtil.i(TAG,"registerReceiver "+"register customize " + " broadcast");
        mReceiver = new TvCustomizeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TvCustomizeAdapter.ACTION_KARAOKE_PLAY);
        intentFilter.addAction(TvCustomizeAdapter.ACTION_KARAOKE_RELEASE);
        intentFilter.addAction(TvCustomizeAdapter.ACTION_VIDEO_PLAY);
        intentFilter.addAction(TvCustomizeAdapter.ACTION_VIDEO_RELEASE);
        contex.registerReceiver(mReceiver, intentFilter);
    }

    public static void unRegisterReceiver(Context contex){
        if(contex == null){
            LogUtil.i(TAG,"unRegisterReceiver context is  null ");
            return;
        }
        // Cleared after unregistering, so a second call does nothing instead of unregistering
        // again.
        if(mReceiver!=null){
            LogUtil.i(TAG, "unregister " + "customize " + " broadcast");
            contex.unregisterReceiver(mReceiver);
            mReceiver = null;
        }

    }
}

/*
 * Handles three broadcast actions: small-screen requests, box-mode changes and IoT home updates.
 * Small-screen requests either post a WeatherSmallData event or answer through
 * SocialJump.sendSmallScreenBroadcast: code 10 carries city and account data, and code 11 carries
 * the last watch history. Box-mode broadcasts are forwarded only when the mode changes, as a
 * VBoxModel event plus a code 9 echo. IoT broadcasts post the weather event, store parsed home
 * info in IotDataManager, or clear it.
 */
package com.ju.homepage.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.ju.homepage.data.source.AccountRepository;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.string.TextUtil;
import com.ju.middleware.app.env.MiddlewareEnv;
import com.ju.middleware.helper.jump.social.SocialJump;
import com.ju.middleware.ui.adapt.iot.IotDataManager;
import com.ju.middleware.ui.adapt.iot.entity.GetHomeInfoByDeviceResultBean;
import com.ju.sysmember.entity.DataHistoryInfo;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class StartReceiver extends BroadcastReceiver {
    private static final String TAG = "StartReceiver";
    public static final String HISENSE_BOOT_COMPLETED_ACTION = "android.intent.action.HISENSE_BOOT_COMPLETED";
    public static final String VOD_RECEIVED_BOOT_COMPLETED = "vod_received_boot_completed";

    // Last box mode received, used to skip repeated broadcasts
    private static int mTvModel = -1;
    /**
     * Dispatches on the intent action, and any other action is only logged. A missing type
     * defaults to 0 in the small-screen branch, which matches no case. In the IoT branch it
     * defaults to -1, which logs a warning.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i(TAG,"onReceive BootCompleteReceiver");
        if ("com.ju.smallscreen.out.juui".equals(intent.getAction())){//small screen request
            int type = intent.getIntExtra("type",0);
            LogUtil.i(TAG," onReceive laizixiaop ",type);
            if (type == 2){
                Log.i(TAG,"city");
                sendSmallScreenCityData(context);
            }else if (type == 1){
                Log.i(TAG,"updateweather");
                EventBus.getDefault().post(new WeatherSmallData());
            }else if (type == 3){
                sendSmallScreenHistoryInfo(context);
            }

           }else if ("com.zalmevik.tvbox_entry".equals(intent.getAction())) {
                int model = intent.getIntExtra("tvbox_mode_state",0);
            // mTvModel is static, so the last mode lasts across receiver instances in the same
            // process. Receiving modes 1, 1, 2 forwards only 1 and 2. Because mTvModel starts at
            // -1, the first broadcast is forwarded even when the extra is missing and model
            // defaults to 0.
            if (mTvModel != model){
                Log.i(TAG,"boxmodel broadcast  model is "+model);
                mTvModel = model;
                VBoxModel event = new VBoxModel();
                event.mBoxModel = mTvModel;
                EventBus.getDefault().post(event);
                // The event is posted first, then the new mode is echoed as decimal text under
                // code 9.
                SocialJump.getInstance().sendSmallScreenBroadcast(context, 9,String.valueOf(model));

            }
        }else if ("com.zalmevik.aiot.to.juui".equals(intent.getAction())) {
            int type = intent.getIntExtra("type", -1);
            LogUtil.i(TAG, "onReceive() aiot type = ", type);
            if (type == 1) {
                EventBus.getDefault().post(new WeatherSmallData());
            } else if (type == 2) {
                String value = intent.getStringExtra("value");
                LogUtil.i(TAG, "onReceive() aiot value = ", value);
                try {
                    // If parsing throws, setHomeInfoBean is skipped and the stored home info stays
                    // as it was. The exception is only printed.
                    GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean homeInfoBean = JsonUtil.parse(value, GetHomeInfoByDeviceResultBean.PayloadBean.HomeInfoBean.class);
                    IotDataManager.getInstance().setHomeInfoBean(context, homeInfoBean);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (type == 3) {
                IotDataManager.getInstance().setHomeInfoBean(context, null);
            } else {
                LogUtil.w(TAG, "onReceive() aiot other type");
            }
        }
    }
    /**
     * Answers a history request with code 11. The payload is a JSON object of imgUrl, title and
     * jumpJson built from the last history entry for product 0, or null when there is none. If a
     * JSONException occurs, nothing is sent.
     */
    private void sendSmallScreenHistoryInfo(Context context) {
        DataHistoryInfo data =  MiddlewareEnv.getInstance().getLastHistoryByProduct(context,0);
        if (data != null) {
            LogUtil.i(TAG,"huoqu lishi jilu  sync>>"+data.getTitle());
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("imgUrl",data.getPoster_url());
                boolean isNum = true;
                String content = data.getTitle();
                String typeCode = data.getContentType();
                // The shown episode is one-based, so a last_episode_index of 4 gives num 5 and a
                // title ending in 第5集.
                int num = data.getLast_episode_index()+1;
                int categoryID = data.getCategory_id();
                String title = "";
                // A numeric content type keeps its own code and the plain title. Otherwise the
                // listed categories get the plain title, other categories get the episode suffix,
                // and both paths force typeCode to "1001" below.
                if (TextUtil.isNumber(typeCode)) {
                    title = "是否继续观看《"+content+"》";
                } else {
                    if (categoryID == 1002 || categoryID == 1007|| categoryID == 1021 || categoryID == 1025
                    || categoryID == 1016|| categoryID == 1004|| categoryID == 1008) {
                            title = "是否继续观看《"+content+"》";
                            isNum = false;
                    } else {
                        isNum = false;
                        title = "是否继续观看《"+content+"》"+"第"+num+"集";

                    }
                }
                if (!isNum) {
                    typeCode = "1001";
                }
                jsonObject.put("title",title);
                // typeCode and the program id are concatenated into this text. The whole text is
                // stored as one string field, so JSONObject escapes its quotes inside the outer
                // payload.
                String jumpJson = "" +
                        "{" +
                        "\"startupType\":4," +
                        "\"startupUrl\":[" +
                        "{\"key\":\"startupType\",\"value\":1,\"type\":\"int\"}," +
                        "{\"key\":\"packageName\",\"value\":\"com.jamdeo.tv.vod\",\"type\":\"String\"}," +
                        "{\"key\":\"superAppParam\",\"value\":{\"productCode\":\"1\",\"typeCode\":\""+typeCode+"\",\"id\":\""+data.getProgram_id()+"\"},\"type\":\"String\"}]}";
                jsonObject.put("jumpJson",jumpJson);
                SocialJump.getInstance().sendSmallScreenBroadcast(context, 11,jsonObject.toString());
                LogUtil.i(TAG," onReceive faxiaowanle  ",jumpJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else {
            LogUtil.i(TAG,"huoqu lishi jilu  null");
            SocialJump.getInstance().sendSmallScreenBroadcast(context, 11,null);//没有历史记录时，返回json为空
        }

    }
    private static final String PROVINCE_KEY = "settings_personal_area_province_key";
    private static final String CITY_KEY = "settings_personal_area_city_key";

    /**
     * Answers a city request with code 10. Settings.System.getString returns null for an unset
     * key, and JSONObject.put with a null value leaves the key out, so an unset city or province
     * is simply absent.
     */
    private void sendSmallScreenCityData(Context context) {
        String province = Settings.System.getString(context.getContentResolver(), PROVINCE_KEY);
        String city = Settings.System.getString(context.getContentResolver(), CITY_KEY);
        String token = AccountRepository.getInstance(context).getTokenInfo(context);
        String customerId = AccountRepository.getInstance(context).getCustomerId();
        String subscriberId = AccountRepository.getInstance(context).getSubscriberId(context);
        JSONObject jsonObject = new JSONObject();
        LogUtil.i(TAG,"customerId  ",customerId," subscriberId ",subscriberId);
        try {
            jsonObject.put("city",city);
            jsonObject.put("province",province);
            jsonObject.put("token",token);
            jsonObject.put("customerId",customerId);
            jsonObject.put("subscriberId",subscriberId);
            SocialJump.getInstance().sendSmallScreenBroadcast(context, 10,jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    }

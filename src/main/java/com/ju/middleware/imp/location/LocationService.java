/*
 * Keeps the current province and city for the host application, reads and writes them in a
 * different store for each device type, and posts a LocationEvent when they change. The
 * constructor first classifies the device from TV-type checks, device ability and a system
 * property, and later reads and writes branch on the stored mDeviceType. Place lists load lazily,
 * either from string-array resources or from an ini-style raw resource. The chosen place is read
 * back as a "province·city" string, stripped of text in parentheses, and split into mProvince and
 * mCity. The index getters and setPlaceInfo convert between those names and list positions, and a
 * content observer on the main looper re-reads the place when a watched setting changes.
 */
package com.ju.middleware.imp.location;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.CheckTVType;
import com.ju.api.capability.BaseLibEvn;
import com.ju.api.component.IComponentContext;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.LocationEvent;
import com.ju.middleware.api.service.location.ILocationService;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.imp.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationService implements ILocationService {
    /**
     * Provider table with KeyName/KeyValue columns, queried and updated by getStringValue and
     * setStringValue and observed for changes on DEVICE_TYPE_VISION.
     */
    private static final String URI = "content://provider.zalmevik.com/systemconfig/";
    private static final String KEYNAME = "KeyName";
    private static final String KEYVALUE = "KeyValue";
    /**
     * Settings.System key holding the displayed city name; on the DEVICE_TYPE_VIDAA45, VIDAA123
     * and VIDAABOX types, writing it notifies mObserver.
     */
    private static final String SETTINGS_CITY_NAME = "settings_personal_area_city_key";

    private static final String TAG = "LocationService";

    private IComponentContext mPlatContext = null;

    /**
     * Stays -1 only until the constructor assigns one of the Config codes.
     */
    private int mDeviceType = -1;

    private LocationServiceHelper mHelper = null;
    /**
     * Parallel to mCitiesList: mCitiesList[i] holds the cities of mProvinceList[i]. Both are
     * filled lazily by getPlaceList, and a row may be null.
     */
    private String[] mProvinceList;
    private String[][] mCitiesList;
    private String mProvince;
    private String mCity;
    /**
     * Last place read from the store, as "province·city", or as a single name when both parts are
     * equal.
     */
    private String mPlaceInfo;
    /**
     * Static; assigned by getDeviceType2 only when the property value is 24 characters long, then
     * read by isV4SettingsBox.
     */
    private static String sFeatureCode;
    /**
     * Created only in init, so it stays null when the host package check there fails.
     */
    private ContentObserver mObserver;

    public LocationService(IComponentContext context) {

        this.mPlatContext = context;
        // The device type must be set before init, because init, startMonitorCitySetting and every
        // place reader branch on it.
        mDeviceType = getDeviceType();
        init();
    }

    /**
     * Linear search by name; returns 0 when the list is not loaded. Example: with list {A,B,C},
     * mProvince "B" gives 1, and a null mProvince gives 3.
     */
    public int getProvinceIndex() {
        int provinceIndex = 0;

        if (null == mProvinceList) {
            return provinceIndex;
        }

        // yields the list length when the province is not found
        int count = 0;
        for (String name : mProvinceList) {
            if (TextUtils.equals(name, mProvince)) {
                break;
            }

            count++;
        }
        provinceIndex = count;

        return provinceIndex;
    }

    public String getProvinceName() {
        return mProvince;
    }

    /**
     * Picks the city row through getProvinceIndex. It returns 0 when the lists are missing, the
     * province is not found (index equals the length), or the row is null or empty. Example: a
     * province at index 2 with cities {X,Y} and mCity "Y" gives 1.
     */
    public int getCityIndex() {
        int cityIndex = 0;

        if (null == mCitiesList) {
            return cityIndex;
        }

        int provinceIndex = getProvinceIndex();
        if (provinceIndex >= mCitiesList.length) {
            return cityIndex;
        }

        String[] cities = mCitiesList[provinceIndex];
        if (null != cities && cities.length > 0) {
            // yields the list length when the city is not found
            int count = 0;
            for (String name : cities) {
                if (TextUtils.equals(name, mCity)) {
                    break;
                }

                count++;
            }
            cityIndex = count;
        }

        return cityIndex;
    }

    public String getCityName() {

        LogUtil.d(TAG, "getCityName: " + mCity + mPlaceInfo);
        return this.mCity;

    }

    /**
     * Returns the field itself, not a copy, so changes made by a caller alter this service's
     * state.
     */
    public String[] getProvinceNameList() {
        return this.mProvinceList;
    }

    public String[][] getCitiesNameList() {
        return this.mCitiesList;
    }

    /**
     * Saves the chosen indices to the store that belongs to the device type. It does nothing until
     * getPlaceList has loaded both lists.
     */
    public void setPlaceInfo(int provinceIndex, int cityIndex) {

        if ((null == mProvinceList) || (null == mCitiesList)) {
            return;
        }

        // The city bound check is skipped when the row is null, as with the first six rows built
        // by getVidaa123PlaceList.
        if ((provinceIndex < 0) || (provinceIndex >= mProvinceList.length) || (cityIndex < 0)
                || (null != mCitiesList[provinceIndex] && cityIndex >= mCitiesList[provinceIndex].length)) {
            LogUtil.e(TAG, "setPlaceInfo fail, provinceIndex =", provinceIndex, ", cityIndex =", cityIndex);
            return;
        }

        LogUtil.d(TAG, "setPlaceInfo, provinceIndex =", provinceIndex, ", cityIndex =", cityIndex);

        Context context = mPlatContext.getHostApplication();
        // No refresh happens in this branch: the write to SETTINGS_CITY_NAME reaches mObserver,
        // registered by startMonitorCitySetting, which re-reads the place and posts the event.
        if (Config.DEVICE_TYPE_VIDAA45 == mDeviceType || Config.DEVICE_TYPE_VIDAA123 == mDeviceType || Config.DEVICE_TYPE_VIDAABOX == mDeviceType) {
            Settings.System.putInt(context.getContentResolver(), "city_data_status", 2);
            Settings.System.putInt(context.getContentResolver(), "province", provinceIndex);
            Settings.System.putInt(context.getContentResolver(), "city", cityIndex);
            Settings.System.putString(context.getContentResolver(), "settings_personal_area_province_key", mProvinceList[provinceIndex]);
            // Example: provinceIndex 3 stores the province name under both keys, while
            // provinceIndex 8 with cityIndex 2 stores mCitiesList[8][2] as the city.
            if (provinceIndex < 6) {// the first six entries store the province name as city
                Settings.System.putString(context.getContentResolver(), SETTINGS_CITY_NAME, mProvinceList[provinceIndex]);
            } else {
                Settings.System.putString(context.getContentResolver(), SETTINGS_CITY_NAME, mCitiesList[provinceIndex][cityIndex]);
            }
            LogUtil.i(TAG, "setPlaceInfo :vidaa");
            LogUtil.i(TAG, "setPlaceInfo, province_key =", mProvinceList[provinceIndex], ", city_key =",
                    provinceIndex < 6 ? mProvinceList[provinceIndex] : mCitiesList[provinceIndex][cityIndex]);
        } else if (Config.DEVICE_TYPE_VISION == mDeviceType) {
            // The provider writes notify the observer registered on URI, and the positions are
            // also kept in the private "HeaderData" preferences.
            setStringValue(context, "province_cn", mProvinceList[provinceIndex]);
            setStringValue(context, "city_cn", mCitiesList[provinceIndex][cityIndex]);
            SharedPreferences xinfodata = context.getSharedPreferences("HeaderData", Context.MODE_PRIVATE);
            SharedPreferences.Editor xinfoDataEditor = xinfodata.edit();
            xinfoDataEditor.putInt("province_pos", provinceIndex);
            xinfoDataEditor.putInt("city_pos", cityIndex);
            xinfoDataEditor.apply();
            LogUtil.i(TAG, "setPlaceInfo :vision");
        } else if (Config.DEVICE_TYPE_VISION_360_610 == mDeviceType) {
            // No observer is registered for this type or for the last branch, so the stored place
            // is re-read and the LocationEvent posted right here.
            set360Or610PlaceInfo(context, provinceIndex, cityIndex, mProvinceList[provinceIndex], mCitiesList[provinceIndex][cityIndex]);
            mPlaceInfo = removeWord(getPlaceInfo());
            resolvePlaceInfo();
            refreshPlace(mPlaceInfo);
        } else {

            SharedPreferencesUtils.putInt(context, "province_pos", provinceIndex);
            SharedPreferencesUtils.putInt(context, "city_pos", cityIndex);
            mPlaceInfo = removeWord(getPlaceInfo());
            resolvePlaceInfo();
            refreshPlace(mPlaceInfo);
            LogUtil.i(TAG, "setPlaceInfo :other");
        }
    }

    private void init() {

        // only active when hosted by com.fenmevik.tv.vod
        if (!TextUtils.equals("com.fenmevik.tv.vod", HostComponentContextHolder.get().getHostApplication().getPackageName())) {
            return;
        }

        long t = System.currentTimeMillis();
        // The main-looper handler makes onChange run on the main thread. The observer must exist
        // before startMonitorCitySetting registers it.
        mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                LogUtil.i(TAG, "Settings city value is changed now");
                mPlaceInfo = removeWord(getPlaceInfo());
                resolvePlaceInfo();
                refreshPlace(mPlaceInfo);
            }
        };

        startMonitorCitySetting();

        mPlaceInfo = removeWord(getPlaceInfo());
        resolvePlaceInfo();
        // The helper is built after resolvePlaceInfo, so it receives this instance with the names
        // already set.
        mHelper = new LocationServiceHelper(this, mPlatContext.getHostApplication());
        mHelper.init();
        long t2 = System.currentTimeMillis();
        LogUtil.e(TAG, "init cost :", (t2 - t));
    }

    private void startMonitorCitySetting() {

        Context context = mPlatContext.getHostApplication();
        if (Config.DEVICE_TYPE_VIDAA45 == mDeviceType || Config.DEVICE_TYPE_VIDAA123 == mDeviceType || Config.DEVICE_TYPE_VIDAABOX == mDeviceType) {
            ContentResolver localContentResolver = context.getContentResolver();
            Uri ui_uri = Settings.System.getUriFor(SETTINGS_CITY_NAME);
            try {
                // notifyForDescendants is true, so changes to URIs below this one are also
                // reported.
                localContentResolver.registerContentObserver(ui_uri, true, mObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.i(TAG, "startMonitorCitySetting :vidaa");
        } else if (Config.DEVICE_TYPE_VISION == mDeviceType) {
            try {
                context.getContentResolver().registerContentObserver(Uri.parse(URI), true, mObserver);
            } catch (Exception e) {
                e.printStackTrace();

            }
            LogUtil.i(TAG, "startMonitorCitySetting :vision");
        } else {
            LogUtil.i(TAG, "startMonitorCitySetting :other");
        }
    }

    /**
     * Splits mPlaceInfo into mProvince and mCity. Example: "A·B" gives A and B, "A" gives A for
     * both, and "A·A" also collapses mPlaceInfo to "A".
     */
    private void resolvePlaceInfo() {
        try {
            // An empty string or a bare separator (what getPlaceInfoVision returns when both
            // values are empty) leaves the previous names unchanged.
            if (TextUtils.isEmpty(mPlaceInfo) || mPlaceInfo.equals("·")) {
                return;
            }

            if (mPlaceInfo.contains("·")) {
                // String.split drops trailing empty strings, so "A·" yields one part and the city
                // falls back to the province.
                String[] place = mPlaceInfo.split("·");
                mProvince = place[0];
                if (place.length > 1) {
                    mCity = place[1];
                } else {
                    mCity = mProvince;
                }
                if (mCity.equals(mProvince)) {
                    mPlaceInfo = mCity;
                }
            } else {
                mProvince = mPlaceInfo;
                mCity = mPlaceInfo;
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "resolvePlaceInfo: ERROR", e);
        }
    }

    /**
     * State is updated before the event is posted, so handlers that call getCityName or
     * getProvinceName see the new values.
     */
    private void refreshPlace(String placeInfo) {
        LogUtil.d(TAG, placeInfo);

        mPlaceInfo = placeInfo;
        resolvePlaceInfo();

        MiddlewareApiImp.getServiceInternalUse(IEventDistributionService.class).postEvent(new LocationEvent());

    }

    private String getPlaceInfo() {

        String place;
        if ((Config.DEVICE_TYPE_VIDAA45 == mDeviceType) || (Config.DEVICE_TYPE_VIDAA123 == mDeviceType) || (Config.DEVICE_TYPE_VIDAABOX == mDeviceType)) {
            place = getPlaceInfoVidaa123();
        } else if (Config.DEVICE_TYPE_VISION == mDeviceType) {
            place = getPlaceInfoVision();
        } else if (Config.DEVICE_TYPE_VISION_360_610 == mDeviceType) {
            place = get360Or610PlaceInfo();
        } else {
            place = getOtherPlaceInfo();
        }
        // A null, empty or "." result becomes "", which resolvePlaceInfo ignores.
        if (TextUtils.isEmpty(place) || ".".equals(place)) {
            return "";
        }
        return place;
    }

    private String getPlaceInfoVision() {

        Context context = mPlatContext.getHostApplication();
        String province = getStringValue(context, "province_cn", "");
        String city = getStringValue(context, "city_cn", "");

        return province + "·" + city;
    }

    /**
     * Settings.System.getInt without a default throws when a key is absent, and the method then
     * returns null.
     */
    private String getPlaceInfoVidaa123() {

        Context context = mPlatContext.getHostApplication();
        int provinceIndex;
        int cityIndex;

        try {
            provinceIndex = Settings.System.getInt(context.getContentResolver(), "province");
            cityIndex = Settings.System.getInt(context.getContentResolver(), "city");
        } catch (Exception e) {
            LogUtil.i(TAG, "getPlaceInfoVidaa123 SettingNotFoundException ");
            return null;
        }

        getPlaceList();
        String province = "";
        String city = "";
        // An out-of-range index or a null row (the first six rows for DEVICE_TYPE_VIDAA123) is
        // caught and leaves city "". Example: province index 2 then returns only the province
        // name.
        try {
            province = mProvinceList[provinceIndex];
            city = mCitiesList[provinceIndex][cityIndex];
        } catch (Exception exception) {
            LogUtil.i(TAG, "getPlaceInfoVidaa123 ===out of index exception or null pointer error");
        }

        return TextUtils.isEmpty(city) ? province : province + "·" + city;
    }

    private String get360Or610PlaceInfo() {
        String province = "";
        String city = "";

        // Reads another package's preferences through a package context. Missing keys give "p·c",
        // and a missing package gives "·".
        Context context = getHostContext();

        try {
            String targetPackage = "com.zalmevik.ui";
            Context targetContext = context.createPackageContext(targetPackage, Context.CONTEXT_IGNORE_SECURITY);
            SharedPreferences defaultSharedPreferences = targetContext.getSharedPreferences("hisenseUiDataFile", Context.MODE_PRIVATE);

            province = defaultSharedPreferences.getString("province_cn", "p");
            city = defaultSharedPreferences.getString("city_cn", "c");
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "get360Or610PlaceInfo: " + e);
        }

        return province + "·" + city;
    }

    private String getOtherPlaceInfo() {

        Application context = mPlatContext.getHostApplication();
        // The default -1 means nothing was saved, and the method then returns null; an
        // out-of-range index also ends in null after the stack trace.
        int provinceIndex = SharedPreferencesUtils.getInt(context, "province_pos", -1);
        int cityIndex = SharedPreferencesUtils.getInt(context, "city_pos", -1);

        getPlaceList();

        if ((provinceIndex >= 0 && cityIndex >= 0)) {
            try {
                return mProvinceList[provinceIndex] + "·" + mCitiesList[provinceIndex][cityIndex];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Loads at most once: the lists reload only when either one is null, and both are reset first
     * so a half-built earlier result is discarded.
     */
    public void getPlaceList() {
        if (null != mCitiesList && null != mProvinceList) {
            return;
        }

        long t = System.currentTimeMillis();
        mCitiesList = null;
        mProvinceList = null;

        if (Config.DEVICE_TYPE_VIDAA123 == mDeviceType) {
            getVidaa123PlaceList();
        } else if (Config.DEVICE_TYPE_VIDAA45 == mDeviceType || Config.DEVICE_TYPE_VIDAABOX == mDeviceType) {
            getIniPlaceList(R.raw.weather_province_vidaa);
        } else if (Config.DEVICE_TYPE_VISION == mDeviceType || Config.DEVICE_TYPE_VISION_360_610 == mDeviceType) {
            getIniPlaceList(R.raw.weather_province_360_610);
        } else {
            getIniPlaceList(R.raw.weather_province_vidaa);
        }

        long t2 = System.currentTimeMillis();
        LogUtil.e(TAG, "getPlaceList cost :", (t2 - t));
    }

    /**
     * Requires R.array.provinces to hold at least 34 entries. Rows 0 to 5 stay null, and each
     * later row i takes the array listed for province i in this fixed order.
     */
    private void getVidaa123PlaceList() {

        Context context = mPlatContext.getApplication();
        Resources resources = context.getResources();
        mProvinceList = resources.getStringArray(R.array.provinces);
        mCitiesList = new String[mProvinceList.length][];

        mCitiesList[0] = null;
        mCitiesList[1] = null;
        mCitiesList[2] = null;
        mCitiesList[3] = null;
        mCitiesList[4] = null;
        mCitiesList[5] = null;

        mCitiesList[6] = resources.getStringArray(R.array.anhui);
        mCitiesList[7] = resources.getStringArray(R.array.fujian);
        mCitiesList[8] = resources.getStringArray(R.array.guangdong);
        mCitiesList[9] = resources.getStringArray(R.array.guangxi);
        mCitiesList[10] = resources.getStringArray(R.array.guizhou);
        mCitiesList[11] = resources.getStringArray(R.array.gansu);
        mCitiesList[12] = resources.getStringArray(R.array.hainan);
        mCitiesList[13] = resources.getStringArray(R.array.hebei);

        mCitiesList[14] = resources.getStringArray(R.array.henan);
        mCitiesList[15] = resources.getStringArray(R.array.heilongjiang);

        mCitiesList[16] = resources.getStringArray(R.array.hubei);
        mCitiesList[17] = resources.getStringArray(R.array.hunan);

        mCitiesList[18] = resources.getStringArray(R.array.jilin);
        mCitiesList[19] = resources.getStringArray(R.array.jiangsu);

        mCitiesList[20] = resources.getStringArray(R.array.jiangxi);

        mCitiesList[21] = resources.getStringArray(R.array.liaoning);
        mCitiesList[22] = resources.getStringArray(R.array.inner_mongolia);
        mCitiesList[23] = resources.getStringArray(R.array.ningxia);
        mCitiesList[24] = resources.getStringArray(R.array.qinghai);

        mCitiesList[25] = resources.getStringArray(R.array.shanxi1);
        mCitiesList[26] = resources.getStringArray(R.array.shanxi2);

        mCitiesList[27] = resources.getStringArray(R.array.shandong);
        mCitiesList[28] = resources.getStringArray(R.array.sichuan);
        mCitiesList[29] = resources.getStringArray(R.array.taiwan);

        mCitiesList[30] = resources.getStringArray(R.array.tibet);
        mCitiesList[31] = resources.getStringArray(R.array.xinjiang);

        mCitiesList[32] = resources.getStringArray(R.array.yunnan);
        mCitiesList[33] = resources.getStringArray(R.array.zhejiang);
    }

    /**
     * The "ProvinceName" section supplies the provinces. The j-th entry of the "PvorinceCityName"
     * section supplies the cities of province j. An exception is printed and stops the filling,
     * leaving any unfilled rows null.
     */
    private void getIniPlaceList(int resource) {

        Map<String, List<String>> dataOfIniFile = readIniFile(resource);
        if (null == dataOfIniFile) {
            return;
        }

        List<String> provinceList = dataOfIniFile.get("ProvinceName");
        try {
            mProvinceList = new String[provinceList.size()];
            mCitiesList = new String[mProvinceList.length][];
            for (int i = 0; i < provinceList.size(); i++) {
                mProvinceList[i] = removeWord(provinceList.get(i));
            }

            List<String> cityList = dataOfIniFile.get("PvorinceCityName");

            for (int j = 0; j < cityList.size(); j++) {
                // The separator is the full-width comma. Example: "X(x)，Y(y)" becomes {"X","Y"}
                // after removeWord.
                if (cityList.get(j).contains("，")) {
                    String[] split = cityList.get(j).split("，");
                    for (int i = 0; i < split.length; i++) {
                        split[i] = removeWord(split[i]);
                    }
                    mCitiesList[j] = split;
                } else {
                    String[] split = new String[1];
                    split[0] = removeWord(cityList.get(j));
                    mCitiesList[j] = split;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the raw resource as UTF-8 into a map from section name to the ordered values of its
     * lines.
     */
    private Map<String, List<String>> readIniFile(int resource) {

        long t = System.currentTimeMillis();

        Context context = mPlatContext.getApplication();
        Map<String, List<String>> iniFileData = new HashMap<>();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(resource), "utf-8"));

            String currentSection = "";
            List<String> currentProperties = new ArrayList<>();
            String oneLine = null;
            boolean firstLine = true;
            while ((oneLine = bufferedReader.readLine()) != null) {
                String singleLine = oneLine.trim();
                if ("".equals(singleLine)) {
                    continue;
                }
                if (true == firstLine) {
                    // The first non-blank line names the first section, taken by dropping its
                    // first two characters and its last character.
                    currentSection = singleLine.substring(2, singleLine.length() - 1).trim();
                    firstLine = false;
                    continue;
                }
                // A header stores the current list and switches section. A header repeated later
                // reuses the stored list, so its values are appended.
                if (singleLine.startsWith("[") && singleLine.endsWith("]")) {
                    String section = singleLine.substring(1, singleLine.length() - 1).trim();
                    if (!currentSection.equals(section)) {
                        iniFileData.put(currentSection, currentProperties);

                        currentProperties = iniFileData.get(section);
                        if (null == currentProperties) {
                            currentProperties = new ArrayList<String>();
                        }

                        currentSection = section;
                    }
                    continue;
                }
                // Keeps the text after the first '='. Example: "1=Name" gives "Name", and a line
                // with no '=' is kept whole because indexOf returns -1.
                String property = singleLine.substring(singleLine.indexOf("=") + 1, singleLine.length()).trim();
                currentProperties.add(property);


            }
            LogUtil.d(TAG, "currentSection: " + currentSection);
            LogUtil.d(TAG, "currentProperties: " + currentProperties);
            // The last section is only stored here, so an exception during reading returns the map
            // without it.
            iniFileData.put(currentSection, currentProperties);
            bufferedReader.close();
            bufferedReader = null;

        } catch (final Exception ex) {
            LogUtil.e(TAG, ex);
        } finally {
            if (null != bufferedReader) {
                try {
                    bufferedReader.close();
                    bufferedReader = null;
                } catch (final IOException ex) {
                    // ignored
                }
            }
        }
        long t2 = System.currentTimeMillis();
        LogUtil.e(TAG, "readIniFile cost :", (t2 - t));
        return iniFileData;
    }

    /**
     * Cuts from the first '(' onward. Example: "Name(Eng)" gives "Name", and "(x)" gives "".
     */
    private String removeWord(String src) {
        if (!TextUtils.isEmpty(src) && src.contains("(")) {
            return src.substring(0, src.indexOf("("));
        }
        return src;
    }

    /**
     * Returns the text between the first '(' and the last character. Example: "Name(Eng)" gives
     * "Eng".
     */
    private String getEngCityName(String src) {
        if (!TextUtils.isEmpty(src) && src.contains("(")) {
            return src.substring(src.indexOf("(") + 1, src.length() - 1);
        }
        return src;
    }

    /**
     * Returns the KeyValue of the first row whose KeyName matches, or defaultValue when the cursor
     * is null or empty. The cursor is closed in finally.
     */
    private String getStringValue(Context context, String name, String defaultValue) {

        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Uri uri = Uri.parse(URI);
            cursor = contentResolver.query(uri, null, KEYNAME + "='" + name + "'", null, null);

            if (null != cursor && cursor.getCount() != 0) {
                cursor.moveToFirst();
                defaultValue = cursor.getString(cursor.getColumnIndex(KEYVALUE));
            }

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return defaultValue;
    }

    /**
     * Inserts a row when no KeyName matches and updates it otherwise. A null cursor means nothing
     * is written.
     */
    private void setStringValue(Context context, String name, String value) {
        Cursor cursor = null;
        try {
            final Uri uri = Uri.parse(URI);
            final ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(uri, null, KEYNAME + "='" + name + "'", null, null);
            if (null == cursor) {
                return;
            }

            cursor.moveToFirst();
            if (0 == cursor.getCount()) {
                final ContentValues contentValues = new ContentValues();
                contentValues.put(KEYNAME, name);
                contentValues.put(KEYVALUE, value);
                contentResolver.insert(uri, contentValues);
            } else {
                final ContentValues contentValues = new ContentValues();
                contentValues.put(KEYNAME, name);
                contentValues.put(KEYVALUE, value);
                contentResolver.update(uri, contentValues, KEYNAME + "='" + name + "'", null);
            }

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * The checks run in this order and the first match wins; only when none matches is the system
     * property consulted.
     */
    private static int getDeviceType() {

        if (CheckTVType.isVidda3OTA() || CheckTVType.afterVidda4()) {
            LogUtil.d(TAG, "DeviceType : Vidaa 45 or 3ota");
            return Config.DEVICE_TYPE_VIDAA45;
        }
        if (CheckTVType.isVidda1() || CheckTVType.isVidda2() || CheckTVType.isVidda3() || CheckTVType.isVidda35()) {
            LogUtil.d(TAG, "DeviceType : Vidaa 123");
            return Config.DEVICE_TYPE_VIDAA123;
        }
        if (DeviceAbility.INFO.isDeviceType("VidaaBox")) {
            return Config.DEVICE_TYPE_VIDAABOX;
        }

        return getDeviceType2();
    }

    private static int getDeviceType2() {

        String featureCode = "";

        try {
            // Calls the hidden SystemProperties.get by reflection. Any failure leaves featureCode
            // "", which gives DEVICE_TYPE_OTHER.
            @SuppressLint("PrivateApi") Class<?> ownerClass = Class.forName("android.os.SystemProperties");
            Method method = ownerClass.getMethod("get", String.class);
            featureCode = (String) method.invoke(null, "ro.product.hitdeviceprefix");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(featureCode) || 24 != featureCode.length()) {
            LogUtil.d(TAG, "DeviceType : Other");
            return Config.DEVICE_TYPE_OTHER;
        }
        // Must be assigned before the condition below calls isV4SettingsBox, which reads this
        // static field.
        sFeatureCode = featureCode;
        // The last nine characters, indices 15 to 23.
        String feature = featureCode.substring(15, 24);
        if (featureCode.equals("861003009000012000000057")
                || featureCode.equals("861003009000019000000058")
                || featureCode.equals("86100300900000b00000003a")
                || feature.equals("000000602")
                || feature.equals("000000701")
                || feature.equals("000000606")
        ) {
            LogUtil.d(TAG, "DeviceType : Vision");
            return Config.DEVICE_TYPE_VISION;
        } else if (featureCode.equals("86100300900000c000000036")
                || isV4SettingsBox()
        ) {
            LogUtil.d(TAG, "DeviceType : PX510 or VIDAA45 , box");
            return Config.DEVICE_TYPE_VIDAA45;
        } else {
            LogUtil.d(TAG, "DeviceType : Other");
            return Config.DEVICE_TYPE_OTHER;
        }
    }

    private static boolean isV4SettingsBox() {
        return "861003009000001000002601".equals(sFeatureCode) || "8610030090000010000000b1".equals(sFeatureCode);
    }

    /**
     * Writes the four keys that get360Or610PlaceInfo reads back. apply() commits to disk
     * asynchronously.
     */
    private static void set360Or610PlaceInfo(Context context, int provinceIndex, int cityIndex, String province, String city) {
        try {
            String targetPackage = "com.zalmevik.ui";
            Context targetContext = context.createPackageContext(targetPackage, Context.CONTEXT_IGNORE_SECURITY);
            SharedPreferences sharedPreferences = targetContext.getSharedPreferences("hisenseUiDataFile", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("province_pos", provinceIndex);
            editor.putInt("city_pos", cityIndex);
            editor.putString("province_cn", province);
            editor.putString("city_cn", city);
            editor.apply();
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, "get360Or610PlaceInfo: " + e);
        }
    }

    /**
     * Device codes compared against mDeviceType; only their distinctness matters to this class.
     */
    private static class Config {
        public static final int DEVICE_TYPE_VISION = 20002;
        public static final int DEVICE_TYPE_VIDAA45 = 20001;
        public static final int DEVICE_TYPE_VIDAA123 = 20000;
        public static final int DEVICE_TYPE_VISION_360_610 = 20004;
        public static final int DEVICE_TYPE_OTHER = 20003;
        public static final int DEVICE_TYPE_VIDAABOX = 20005;

    }

    /**
     * @return 优先使用注册对象的Context，
     * 如为空，使用宿主Application
     */
    private Context getHostContext() {
        Context mHost = BaseLibEvn.getResourceManager().getContext(null);
        if (mHost != null) {
            return mHost;
        }

        return mPlatContext.getHostApplication();
    }

}

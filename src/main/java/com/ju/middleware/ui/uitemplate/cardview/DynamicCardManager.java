/*
 * Fetches a dynamic card drawing configuration over HTTP, turns the first tile JSON in the reply
 * into a CardInfo and caches it in a static SparseArray keyed by show type.
 * requestDynamicCardConfig starts the request, the success callback passes the response to
 * saveCardInfo, and saveCardInfo parses it on a background pool. translateInfoToElement later
 * reads that cache to add UI elements, so it returns false until the asynchronous save for that
 * show type has finished. CARD_INFO_LOCK guards the array between the background writer and the
 * readers, and turning off adaptive cards empties the cache.
 */
package com.ju.middleware.ui.uitemplate.cardview;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ju.element.ImageElement;
import com.ju.element.StatelessElement;
import com.ju.element.UIElement;
import com.ju.element.card.BodyItem;
import com.ju.element.card.CardInfo;
import com.ju.element.card.DynamicCardInfoUtils;
import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.uitemplate.util.ProperUtils;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class DynamicCardManager {
    private static final String TAG = DynamicCardManager.class.getSimpleName();
    /**
     * There is one CardInfo per show type; a later save with the same show type replaces the
     * earlier entry.
     */
    private static final SparseArray<CardInfo> cardInfoArray = new SparseArray<>();

    /**
     * Guards only access to cardInfoArray; the CardInfo objects themselves are read outside the
     * lock.
     */
    private static final Object CARD_INFO_LOCK = new Object();

    private static final String SCENE_CODE = "STATIC_TILE_DYNAMIC_DRAWING_COFIG";

    /**
     * Returns true only when at least one body item produced an element. It returns false when
     * nothing is cached for the type or when every item gives a null element.
     */
    public static boolean translateInfoToElement(int cardShowType, ElementArray elementArray) {
        CardInfo cardInfo;
        synchronized (CARD_INFO_LOCK) {
            cardInfo = cardInfoArray.get(cardShowType);
        }
        if (cardInfo == null) {
            return false;
        }
        boolean hasCreated = false;
        // Only the first ImageElement is added with the extra true flag. For items [text, image,
        // image], the second item gets the flag and the third is added normally.
        boolean bgSet = true;
        for (BodyItem bodyItem : cardInfo.getBodyItems()) {
            UIElement uiElement = bodyItem.toUIElement();
            if (uiElement != null) {
                if (uiElement instanceof ImageElement && bgSet) {
                    bgSet = false;
                    elementArray.addElement(new StatelessElement(uiElement), true);
                } else {
                    elementArray.addElement(new StatelessElement(uiElement));
                }
                hasCreated = true;
            }
        }
        return hasCreated;
    }

    /**
     * Returns at once; the parsing and the cache update happen later on the schedule pool, and any
     * exception there is logged rather than thrown.
     */
    public static void saveCardInfo(DynamicCardResp data, float scaleFactor) {
        ThreadManager.getSchedulePool().execute(new Runnable() {
            @Override
            public void run() {
                // A non-zero resultCode is handled the same as a missing response: nothing is
                // cached.
                if (data == null || data.resultCode != 0) {
                    LogUtil.e(TAG, "data is null");
                    return;
                }

                List<DynamicCardResp.PageParams> pageParams = data.pageParams;
                if (pageParams == null || pageParams.size() <= 0) {
                    return;
                }

                // Only the first PageParams and its first DrawingArray are used; any further
                // entries in the response are ignored.
                DynamicCardResp.PageParams pageParame = pageParams.get(0);
                if (pageParame == null || pageParame.tileDynamicDrawingArray == null ||
                        pageParame.tileDynamicDrawingArray.size() == 0) {
                    LogUtil.e(TAG, "tileDynamicDrawingArray is null");
                    return;
                }
                try {
                    // Any exception thrown from here through the parse is caught below, and the
                    // cache is then left unchanged.
                    String tileJson = pageParame.tileDynamicDrawingArray.get(0).tileJson;
                    if (!TextUtils.isEmpty(tileJson)) {
                        CardInfo cardInfo = new DynamicCardInfoUtils(scaleFactor).parseJson(tileJson);
                        // The key comes from the parsed JSON, not from the request, so the cached
                        // type is whatever show type the server's tile declares.
                        int cardShowType = cardInfo.getShowType();
                        synchronized (CARD_INFO_LOCK) {
                            cardInfoArray.put(cardShowType, cardInfo);
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "saveCardInfo error", e);
                }
            }
        });
    }

    @Deprecated
    public static synchronized String loadJsonFromFile(InputStream is) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "Error reading JSON from input stream", e);
            return null;
        }
        return sb.toString();
    }

    @Deprecated
    public static synchronized boolean saveSerializableToFile(String o, String filePath) {
        if (filePath == null || o == null) {
            return false;
        }
        long startTime = System.currentTimeMillis();
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    parentFile.mkdirs();
                }
                if (!file.createNewFile()) {
                    LogUtil.e(TAG, "Failed to create file: " + filePath);
                    return false;
                }
            }
            try (FileOutputStream fileOut = new FileOutputStream(file);
                 ObjectOutputStream objOut = new ObjectOutputStream(fileOut)) {
                objOut.writeObject(o);
                LogUtil.d(TAG, "saveObjectToFile() path: {}, duration: {}", filePath, System.currentTimeMillis() - startTime);
                return true;
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "saveObjectToFile() exception: {}", e.toString());
        }

        return false;
    }

    /**
     * Holds the class lock only while starting the request; the success callback runs later
     * without it.
     */
    public static synchronized void requestDynamicCardConfig(Context context) {
        // When adaptive cards are off, the cache is emptied, so translateInfoToElement returns
        // false for every show type.
        if (!ProperUtils.isAdaptiveCard()) {
            synchronized (CARD_INFO_LOCK) {
                cardInfoArray.clear();
            }
            return;
        }
        if (context == null) {
            return;
        }
        try {
            DynamicCardStaticSceneBean dynamicCardSceneBean = new DynamicCardStaticSceneBean();
            DynamicRequestParam dynamicRequestParam = new DynamicRequestParam();
            try {
                dynamicCardSceneBean.onCreate(context);
                dynamicCardSceneBean.request2(dynamicRequestParam, new AbsRequestBean.ICallback<DynamicCardResp>() {
                    @Override
                    public void onSuccess(DynamicCardResp data) {
                        LogUtil.d(TAG,"request success", data);
                        // The dimen_1920 resource in pixels divided by 1920. A value of 1280 px
                        // gives a factor of about 0.667 for the tile JSON's sizes.
                        final float scaleFactor =
                                MdUiResourceManager.getResources(context).getDimension(R.dimen.dimen_1920) / 1920.0F;
                        saveCardInfo(data, scaleFactor);
                    }

                    @Override
                    public void onFailure(HiRequest request, HiResponse.Trace trace, Exception exception) {
                        LogUtil.e(TAG,"request fail");
                    }
                });
            } catch (JuSysException e) {
                // Failures from onCreate or from starting the request are logged here; any other
                // exception falls through to the outer catch.
                LogUtil.e(TAG, "requestDynamicCardConfig onCreate error", e.getMessage());
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "start exception");
        }
    }

    public static class DynamicCardStaticSceneBean extends AbsGetRequestBean<DynamicCardResp, DynamicRequestParam> {
        @Override
        protected String getUrl(DynamicRequestParam staticRequestParams) {
            return "https://param-launcher.example/paramApi/v1.0/staticSecondParams";
        }
    }

    public static class DynamicRequestParam extends BaseGetParam {
        /**
         * Every request asks for the same fixed scene code, and the product code parses to 8.
         */
        public String sceneCode = SCENE_CODE;
        public int productCode = Integer.parseInt("8");
    }

    /**
     * The toString method below omits md5.
     */
    public static class DynamicCardResp implements Serializable {
        public int resultCode;
        public String md5;
        public List<PageParams> pageParams;

        public static class PageParams {
            public String sceneCode;
            public List<DrawingArray> tileDynamicDrawingArray;

            @Override
            public String toString() {
                return "PageParams{" +
                        "tileDynamicDrawingArray=" + tileDynamicDrawingArray +
                        ", sceneCode='" + sceneCode + '\'' +
                        '}';
            }
        }

        public static class DrawingArray {
            public String tileJson;
        }

        @Override
        public String toString() {
            return "StaticSecondParams{" +
                    "resultCode=" + resultCode +
                    ", pageParams=" + pageParams +
                    '}';
        }
    }
}

/*
 * Process-wide singleton that keeps Lottie compositions by asset name so each loading animation is
 * parsed from assets once. getComposition answers from the map on a hit and otherwise asks
 * LottieCompositionFactory, storing the result when its listener fires.
 */
package com.ju.view.loading;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class LottieAnimationCache {
    private static volatile LottieAnimationCache instance;
    private final Map<String, LottieComposition> compositionMap = new HashMap<>();
    private LottieAnimationCache(){}

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static LottieAnimationCache getInstance(){
        if (instance==null){
            synchronized (LottieAnimationCache.class){
                if (instance==null){
                    instance = new LottieAnimationCache();
                }
            }
        }
        return instance;
    }

    public void getComposition(Context context, String animationFileName, CallBack callBack){
        // Without a callback nothing is loaded or cached.
        if (callBack==null){
            return;
        }
        // The key is absent until the first load delivers, so requests made before then each start
        // a load and the latest result overwrites the entry.
        if (!compositionMap.containsKey(animationFileName)){
            LottieCompositionFactory.fromAsset(context, animationFileName).addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition result) {
                    LogUtil.i("JuLoadingViewHelper","getComposition init");
                    compositionMap.put(animationFileName,result);
                    callBack.onCompositionResult(result);
                }
            });
        }else {
            // On a hit the callback runs synchronously, inside this call.
            callBack.onCompositionResult(compositionMap.get(animationFileName));
        }

    }

    public void getCompositionByUrl(Context context, String animationUrl, CallBack callBack){}

    interface CallBack{
        void onCompositionResult(LottieComposition composition);
    }
}

/*
 * Keeps one process-wide registry of layout templates, keyed by sub-template id. setTemplateDetail
 * rebuilds the registry from a list and drops any template whose cards are missing or do not fit
 * inside its width and height. getTemplateDetailInfo then looks up the surviving templates by id.
 */
package com.ju.middleware.ui.uitemplate.util;

import android.util.SparseArray;

import com.ju.lib.utils.log.LogUtil;
import com.ju.sysonline.homepage.entity.DynamicTemplateInfo.RecDataInfo;
import com.ju.sysonline.homepage.entity.DynamicTemplateInfo.TemplateDetailInfo;

import java.util.List;

public class TemplateLayoutUtils {
    
    public static final String TAG = "TemplateLayoutUtils";
    public static final int TEMPLATE_AUTO_LAYOUT_TYPE = 2;
    
    
    private static volatile TemplateLayoutUtils sInstance;
    /**
     * Uses double-checked locking. Because the field is volatile, a thread that sees a non-null
     * value outside the lock also sees a fully constructed instance.
     */
    public static TemplateLayoutUtils getInstance(){
        if(null == sInstance){
            synchronized (TemplateLayoutUtils.class) {
                if(null == sInstance){
                    sInstance = new TemplateLayoutUtils();
                }
            }
        }
        return sInstance;
    }
    
    private final SparseArray<DisplayLayoutDetail> mTemplateDetails = new SparseArray<>();
    private final SparseArray<DisplayLayoutDetail> mTemplateCards = new SparseArray<>();
    
    /**
     * A null list only logs, and the previous registry stays in place. A non-null list clears the
     * registry first, even when the list is empty. If two details share a sub-template id, the
     * later one replaces the earlier one.
     */
    public void setTemplateDetail(List<TemplateDetailInfo> templateDetails){
        if(null != templateDetails){
            mTemplateDetails.clear();
            LogUtil.d(TAG, "templateDetails size=", templateDetails.size());
            for (TemplateDetailInfo detailInfo : templateDetails) {
                if (invalidDetail(detailInfo)) {
                    continue;
                }
                mTemplateDetails.put(detailInfo.getSubTemplateId(),
                        new DisplayLayoutDetail(detailInfo));
            }
        }else {
            LogUtil.e(TAG, "setTemplateDetail is null");
        }
    }
    
    /**
     * Returns null for an id that was never registered or that validation rejected.
     */
    public DisplayLayoutDetail getTemplateDetailInfo(int templateId){
        return mTemplateDetails.get(templateId);
    }
    

    public static class DisplayLayoutDetail {
        
        TemplateDetailInfo mInfo;
        public DisplayLayoutDetail(TemplateDetailInfo info) {
            mInfo = info;
        }
        public List<RecDataInfo> getRecDataInfo (){
            return mInfo != null ? mInfo.getRecData() : null;
        }
    }
    
    /**
    *
    * 该模板是否合法
    */
   private boolean invalidDetail(TemplateDetailInfo detailInfo) {
       if (detailInfo == null) {
           LogUtil.e(TAG, "TemplateDetailInfo is null");
           return true;
       }
       if (detailInfo.getRecData() == null || detailInfo.getRecData().size() == 0
               || detailInfo.getWidth() <= 0 || detailInfo.getHeight() <= 0) {
           LogUtil.e(TAG, "info.getRecData() is invalid");
           return true;
       }

       // One card out of bounds is enough to reject the whole template.
       for (RecDataInfo cardBean : detailInfo.getRecData()) {
           LogUtil.d(TAG, "cardBean is", cardBean.toString());
           if (invalidSize(cardBean, detailInfo.getWidth(), detailInfo.getHeight())) {
               return true;
           }

       }
       return false;
   }
   
   /**
    * A card's right and bottom edges may touch the template edge but not pass it. For example,
    * with a template width of 1920, a card at x 1720 with width 200 ends at 1920 and passes, while
    * a card at x 1800 with width 200 ends at 2000 and fails.
    */
   public boolean invalidSize(RecDataInfo cardBean, int width, int height) {
       return cardBean.getWidth() <= 0 || cardBean.getHeight() <= 0
               || (cardBean.getX() + cardBean.getWidth()) > width
               || (cardBean.getY() + cardBean.getHeight()) > height;
   }
}

/*
 * Appends the layers of a growth-task card to a shared ElementArray. The poster is either a remote
 * picture or a default drawable. The text layers are the task name, the progress count and, for
 * one source type, a status description. Each method only appends to the array, so the order in
 * which the caller invokes handlerPoster and handlerTaskTxt decides the order of the elements.
 */
package com.ju.middleware.ui.cardarray;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;

import com.ju.api.resource.ResourceIdBean;
import com.ju.element.LocalImageElement;
import com.ju.element.TextElement;
import com.ju.element.UIElement;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.ElementCovertUtils;
import com.ju.middleware.ui.uitemplate.bean.GrowTaskViewInfo;
import com.ju.middleware.ui.uitemplate.util.DefaultDrawable;

public class GrowTaskElementBuilder {
    public static void handlerPoster(GrowTaskViewInfo item, Resources resources, ElementArray elements) {
       // An empty or null poster URL falls back to the DefaultDrawable resource sized -1 by -1.
       // Otherwise the remote picture is added with the extra flag set to true.
       if(TextUtils.isEmpty(item.getPosterUrl())){

           LocalImageElement backImg = new LocalImageElement(new ResourceIdBean(resources, DefaultDrawable.getResources()));

           backImg.setWidth(-1);
           backImg.setHeight(-1);
           elements.addElement(backImg);
       }else{
           elements.addElement(ElementCovertUtils.createFullScreenStatePicElement(item.getPosterUrl()),true);
       }

    }

    public static void handlerTaskTxt(GrowTaskViewInfo item, Resources resources, ElementArray elements) {
        // Only the task-name line is optional. The progress line after this block is added even
        // when taskName is empty.
        if (!TextUtils.isEmpty(item.taskName)) {
            TextElement textElement = new TextElement();
            textElement.setText(item.taskName);
            textElement.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_30));
            textElement.setTextColor(resources.getColor(R.color.color_000000));
            textElement.setAlign(Paint.Align.CENTER);

            UIElement.Margin margin = new UIElement.Margin();
            margin.setPosition(24);
            margin.setMargin(0, resources.getDimensionPixelSize(R.dimen.dimen_160), 0, 0);
            textElement.setMargin(margin);

            elements.addElement(textElement);

        }


        // finishCount and frequency fill the string resource's arguments in that order, so 2 and 5
        // produce that format with 2 first and 5 second. The top margin of dimen_199 places this
        // line below the name at dimen_160.
        String progressTxt = resources.getString(R.string.mdex_ui_grow_task_finish_progress, item.finishCount, item.frequency);
        TextElement textElement = new TextElement();
        textElement.setText(progressTxt);
        textElement.setAlign(Paint.Align.CENTER);
        textElement.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_24));
        textElement.setTextColor(resources.getColor(R.color.color_80000000));

        UIElement.Margin margin = new UIElement.Margin();
        margin.setPosition(24);
        margin.setMargin(0, resources.getDimensionPixelSize(R.dimen.dimen_199), 0, 0);
        textElement.setMargin(margin);
        elements.addElement(textElement);



  // Both conditions must hold. A non-empty receiveStatusDesc with externalSource 0 or 2 adds
  // nothing.
  if(!TextUtils.isEmpty(item.receiveStatusDesc)&&item.externalSource==1){
      TextElement textElement2 = new TextElement();
      textElement2.setText( item.receiveStatusDesc);
      textElement2.setAlign(Paint.Align.CENTER);
      textElement2.setTextSize(resources.getDimensionPixelSize(R.dimen.dimen_30));
      textElement2.setTextColor(resources.getColor(R.color.color_ffffff));

      UIElement.Margin margin2= new UIElement.Margin();
      // Unlike the two lines above, this element uses position 20 and offsets it with the last
      // margin argument instead of the second.
      margin2.setPosition(20);
      margin2.setMargin(0, 0, 0, resources.getDimensionPixelSize(R.dimen.dimen_20));
      textElement2.setMargin(margin2);
      elements.addElement(textElement2);




  }

    }
}

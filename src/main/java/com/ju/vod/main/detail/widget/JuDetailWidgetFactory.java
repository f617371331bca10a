/*
 * Builds the ordered widget list for a detail page from the tile's type code. Each recognised code
 * puts a main widget (isMainWidget true) first. Actor and sport tiles also add a recommend widget
 * (false) after it. A null tile or an unrecognised code yields an empty, mutable list, never null.
 * Each widget's constructor creates and initializes its presenter at once, so calling this method
 * runs that setup.
 */
package com.ju.vod.main.detail.widget;

import android.content.Context;
import android.text.TextUtils;

import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.vod.main.detail.widget.actordetail.ui.ActorDetailWidget;
import com.ju.vod.main.detail.widget.actorrecommend.ui.ActorRecommendWidget;
import com.ju.vod.main.detail.widget.creatordetail.ui.CreatorDetailWidget;
import com.ju.vod.main.detail.widget.sportdetail.ui.SportDetailWidget;
import com.ju.vod.main.detail.widget.sportrecommend.ui.SportRecommendWidget;

import java.util.ArrayList;
import java.util.List;

public class JuDetailWidgetFactory {

    public static List<BaseJuDetailWidget> createWidgetList(Context context,TileShowBean dataTile, IJuDetailListener fragmentPresenterListener) {
        List<BaseJuDetailWidget> widgetList = new ArrayList<>();
        // A null tile returns the empty list before any type code is read.
        if(dataTile==null){
            return widgetList;
        }
        // TextUtils.equals returns false when the code is null, so a null type code matches no
        // branch and the list stays empty.
        String tileTypeCode = dataTile.getTypeCode();
        String subtypeCode = dataTile.getSubTypeCode();
        //演员列表
        if(TextUtils.equals("1008",tileTypeCode)) {
            // For "1008" the result is [ActorDetailWidget (main), ActorRecommendWidget], with the
            // main widget at index 0.
            ActorDetailWidget mainActorDetailWidget = new ActorDetailWidget(context, dataTile, fragmentPresenterListener, true);
            widgetList.add(mainActorDetailWidget);
            ActorRecommendWidget actorRecommendWidget = new ActorRecommendWidget(context, dataTile, fragmentPresenterListener, false);
            widgetList.add(actorRecommendWidget);
        }else if(TextUtils.equals("26001",tileTypeCode) || TextUtils.equals("26002",tileTypeCode)){
            //个人主页
            CreatorDetailWidget mainWidget = new CreatorDetailWidget(context, dataTile, fragmentPresenterListener, true);
            // Either "26001" or "26002" produces a list holding only this one main widget, with no
            // recommend widget.
            widgetList.add(mainWidget);

        }else if(TextUtils.equals("15017",tileTypeCode)){
            //体育赛事
            SportDetailWidget mainWidget = new SportDetailWidget(context, dataTile, fragmentPresenterListener, true);
            widgetList.add(mainWidget);
            //体育推荐
            SportRecommendWidget recommendWidget = new SportRecommendWidget(context, dataTile, fragmentPresenterListener, false);
            // For "15017" the list is [SportDetailWidget (main), SportRecommendWidget].
            widgetList.add(recommendWidget);
        }

        return widgetList;
    }
}

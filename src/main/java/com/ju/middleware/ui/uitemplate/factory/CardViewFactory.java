/*
 * Builds ICardView instances from an integer card type. Lookup goes through registered creators
 * first, then the built-in defaults for a few types, and finally DEFAULT_CREATOR, which picks from
 * ElementCardView types, a few dedicated views, and the VideoEduCardView default. Both
 * createCardView overloads are synchronized, validate their input, trigger component loading for
 * the type, and give every returned View the same fixed id.
 */
package com.ju.middleware.ui.uitemplate.factory;

import android.content.Context;
import android.view.View;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.trace.TraceUtil;
import com.ju.middleware.data.xxxx.ComponentLoader;
import com.ju.middleware.data.xxxx.data.Data_CardViewFactory;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.card.view.ElementCardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.cardview.imp.AppVersionCardView;
import com.ju.middleware.ui.uitemplate.cardview.imp.ContactUsCardView;
import com.ju.middleware.ui.uitemplate.cardview.imp.MoreCardView;
import com.ju.middleware.ui.uitemplate.cardview.imp.MyCouponInfoCardView;
import com.ju.middleware.ui.uitemplate.cardview.imp.MyPointProductCardView;
import com.ju.middleware.ui.uitemplate.cardview.imp.VideoEduCardView;
import com.ju.middleware.ui.uitemplate.cardview.imp.jdcardview.JdSubjectCardView;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewCreator;
import com.ju.middleware.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class CardViewFactory {
    private static final String TAG = "CardViewFactory";

    //创建card的工厂部分，卡片ICardView的返回
    private static final HashMap<Integer, ICardViewCreator> sDefCreatorMap = new HashMap<>();
    static{
        VideoEduCardView.DefaultCreator defaultCreator = new VideoEduCardView.DefaultCreator();
        // Types 0, 1, 2, 51 and 6010 share one VideoEduCardView creator; createOneCardView also
        // falls back to the entry under key 0.
        sDefCreatorMap.put(0, defaultCreator);
        sDefCreatorMap.put(1, defaultCreator);
        sDefCreatorMap.put(2, defaultCreator);
        sDefCreatorMap.put(51, defaultCreator);
        sDefCreatorMap.put(6010, defaultCreator);
    }



    /**
     * Registered creators are checked before sDefCreatorMap, so registering one of the default
     * types overrides its built-in creator.
     */
    private static final HashMap<Integer, ICardViewCreator> sCreatorMap = new HashMap<>();

    /**
     * A null creator is ignored, and registering a type again replaces its earlier creator.
     */
    public static void addOneCreator(int type, ICardViewCreator creator){

        if(creator == null) {
            return;
        }

        ICardViewCreator last = sCreatorMap.put(type, creator);
        LogUtil.i(TAG, "addOneCreator type = ", type, ", and last =", last);
    }


    /**
     * Used only when neither map has the type. ElementCardView types return right away. For other
     * types, createOneCardView builds the view, and the switch swaps in JdSubjectCardView for type
     * 21.
     */
    private static ICardViewCreator DEFAULT_CREATOR = new ICardViewCreator() {
        @Override
        public ICardView create(Context context, int cardViewType, int templateType, int representType) {
            ICardView cardView;

            cardView = createElementCardView(context, cardViewType);
            if (cardView != null){
                return cardView;
            }

            cardView = createOneCardView(context, cardViewType, templateType, representType);

            switch (cardViewType) {
                case 20:
                    cardView = new AppVersionCardView(context);
                    break;
                case 15:
                    cardView = new ContactUsCardView(context);
                    break;
                case 21:
                    cardView = new JdSubjectCardView(context);
                    break;
                default:
                    break;
            }

            return cardView;
        }
    };




    /**
     * Same as the four-argument overload with templateType and representType both 0.
     */
    public static synchronized ICardView createCardView(Context context, int type) throws JuPlatException {
        TraceUtil.begin("CardViewFactory.createCardView 1");
        try {
            return createCardView(context, type, 0, 0);
        } finally {
            TraceUtil.end();
        }
    }

    /**
     * Throws JuPlatException code 0 for a null context and code 1 for a type outside 0..10000. For
     * example, 10001 is rejected and 6010 passes.
     */
    public static synchronized ICardView createCardView(Context context, int type, int templateType, int representType) throws JuPlatException {
        TraceUtil.begin("CardViewFactory.createCardView 2");
        try {
            ICardView cardView = null;
            ICardViewCreator creator = null;

            if(context == null) {
                throw new JuPlatException(0,"context is null");
            }

            if((type < 0 || type > 10000) && type != 51) {
                throw new JuPlatException(1,"type is invalid : " + type);
            }

            // Component loading for the type runs before the registry lookup on every call.
            ComponentLoader.loadByData(new Data_CardViewFactory(type), new ComponentLoader.ComponentLoaderCallback(TAG));

            //已注册的创建者
            creator = sCreatorMap.get(type);

            //有默认值
            if(creator == null) {
                creator = sDefCreatorMap.get(type);
            }

            if(creator == null) {
                creator = DEFAULT_CREATOR;
                LogUtil.d(TAG, "create use default, type=", type);
            }

            // Whatever the creator returns is passed back, including null.
            cardView = creator.create(context, type, templateType, representType);

            // Only View instances get the id, and every card view gets the same id.
            if(cardView != null && cardView instanceof View) {
                ((View)cardView).setId(getCardViewId());
                LogUtil.i(TAG, StringUtils.format("type %d: createCardView() returned: %s", type, cardView.getClass().getSimpleName()));
            }

            return cardView;
        } finally {
            TraceUtil.end();
        }
    }

    public synchronized static int getCardViewId() {
        return R.id.middleware_card_view_id;
    }

    /**
     * Types 3 and 17 give MoreCardView, 10 gives MyCouponInfoCardView, and 12 gives
     * MyPointProductCardView. Any other type goes to the default creator stored under key 0, with
     * the two ints forwarded as its templateType and representType.
     */
    public static ICardView createOneCardView(Context context, int cardViewType, int fromRepresentType, int toRepresentType) {
        ICardView cardView = null;

        switch (cardViewType) {
            case 3:
            case 17:
                cardView = new MoreCardView(context);
                break;
            case 10:
                cardView = new MyCouponInfoCardView(context);
                break;
            case 12:
                cardView = new MyPointProductCardView(context);
                break;
            default:
                cardView = sDefCreatorMap.get(0).create(context, cardViewType, fromRepresentType, toRepresentType);
                break;
        }
        return cardView;
    }

    /**
     * Returns a new ElementCardView for types 3, 4, 10, 13, 14, 15, 16, 17 and 20, and null for
     * all others.
     */
    public static ElementCardView createElementCardView(Context context, int cardViewType) {
        switch (cardViewType) {
            case 3:
            case 4:
            case 10:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 20:
                return new ElementCardView(context);
            default:
                return null;
        }
    }

    /**
     * Exposes only the registered creators, not the built-in defaults.
     */
    public static Map getDumpMessage() {
        return sCreatorMap;
    }
}

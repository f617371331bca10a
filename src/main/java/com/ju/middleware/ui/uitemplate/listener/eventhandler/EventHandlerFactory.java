/*
 * Maps a tile type to an EventHandler: creators registered through addOneCreator override the
 * built-in switch for their type, and every lookup builds a fresh handler. The registry map is
 * read and written only under the class lock.
 */
package com.ju.middleware.ui.uitemplate.listener.eventhandler;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.xxxx.ComponentLoader;
import com.ju.middleware.data.xxxx.data.Data_EventHandlerFactory;

import java.util.HashMap;
import java.util.Map;

public class EventHandlerFactory {
    private static final String TAG = "EventHandlerFactory";
    /**
     * Keyed by tile type; holds at most one creator per type.
     */
    private static HashMap<Integer, IEventHandlerCreator> sCreatorMap = new HashMap<>();

    public interface IEventHandlerCreator {
        EventHandler create(int type);
    }

    /**
     * A null creator is ignored; registering the same type again replaces the earlier creator.
     */
    public static void addOneCreator(int type, IEventHandlerCreator creator) {
        if (creator == null) {
            return;
        }

        synchronized (EventHandlerFactory.class) {
            sCreatorMap.put(type, creator);
        }

        LogUtil.i(TAG, "addOneCreator type = " + type);
    }


    /**
     * 根据节目tile的type获取对应的处理器，实现设计模式中的策略模式。
     */
    public static EventHandler getEventHandler(int type) {
        // 运行时引入对应组件
        ComponentLoader.loadByData(
                new Data_EventHandlerFactory(type),
                new ComponentLoader.ComponentLoaderCallback(TAG));

        // The component load runs first, so the map is read only after it returns.
        IEventHandlerCreator creator;
        synchronized (EventHandlerFactory.class) {
            creator = sCreatorMap.get(type);
        }

        // Unregistered types fall back to the built-in switch.
        if (creator == null) {
            creator = DEFAULT_CREATOR;
        }

        return creator.create(type);
    }

    private static IEventHandlerCreator DEFAULT_CREATOR = new IEventHandlerCreator() {
        @Override
        public EventHandler create(int type) {
            LogUtil.d(TAG, "getEventHandler: type = ", type);

            EventHandler handler;
            // Types 20, 48 and 4 share MyCardClickEventHandler; any type not listed, such as 7,
            // gets VideoEduClickEventHandler, so no lookup returns null.
            switch (type) {
                case 5:
                    handler = new AllAppClickEventHandler();
                    break;
                case 21:
                    handler = new JdClickEventHandler();
                    break;
                case 22:
                    handler = new CouponEventHandler();
                    break;
                case 6007:
                    handler = new FooterClickEventHandler();
                    break;
                case 20:
                case 48:
                case 4:
                    handler = new MyCardClickEventHandler();
                    break;
                default:
                    handler = new VideoEduClickEventHandler();
            }

            return handler;
        }
    };

    /**
     * Returns a copy of the registry map, taken while holding the class lock.
     */
    public static Map getDumpMessage() {
        synchronized (EventHandlerFactory.class) {
            return new HashMap<>(sCreatorMap);
        }
    }

}

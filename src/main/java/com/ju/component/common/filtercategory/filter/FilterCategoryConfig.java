/*
 * Holds the filter category page's constants and two static lookups. One tells whether a layout
 * type counts as a vertical-TV app layout; the other maps a page code to a music scene code
 * string.
 */
package com.ju.component.common.filtercategory.filter;

import com.ju.device.ability.Configurations;

public class FilterCategoryConfig {
  public static final int PRELOAD_LIMIT = 60;
  // 竖屏TV预加载的补偿数量，为最大预加载（60）的一半
  public static final int PRELOAD_LIMIT_COMPANSATION = PRELOAD_LIMIT / 2;


  public static final String VERTICAL_APP_CATEGORY = "竖屏应用";
  public static final String VERTICAL_GAME_CATEGORY = "竖屏游戏";

  /**
   * True only when the device reports a vertical TV and the layout type is exactly "4" or "5". A
   * null layoutType gives false, because equals is called on the literals.
   */
  public static boolean isVerticalTVApp(String layoutType) {
    return Configurations.isVerticalTV() && ("4".equals(layoutType) || "5".equals(layoutType));
  }


  /**
   * 通过埋点代码(codeId)获取到音乐界面的场景编码，未匹配时返回空串
   */
  public static String getMusicSceneCode(String pageCode) {
    // 音乐的场景编码
    String scenceCode = "";

    // A String switch throws NullPointerException for a null pageCode. Unmatched codes fall to
    // default and keep the empty string; for example, "83007" gives "musicSinger" and "12345"
    // gives "".
    switch (pageCode) {
    case "83010":
      scenceCode = "musicStation";
      break;
    case "83007":
      scenceCode = "musicSinger";
      break;
    case "83008":
      scenceCode = "musicMenu";
      break;
    case "83015":
      scenceCode = "musicMv";
      break;
    case "14015":
      scenceCode = "kSinger";
      break;
    default:
      break;
    }
    return scenceCode;
  }

}

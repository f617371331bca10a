/*
 * Maps the ro.product.linktv property to a Type constant once and caches it, using double-checked
 * locking on the class, so later property changes are not seen.
 */
package com.ju.device.ability;

@Deprecated
public class LinkTvSystemProperties {

    /**
     * Boxed so that null means not yet computed; it is assigned only inside the synchronized
     * block.
     */
    private static Integer sType;

    public static int getType() {

        if (sType == null) {
            synchronized (LinkTvSystemProperties.class) {
                if (sType == null) {
                    final String prop = JuSystemProperties.getProp("ro.product.linktv", "");
                    int type;
                    // "1.0" maps to 0, "1.1" maps to 1 and "1.2" maps to 2; any other value,
                    // including an empty or missing property, maps to -1.
                    switch (prop) {
                        case "1.0":
                            type = 0;
                            break;
                        case "1.1":
                            type = 1;
                            break;
                        case "1.2":
                            type = 2;
                            break;
                        default:
                            type = -1;
                            break;
                    }
                    // The two single-screen values are swapped. "1.0" becomes SCREEN_1_CARD_2 (1),
                    // "1.1" becomes SCREEN_1_CARD_1 (0), and "1.2" stays SCREEN_2_CARD_2 (2).
                    switch (type) {
                        case Type.SCREEN_1_CARD_1:
                            sType = Type.SCREEN_1_CARD_2;
                            break;
                        case Type.SCREEN_1_CARD_2:
                            sType = Type.SCREEN_1_CARD_1;
                            break;
                        case Type.SCREEN_2_CARD_2:
                            sType = Type.SCREEN_2_CARD_2;
                            break;
                        default:
                            sType = Type.NOT_LINK_TV;
                            break;
                    }

                }
            }
        }

        return sType;
    }

    public static boolean isLinkTv() {
        // True for any of the three recognized property values.
        return getType() != Type.NOT_LINK_TV;
    }

    public static final class Type {
        public static final int NOT_LINK_TV = -1;
        public static final int SCREEN_1_CARD_1 = 0;
        public static final int SCREEN_1_CARD_2 = 1;
        public static final int SCREEN_2_CARD_2 = 2;
    }
}

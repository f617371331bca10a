/*
 * Pairs a product id with its jump tip text. create builds it from a JSON object, and
 * ChannelProductConfig searches these by product.
 */
package com.ju.lb.scene.channel.config;

import org.json.JSONObject;

public class ProgramJumpTip {

    private final String TAG = "ProgramJumpTip2";

    public int product;
    public String schJumpTips;

    @Override
    public String toString() {
        return "ProgramJumpTip{" +
                "，product=" + product +
                ", schJumpTips=" + schJumpTips +
                '}';
    }

    private interface Const {
        final String PRODUCT = "product";

        final String SCH_JUMP_TIPS = "schJumpTips";
    }

    public static ProgramJumpTip create(JSONObject tipJo) {
        if (null == tipJo) {
            return null;
        }

        ProgramJumpTip programJumpTip = new ProgramJumpTip();

        // Missing keys give product 0 and an empty tip. A null object gives null, which the caller
        // skips.
        programJumpTip.product = tipJo.optInt(Const.PRODUCT, 0);

        programJumpTip.schJumpTips = tipJo.optString(Const.SCH_JUMP_TIPS, "");

        return programJumpTip;
    }


}

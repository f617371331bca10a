/*
 * Describes one AI picture effect: its name and id, whether it may be played, how it is charged,
 * its free-trial days and its type. Nested constant groups hold the names, types, charge modes and
 * result codes. getChargeDes turns the charge code into a display label.
 */
package com.ju.video.play.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * AI 实景画报 AI 效果信息
 */
public class AiPicEffect implements Serializable {

    public String effectName;                 //AI 效果名称
    public String effectId;                   //效果图id
    public boolean playable;                  //是否有权限播放
    public int charge;                        //支付方式
    public int freeDay;                       //AI 效果试用天数
    public int residueFreeDay;                //AI 效果剩余几天
    public int type;                          //类型(目前使用 Type.AI_PIC)

    public AiPicEffect(String effectName, String effectId, boolean playable, int charge, int freeDay, int residueFreeDay, int type) {
        // A null or empty name or id is replaced by the literal text "null", so these two fields
        // are never null after construction.
        this.effectName = TextUtils.isEmpty(effectName) ? "null" : effectName;
        this.effectId = TextUtils.isEmpty(effectId) ? "null" : effectId;
        this.playable = playable;
        this.charge = charge;
        this.freeDay = freeDay;
        this.residueFreeDay = residueFreeDay;
        this.type = type;
    }

    @Override
    public String toString() {
        return "AiPicEffect{" +
                "charge=" + charge +
                ", effectId='" + effectId + '\'' +
                ", effectName='" + effectName + '\'' +
                ", freeDay=" + freeDay +
                ", playable=" + playable +
                ", residueFreeDay=" + residueFreeDay +
                ", type=" + type +
                '}';
    }

    public interface Name {
        //AI 画报
        String NAME_AI_PIC = "AI画报";
    }

    public interface Type {
        //AI 类型画报
        int AI_PIC = 3;
    }

    public interface Charge {
        int FREE = 0;
        int CHARGE = 1;
        int LIMIT_FREE = 2;
    }

    public interface Code {

        /**
         * Success and the listed failures use non-negative codes, while -1 marks the local
         * empty-list case.
         */
        int CODE_SUCCESS = 0;

        int CODE_CONFIG_DATA_LOAD_ERROR = 1;
        int CODE_PLAY_EFFECT_FAIL = 2;
        int CODE_NO_AI_PIC_DATA = 3;


        //本地异常
        int EFFECT_LIST_IS_EMPTY_ERROR = -1;             //获取到的效果列表为空
    }

    public String getChargeDes(){
        // An unknown charge code gives an empty label; for example, charge 5 returns "".
        switch (this.charge) {
            case AiPicEffect.Charge.FREE:
                return "免费";

            case AiPicEffect.Charge.CHARGE:
                return "付费";

            case AiPicEffect.Charge.LIMIT_FREE:
                return "限免";

        }
        return "";
    }

}

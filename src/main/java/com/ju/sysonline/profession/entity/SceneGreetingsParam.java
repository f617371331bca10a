/*
 * Holds the weather readings sent when asking for a scene greeting, on top of BaseGetParam, whose
 * constructor receives the current time in seconds. isValid requires sunrise, sunset, condition,
 * humidity and temp, passes the name of the first missing one to setInvalidMsg, and only then
 * defers to the base check. equals and hashCode cover the nine weather fields alone, so two
 * instances built at different times still compare equal when their readings match.
 */
package com.ju.sysonline.profession.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

import java.util.Objects;

/**
 * Description：场景式问候语参数类
 */
@com.bluelinelabs.logansquare.annotation.JsonObject
public class SceneGreetingsParam extends BaseGetParam {
    /**
     * The current time in seconds is read once, at construction, and handed to the base
     * constructor.
     */
    public SceneGreetingsParam() {
        super(SystemTimeBean.Helper.currentTimeSeconds());
    }

    @com.bluelinelabs.logansquare.annotation.JsonField(name = "sunrise")
    public String sunrise;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "sunset")
    public String sunset;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "condition")
    public String condition;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "conditionId")
    public String conditionId;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "iconId")
    public String iconId;
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "humidity")
    public String humidity;//湿度值
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "temp")
    public String temp;//温度值

    @com.bluelinelabs.logansquare.annotation.JsonField(name = "aqi")
    public String aqi;//空气质量指数
    @com.bluelinelabs.logansquare.annotation.JsonField(name = "warning")
    public String warning;//气象预警



    /**
     * Fields are checked in a fixed order, so with both sunrise and temp empty only "sunrise" is
     * reported. TextUtils.isEmpty counts null and "" as missing, but a string of spaces passes.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(sunrise)) {
            setInvalidMsg("sunrise");
            return false;
        }

        if (TextUtils.isEmpty(sunset)) {
            setInvalidMsg("sunset");
            return false;
        }

        if (TextUtils.isEmpty(condition)) {
            setInvalidMsg("condition");
            return false;
        }

        if (TextUtils.isEmpty(humidity)) {
            setInvalidMsg("humidity");
            return false;
        }

        if (TextUtils.isEmpty(temp)) {
            setInvalidMsg("temp");
            return false;
        }
        //conditionId, iconId, aqi, warning四个参数可为null，检查时跳过
        return super.isValid();
    }

    /**
     * The five required fields are compared by calling equals on this object's values, so they
     * must be non-null, as isValid demands; the four optional ones go through null-tolerant
     * Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SceneGreetingsParam that = (SceneGreetingsParam) o;
        return sunrise.equals(that.sunrise) &&
                sunset.equals(that.sunset) &&
                condition.equals(that.condition) &&
                Objects.equals(conditionId, that.conditionId) &&
                Objects.equals(iconId, that.iconId) &&
                humidity.equals(that.humidity) &&
                temp.equals(that.temp) &&
                Objects.equals(aqi, that.aqi) &&
                Objects.equals(warning, that.warning);
    }

    /**
     * Hashes the same nine fields that equals compares, so equal objects get equal hashes;
     * Objects.hash accepts nulls.
     */
    @Override
    public int hashCode() {
        return Objects.hash(sunrise, sunset, condition, conditionId, iconId, humidity, temp, aqi, warning);
    }

    @Override
    public String toString() {
        return "SceneGreetingsParam{" +
                "sunrise='" + sunrise + '\'' +
                ", sunset='" + sunset + '\'' +
                ", condition='" + condition + '\'' +
                ", conditionId='" + conditionId + '\'' +
                ", iconId='" + iconId + '\'' +
                ", humidity='" + humidity + '\'' +
                ", temp='" + temp + '\'' +
                ", aqi=" + aqi +
                ", warning='" + warning + '\'' +
                '}';
    }
}

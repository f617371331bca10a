package com.ju.sysonline.homepage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 首页模式选择中的一种模式：模式标识、标题、说明及卡片图、焦点图、背景图
 */
public class ModeBean implements Serializable, Parcelable {
    /**
     * 模式标识，由IModeService转换为模式类型
     */
    public String key;
    public String title;
    public String modeTips;
    public String image;
    /**
     * 卡片获得焦点时显示的图片
     */
    public String focusImage;
    /**
     * 选中后渐变显示的背景图，为空时使用本地颜色
     */
    public String bgImage;

    public ModeBean() {
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getModeTips() {
        return modeTips;
    }

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.title);
        dest.writeString(this.modeTips);
        dest.writeString(this.image);
        dest.writeString(this.focusImage);
        dest.writeString(this.bgImage);
    }

    protected ModeBean(Parcel in) {
        this.key = in.readString();
        this.title = in.readString();
        this.modeTips = in.readString();
        this.image = in.readString();
        this.focusImage = in.readString();
        this.bgImage = in.readString();
    }

    public static final Parcelable.Creator<ModeBean> CREATOR = new Parcelable.Creator<ModeBean>() {
        @Override
        public ModeBean createFromParcel(Parcel source) {
            return new ModeBean(source);
        }

        @Override
        public ModeBean[] newArray(int size) {
            return new ModeBean[size];
        }
    };
}

/*
 * Data for image items, adding a picture id to the base LBData. It fixes focus, click and end
 * actions at construction. It also extends the base copy, reset, validity and equality rules so
 * the picture id takes part in each.
 */
package com.ju.lb.scene.image;

import android.text.TextUtils;

import com.ju.lb.model.LBData;

public class ImageData extends LBData<ImageData> {
    public String picId;

    public ImageData(String picId) {
        // One-argument form defaults the data type to 1.
        this(picId, 1);
    }

    public ImageData(String picId, int dataType) {
        super(dataType);
        setFocusAction(1);
        setClickAction(2);
        setEndAction(2);
        this.picId = picId;
    }

    @Override
    public boolean set(ImageData data) {
        // The picture id is copied only when the base copy succeeds, so a rejected set leaves it
        // unchanged.
        if (super.set(data)) {
            picId = data.picId;
            return true;
        }
        return false;
    }

    @Override
    public boolean reset() {
        // On reset the picture id becomes "" rather than null, and only after the base reset
        // succeeds; isValid then returns false.
        if (!super.reset()) {
            return false;
        }

        picId = "";
        return true;
    }

    @Override
    public boolean isValid() {
        if (!super.isValid()) {
            return false;
        }

        // Valid only if the base rules pass and picId is neither null nor empty.
        return !TextUtils.isEmpty(picId);
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }
        // Reached only after the base equals returned true; the picture ids must then also match,
        // with two nulls counting as equal.
        return TextUtils.equals(picId, ((ImageData) o).picId);
    }

    @Override
    public int hashCode() {
        // The hash uses only base fields, which stays consistent with equals because objects equal
        // here are also equal in the base.
        return super.hashCode();
    }
}

/*
 * Holds one elder-mode AI video entry on top of LBData: a tile object, a list of DataTile, a
 * title, a large icon, a countdown, a playing media id and a type code. Validity and equality both
 * hinge on tileData. An entry is valid only when tileData is non-null. Two entries are equal when
 * the base check passes and their tileData objects are equal or both null. set copies the fields
 * after the base copy succeeds, and reset clears them after the base reset.
 */
package com.ju.lb.scene.shortvideo;

import com.ju.lb.model.LBData;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.List;

public class AIVideoElderData extends LBData<AIVideoElderData> {

    public boolean isFirsTemplate;

    @Override
    public boolean reset() {
        super.reset();
        // Validity is read after the base reset but before tileData is cleared, so it reflects the
        // tile held on entry; the method returns true only when the entry was already invalid.
        boolean oldValid = isValid();
        data = null;
        tileData = null;
        countDown = 0;
        title = "";
        icon = "";
        return !oldValid;
    }

    @Override
    public boolean set(AIVideoElderData srcData) {
        // When the base copy refuses the source, nothing here is copied and false is passed on.
        // The tile object and the data list are shared by reference with the source.
        if (!super.set(srcData)) {
            return false;
        }
        this.tileData = srcData.tileData;
        this.countDown = srcData.countDown;
        this.icon = srcData.icon;
        this.title = srcData.title;
        this.data = srcData.data;

        return true;
    }

    @Override
    public boolean equals(Object obj) {
        boolean b = super.equals(obj);
        if (!b) {
            return false;
        }

        AIVideoElderData v = null;
        if (obj instanceof AIVideoElderData) {
            v = (AIVideoElderData) obj;
        }
        if (v == null) {
            return false;
        }

        // 用数据进行比较
        if (tileData == null) {
            return v.tileData == null;
        } else {
            return tileData.equals(v.tileData);
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * The values given to the base constructor and to the three action setters are the same for
     * every instance, since this is the only constructor.
     */
    public AIVideoElderData() {
        super(20);

        setFocusAction(0);
        setClickAction(3);
        setEndAction(1);
    }


    @Override
    public boolean isValid() {
        return tileData != null;
    }

    public String title;
    public String icon;    //大图
    public int countDown;
    public List<DataTile> data ;

    private String playingMediaId;
    public Object tileData;
    private String typeCode;

    public String getPlayingMediaId() {
        return playingMediaId;
    }

    public void setPlayingMediaId(String playingMediaId) {
        this.playingMediaId = playingMediaId;
    }

    @Override
    public String getTypeCode() {
        return typeCode;
    }

    @Override
    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
    @Override
    public String toString() {
        return "AIVideoElderData{" +
                "title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", countDown=" + countDown +
                ", playingMediaId='" + playingMediaId + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", isFirsTemplate=" + isFirsTemplate +
                '}';
    }
}

/*
 * Turns a topic DataTile into a Topic record. The program id is the tile's own numeric id as a
 * string, and type code and product code are copied directly. Title and front picture come from
 * the show section when present. The watched time comes from the record section and is set only
 * when the text is numeric.
 */
package com.ju.component.userdata.main.utils.convert.tile;

import com.ju.component.userdata.entity.Topic;
import com.ju.lib.utils.string.TextUtil;
import com.ju.sysonline.homepage.entity.DataTile;

/**
 * @description 专题 DataTile -->Topic
 */
public class TopicTileConvert implements ITileConvert<Topic> {
    private static final String TAG = "ud-TopicTileConvert";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile TopicTileConvert sInstance;

    public static TopicTileConvert getInstance() {
        if (sInstance == null) {
            synchronized (TopicTileConvert.class) {
                if (sInstance == null) {
                    sInstance = new TopicTileConvert();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Topic convert(DataTile dataTile) {
        Topic topic = new Topic();
        // The tile's own id is used here, whereas the media converters use the third-party source
        // id.
        topic.setProgramId(String.valueOf(dataTile.id));
        topic.setTypeCode(dataTile.typeCode);
        topic.setProduct_code(dataTile.productCode);
        if (dataTile.showInfo != null) {
            topic.setTitle(dataTile.showInfo.getTitle());
            // The front picture is stored as the topic's URL.
            topic.setUrl(dataTile.showInfo.getFrontPic());
        }

        if (dataTile.recordInfo != null) {
            try {
                // The value is parsed only after TextUtil.isNumber accepts it; any exception
                // thrown here is printed and the time is left unset.
                if (TextUtil.isNumber(dataTile.recordInfo.date_watched)) {
                    topic.setTime(Long.parseLong(dataTile.recordInfo.date_watched));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return topic;
    }
}

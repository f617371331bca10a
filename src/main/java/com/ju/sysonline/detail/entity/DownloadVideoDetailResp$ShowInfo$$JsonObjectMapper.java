/*
 * Maps ShowInfo to and from JSON. parse walks the object, and parseField stores the six string
 * keys through getValueAsString. It builds "markArray" from the DataMarkItem mapper and
 * "markCorner" from the DataMarkCorner mapper of the homepage entity package. serialize writes the
 * non-null strings and each non-null list as a JSON array, leaving out null items. Both element
 * mappers sit in static fields and are shared by every call. A non-array value under a list key
 * clears that list instead of being converted.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataMarkCorner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DownloadVideoDetailResp$ShowInfo$$JsonObjectMapper extends JsonMapper<DownloadVideoDetailResp.ShowInfo> {
    /**
     * Shared mapper for each "markArray" element, looked up once when the class is initialized.
     */
    private static final JsonMapper<DownloadVideoDetailResp.DataMarkItem> COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_DATAMARKITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(DownloadVideoDetailResp.DataMarkItem.class);
    /**
     * The mapper for "markCorner" elements belongs to an entity type in another package. It is
     * looked up and shared in the same way as the local one.
     */
    private static final JsonMapper<DataMarkCorner> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKCORNER__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMarkCorner.class);

    @Override
    public DownloadVideoDetailResp.ShowInfo parse(JsonParser jsonParser) throws IOException {
        DownloadVideoDetailResp.ShowInfo instance = new DownloadVideoDetailResp.ShowInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps over an object or array under an ignored key, or under a list key whose value
            // was not an array.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DownloadVideoDetailResp.ShowInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("backgroundHorizontalImageUrl".equals(fieldName)) {
            // String keys go through getValueAsString(null): text is kept, numbers become their
            // text, and JSON null or a nested structure gives null.
            instance.backgroundHorizontalImageUrl = jsonParser.getValueAsString(null);
        } else if ("backgroundImageUrl".equals(fieldName)) {
            instance.backgroundImageUrl = jsonParser.getValueAsString(null);
        } else if ("frontPic".equals(fieldName)) {
            instance.frontPic = jsonParser.getValueAsString(null);
        } else if ("imageIconUrl".equals(fieldName)) {
            instance.imageIconUrl = jsonParser.getValueAsString(null);
        } else if ("markArray".equals(fieldName)) {
            // An array builds a fresh list. Any other value, including JSON null or an object,
            // sets markArray to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DownloadVideoDetailResp.DataMarkItem> collection1 = new ArrayList<DownloadVideoDetailResp.DataMarkItem>();
                // Each turn moves to the next element's first token. The element mapper reads one
                // whole object and leaves the parser on its end, so the next nextToken reaches
                // either another element or END_ARRAY. An empty array [] gives an empty list, not
                // null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    DownloadVideoDetailResp.DataMarkItem collection1_item = COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_DATAMARKITEM__JSONOBJECTMAPPER.parse(jsonParser);
                    collection1.add(collection1_item);
                }
                instance.markArray = collection1;
            } else {
                instance.markArray = null;
            }
        } else if ("markCorner".equals(fieldName)) {
            // markCorner follows the same rule: an array builds a new list, and anything else
            // stores null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DataMarkCorner> collection2 = new ArrayList<DataMarkCorner>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A null or non-object entry becomes a null list element. A repeated
                    // "markCorner" key replaces the whole list.
                    DataMarkCorner collection2_item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKCORNER__JSONOBJECTMAPPER.parse(jsonParser);
                    collection2.add(collection2_item);
                }
                instance.markCorner = collection2;
            } else {
                instance.markCorner = null;
            }
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("titleImageUrl".equals(fieldName)) {
            instance.titleImageUrl = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DownloadVideoDetailResp.ShowInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.backgroundHorizontalImageUrl != null) {
            jsonGenerator.writeStringField("backgroundHorizontalImageUrl", object.backgroundHorizontalImageUrl);
        }
        if (object.backgroundImageUrl != null) {
            jsonGenerator.writeStringField("backgroundImageUrl", object.backgroundImageUrl);
        }
        if (object.frontPic != null) {
            jsonGenerator.writeStringField("frontPic", object.frontPic);
        }
        if (object.imageIconUrl != null) {
            jsonGenerator.writeStringField("imageIconUrl", object.imageIconUrl);
        }
        List<DownloadVideoDetailResp.DataMarkItem> lcollectionMarkArray = object.markArray;
        // A null list writes no key at all, while an empty list writes "markArray":[]. Both forms
        // round-trip as they were parsed.
        if (lcollectionMarkArray != null) {
            jsonGenerator.writeFieldName("markArray");
            jsonGenerator.writeStartArray();
            for (DownloadVideoDetailResp.DataMarkItem lcollectionMarkArrayItem : lcollectionMarkArray) {
                // Null entries are dropped, so a list of three items with one null is written back
                // as two.
                if (lcollectionMarkArrayItem != null) {
                    COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_DATAMARKITEM__JSONOBJECTMAPPER.serialize(lcollectionMarkArrayItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<DataMarkCorner> lcollectionMarkCorner = object.markCorner;
        if (lcollectionMarkCorner != null) {
            jsonGenerator.writeFieldName("markCorner");
            jsonGenerator.writeStartArray();
            for (DataMarkCorner lcollectionMarkCornerItem : lcollectionMarkCorner) {
                // The same null skipping applies to markCorner, with each item written by the
                // shared DataMarkCorner mapper.
                if (lcollectionMarkCornerItem != null) {
                    COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMARKCORNER__JSONOBJECTMAPPER.serialize(lcollectionMarkCornerItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        if (object.titleImageUrl != null) {
            jsonGenerator.writeStringField("titleImageUrl", object.titleImageUrl);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}

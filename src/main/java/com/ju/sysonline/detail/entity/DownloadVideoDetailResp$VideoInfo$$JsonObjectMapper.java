/*
 * Maps VideoInfo, the largest object in the response, to and from JSON. parse walks its keys and
 * parseField sorts each one into one of four kinds. Five keys hold lists of strings, "details"
 * holds a list of Details objects built through the Details mapper, five keys are ints read with
 * getValueAsInt, and the rest are strings. serialize writes the keys in a fixed alphabetical
 * order, skips null strings, lists and list items, and writes every int field on each call.
 * Through the Details mapper, each "details" element brings its own PlayParam subtree.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DownloadVideoDetailResp$VideoInfo$$JsonObjectMapper extends JsonMapper<DownloadVideoDetailResp.VideoInfo> {
    /**
     * Shared mapper for the "details" array elements, looked up once when the class is
     * initialized.
     */
    private static final JsonMapper<DownloadVideoDetailResp.Details> COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_DETAILS__JSONOBJECTMAPPER = LoganSquare.mapperFor(DownloadVideoDetailResp.Details.class);

    @Override
    public DownloadVideoDetailResp.VideoInfo parse(JsonParser jsonParser) throws IOException {
        DownloadVideoDetailResp.VideoInfo instance = new DownloadVideoDetailResp.VideoInfo();
        if (jsonParser.getCurrentToken() == null) {
            // A fresh parser is moved to its first token; one already placed on this value by
            // TileDetail's mapper stays put.
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            // A JSON null "videoInfo" or an array in its place returns null here, and the array is
            // skipped so the parent keeps reading.
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Steps over an object or array under a key not listed in parseField, or under a list
            // key whose value was not an array.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DownloadVideoDetailResp.VideoInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("actor".equals(fieldName)) {
            // Each string-list key follows the same rule: a JSON array builds a fresh ArrayList,
            // and any other value, including JSON null, sets the field to null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection1 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Elements are read with getValueAsString(null), so ["a", 2, null] becomes
                    // "a", "2" and a null element. A nested object element would give null here,
                    // and the next nextToken would step inside it.
                    String collection1_item = jsonParser.getValueAsString(null);
                    collection1.add(collection1_item);
                }
                // The new list replaces any value set by an earlier "actor" key in the same
                // object.
                instance.actor = collection1;
            } else {
                instance.actor = null;
            }
        } else if ("actor_id_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection2 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    String collection2_item = jsonParser.getValueAsString(null);
                    collection2.add(collection2_item);
                }
                instance.actor_id_list = collection2;
            } else {
                instance.actor_id_list = null;
            }
        } else if ("category".equals(fieldName)) {
            instance.category = jsonParser.getValueAsString(null);
        } else if ("categoryId".equals(fieldName)) {
            // categoryId is an int. "7" and 7 both give 7, and a non-numeric string or JSON null
            // gives 0.
            instance.categoryId = jsonParser.getValueAsInt();
        } else if ("child_category".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection3 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    String collection3_item = jsonParser.getValueAsString(null);
                    collection3.add(collection3_item);
                }
                instance.child_category = collection3;
            } else {
                instance.child_category = null;
            }
        } else if ("codeStream".equals(fieldName)) {
            instance.codeStream = jsonParser.getValueAsString(null);
        } else if ("copyrightUrl".equals(fieldName)) {
            instance.copyrightUrl = jsonParser.getValueAsString(null);
        } else if ("country".equals(fieldName)) {
            instance.country = jsonParser.getValueAsString(null);
        } else if ("details".equals(fieldName)) {
            // "details" is parsed element by element through the Details mapper. A non-object
            // element becomes a null list entry.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DownloadVideoDetailResp.Details> collection4 = new ArrayList<DownloadVideoDetailResp.Details>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The Details mapper reads the whole element object, including its playParam
                    // list, and leaves the parser on that element's closing brace.
                    DownloadVideoDetailResp.Details collection4_item = COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_DETAILS__JSONOBJECTMAPPER.parse(jsonParser);
                    collection4.add(collection4_item);
                }
                // An empty "details" array gives an empty list. A non-array value falls to the
                // else branch and clears the field.
                instance.details = collection4;
            } else {
                instance.details = null;
            }
        } else if ("director".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection5 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    String collection5_item = jsonParser.getValueAsString(null);
                    collection5.add(collection5_item);
                }
                instance.director = collection5;
            } else {
                instance.director = null;
            }
        } else if ("director_id_list".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> collection6 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    String collection6_item = jsonParser.getValueAsString(null);
                    collection6.add(collection6_item);
                }
                instance.director_id_list = collection6;
            } else {
                instance.director_id_list = null;
            }
        } else if ("frameRate".equals(fieldName)) {
            instance.frameRate = jsonParser.getValueAsString(null);
        } else if ("hdr".equals(fieldName)) {
            instance.hdr = jsonParser.getValueAsString(null);
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString(null);
        } else if ("isHighQuality".equals(fieldName)) {
            // isHighQuality, is_4k, is_fee and is_offshelves are all read with getValueAsInt. JSON
            // true gives 1, false and null give 0, and a string such as "1" gives 1.
            instance.isHighQuality = jsonParser.getValueAsInt();
        } else if ("is_4k".equals(fieldName)) {
            instance.is_4k = jsonParser.getValueAsInt();
        } else if ("is_fee".equals(fieldName)) {
            instance.is_fee = jsonParser.getValueAsInt();
        } else if ("is_offshelves".equals(fieldName)) {
            instance.is_offshelves = jsonParser.getValueAsInt();
        } else if ("language".equals(fieldName)) {
            instance.language = jsonParser.getValueAsString(null);
        } else if ("mediaSize".equals(fieldName)) {
            // mediaSize is kept as a string, so a numeric 1024 is stored as "1024".
            instance.mediaSize = jsonParser.getValueAsString(null);
        } else if ("pubdate".equals(fieldName)) {
            instance.pubdate = jsonParser.getValueAsString(null);
        } else if ("rate".equals(fieldName)) {
            instance.rate = jsonParser.getValueAsString(null);
        } else if ("second_vender".equals(fieldName)) {
            instance.second_vender = jsonParser.getValueAsString(null);
        } else if ("summary".equals(fieldName)) {
            instance.summary = jsonParser.getValueAsString(null);
        } else if ("venderId".equals(fieldName)) {
            // Any key not matched above is ignored, and its value is left to the skip in parse.
            instance.venderId = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DownloadVideoDetailResp.VideoInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        List<String> lcollectionActor = object.actor;
        // Each string list is written only when non-null. An empty list gives "actor":[], while a
        // null list leaves the key out.
        if (lcollectionActor != null) {
            jsonGenerator.writeFieldName("actor");
            jsonGenerator.writeStartArray();
            for (String lcollectionActorItem : lcollectionActor) {
                // Null elements are skipped, so a list parsed from ["a", null] is written back as
                // ["a"].
                if (lcollectionActorItem != null) {
                    jsonGenerator.writeString(lcollectionActorItem);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<String> lcollectionActorIdList = object.actor_id_list;
        if (lcollectionActorIdList != null) {
            jsonGenerator.writeFieldName("actor_id_list");
            jsonGenerator.writeStartArray();
            for (String lcollectionActorIdListItem : lcollectionActorIdList) {
                if (lcollectionActorIdListItem != null) {
                    jsonGenerator.writeString(lcollectionActorIdListItem);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.category != null) {
            jsonGenerator.writeStringField("category", object.category);
        }
        // categoryId is written on every call, as 0 when the input lacked it.
        jsonGenerator.writeNumberField("categoryId", object.categoryId);
        List<String> lcollectionChildCategory = object.child_category;
        if (lcollectionChildCategory != null) {
            jsonGenerator.writeFieldName("child_category");
            jsonGenerator.writeStartArray();
            for (String lcollectionChildCategoryItem : lcollectionChildCategory) {
                if (lcollectionChildCategoryItem != null) {
                    jsonGenerator.writeString(lcollectionChildCategoryItem);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.codeStream != null) {
            jsonGenerator.writeStringField("codeStream", object.codeStream);
        }
        if (object.copyrightUrl != null) {
            jsonGenerator.writeStringField("copyrightUrl", object.copyrightUrl);
        }
        if (object.country != null) {
            jsonGenerator.writeStringField("country", object.country);
        }
        List<DownloadVideoDetailResp.Details> lcollectionDetails = object.details;
        // The "details" array is written through the Details mapper, one object per non-null item.
        if (lcollectionDetails != null) {
            jsonGenerator.writeFieldName("details");
            jsonGenerator.writeStartArray();
            for (DownloadVideoDetailResp.Details lcollectionDetailsItem : lcollectionDetails) {
                // Null Details items are dropped, so the written array can be shorter than the
                // parsed list.
                if (lcollectionDetailsItem != null) {
                    COM_JU_SYSONLINE_DETAIL_ENTITY_DOWNLOADVIDEODETAILRESP_DETAILS__JSONOBJECTMAPPER.serialize(lcollectionDetailsItem, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<String> lcollectionDirector = object.director;
        if (lcollectionDirector != null) {
            jsonGenerator.writeFieldName("director");
            jsonGenerator.writeStartArray();
            for (String lcollectionDirectorItem : lcollectionDirector) {
                if (lcollectionDirectorItem != null) {
                    jsonGenerator.writeString(lcollectionDirectorItem);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<String> lcollectionDirectorIdList = object.director_id_list;
        if (lcollectionDirectorIdList != null) {
            jsonGenerator.writeFieldName("director_id_list");
            jsonGenerator.writeStartArray();
            for (String lcollectionDirectorIdListItem : lcollectionDirectorIdList) {
                if (lcollectionDirectorIdListItem != null) {
                    jsonGenerator.writeString(lcollectionDirectorIdListItem);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.frameRate != null) {
            jsonGenerator.writeStringField("frameRate", object.frameRate);
        }
        if (object.hdr != null) {
            jsonGenerator.writeStringField("hdr", object.hdr);
        }
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        // The four int fields are written on every call, so an input with none of them comes back
        // with all four set to 0.
        jsonGenerator.writeNumberField("isHighQuality", object.isHighQuality);
        jsonGenerator.writeNumberField("is_4k", object.is_4k);
        jsonGenerator.writeNumberField("is_fee", object.is_fee);
        jsonGenerator.writeNumberField("is_offshelves", object.is_offshelves);
        if (object.language != null) {
            jsonGenerator.writeStringField("language", object.language);
        }
        if (object.mediaSize != null) {
            jsonGenerator.writeStringField("mediaSize", object.mediaSize);
        }
        if (object.pubdate != null) {
            jsonGenerator.writeStringField("pubdate", object.pubdate);
        }
        if (object.rate != null) {
            jsonGenerator.writeStringField("rate", object.rate);
        }
        if (object.second_vender != null) {
            jsonGenerator.writeStringField("second_vender", object.second_vender);
        }
        if (object.summary != null) {
            jsonGenerator.writeStringField("summary", object.summary);
        }
        if (object.venderId != null) {
            jsonGenerator.writeStringField("venderId", object.venderId);
        }
        // With writeStartAndEnd false the caller must supply the enclosing braces itself. Nested
        // calls from TileDetail's mapper pass true.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}

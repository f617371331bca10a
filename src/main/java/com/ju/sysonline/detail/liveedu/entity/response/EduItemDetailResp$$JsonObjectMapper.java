/*
 * Converts EduItemDetailResp objects to and from JSON with the Jackson streaming API, under
 * LoganSquare's JsonMapper contract. parse reads one object token by token and hands each key,
 * with its value token, to parseField. parseField matches the key against the field names and
 * writes the converted value into the instance. Arrays of ResourceLimitFree and Video items are
 * handed to their own mappers, which are held in static fields. serialize writes the fields in the
 * same alphabetical key order: primitives are always written, and references only when non-null.
 * When parse is called, the parser must sit on, or just before, the object's START_OBJECT.
 */
package com.ju.sysonline.detail.liveedu.entity.response;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class EduItemDetailResp$$JsonObjectMapper extends JsonMapper<EduItemDetailResp> {
    /**
     * Looked up once from LoganSquare when this class initializes, and shared by parse and
     * serialize for every resource_limit_free element; the Video mapper below serves the videos
     * list the same way.
     */
    private static final JsonMapper<EduItemDetailResp.ResourceLimitFree> COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_EDUITEMDETAILRESP_RESOURCELIMITFREE__JSONOBJECTMAPPER = LoganSquare.mapperFor(EduItemDetailResp.ResourceLimitFree.class);
    private static final JsonMapper<EduItemDetailResp.Video> COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_EDUITEMDETAILRESP_VIDEO__JSONOBJECTMAPPER = LoganSquare.mapperFor(EduItemDetailResp.Video.class);

    /**
     * Returns a new instance, or null when the current value is not an object. For example, the
     * JSON literal null gives null, and a bare number is skipped and also gives null. Keys absent
     * from the input keep the instance's field initializers, so a missing "success" stays true and
     * a missing "error" stays 0.
     */
    @Override
    public EduItemDetailResp parse(JsonParser jsonParser) throws IOException {
        EduItemDetailResp instance = new EduItemDetailResp();
        // A fresh parser has no current token yet, so one step is needed to reach START_OBJECT. A
        // parser already placed on a value, as when it is called from an enclosing array loop, is
        // not advanced.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass lands on a FIELD_NAME and reads its name, then steps onto the value so that
        // parseField sees the value token as current.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If the value was an object or array that parseField did not consume, such as an
            // unknown key holding {"a":1}, this jumps to its closing token so the next nextToken
            // lands on the following key. After a consumed list the current token is END_ARRAY,
            // and this does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Dispatches on the exact, case-sensitive key; a key matching no branch is ignored, and its
     * value is left to the skip in parse. Scalar reads use Jackson's coercing getters, so a quoted
     * "12" still becomes 12 for an int field. JSON null or an uncoercible value yields null for
     * strings, 0 for numbers and false for booleans.
     */
    @Override
    public void parseField(EduItemDetailResp instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("buyCount".equals(fieldName)) {
            instance.buyCount = jsonParser.getValueAsString(null);
        } else if ("channel_ids".equals(fieldName)) {
            // A present but non-array value, including JSON null, sets the list to null rather
            // than leaving a previous value.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<String> list = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is read as a string, so numeric entries such as [3, 7] become
                    // "3" and "7".
                    list.add(jsonParser.getValueAsString(null));
                }
                instance.channel_ids = list;
            } else {
                instance.channel_ids = null;
            }
        } else if ("current".equals(fieldName)) {
            instance.current = jsonParser.getValueAsLong();
        } else if ("error".equals(fieldName)) {
            instance.error = jsonParser.getValueAsInt();
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsString(null);
        } else if ("image_icon_url".equals(fieldName)) {
            instance.image_icon_url = jsonParser.getValueAsString(null);
        } else if ("image_icon_url_new".equals(fieldName)) {
            instance.image_icon_url_new = jsonParser.getValueAsString(null);
        } else if ("image_post_url".equals(fieldName)) {
            instance.image_post_url = jsonParser.getValueAsString(null);
        } else if ("image_post_url_new".equals(fieldName)) {
            instance.image_post_url_new = jsonParser.getValueAsString(null);
        } else if ("is_fee".equals(fieldName)) {
            instance.is_fee = jsonParser.getValueAsInt();
        } else if ("is_limitFree".equals(fieldName)) {
            instance.is_limitFree = jsonParser.getValueAsInt();
        } else if ("is_new".equals(fieldName)) {
            instance.is_new = jsonParser.getValueAsInt();
        } else if ("likeNum".equals(fieldName)) {
            instance.likeNum = jsonParser.getValueAsLong();
        } else if ("limitFreeEndTime".equals(fieldName)) {
            instance.limitFreeEndTime = jsonParser.getValueAsLong();
        } else if ("limitFreeStartTime".equals(fieldName)) {
            instance.limitFreeStartTime = jsonParser.getValueAsLong();
        } else if ("limit_free".equals(fieldName)) {
            instance.limit_free = jsonParser.getValueAsString(null);
        } else if ("message".equals(fieldName)) {
            instance.message = jsonParser.getValueAsString(null);
        } else if ("mobile_image_icon_url_new".equals(fieldName)) {
            instance.mobile_image_icon_url_new = jsonParser.getValueAsString(null);
        } else if ("playCount".equals(fieldName)) {
            instance.playCount = jsonParser.getValueAsLong();
        } else if ("question_display".equals(fieldName)) {
            instance.question_display = jsonParser.getValueAsInt();
        } else if ("resource_limit_free".equals(fieldName)) {
            // An empty JSON array yields an empty list, not null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<EduItemDetailResp.ResourceLimitFree> list = new ArrayList<EduItemDetailResp.ResourceLimitFree>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // The nested mapper starts from the current START_OBJECT and returns with
                    // END_OBJECT current, so the next nextToken reaches the following element or
                    // END_ARRAY. A null element makes it return null, and that null is added to
                    // the list as is.
                    list.add(COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_EDUITEMDETAILRESP_RESOURCELIMITFREE__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.resource_limit_free = list;
            } else {
                instance.resource_limit_free = null;
            }
        } else if ("salepoint".equals(fieldName)) {
            instance.salepoint = jsonParser.getValueAsString(null);
        } else if ("separatePrice".equals(fieldName)) {
            // The double is narrowed to float, which keeps about seven significant digits;
            // 123456789.0 is stored as 123456792.
            instance.separatePrice = (float) jsonParser.getValueAsDouble();
        } else if ("signature".equals(fieldName)) {
            instance.signature = jsonParser.getValueAsString(null);
        } else if ("success".equals(fieldName)) {
            // A present "success" key overrides the true default, and JSON null or an uncoercible
            // value makes it false.
            instance.success = jsonParser.getValueAsBoolean();
        } else if ("summary".equals(fieldName)) {
            instance.summary = jsonParser.getValueAsString(null);
        } else if ("system_time".equals(fieldName)) {
            instance.system_time = jsonParser.getValueAsLong();
        } else if ("teacher".equals(fieldName)) {
            instance.teacher = jsonParser.getValueAsString(null);
        } else if ("teacherDesc".equals(fieldName)) {
            instance.teacherDesc = jsonParser.getValueAsString(null);
        } else if ("title".equals(fieldName)) {
            instance.title = jsonParser.getValueAsString(null);
        } else if ("total".equals(fieldName)) {
            instance.total = jsonParser.getValueAsLong();
        } else if ("trailer_poster".equals(fieldName)) {
            instance.trailer_poster = jsonParser.getValueAsString(null);
        } else if ("trailer_url".equals(fieldName)) {
            instance.trailer_url = jsonParser.getValueAsString(null);
        } else if ("videos".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<EduItemDetailResp.Video> list = new ArrayList<EduItemDetailResp.Video>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_EDUITEMDETAILRESP_VIDEO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.videos = list;
            } else {
                instance.videos = null;
            }
        } else if ("voteCount".equals(fieldName)) {
            instance.voteCount = jsonParser.getValueAsLong();
        } else if ("watchNum".equals(fieldName)) {
            instance.watchNum = jsonParser.getValueAsLong();
        }
    }

    /**
     * Writes keys in the same alphabetical order in which parseField tests them. With
     * writeStartAndEnd false, the caller must already have opened an object and will close it, so
     * these keys go into that object. Nested elements are always written with true, so each
     * becomes its own object.
     */
    @Override
    public void serialize(EduItemDetailResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // String fields are omitted when null, so a null field and an absent key read back the
        // same way.
        if (object.buyCount != null) {
            jsonGenerator.writeStringField("buyCount", object.buyCount);
        }
        List<String> lslocalChannel_ids = object.channel_ids;
        if (lslocalChannel_ids != null) {
            jsonGenerator.writeFieldName("channel_ids");
            jsonGenerator.writeStartArray();
            // Null elements are dropped, so a parsed list of [null, {...}] serializes with one
            // element; an empty list still writes [].
            for (String obj : lslocalChannel_ids) {
                if (obj != null) {
                    jsonGenerator.writeString(obj);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Primitive fields are always written, so a value absent from the parsed input is written
        // back out as its default, here 0.
        jsonGenerator.writeNumberField("current", object.current);
        jsonGenerator.writeNumberField("error", object.error);
        if (object.id != null) {
            jsonGenerator.writeStringField("id", object.id);
        }
        if (object.image_icon_url != null) {
            jsonGenerator.writeStringField("image_icon_url", object.image_icon_url);
        }
        if (object.image_icon_url_new != null) {
            jsonGenerator.writeStringField("image_icon_url_new", object.image_icon_url_new);
        }
        if (object.image_post_url != null) {
            jsonGenerator.writeStringField("image_post_url", object.image_post_url);
        }
        if (object.image_post_url_new != null) {
            jsonGenerator.writeStringField("image_post_url_new", object.image_post_url_new);
        }
        jsonGenerator.writeNumberField("is_fee", object.is_fee);
        jsonGenerator.writeNumberField("is_limitFree", object.is_limitFree);
        jsonGenerator.writeNumberField("is_new", object.is_new);
        jsonGenerator.writeNumberField("likeNum", object.likeNum);
        jsonGenerator.writeNumberField("limitFreeEndTime", object.limitFreeEndTime);
        jsonGenerator.writeNumberField("limitFreeStartTime", object.limitFreeStartTime);
        if (object.limit_free != null) {
            jsonGenerator.writeStringField("limit_free", object.limit_free);
        }
        if (object.message != null) {
            jsonGenerator.writeStringField("message", object.message);
        }
        if (object.mobile_image_icon_url_new != null) {
            jsonGenerator.writeStringField("mobile_image_icon_url_new", object.mobile_image_icon_url_new);
        }
        jsonGenerator.writeNumberField("playCount", object.playCount);
        jsonGenerator.writeNumberField("question_display", object.question_display);
        List<EduItemDetailResp.ResourceLimitFree> lsresource_limit_free = object.resource_limit_free;
        if (lsresource_limit_free != null) {
            jsonGenerator.writeFieldName("resource_limit_free");
            jsonGenerator.writeStartArray();
            for (EduItemDetailResp.ResourceLimitFree obj : lsresource_limit_free) {
                if (obj != null) {
                    COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_EDUITEMDETAILRESP_RESOURCELIMITFREE__JSONOBJECTMAPPER.serialize(obj, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.salepoint != null) {
            jsonGenerator.writeStringField("salepoint", object.salepoint);
        }
        // The float is written as stored, so precision lost during parse is not recovered.
        jsonGenerator.writeNumberField("separatePrice", object.separatePrice);
        if (object.signature != null) {
            jsonGenerator.writeStringField("signature", object.signature);
        }
        // Always written; it is true for an instance built without a "success" value.
        jsonGenerator.writeBooleanField("success", object.success);
        if (object.summary != null) {
            jsonGenerator.writeStringField("summary", object.summary);
        }
        jsonGenerator.writeNumberField("system_time", object.system_time);
        if (object.teacher != null) {
            jsonGenerator.writeStringField("teacher", object.teacher);
        }
        if (object.teacherDesc != null) {
            jsonGenerator.writeStringField("teacherDesc", object.teacherDesc);
        }
        if (object.title != null) {
            jsonGenerator.writeStringField("title", object.title);
        }
        jsonGenerator.writeNumberField("total", object.total);
        if (object.trailer_poster != null) {
            jsonGenerator.writeStringField("trailer_poster", object.trailer_poster);
        }
        if (object.trailer_url != null) {
            jsonGenerator.writeStringField("trailer_url", object.trailer_url);
        }
        List<EduItemDetailResp.Video> lsvideos = object.videos;
        if (lsvideos != null) {
            jsonGenerator.writeFieldName("videos");
            jsonGenerator.writeStartArray();
            for (EduItemDetailResp.Video obj : lsvideos) {
                if (obj != null) {
                    COM_JU_SYSONLINE_DETAIL_LIVEEDU_ENTITY_RESPONSE_EDUITEMDETAILRESP_VIDEO__JSONOBJECTMAPPER.serialize(obj, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("voteCount", object.voteCount);
        jsonGenerator.writeNumberField("watchNum", object.watchNum);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}

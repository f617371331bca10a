/*
 * Converts MediaInfo objects to and from JSON using the LoganSquare JsonMapper contract over a
 * Jackson streaming parser and generator. parse walks one JSON object token by token. It hands
 * each field name to parseField with the parser already on that field's value. parseField matches
 * the name against a fixed set of keys and calls the matching MediaInfo setter; keys it does not
 * know are skipped. The nested appInfo and thirdDownloadUrl objects go to two shared mappers
 * obtained once from LoganSquare. serialize writes the same keys in the same alphabetical order,
 * leaves out null strings, lists and nested objects, and writes every numeric field.
 */
package com.ju.component.common.filterpage.search.unified.business.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.DataAppInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Apart from the two static delegate mappers it holds no state, so one instance can serve any
 * number of parse and serialize calls.
 */
public final class MediaInfo$$JsonObjectMapper extends JsonMapper<MediaInfo> {
    /**
     * Delegate for the thirdDownloadUrl value, looked up once when the class loads and used by
     * both parseField and serialize.
     */
    private static final JsonMapper<ThirdLoadInfo> COM_JU_COMPONENT_COMMON_FILTERPAGE_SEARCH_UNIFIED_BUSINESS_ENTITY_THIRDLOADINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ThirdLoadInfo.class);
    /**
     * Delegate for the nested appInfo value, used the same way as the mapper above.
     */
    private static final JsonMapper<DataAppInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAAPPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataAppInfo.class);

    /**
     * Returns a new MediaInfo filled from the next JSON object, or null when the value at the
     * parser is not an object, such as a JSON null, a number or an array. Fields absent from the
     * JSON keep the Java defaults: null for references and 0 for numbers.
     */
    @Override
    public MediaInfo parse(JsonParser jsonParser) throws IOException {
        MediaInfo instance = new MediaInfo();
        // A parser that has not been advanced has no current token, so moving once puts it on the
        // first token; a parser already on a value, as when a delegate is called from parseField,
        // is used where it stands.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // skipChildren moves past a whole array so the parser ends up after this value; for a
        // scalar or a null it does nothing.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each step of the loop lands on a field name, and the loop ends on the END_OBJECT that
        // closes this object; nested closing tokens cannot end it early because parseField or
        // skipChildren consumes them.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String currentName = jsonParser.getCurrentName();
            // Moves from the field name onto its value, which is where parseField expects the
            // parser to be.
            jsonParser.nextToken();
            parseField(instance, currentName, jsonParser);
            // When parseField did not consume an object or array value, as for an unknown key in
            // {"extra":{"a":1}}, this skips to the closing token so the next loop step reads the
            // next field name. After a scalar or a fully consumed value it has no effect.
            jsonParser.skipChildren();
        }
        return instance;
    }

    /**
     * Sets one MediaInfo property from the value under the parser. A key that matches no branch is
     * ignored and the parser stays on the value for the caller to skip.
     */
    @Override
    public void parseField(MediaInfo mediaInfo, String fieldName, JsonParser jsonParser) throws IOException {
        if ("adPosId".equals(fieldName)) {
            // getValueAsString(null) gives the text of a JSON string and the text form of a number
            // or boolean, so 7 becomes "7". It gives null for a JSON null, an object or an array.
            mediaInfo.setAdPosId(jsonParser.getValueAsString(null));
        } else if ("appInfo".equals(fieldName)) {
            // The delegate returns null when the value is not an object, so {"appInfo":null}
            // stores null instead of failing.
            mediaInfo.setAppInfo(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAAPPINFO__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("appPoster".equals(fieldName)) {
            mediaInfo.setAppPoster(jsonParser.getValueAsString(null));
        } else if ("appType".equals(fieldName)) {
            // getValueAsInt returns the number with any fraction truncated, parses numeric text
            // such as "3" to 3, maps true to 1, and falls back to 0 for null or for text that is
            // not a number.
            mediaInfo.setAppType(jsonParser.getValueAsInt());
        } else if ("categoryId".equals(fieldName)) {
            mediaInfo.setCategoryId(jsonParser.getValueAsInt());
        } else if ("categoryName".equals(fieldName)) {
            // Only a JSON array fills the list; any other value, including a single string, stores
            // null.
            if(jsonParser.getCurrentToken() == JsonToken.START_ARRAY){
                ArrayList<String> arrayList = new ArrayList<>();
                // Reads elements up to the matching END_ARRAY and leaves the parser on it, so the
                // caller's skipChildren does nothing. A null element is added as null, so
                // ["a",null] gives a list of size 2.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    arrayList.add(jsonParser.getValueAsString(null));
                }
                mediaInfo.setCategoryName(arrayList);
            }else{
                mediaInfo.setCategoryName(null);
            }
        } else if ("contentType".equals(fieldName)) {
            mediaInfo.setContentType(jsonParser.getValueAsInt());
        } else if ("current".equals(fieldName)) {
            mediaInfo.setCurrent(jsonParser.getValueAsString(null));
        } else if ("doubanRate".equals(fieldName)) {
            mediaInfo.setDoubanRate(jsonParser.getValueAsString(null));
        } else if ("endTime".equals(fieldName)) {
            mediaInfo.setEndTime(jsonParser.getValueAsString(null));
        } else if ("finalDownloadCount".equals(fieldName)) {
            mediaInfo.setFinalDownloadCount(jsonParser.getValueAsString(null));
        } else if ("isBuy".equals(fieldName)) {
            mediaInfo.setIsBuy(jsonParser.getValueAsInt());
        } else if ("isClip".equals(fieldName)) {
            mediaInfo.setIsClip(jsonParser.getValueAsInt());
        } else if ("isFee".equals(fieldName)) {
            mediaInfo.setIsFee(jsonParser.getValueAsInt());
        } else if ("isFitness".equals(fieldName)) {
            mediaInfo.setIsFitness(jsonParser.getValueAsInt());
        } else if ("isLive".equals(fieldName)) {
            // Unlike the other is-prefixed keys, isLive is kept as text, so a JSON 1 is stored as
            // "1".
            mediaInfo.setIsLive(jsonParser.getValueAsString(null));
        } else if ("isNew".equals(fieldName)) {
            mediaInfo.setIsNew(jsonParser.getValueAsInt());
        } else if ("isPointFee".equals(fieldName)) {
            mediaInfo.setIsPointFee(jsonParser.getValueAsInt());
        } else if ("isThirdApp".equals(fieldName)) {
            mediaInfo.setIsThirdApp(jsonParser.getValueAsInt());
        } else if ("isTopic".equals(fieldName)) {
            mediaInfo.setIsTopic(jsonParser.getValueAsInt());
        } else if ("isZreal".equals(fieldName)) {
            mediaInfo.setIsZreal(jsonParser.getValueAsInt());
        } else if ("jumpParams".equals(fieldName)) {
            mediaInfo.setJumpParams(jsonParser.getValueAsString(null));
        } else if ("mark".equals(fieldName)) {
            mediaInfo.setMark(jsonParser.getValueAsString(null));
        } else if ("marketPrice".equals(fieldName)) {
            mediaInfo.setMarketPrice(jsonParser.getValueAsString(null));
        } else if ("mediaId".equals(fieldName)) {
            mediaInfo.setMediaId(jsonParser.getValueAsString(null));
        } else if ("mediaName".equals(fieldName)) {
            mediaInfo.setMediaName(jsonParser.getValueAsString(null));
        } else if ("mediaSubTitle".equals(fieldName)) {
            mediaInfo.setMediaSubTitle(jsonParser.getValueAsString(null));
        } else if ("mediaTitle".equals(fieldName)) {
            mediaInfo.setMediaTitle(jsonParser.getValueAsString(null));
        } else if ("objChildType".equals(fieldName)) {
            mediaInfo.setObjChildType(jsonParser.getValueAsString(null));
        } else if ("packageName".equals(fieldName)) {
            mediaInfo.setPackageName(jsonParser.getValueAsString(null));
        } else if ("parentMediaId".equals(fieldName)) {
            mediaInfo.setParentMediaId(jsonParser.getValueAsString(null));
        } else if ("paymentType".equals(fieldName)) {
            mediaInfo.setPaymentType(jsonParser.getValueAsString(null));
        } else if ("playParams".equals(fieldName)) {
            mediaInfo.setPlayParams(jsonParser.getValueAsString(null));
        } else if ("poster".equals(fieldName)) {
            mediaInfo.setPoster(jsonParser.getValueAsString(null));
        } else if ("price".equals(fieldName)) {
            mediaInfo.setPrice(jsonParser.getValueAsString(null));
        } else if ("programName".equals(fieldName)) {
            mediaInfo.setProgramName(jsonParser.getValueAsString(null));
        } else if ("rate".equals(fieldName)) {
            mediaInfo.setRate(jsonParser.getValueAsString(null));
        } else if ("readLanguage".equals(fieldName)) {
            mediaInfo.setReadLanguage(jsonParser.getValueAsString(null));
        } else if ("separatePrice".equals(fieldName)) {
            // The value is read as a double and narrowed to float, so digits beyond float
            // precision are lost; 12.345678901 is stored as about 12.345679.
            mediaInfo.setSeparatePrice((float) jsonParser.getValueAsDouble());
        } else if ("size".equals(fieldName)) {
            mediaInfo.setSize(jsonParser.getValueAsString(null));
        } else if ("slogan".equals(fieldName)) {
            mediaInfo.setSlogan(jsonParser.getValueAsString(null));
        } else if ("srcId".equals(fieldName)) {
            mediaInfo.setSrcId(jsonParser.getValueAsString(null));
        } else if ("startTime".equals(fieldName)) {
            mediaInfo.setStartTime(jsonParser.getValueAsString(null));
        } else if ("thirdDownloadUrl".equals(fieldName)) {
            // Parsed by the ThirdLoadInfo delegate; a value that is not an object yields null, as
            // with appInfo.
            mediaInfo.setThirdDownloadUrl(COM_JU_COMPONENT_COMMON_FILTERPAGE_SEARCH_UNIFIED_BUSINESS_ENTITY_THIRDLOADINFO__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("thirdMediaId".equals(fieldName)) {
            mediaInfo.setThirdMediaId(jsonParser.getValueAsString(null));
        } else if ("timeLength".equals(fieldName)) {
            // Read as a long, so values above the int range are kept; null or non-numeric text
            // gives 0.
            mediaInfo.setTimeLength(jsonParser.getValueAsLong());
        } else if ("total".equals(fieldName)) {
            mediaInfo.setTotal(jsonParser.getValueAsString(null));
        } else if ("typecode".equals(fieldName)) {
            mediaInfo.setTypecode(jsonParser.getValueAsString(null));
        } else if ("updateMark".equals(fieldName)) {
            mediaInfo.setUpdateMark(jsonParser.getValueAsString(null));
        } else if ("venderId".equals(fieldName)) {
            mediaInfo.setVenderId(jsonParser.getValueAsString(null));
        } else if ("versionCode".equals(fieldName)) {
            mediaInfo.setVersionCode(jsonParser.getValueAsString(null));
        } else if ("verticalPoster".equals(fieldName)) {
            mediaInfo.setVerticalPoster(jsonParser.getValueAsString(null));
        }
    }

    /**
     * Writes each MediaInfo property under the same key parseField reads, so parsing the output
     * back restores the same values. The exception is categoryName, whose null entries are
     * dropped.
     */
    @Override
    public void serialize(MediaInfo mediaInfo, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // writeStartAndEnd is false when a caller has already opened the object and only wants the
        // fields appended. The nested calls below pass true so each nested value gets its own
        // braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null strings are left out rather than written as JSON null; parsing such output leaves
        // the field null, which gives the same result.
        if (mediaInfo.getAdPosId() != null) {
            jsonGenerator.writeStringField("adPosId", mediaInfo.getAdPosId());
        }
        // The key must be written before delegating, because the delegate writes only the object
        // value itself.
        if (mediaInfo.getAppInfo() != null) {
            jsonGenerator.writeFieldName("appInfo");
            COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAAPPINFO__JSONOBJECTMAPPER.serialize(mediaInfo.getAppInfo(), jsonGenerator, true);
        }
        if (mediaInfo.getAppPoster() != null) {
            jsonGenerator.writeStringField("appPoster", mediaInfo.getAppPoster());
        }
        // Primitive fields have no null state and are written unconditionally, so a MediaInfo
        // whose appType was never set still emits "appType":0.
        jsonGenerator.writeNumberField("appType", mediaInfo.getAppType());
        jsonGenerator.writeNumberField("categoryId", mediaInfo.getCategoryId());
        // A null list leaves the key out, while an empty list writes "categoryName":[].
        List<String> categoryName = mediaInfo.getCategoryName();
        if (categoryName != null) {
            jsonGenerator.writeFieldName("categoryName");
            jsonGenerator.writeStartArray();
            for (String item : categoryName) {
                // Null elements are skipped, so ["a",null,"b"] is written as ["a","b"] and reads
                // back with two elements.
                if (item != null) {
                    jsonGenerator.writeString(item);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("contentType", mediaInfo.getContentType());
        if (mediaInfo.getCurrent() != null) {
            jsonGenerator.writeStringField("current", mediaInfo.getCurrent());
        }
        if (mediaInfo.getDoubanRate() != null) {
            jsonGenerator.writeStringField("doubanRate", mediaInfo.getDoubanRate());
        }
        if (mediaInfo.getEndTime() != null) {
            jsonGenerator.writeStringField("endTime", mediaInfo.getEndTime());
        }
        if (mediaInfo.getFinalDownloadCount() != null) {
            jsonGenerator.writeStringField("finalDownloadCount", mediaInfo.getFinalDownloadCount());
        }
        jsonGenerator.writeNumberField("isBuy", mediaInfo.getIsBuy());
        jsonGenerator.writeNumberField("isClip", mediaInfo.getIsClip());
        jsonGenerator.writeNumberField("isFee", mediaInfo.getIsFee());
        jsonGenerator.writeNumberField("isFitness", mediaInfo.getIsFitness());
        if (mediaInfo.getIsLive() != null) {
            jsonGenerator.writeStringField("isLive", mediaInfo.getIsLive());
        }
        jsonGenerator.writeNumberField("isNew", mediaInfo.getIsNew());
        jsonGenerator.writeNumberField("isPointFee", mediaInfo.getIsPointFee());
        jsonGenerator.writeNumberField("isThirdApp", mediaInfo.getIsThirdApp());
        jsonGenerator.writeNumberField("isTopic", mediaInfo.getIsTopic());
        jsonGenerator.writeNumberField("isZreal", mediaInfo.getIsZreal());
        if (mediaInfo.getJumpParams() != null) {
            jsonGenerator.writeStringField("jumpParams", mediaInfo.getJumpParams());
        }
        if (mediaInfo.getMark() != null) {
            jsonGenerator.writeStringField("mark", mediaInfo.getMark());
        }
        if (mediaInfo.getMarketPrice() != null) {
            jsonGenerator.writeStringField("marketPrice", mediaInfo.getMarketPrice());
        }
        if (mediaInfo.getMediaId() != null) {
            jsonGenerator.writeStringField("mediaId", mediaInfo.getMediaId());
        }
        if (mediaInfo.getMediaName() != null) {
            jsonGenerator.writeStringField("mediaName", mediaInfo.getMediaName());
        }
        if (mediaInfo.getMediaSubTitle() != null) {
            jsonGenerator.writeStringField("mediaSubTitle", mediaInfo.getMediaSubTitle());
        }
        if (mediaInfo.getMediaTitle() != null) {
            jsonGenerator.writeStringField("mediaTitle", mediaInfo.getMediaTitle());
        }
        if (mediaInfo.getObjChildType() != null) {
            jsonGenerator.writeStringField("objChildType", mediaInfo.getObjChildType());
        }
        if (mediaInfo.getPackageName() != null) {
            jsonGenerator.writeStringField("packageName", mediaInfo.getPackageName());
        }
        if (mediaInfo.getParentMediaId() != null) {
            jsonGenerator.writeStringField("parentMediaId", mediaInfo.getParentMediaId());
        }
        if (mediaInfo.getPaymentType() != null) {
            jsonGenerator.writeStringField("paymentType", mediaInfo.getPaymentType());
        }
        if (mediaInfo.getPlayParams() != null) {
            jsonGenerator.writeStringField("playParams", mediaInfo.getPlayParams());
        }
        if (mediaInfo.getPoster() != null) {
            jsonGenerator.writeStringField("poster", mediaInfo.getPoster());
        }
        if (mediaInfo.getPrice() != null) {
            jsonGenerator.writeStringField("price", mediaInfo.getPrice());
        }
        if (mediaInfo.getProgramName() != null) {
            jsonGenerator.writeStringField("programName", mediaInfo.getProgramName());
        }
        if (mediaInfo.getRate() != null) {
            jsonGenerator.writeStringField("rate", mediaInfo.getRate());
        }
        if (mediaInfo.getReadLanguage() != null) {
            jsonGenerator.writeStringField("readLanguage", mediaInfo.getReadLanguage());
        }
        // The float is written as a JSON number, so an unset price appears as 0.0.
        jsonGenerator.writeNumberField("separatePrice", mediaInfo.getSeparatePrice());
        if (mediaInfo.getSize() != null) {
            jsonGenerator.writeStringField("size", mediaInfo.getSize());
        }
        if (mediaInfo.getSlogan() != null) {
            jsonGenerator.writeStringField("slogan", mediaInfo.getSlogan());
        }
        if (mediaInfo.getSrcId() != null) {
            jsonGenerator.writeStringField("srcId", mediaInfo.getSrcId());
        }
        if (mediaInfo.getStartTime() != null) {
            jsonGenerator.writeStringField("startTime", mediaInfo.getStartTime());
        }
        // As with appInfo, the key goes first and the ThirdLoadInfo delegate then writes the
        // braced object.
        if (mediaInfo.getThirdDownloadUrl() != null) {
            jsonGenerator.writeFieldName("thirdDownloadUrl");
            COM_JU_COMPONENT_COMMON_FILTERPAGE_SEARCH_UNIFIED_BUSINESS_ENTITY_THIRDLOADINFO__JSONOBJECTMAPPER.serialize(mediaInfo.getThirdDownloadUrl(), jsonGenerator, true);
        }
        if (mediaInfo.getThirdMediaId() != null) {
            jsonGenerator.writeStringField("thirdMediaId", mediaInfo.getThirdMediaId());
        }
        jsonGenerator.writeNumberField("timeLength", mediaInfo.getTimeLength());
        if (mediaInfo.getTotal() != null) {
            jsonGenerator.writeStringField("total", mediaInfo.getTotal());
        }
        if (mediaInfo.getTypecode() != null) {
            jsonGenerator.writeStringField("typecode", mediaInfo.getTypecode());
        }
        if (mediaInfo.getUpdateMark() != null) {
            jsonGenerator.writeStringField("updateMark", mediaInfo.getUpdateMark());
        }
        if (mediaInfo.getVenderId() != null) {
            jsonGenerator.writeStringField("venderId", mediaInfo.getVenderId());
        }
        if (mediaInfo.getVersionCode() != null) {
            jsonGenerator.writeStringField("versionCode", mediaInfo.getVersionCode());
        }
        if (mediaInfo.getVerticalPoster() != null) {
            jsonGenerator.writeStringField("verticalPoster", mediaInfo.getVerticalPoster());
        }
        // Closes the object only if this call opened it, which keeps the braces balanced for
        // callers that passed false.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}

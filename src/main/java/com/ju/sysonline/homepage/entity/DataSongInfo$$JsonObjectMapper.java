/*
 * Converts DataSongInfo objects to and from JSON using LoganSquare's JsonMapper contract over a
 * Jackson streaming parser and generator. parse checks that the current token opens an object. It
 * then walks each field name, moves to that field's value and hands both to parseField. parseField
 * assigns the matching field or setter and forwards every name it does not recognise to the
 * DataSongBaseInfo mapper. serialize writes this class's own fields, then has that same base
 * mapper write the inherited ones into the same open object, so one JSON object carries both
 * levels. Numbers are always written, null strings and null arrays are left out, and any key
 * absent on input keeps its Java default.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; its only field is the static base mapper, so one instance can serve any
 * number of calls.
 */
public final class DataSongInfo$$JsonObjectMapper extends JsonMapper<DataSongInfo> {
    /**
     * Looked up once when the class initialises. It handles every field name parseField does not
     * match and writes the inherited fields at the end of serialize.
     */
    private static final JsonMapper<DataSongBaseInfo> parentObjectMapper = LoganSquare.mapperFor(DataSongBaseInfo.class);

    @Override
    public DataSongInfo parse(JsonParser jsonParser) throws IOException {
        // Created before the token check, so on a non-object input this instance is simply
        // dropped.
        DataSongInfo instance = new DataSongInfo();
        // A parser fresh from its source has no current token yet; advancing here lets parse
        // accept either that or a parser already positioned on START_OBJECT.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Covers a JSON null, an array or a scalar. skipChildren moves past any nested array so
        // the caller's parser ends after the value, and the result is null rather than an empty
        // song.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token; reading the name before nextToken matters
        // because after the advance the current token is the value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If parseField, or the base mapper, left a nested object or array unread, this skips
            // to its matching end so the next nextToken lands on the following field name. After a
            // fully read array the current token is END_ARRAY and nothing is skipped.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DataSongInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Int fields use getValueAsInt, which gives 0 for a JSON null or text that is not a number
        // and parses numeric text, so "bitRate":"128" sets 128.
        if ("bitRate".equals(fieldName)) {
            instance.bitRate = jsonParser.getValueAsInt();
        } else if ("definition".equals(fieldName)) {
            // Only a real array fills the field; any other value, including a single string such
            // as "HD", sets it to null rather than a one-element array.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<String> list = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // A null element is kept as a null entry, so the array length matches the JSON
                    // array.
                    list.add(jsonParser.getValueAsString(null));
                }
                instance.setDefinition(list.toArray(new String[list.size()]));
            } else {
                instance.setDefinition(null);
            }
        } else if ("duration".equals(fieldName)) {
            // String fields use getValueAsString(null): a JSON null yields null, a number yields
            // its text, and an object or array yields null.
            instance.duration = jsonParser.getValueAsString(null);
        } else if ("favorite_flag".equals(fieldName)) {
            instance.setFavorite_flag(jsonParser.getValueAsInt());
        } else if ("hasOriginal".equals(fieldName)) {
            instance.hasOriginal = jsonParser.getValueAsInt();
        } else if ("hasPitch".equals(fieldName)) {
            instance.hasPitch = jsonParser.getValueAsInt();
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsInt();
        } else if ("isFee".equals(fieldName)) {
            instance.isFee = jsonParser.getValueAsInt();
        } else if ("isHq".equals(fieldName)) {
            instance.isHq = jsonParser.getValueAsInt();
        } else if ("isKtv".equals(fieldName)) {
            instance.isKtv = jsonParser.getValueAsInt();
        } else if ("isLimitFree".equals(fieldName)) {
            instance.setIsLimitFree(jsonParser.getValueAsInt());
        } else if ("krcId".equals(fieldName)) {
            instance.krcId = jsonParser.getValueAsString(null);
        } else if ("limitFreeEndTime".equals(fieldName)) {
            instance.setLimitFreeEndTime(jsonParser.getValueAsInt());
        } else if ("limitFreeStartTime".equals(fieldName)) {
            instance.setLimitFreeStartTime(jsonParser.getValueAsInt());
        } else if ("limit_exemption".equals(fieldName)) {
            instance.limit_exemption = jsonParser.getValueAsString(null);
        } else if ("mvId".equals(fieldName)) {
            // mvId, tlkgId and timestamp are read as long, so values beyond the int range survive
            // here, unlike the int time fields.
            instance.mvId = jsonParser.getValueAsLong();
        } else if ("newVipId".equals(fieldName)) {
            instance.newVipId = jsonParser.getValueAsString(null);
        } else if ("online".equals(fieldName)) {
            instance.online = jsonParser.getValueAsInt();
        } else if ("online_product".equals(fieldName)) {
            instance.online_product = jsonParser.getValueAsString(null);
        } else if ("order_flag".equals(fieldName)) {
            instance.setOrder_flag(jsonParser.getValueAsInt());
        } else if ("playParam".equals(fieldName)) {
            instance.playParam = jsonParser.getValueAsString(null);
        } else if ("play_url".equals(fieldName)) {
            instance.setPlay_url(jsonParser.getValueAsString(null));
        } else if ("productCode".equals(fieldName)) {
            instance.productCode = jsonParser.getValueAsString(null);
        } else if ("provider".equals(fieldName)) {
            instance.provider = jsonParser.getValueAsString(null);
        } else if ("resourceType".equals(fieldName)) {
            instance.setResourceType(jsonParser.getValueAsInt());
        } else if ("score_flag".equals(fieldName)) {
            instance.setScore_flag(jsonParser.getValueAsInt());
        } else if ("sheetId".equals(fieldName)) {
            instance.setSheetId(jsonParser.getValueAsString(null));
        } else if ("singer".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<String> list = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jsonParser.getValueAsString(null));
                }
                instance.setSinger(list.toArray(new String[list.size()]));
            } else {
                instance.setSinger(null);
            }
        } else if ("singerId".equals(fieldName)) {
            // "singerId" is a different key from "singer_id": this one fills a String array, the
            // other an int array.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<String> list = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jsonParser.getValueAsString(null));
                }
                instance.singerId = list.toArray(new String[list.size()]);
            } else {
                instance.singerId = null;
            }
        } else if ("singer_id".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Integer> list = new ArrayList<Integer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // With getValueAsInt a null or non-numeric element is stored as 0 rather than
                    // dropped.
                    list.add(jsonParser.getValueAsInt());
                }
                // Unboxes into a primitive array of the same size, e.g. [3,5] becomes int[]{3,5};
                // an empty JSON array becomes a zero-length array, not null.
                int[] array = new int[list.size()];
                int i = 0;
                for (Integer item : list) {
                    array[i] = item;
                    i++;
                }
                instance.singer_id = array;
            } else {
                instance.singer_id = null;
            }
        } else if ("song_menu_ids".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Integer> list = new ArrayList<Integer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jsonParser.getValueAsInt());
                }
                int[] array = new int[list.size()];
                int i = 0;
                for (Integer item : list) {
                    array[i] = item;
                    i++;
                }
                instance.song_menu_ids = array;
            } else {
                instance.song_menu_ids = null;
            }
        } else if ("srcPackageName".equals(fieldName)) {
            instance.setSrcPackageName(jsonParser.getValueAsString(null));
        } else if ("src_singer_id".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<String> list = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(jsonParser.getValueAsString(null));
                }
                instance.src_singer_id = list.toArray(new String[list.size()]);
            } else {
                instance.src_singer_id = null;
            }
        } else if ("tag".equals(fieldName)) {
            instance.setTag(jsonParser.getValueAsString(null));
        } else if ("theme".equals(fieldName)) {
            instance.setTheme(jsonParser.getValueAsString(null));
        } else if ("third_party_song_id".equals(fieldName)) {
            instance.setThird_party_song_id(jsonParser.getValueAsString(null));
        } else if ("timestamp".equals(fieldName)) {
            instance.setTimestamp(jsonParser.getValueAsLong());
        } else if ("tlkgId".equals(fieldName)) {
            instance.tlkgId = jsonParser.getValueAsLong();
        } else if ("venderId".equals(fieldName)) {
            instance.venderId = jsonParser.getValueAsString(null);
        } else if ("vipId".equals(fieldName)) {
            instance.setVipId(jsonParser.getValueAsInt());
        } else if ("vip_flag".equals(fieldName)) {
            instance.setVip_flag(jsonParser.getValueAsInt());
        } else {
            // Any key not matched above, including ones the base class also ignores, goes to the
            // base mapper with the parser still on the value.
            parentObjectMapper.parseField(instance, fieldName, jsonParser);
        }
    }

    @Override
    public void serialize(DataSongInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller that has already opened an object add these fields into it;
        // the base call near the end relies on this.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }

        // Primitive fields are always written, so a field never set appears as 0 rather than being
        // left out.
        jsonGenerator.writeNumberField("bitRate", object.bitRate);
        String[] lslocalDefinition = object.getDefinition();
        // A null array is left out altogether, so parsing the output leaves the field null; an
        // empty array is written as [] and parses back as a zero-length array.
        if (lslocalDefinition != null) {
            jsonGenerator.writeFieldName("definition");
            jsonGenerator.writeStartArray();
            for (String alocalDefinition : lslocalDefinition) {
                // Null entries are dropped, so ["a",null,"b"] is written as ["a","b"]: a round
                // trip shortens the array from 3 to 2 and shifts later indices.
                if (alocalDefinition != null) {
                    jsonGenerator.writeString(alocalDefinition);
                }
            }
            jsonGenerator.writeEndArray();
        }

        // Null strings are left out rather than written as JSON null; parsing then leaves them
        // null.
        if (object.duration != null) {
            jsonGenerator.writeStringField("duration", object.duration);
        }
        jsonGenerator.writeNumberField("favorite_flag", object.getFavorite_flag());
        jsonGenerator.writeNumberField("hasOriginal", object.hasOriginal);
        jsonGenerator.writeNumberField("hasPitch", object.hasPitch);
        jsonGenerator.writeNumberField("id", object.id);
        jsonGenerator.writeNumberField("isFee", object.isFee);
        jsonGenerator.writeNumberField("isHq", object.isHq);
        jsonGenerator.writeNumberField("isKtv", object.isKtv);
        jsonGenerator.writeNumberField("isLimitFree", object.getIsLimitFree());
        if (object.krcId != null) {
            jsonGenerator.writeStringField("krcId", object.krcId);
        }
        jsonGenerator.writeNumberField("limitFreeEndTime", object.getLimitFreeEndTime());
        jsonGenerator.writeNumberField("limitFreeStartTime", object.getLimitFreeStartTime());
        if (object.limit_exemption != null) {
            jsonGenerator.writeStringField("limit_exemption", object.limit_exemption);
        }
        jsonGenerator.writeNumberField("mvId", object.mvId);
        if (object.newVipId != null) {
            jsonGenerator.writeStringField("newVipId", object.newVipId);
        }
        jsonGenerator.writeNumberField("online", object.online);
        if (object.online_product != null) {
            jsonGenerator.writeStringField("online_product", object.online_product);
        }
        jsonGenerator.writeNumberField("order_flag", object.getOrder_flag());
        if (object.playParam != null) {
            jsonGenerator.writeStringField("playParam", object.playParam);
        }
        if (object.getPlay_url() != null) {
            jsonGenerator.writeStringField("play_url", object.getPlay_url());
        }
        if (object.productCode != null) {
            jsonGenerator.writeStringField("productCode", object.productCode);
        }
        if (object.provider != null) {
            jsonGenerator.writeStringField("provider", object.provider);
        }
        jsonGenerator.writeNumberField("resourceType", object.getResourceType());
        jsonGenerator.writeNumberField("score_flag", object.getScore_flag());
        if (object.getSheetId() != null) {
            jsonGenerator.writeStringField("sheetId", object.getSheetId());
        }
        String[] lsinger = object.getSinger();
        if (lsinger != null) {
            jsonGenerator.writeFieldName("singer");
            jsonGenerator.writeStartArray();
            for (String asinger : lsinger) {
                if (asinger != null) {
                    jsonGenerator.writeString(asinger);
                }
            }
            jsonGenerator.writeEndArray();
        }

        String[] lsingerId = object.singerId;
        if (lsingerId != null) {
            jsonGenerator.writeFieldName("singerId");
            jsonGenerator.writeStartArray();
            for (String asingerId : lsingerId) {
                if (asingerId != null) {
                    jsonGenerator.writeString(asingerId);
                }
            }
            jsonGenerator.writeEndArray();
        }

        int[] lsinger_id = object.singer_id;
        if (lsinger_id != null) {
            jsonGenerator.writeFieldName("singer_id");
            jsonGenerator.writeStartArray();
            for (int singer_id : lsinger_id) {
                // Primitive int elements cannot be null, so every element is written and the array
                // keeps its length.
                jsonGenerator.writeNumber(singer_id);
            }
            jsonGenerator.writeEndArray();
        }

        int[] lsong_menu_ids = object.song_menu_ids;
        if (lsong_menu_ids != null) {
            jsonGenerator.writeFieldName("song_menu_ids");
            jsonGenerator.writeStartArray();
            for (int song_menu_ids : lsong_menu_ids) {
                jsonGenerator.writeNumber(song_menu_ids);
            }
            jsonGenerator.writeEndArray();
        }

        if (object.getSrcPackageName() != null) {
            jsonGenerator.writeStringField("srcPackageName", object.getSrcPackageName());
        }
        String[] lsrc_singer_id = object.src_singer_id;
        if (lsrc_singer_id != null) {
            jsonGenerator.writeFieldName("src_singer_id");
            jsonGenerator.writeStartArray();
            for (String asrc_singer_id : lsrc_singer_id) {
                if (asrc_singer_id != null) {
                    jsonGenerator.writeString(asrc_singer_id);
                }
            }
            jsonGenerator.writeEndArray();
        }

        if (object.getTag() != null) {
            jsonGenerator.writeStringField("tag", object.getTag());
        }
        if (object.getTheme() != null) {
            jsonGenerator.writeStringField("theme", object.getTheme());
        }
        if (object.getThird_party_song_id() != null) {
            jsonGenerator.writeStringField("third_party_song_id", object.getThird_party_song_id());
        }
        jsonGenerator.writeNumberField("timestamp", object.getTimestamp());
        jsonGenerator.writeNumberField("tlkgId", object.tlkgId);
        if (object.venderId != null) {
            jsonGenerator.writeStringField("venderId", object.venderId);
        }
        jsonGenerator.writeNumberField("vipId", object.getVipId());
        jsonGenerator.writeNumberField("vip_flag", object.getVip_flag());
        // The inherited fields go into the same still-open object after this class's fields, which
        // is why false is passed for writeStartAndEnd.
        parentObjectMapper.serialize(object, jsonGenerator, false);
        // Closing only when this call opened the object keeps the braces balanced for callers that
        // pass false.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}

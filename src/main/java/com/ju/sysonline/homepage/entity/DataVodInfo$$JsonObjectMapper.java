/*
 * Converts DataVodInfo to and from JSON for the LoganSquare library, using a streaming Jackson
 * parser and generator. parse walks one JSON object token by token and passes each key, with the
 * parser already on its value, to parseField. parseField matches the key against a fixed set of
 * names and stores the value through a setter or straight into a public field. Keys it does not
 * know are skipped whole. Nested objects and lists of objects go to the shared static mappers of
 * their element types. serialize writes the same keys back, leaving out null references but always
 * writing primitive numbers.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.detail.vod.entity.ProductVipIdItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no instance fields, so every call works only on its arguments and the static mappers below.
 */
public final class DataVodInfo$$JsonObjectMapper extends JsonMapper<DataVodInfo> {
    /**
     * Element mappers are looked up from LoganSquare once, when this class loads; parseField and
     * serialize reuse them for nested objects and for list items.
     */
    private static final JsonMapper<DataVideoAuthor> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAVIDEOAUTHOR__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataVideoAuthor.class);
    private static final JsonMapper<ProductVipIdItem> COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_PRODUCTVIPIDITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProductVipIdItem.class);
    /**
     * Mapper for plain Object, used only for the items of second_genre, whose element type is not
     * fixed.
     */
    private static final JsonMapper<Object> COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER = LoganSquare.mapperFor(Object.class);
    private static final JsonMapper<PackageVipInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PACKAGEVIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PackageVipInfo.class);
    /**
     * The DataPreloadInfo mapper serves four keys: playParams, preload_info,
     * relatedVideoPlayParams and each item of play_ways.
     */
    private static final JsonMapper<DataPreloadInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPRELOADINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataPreloadInfo.class);


    /**
     * Reads one DataVodInfo starting at the parser's current position and returns it, or returns
     * null when the value there is not a JSON object.
     */
    @Override
    public DataVodInfo parse(JsonParser jsonParser) throws IOException {
        DataVodInfo instance = new DataVodInfo();
        // A parser that has not been advanced has no current token yet, so it is moved once. A
        // parser already positioned by an outer mapper, for example on an array item, keeps its
        // token.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Anything but an object, such as null, a number or an array, yields null. skipChildren
        // consumes an array or object so the caller's parser stays in step, and does nothing for a
        // scalar.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a FIELD_NAME token. Nested values are consumed fully inside the
        // pass, so the END_OBJECT that stops the loop is the one closing this object.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // parseField expects the parser on the value token, not on the name, so the parser
            // moves once before the hand-off.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After parseField the parser sits either on the last token of a value it consumed,
            // where skipChildren does nothing, or still on the START_OBJECT or START_ARRAY of an
            // unknown key's value, which skipChildren jumps over. Without this call, keys inside
            // an unrecognised nested object would be read as keys of this object.
            jsonParser.skipChildren();
        }
        // Keys missing from the JSON keep the constructor defaults. For example, directionType and
        // mtype stay -1, other numbers stay 0 and references stay null.
        return instance;
    }

    /**
     * Stores one value into instance when fieldName exactly matches a known key; the match is
     * case-sensitive. The parser must be on the value token, and on return it is on that value's
     * last token. A name that matches no branch falls through and changes nothing.
     */
    @Override
    public void parseField(DataVodInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Scalar strings use getValueAsString(null). JSON null, an object or an array yields null.
        // A number or boolean is turned into its text, so 42 becomes "42".
        if ("actor".equals(fieldName)) {
            instance.setActor(jsonParser.getValueAsString(null));
        } else if ("actorList".equals(fieldName)) {
            // String arrays are collected into a list and then copied into a String[]. Any other
            // token, including JSON null or a lone string, sets the field to null. A null element
            // is kept, so ["a",null,"b"] gives a length-3 array with null in the middle.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<String> collection0 = new ArrayList<String>();
                // Each nextToken lands on the next element and END_ARRAY ends the loop. An empty
                // array [] therefore gives a zero-length String[], not null.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection0.add(jsonParser.getValueAsString(null));
                }
                // The list is needed because the element count is unknown until END_ARRAY. toArray
                // then copies into an array of exactly that size.
                instance.setActorList((String[]) collection0.toArray(new String[collection0.size()]));
            } else {
                instance.setActorList(null);
            }
        } else if ("attention".equals(fieldName)) {
            instance.setAttention(jsonParser.getValueAsString(null));
        } else if ("awards".equals(fieldName)) {
            instance.setAwards(jsonParser.getValueAsString(null));
        } else if ("buyType".equals(fieldName)) {
            // Some keys write public fields directly instead of going through a setter.
            // getValueAsInt yields 0 for JSON null or text that is not a number, such as "abc",
            // while a numeric string such as "12" becomes 12.
            instance.buyType = jsonParser.getValueAsInt();
        } else if ("cardDesc".equals(fieldName)) {
            instance.setCardDesc(jsonParser.getValueAsString(null));
        } else if ("cardParentRemind".equals(fieldName)) {
            instance.setCardParentRemind(jsonParser.getValueAsString(null));
        } else if ("cardRemind".equals(fieldName)) {
            instance.setCardRemind(jsonParser.getValueAsString(null));
        } else if ("categoryName".equals(fieldName)) {
            instance.categoryName = jsonParser.getValueAsString(null);
        } else if ("category_id".equals(fieldName)) {
            instance.setCategory_id(jsonParser.getValueAsInt());
        } else if ("childCategory".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<String> collection1 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(jsonParser.getValueAsString(null));
                }
                instance.setChildCategory((String[]) collection1.toArray(new String[collection1.size()]));
            } else {
                instance.setChildCategory(null);
            }
        } else if ("codeStream".equals(fieldName)) {
            instance.codeStream = jsonParser.getValueAsString(null);
        } else if ("collectNum".equals(fieldName)) {
            instance.setCollectNum(jsonParser.getValueAsString(null));
        } else if ("copyrightUrl".equals(fieldName)) {
            instance.setCopyrightUrl(jsonParser.getValueAsString(null));
        } else if ("country".equals(fieldName)) {
            instance.setCountry(jsonParser.getValueAsString(null));
        } else if ("createTime".equals(fieldName)) {
            // Times and ids use getValueAsLong, so values beyond the int range, such as
            // 1600000000000, keep all their digits.
            instance.setCreateTime(jsonParser.getValueAsLong());
        } else if ("current".equals(fieldName)) {
            instance.setCurrent(jsonParser.getValueAsInt());
        } else if ("default_play_source".equals(fieldName)) {
            instance.default_play_source = jsonParser.getValueAsInt();
        } else if ("definition".equals(fieldName)) {
            instance.setDefinition(jsonParser.getValueAsString(null));
        } else if ("detailUrl".equals(fieldName)) {
            instance.setDetailUrl(jsonParser.getValueAsString(null));
        } else if ("directionType".equals(fieldName)) {
            instance.setDirectionType(jsonParser.getValueAsInt());
        } else if ("director".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<String> collection2 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection2.add(jsonParser.getValueAsString(null));
                }
                // director is a public field and is assigned without a setter; the same
                // array-or-null rule applies as for actorList.
                instance.director = (String[]) collection2.toArray(new String[collection2.size()]);
            } else {
                instance.director = null;
            }
        } else if ("dolby_features".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<String> collection3 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection3.add(jsonParser.getValueAsString(null));
                }
                // dolby_features keeps the List itself instead of copying it into an array, unlike
                // the String[] keys.
                instance.dolby_features = collection3;
            } else {
                instance.dolby_features = null;
            }
        } else if ("doubanScore".equals(fieldName)) {
            instance.setDoubanScore(jsonParser.getValueAsString(null));
        } else if ("drm".equals(fieldName)) {
            instance.drm = jsonParser.getValueAsInt();
        } else if ("endTime".equals(fieldName)) {
            instance.endTime = jsonParser.getValueAsLong();
        } else if ("episodeIndex".equals(fieldName)) {
            instance.setEpisodeIndex(jsonParser.getValueAsLong());
        } else if ("filterParam".equals(fieldName)) {
            // filterParam expects a JSON object whose values are strings. Each pass reads a key
            // with getText on the FIELD_NAME token, then steps to its value. {"a":null} gives a
            // map with key a mapped to null, and a repeated key keeps its last value. An empty
            // object gives an empty map.
            if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
                Map<String, String> collection4;
                collection4 = new HashMap<String, String>();
                while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
                    String key4 = jsonParser.getText();
                    jsonParser.nextToken();
                    if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
                        collection4.put(key4, null);
                    } else {
                        collection4.put(key4, jsonParser.getValueAsString(null));
                    }
                }
                // Any non-object value, including JSON null, leaves the map null instead.
                instance.setFilterParam(collection4);
            } else {
                instance.setFilterParam(null);
            }
        } else if ("focusLayer".equals(fieldName)) {
            instance.focusLayer = jsonParser.getValueAsInt();
        } else if ("frameRate".equals(fieldName)) {
            instance.frameRate = jsonParser.getValueAsString(null);
        } else if ("hdr".equals(fieldName)) {
            instance.hdr = jsonParser.getValueAsString(null);
        } else if ("highLightDesc".equals(fieldName)) {
            instance.setHighLightDesc(jsonParser.getValueAsString(null));
        } else if ("highLightTimeLine".equals(fieldName)) {
            instance.setHighLightTimeLine(jsonParser.getValueAsString(null));
        } else if ("historyUpdateMark".equals(fieldName)) {
            instance.historyUpdateMark = jsonParser.getValueAsString(null);
        } else if ("isAdvanced".equals(fieldName)) {
            instance.setIsAdvanced(jsonParser.getValueAsInt());
        } else if ("isCoupon".equals(fieldName)) {
            instance.isCoupon = jsonParser.getValueAsInt();
        } else if ("isDts".equals(fieldName)) {
            instance.setIsDts(jsonParser.getValueAsInt());
        } else if ("isPresale".equals(fieldName)) {
            instance.setIsPresale(jsonParser.getValueAsInt());
        } else if ("isZreal".equals(fieldName)) {
            instance.setIsZreal(jsonParser.getValueAsInt());
        } else if ("is_3d".equals(fieldName)) {
            instance.is_3d = jsonParser.getValueAsInt();
        } else if ("is_4k".equals(fieldName)) {
            instance.setIs_4k(jsonParser.getValueAsInt());
        } else if ("is_clip".equals(fieldName)) {
            instance.setIs_clip(jsonParser.getValueAsInt());
        } else if ("is_fee".equals(fieldName)) {
            instance.setIs_fee(jsonParser.getValueAsInt());
        } else if ("is_finish".equals(fieldName)) {
            instance.setIs_finish(jsonParser.getValueAsInt());
        } else if ("is_himax".equals(fieldName)) {
            instance.is_himax = jsonParser.getValueAsInt();
        } else if ("likeNum".equals(fieldName)) {
            instance.setLikeNum(jsonParser.getValueAsLong());
        } else if ("mMedias".equals(fieldName)) {
            instance.setmMedias(jsonParser.getValueAsString(null));
        } else if ("mRequestUrl".equals(fieldName)) {
            instance.setmRequestUrl(jsonParser.getValueAsString(null));
        } else if ("mamChildCategory".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<String> collection5 = new ArrayList<String>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection5.add(jsonParser.getValueAsString(null));
                }
                instance.setMamChildCategory((String[]) collection5.toArray(new String[collection5.size()]));
            } else {
                instance.setMamChildCategory(null);
            }
        } else if ("mediaCategoryId".equals(fieldName)) {
            instance.setMediaCategoryId(jsonParser.getValueAsString(null));
        } else if ("mediaId".equals(fieldName)) {
            instance.setMediaId(jsonParser.getValueAsLong());
        } else if ("mediaSize".equals(fieldName)) {
            instance.mediaSize = jsonParser.getValueAsString(null);
        } else if ("mtype".equals(fieldName)) {
            instance.mtype = jsonParser.getValueAsInt();
        } else if ("packageVipId".equals(fieldName)) {
            // Object lists hand each element, starting at its own token, to the element mapper.
            // Whatever that mapper returns is added, including null.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<PackageVipInfo> collection6 = new ArrayList<PackageVipInfo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection6.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PACKAGEVIPINFO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setPackageVipId(collection6);
            } else {
                instance.setPackageVipId(null);
            }
        } else if ("playParams".equals(fieldName)) {
            // A nested object is read by the DataPreloadInfo mapper from its START_OBJECT. The
            // result replaces whatever the field held before.
            instance.setPlayParams(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPRELOADINFO__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("playTimes".equals(fieldName)) {
            instance.setPlayTimes(jsonParser.getValueAsString(null));
        } else if ("playUrlType".equals(fieldName)) {
            instance.playUrlType = jsonParser.getValueAsInt();
        } else if ("play_ways".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<DataPreloadInfo> collection7 = new ArrayList<DataPreloadInfo>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection7.add(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPRELOADINFO__JSONOBJECTMAPPER.parse(jsonParser));
                }
                // play_ways goes through a list first because its length is unknown until
                // END_ARRAY. It is then copied into a DataPreloadInfo[] of exactly that size.
                instance.setPlay_ways((DataPreloadInfo[]) collection7.toArray(new DataPreloadInfo[collection7.size()]));
            } else {
                instance.setPlay_ways(null);
            }
        } else if ("posterUpdateTime".equals(fieldName)) {
            instance.setPosterUpdateTime(jsonParser.getValueAsString(null));
        } else if ("preload_info".equals(fieldName)) {
            // preload_info uses the same DataPreloadInfo mapper as playParams, but stores its
            // result in a separate field.
            instance.setPreload_info(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPRELOADINFO__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("productPackageVipId".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<ProductVipIdItem> collection8 = new ArrayList<ProductVipIdItem>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    // Items of productPackageVipId use the ProductVipIdItem mapper, following the
                    // same per-element rule as packageVipId.
                    collection8.add(COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_PRODUCTVIPIDITEM__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.setProductPackageVipId(collection8);
            } else {
                instance.setProductPackageVipId(null);
            }
        } else if ("ptype".equals(fieldName)) {
            instance.setPtype(jsonParser.getValueAsInt());
        } else if ("pubdate".equals(fieldName)) {
            instance.setPubdate(jsonParser.getValueAsString(null));
        } else if ("query".equals(fieldName)) {
            instance.setQuery(jsonParser.getValueAsString(null));
        } else if ("rate".equals(fieldName)) {
            // rate is read as a double and narrowed to float, so digits beyond float precision are
            // lost; 8.123456789 is kept as about 8.123457.
            instance.rate = (float) jsonParser.getValueAsDouble();
        } else if ("relatedHorizontalMediaId".equals(fieldName)) {
            // Both spellings, relatedHorizontalMediaId and relatedHorizontalMediaid, feed the same
            // setter. If an object holds both, the one that appears later wins.
            instance.setRelatedHorizontalMediaid(jsonParser.getValueAsLong());
        } else if ("relatedHorizontalMediaid".equals(fieldName)) {
            instance.setRelatedHorizontalMediaid(jsonParser.getValueAsLong());
        } else if ("relatedMediaId".equals(fieldName)) {
            instance.setRelatedMediaId(jsonParser.getValueAsLong());
        } else if ("relatedMediaTypeCode".equals(fieldName)) {
            instance.setRelatedMediaTypeCode(jsonParser.getValueAsString(null));
        } else if ("relatedVideoPlayParams".equals(fieldName)) {
            instance.setRelatedVideoPlayParams(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPRELOADINFO__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("resourceType".equals(fieldName)) {
            // resourceType has no setter, so it is written straight to the public field; serialize
            // reads it back through getResourceType.
            instance.resourceType = jsonParser.getValueAsInt();
        } else if ("secondSubColumnId".equals(fieldName)) {
            instance.setSecondSubColumnId(jsonParser.getValueAsString(null));
        } else if ("secondVender".equals(fieldName)) {
            instance.secondVender = jsonParser.getValueAsInt();
        } else if ("second_genre".equals(fieldName)) {
            // second_genre elements have no fixed type. Each is handed to the Object mapper and
            // stored as whatever that mapper returns.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Object> collection9 = new ArrayList<Object>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection9.add(COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.parse(jsonParser));
                }
                instance.second_genre = collection9;
            } else {
                instance.second_genre = null;
            }
        } else if ("shortMediaInfoPosition".equals(fieldName)) {
            instance.setShortMediaInfoPosition(jsonParser.getValueAsInt());
        } else if ("showDetail".equals(fieldName)) {
            instance.setShowDetail(jsonParser.getValueAsInt());
        } else if ("srcId".equals(fieldName)) {
            instance.srcId = jsonParser.getValueAsString(null);
        } else if ("startTime".equals(fieldName)) {
            instance.startTime = jsonParser.getValueAsLong();
        } else if ("subCategoryName".equals(fieldName)) {
            instance.subCategoryName = jsonParser.getValueAsString(null);
        } else if ("subColumnId".equals(fieldName)) {
            instance.setSubColumnId(jsonParser.getValueAsString(null));
        } else if ("subtitle".equals(fieldName)) {
            instance.subtitle = jsonParser.getValueAsString(null);
        } else if ("summary".equals(fieldName)) {
            instance.summary = jsonParser.getValueAsString(null);
        } else if ("tag".equals(fieldName)) {
            instance.setTag(jsonParser.getValueAsString(null));
        } else if ("ticketOffice".equals(fieldName)) {
            instance.setTicketOffice(jsonParser.getValueAsString(null));
        } else if ("timeLength".equals(fieldName)) {
            instance.setTimeLength(jsonParser.getValueAsLong());
        } else if ("total".equals(fieldName)) {
            instance.setTotal(jsonParser.getValueAsInt());
        } else if ("typeValue".equals(fieldName)) {
            instance.typeValue = jsonParser.getValueAsString(null);
        } else if ("updateMark".equals(fieldName)) {
            instance.setUpdateMark(jsonParser.getValueAsString(null));
        } else if ("venderId".equals(fieldName)) {
            instance.setVenderId(jsonParser.getValueAsInt());
        } else if ("vendorName".equals(fieldName)) {
            instance.setVendorName(jsonParser.getValueAsString(null));
        } else if ("videoAuthor".equals(fieldName)) {
            // videoAuthor is read by its own mapper from the nested object's START_OBJECT.
            instance.setVideoAuthor(COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAVIDEOAUTHOR__JSONOBJECTMAPPER.parse(jsonParser));
        } else if ("videoPopularity".equals(fieldName)) {
            instance.videoPopularity = jsonParser.getValueAsString(null);
        } else if ("vipId".equals(fieldName)) {
            // vipId is gathered as boxed Integers and then unboxed into an int[]. Elements that
            // are not numbers become 0, so [3,"7",null] gives {3, 7, 0}.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<Integer> collection10 = new ArrayList<Integer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection10.add(jsonParser.getValueAsInt());
                }
                // The array is sized from the list so it has no unused slots, and index10 fills it
                // in list order.
                int[] array10 = new int[collection10.size()];
                int index10 = 0;
                for (Integer element10 : collection10) {
                    array10[index10++] = element10;
                }
                // Any value other than an array, including JSON null, leaves vipId null.
                instance.setVipId(array10);
            } else {
                instance.setVipId(null);
            }
        } else if ("voiceStartPosition".equals(fieldName)) {
            instance.setVoiceStartPosition(jsonParser.getValueAsInt());
        } else if ("voice_title".equals(fieldName)) {
            instance.setVoice_title(jsonParser.getValueAsString(null));
        } else if ("worksAge".equals(fieldName)) {
            instance.setWorksAge(jsonParser.getValueAsString(null));
        } else if ("wxpushsrc".equals(fieldName)) {
            // Unlisted keys end here with no effect; parse then skips over any nested content they
            // have.
            instance.setWxpushsrc(jsonParser.getValueAsString(null));
        }
    }

    /**
     * Writes the fields as JSON keys in the same order parseField tests them. When
     * writeStartAndEnd is false, the caller must write the surrounding braces, which lets these
     * fields go into an object the caller has already opened.
     */
    @Override
    public void serialize(DataVodInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null references are left out entirely instead of being written as JSON null. Parsing the
        // output therefore leaves those fields at null, the same as the input.
        if (object.getActor() != null) {
            jsonGenerator.writeStringField("actor", object.getActor());
        }
        // Each array is fetched once into a local. Null elements are dropped, so an actorList of
        // ["a",null,"b"] is written as ["a","b"] and reads back with length 2.
        String[] lslist0 = object.getActorList();
        if (lslist0 != null) {
            jsonGenerator.writeFieldName("actorList");
            jsonGenerator.writeStartArray();
            for (String lslistItem0 : lslist0) {
                if (lslistItem0 != null) {
                    jsonGenerator.writeString(lslistItem0);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getAttention() != null) {
            jsonGenerator.writeStringField("attention", object.getAttention());
        }
        if (object.getAwards() != null) {
            jsonGenerator.writeStringField("awards", object.getAwards());
        }
        // Primitive fields are always written, even at their defaults. A fresh object still emits
        // buyType 0, directionType -1 and mtype -1.
        jsonGenerator.writeNumberField("buyType", object.buyType);
        if (object.getCardDesc() != null) {
            jsonGenerator.writeStringField("cardDesc", object.getCardDesc());
        }
        if (object.getCardParentRemind() != null) {
            jsonGenerator.writeStringField("cardParentRemind", object.getCardParentRemind());
        }
        if (object.getCardRemind() != null) {
            jsonGenerator.writeStringField("cardRemind", object.getCardRemind());
        }
        if (object.categoryName != null) {
            jsonGenerator.writeStringField("categoryName", object.categoryName);
        }
        jsonGenerator.writeNumberField("category_id", object.getCategory_id());
        String[] lslist1 = object.getChildCategory();
        if (lslist1 != null) {
            jsonGenerator.writeFieldName("childCategory");
            jsonGenerator.writeStartArray();
            for (String lslistItem1 : lslist1) {
                if (lslistItem1 != null) {
                    jsonGenerator.writeString(lslistItem1);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.codeStream != null) {
            jsonGenerator.writeStringField("codeStream", object.codeStream);
        }
        if (object.getCollectNum() != null) {
            jsonGenerator.writeStringField("collectNum", object.getCollectNum());
        }
        if (object.getCopyrightUrl() != null) {
            jsonGenerator.writeStringField("copyrightUrl", object.getCopyrightUrl());
        }
        if (object.getCountry() != null) {
            jsonGenerator.writeStringField("country", object.getCountry());
        }
        jsonGenerator.writeNumberField("createTime", object.getCreateTime());
        jsonGenerator.writeNumberField("current", object.getCurrent());
        jsonGenerator.writeNumberField("default_play_source", object.default_play_source);
        if (object.getDefinition() != null) {
            jsonGenerator.writeStringField("definition", object.getDefinition());
        }
        if (object.getDetailUrl() != null) {
            jsonGenerator.writeStringField("detailUrl", object.getDetailUrl());
        }
        jsonGenerator.writeNumberField("directionType", object.getDirectionType());
        String[] array3 = object.director;
        if (array3 != null) {
            jsonGenerator.writeFieldName("director");
            jsonGenerator.writeStartArray();
            for (String lslistItem3 : array3) {
                if (lslistItem3 != null) {
                    jsonGenerator.writeString(lslistItem3);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // dolby_features is walked as a List, and null items are skipped like null array elements.
        List<String> collection4 = object.dolby_features;
        if (collection4 != null) {
            jsonGenerator.writeFieldName("dolby_features");
            jsonGenerator.writeStartArray();
            for (String obj4 : collection4) {
                if (obj4 != null) {
                    jsonGenerator.writeString(obj4);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getDoubanScore() != null) {
            jsonGenerator.writeStringField("doubanScore", object.getDoubanScore());
        }
        jsonGenerator.writeNumberField("drm", object.drm);
        jsonGenerator.writeNumberField("endTime", object.endTime);
        jsonGenerator.writeNumberField("episodeIndex", object.getEpisodeIndex());
        // filterParam is written as a nested JSON object. Keys go through toString, so the map
        // must not hold a null key.
        Map<String, String> lmap6 = object.getFilterParam();
        if (lmap6 != null) {
            jsonGenerator.writeFieldName("filterParam");
            jsonGenerator.writeStartObject();
            for (Map.Entry<String, String> entry6 : lmap6.entrySet()) {
                jsonGenerator.writeFieldName(entry6.getKey().toString());
                // Null values, unlike null list items, are kept and written as JSON null, which
                // matches the null entries parseField stores.
                if (entry6.getValue() != null) {
                    jsonGenerator.writeString(entry6.getValue());
                } else {
                    jsonGenerator.writeNull();
                }
            }
            jsonGenerator.writeEndObject();
        }
        jsonGenerator.writeNumberField("focusLayer", object.focusLayer);
        if (object.frameRate != null) {
            jsonGenerator.writeStringField("frameRate", object.frameRate);
        }
        if (object.hdr != null) {
            jsonGenerator.writeStringField("hdr", object.hdr);
        }
        if (object.getHighLightDesc() != null) {
            jsonGenerator.writeStringField("highLightDesc", object.getHighLightDesc());
        }
        if (object.getHighLightTimeLine() != null) {
            jsonGenerator.writeStringField("highLightTimeLine", object.getHighLightTimeLine());
        }
        if (object.historyUpdateMark != null) {
            jsonGenerator.writeStringField("historyUpdateMark", object.historyUpdateMark);
        }
        jsonGenerator.writeNumberField("isAdvanced", object.getIsAdvanced());
        jsonGenerator.writeNumberField("isCoupon", object.isCoupon);
        jsonGenerator.writeNumberField("isDts", object.getIsDts());
        jsonGenerator.writeNumberField("isPresale", object.getIsPresale());
        jsonGenerator.writeNumberField("isZreal", object.getIsZreal());
        jsonGenerator.writeNumberField("is_3d", object.is_3d);
        jsonGenerator.writeNumberField("is_4k", object.getIs_4k());
        jsonGenerator.writeNumberField("is_clip", object.getIs_clip());
        jsonGenerator.writeNumberField("is_fee", object.getIs_fee());
        jsonGenerator.writeNumberField("is_finish", object.getIs_finish());
        jsonGenerator.writeNumberField("is_himax", object.is_himax);
        jsonGenerator.writeNumberField("likeNum", object.getLikeNum());
        if (object.getmMedias() != null) {
            jsonGenerator.writeStringField("mMedias", object.getmMedias());
        }
        if (object.getmRequestUrl() != null) {
            jsonGenerator.writeStringField("mRequestUrl", object.getmRequestUrl());
        }
        String[] array7 = object.getMamChildCategory();
        if (array7 != null) {
            jsonGenerator.writeFieldName("mamChildCategory");
            jsonGenerator.writeStartArray();
            for (String lslistItem7 : array7) {
                if (lslistItem7 != null) {
                    jsonGenerator.writeString(lslistItem7);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getMediaCategoryId() != null) {
            jsonGenerator.writeStringField("mediaCategoryId", object.getMediaCategoryId());
        }
        jsonGenerator.writeNumberField("mediaId", object.getMediaId());
        if (object.mediaSize != null) {
            jsonGenerator.writeStringField("mediaSize", object.mediaSize);
        }
        jsonGenerator.writeNumberField("mtype", object.mtype);
        // Each non-null item is serialized with writeStartAndEnd true, so it gets its own braces
        // inside the array; null items are skipped.
        List<PackageVipInfo> lslist8 = object.getPackageVipId();
        if (lslist8 != null) {
            jsonGenerator.writeFieldName("packageVipId");
            jsonGenerator.writeStartArray();
            for (PackageVipInfo lslistItem8 : lslist8) {
                if (lslistItem8 != null) {
                    COM_JU_SYSONLINE_HOMEPAGE_ENTITY_PACKAGEVIPINFO__JSONOBJECTMAPPER.serialize(lslistItem8, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // The field name must be written before handing off, because the nested mapper writes only
        // the object's own braces and contents.
        if (object.getPlayParams() != null) {
            jsonGenerator.writeFieldName("playParams");
            COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPRELOADINFO__JSONOBJECTMAPPER.serialize(object.getPlayParams(), jsonGenerator, true);
        }
        if (object.getPlayTimes() != null) {
            jsonGenerator.writeStringField("playTimes", object.getPlayTimes());
        }
        jsonGenerator.writeNumberField("playUrlType", object.playUrlType);
        DataPreloadInfo[] lslist10 = object.getPlay_ways();
        if (lslist10 != null) {
            jsonGenerator.writeFieldName("play_ways");
            jsonGenerator.writeStartArray();
            for (DataPreloadInfo lslistItem10 : lslist10) {
                if (lslistItem10 != null) {
                    COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPRELOADINFO__JSONOBJECTMAPPER.serialize(lslistItem10, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.getPosterUpdateTime() != null) {
            jsonGenerator.writeStringField("posterUpdateTime", object.getPosterUpdateTime());
        }
        if (object.getPreload_info() != null) {
            jsonGenerator.writeFieldName("preload_info");
            COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPRELOADINFO__JSONOBJECTMAPPER.serialize(object.getPreload_info(), jsonGenerator, true);
        }
        List<ProductVipIdItem> lslist13 = object.getProductPackageVipId();
        if (lslist13 != null) {
            jsonGenerator.writeFieldName("productPackageVipId");
            jsonGenerator.writeStartArray();
            for (ProductVipIdItem lslistItem13 : lslist13) {
                if (lslistItem13 != null) {
                    COM_JU_SYSONLINE_DETAIL_VOD_ENTITY_PRODUCTVIPIDITEM__JSONOBJECTMAPPER.serialize(lslistItem13, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("ptype", object.getPtype());
        if (object.getPubdate() != null) {
            jsonGenerator.writeStringField("pubdate", object.getPubdate());
        }
        if (object.getQuery() != null) {
            jsonGenerator.writeStringField("query", object.getQuery());
        }
        // rate is written from its float value.
        jsonGenerator.writeNumberField("rate", object.rate);
        // Both key spellings carry the same getter value, so a reader that knows either name gets
        // the value.
        jsonGenerator.writeNumberField("relatedHorizontalMediaId", object.getRelatedHorizontalMediaid());
        jsonGenerator.writeNumberField("relatedHorizontalMediaid", object.getRelatedHorizontalMediaid());
        jsonGenerator.writeNumberField("relatedMediaId", object.getRelatedMediaId());
        if (object.getRelatedMediaTypeCode() != null) {
            jsonGenerator.writeStringField("relatedMediaTypeCode", object.getRelatedMediaTypeCode());
        }
        if (object.getRelatedVideoPlayParams() != null) {
            jsonGenerator.writeFieldName("relatedVideoPlayParams");
            COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAPRELOADINFO__JSONOBJECTMAPPER.serialize(object.getRelatedVideoPlayParams(), jsonGenerator, true);
        }
        // resourceType is read through its getter here, although parseField writes the public
        // field.
        jsonGenerator.writeNumberField("resourceType", object.getResourceType());
        if (object.getSecondSubColumnId() != null) {
            jsonGenerator.writeStringField("secondSubColumnId", object.getSecondSubColumnId());
        }
        jsonGenerator.writeNumberField("secondVender", object.secondVender);
        List<Object> lslist16 = object.second_genre;
        if (lslist16 != null) {
            jsonGenerator.writeFieldName("second_genre");
            jsonGenerator.writeStartArray();
            for (Object lslistItem16 : lslist16) {
                if (lslistItem16 != null) {
                    // The Object mapper is called with false, unlike the element calls above, so
                    // this method adds no braces of its own around each item.
                    COM_BLUELINELABS_LOGANSQUARE_INTERNAL_OBJECTMAPPERS_OBJECTMAPPER.serialize(lslistItem16, jsonGenerator, false);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("shortMediaInfoPosition", object.getShortMediaInfoPosition());
        jsonGenerator.writeNumberField("showDetail", object.getShowDetail());
        if (object.srcId != null) {
            jsonGenerator.writeStringField("srcId", object.srcId);
        }
        jsonGenerator.writeNumberField("startTime", object.startTime);
        if (object.subCategoryName != null) {
            jsonGenerator.writeStringField("subCategoryName", object.subCategoryName);
        }
        if (object.getSubColumnId() != null) {
            jsonGenerator.writeStringField("subColumnId", object.getSubColumnId());
        }
        if (object.subtitle != null) {
            jsonGenerator.writeStringField("subtitle", object.subtitle);
        }
        if (object.summary != null) {
            jsonGenerator.writeStringField("summary", object.summary);
        }
        if (object.getTag() != null) {
            jsonGenerator.writeStringField("tag", object.getTag());
        }
        if (object.getTicketOffice() != null) {
            jsonGenerator.writeStringField("ticketOffice", object.getTicketOffice());
        }
        jsonGenerator.writeNumberField("timeLength", object.getTimeLength());
        jsonGenerator.writeNumberField("total", object.getTotal());
        if (object.typeValue != null) {
            jsonGenerator.writeStringField("typeValue", object.typeValue);
        }
        if (object.getUpdateMark() != null) {
            jsonGenerator.writeStringField("updateMark", object.getUpdateMark());
        }
        jsonGenerator.writeNumberField("venderId", object.getVenderId());
        if (object.getVendorName() != null) {
            jsonGenerator.writeStringField("vendorName", object.getVendorName());
        }
        if (object.getVideoAuthor() != null) {
            jsonGenerator.writeFieldName("videoAuthor");
            COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAVIDEOAUTHOR__JSONOBJECTMAPPER.serialize(object.getVideoAuthor(), jsonGenerator, true);
        }
        if (object.videoPopularity != null) {
            jsonGenerator.writeStringField("videoPopularity", object.videoPopularity);
        }
        // vipId holds primitive ints, so there is no null check per element. Each element is boxed
        // by the loop variable and unboxed again for writeNumber.
        int[] array24 = object.getVipId();
        if (array24 != null) {
            jsonGenerator.writeFieldName("vipId");
            jsonGenerator.writeStartArray();
            for (Integer larray24Obj : array24) {
                jsonGenerator.writeNumber(larray24Obj.intValue());
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("voiceStartPosition", object.getVoiceStartPosition());
        if (object.getVoice_title() != null) {
            jsonGenerator.writeStringField("voice_title", object.getVoice_title());
        }
        if (object.getWorksAge() != null) {
            jsonGenerator.writeStringField("worksAge", object.getWorksAge());
        }
        if (object.getWxpushsrc() != null) {
            jsonGenerator.writeStringField("wxpushsrc", object.getWxpushsrc());
        }
        // Closes the object only when this call opened it, keeping the start and end writes
        // paired.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}

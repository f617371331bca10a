/*
 * Converts DataMusicInfo to and from JSON using the Jackson streaming API, under LoganSquare's
 * JsonMapper contract. parse walks the tokens of one object and hands each key and its value token
 * to parseField. parseField stores recognised keys in the matching public field and ignores all
 * others. Nested video and singer entries are passed to the mappers held in the two static fields.
 * serialize writes the keys in the same order parseField tests them: number fields always, and
 * strings and lists only when non-null. The parser must be unstarted or sitting on the object's
 * START_OBJECT when parse is called.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * DataMusicInfo$$JsonObjectMapper JSON转换类
 */
public final class DataMusicInfo$$JsonObjectMapper extends JsonMapper<DataMusicInfo> {
  /**
   * Looked up once from LoganSquare's registry when the class loads, then reused for every mvInfo
   * element in both directions.
   */
  private static final JsonMapper<DataMusicInfo.MvInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMUSICINFO_MVINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMusicInfo.MvInfo.class);
/**
 * Looked up and reused the same way, for singerInfo elements.
 */
private static final JsonMapper<DataMusicInfo.SingerInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMUSICINFO_SINGERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMusicInfo.SingerInfo.class);

  

  @Override
  public DataMusicInfo parse(JsonParser jsonParser) throws IOException {
    // Created before the token checks, so it is discarded when the input turns out not to be an
    // object.
    DataMusicInfo instance = new DataMusicInfo();
    // A fresh parser has no current token yet, and advancing once puts it on the first token.
    // Callers may therefore pass either an unstarted parser or one already on the object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other token, such as JSON null, a scalar or an array, yields null. skipChildren consumes
    // a whole array or object so the caller's stream stays aligned, and does nothing for scalars.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one FIELD_NAME token and then steps onto its value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A list value already ends on END_ARRAY and a scalar needs nothing. This only matters for
      // values parseField left unread, such as an object under an unknown key, which is skipped to
      // its matching end.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataMusicInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively, and unmatched keys leave the instance
    // untouched. getValueAsLong and getValueAsInt return 0 when the token cannot be converted, for
    // example JSON null. getValueAsString(null) returns null for null, objects and arrays.
    if ("accompanyId".equals(fieldName)) {
      instance.accompanyId = jsonParser.getValueAsLong();
    } else if ("albumId".equals(fieldName)) {
      instance.albumId = jsonParser.getValueAsLong();
    } else if ("albumName".equals(fieldName)) {
      instance.albumName = jsonParser.getValueAsString(null);
    } else if ("categoryIds".equals(fieldName)) {
      // Anything other than an array, including JSON null, sets the field to null rather than to
      // an empty array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // Elements are gathered in a boxed list first because the length is unknown until
        // END_ARRAY. For example, [3, 7] fills the list with 3 and 7, which are then copied into a
        // long[2] {3, 7}.
        List<Long> collection1 = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Long item1;
          // A non-numeric element becomes 0 instead of failing.
          item1 = jsonParser.getValueAsLong();
          collection1.add(item1);
        }
        long[] array = new long[collection1.size()];
        Iterator<Long> iterator = collection1.iterator();
        int index = 0;
        while (iterator.hasNext()) {
          array[index] = iterator.next();
          index += 1;
        }
        instance.categoryIds = array;
      } else {
        instance.categoryIds = null;
      }
    } else if ("categoryNames".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1;
          // A JSON null element is kept as a null entry, which serialize later drops.
          item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.categoryNames = collection1;
      } else {
        instance.categoryNames = null;
      }
    } else if ("composer".equals(fieldName)) {
      instance.composer = jsonParser.getValueAsString(null);
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsInt();
    } else if ("hasAccompany".equals(fieldName)) {
      instance.hasAccompany = jsonParser.getValueAsInt();
    } else if ("isFee".equals(fieldName)) {
      instance.isFee = jsonParser.getValueAsInt();
    } else if ("isInsertMusic".equals(fieldName)) {
      instance.isInsertMusic = jsonParser.getValueAsInt();
    } else if ("isOriginal".equals(fieldName)) {
      instance.isOriginal = jsonParser.getValueAsInt();
    } else if ("language".equals(fieldName)) {
      instance.language = jsonParser.getValueAsString(null);
    } else if ("lyrics".equals(fieldName)) {
      instance.lyrics = jsonParser.getValueAsString(null);
    } else if ("mvInfo".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataMusicInfo.MvInfo> collection1 = new ArrayList<DataMusicInfo.MvInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataMusicInfo.MvInfo item1;
          // The nested parse starts on the current START_OBJECT and stops on its END_OBJECT, so
          // the next nextToken reaches the following element. A non-object element, such as null,
          // is added to the list as null.
          item1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMUSICINFO_MVINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.mvInfo = collection1;
      } else {
        instance.mvInfo = null;
      }
    } else if ("online".equals(fieldName)) {
      instance.online = jsonParser.getValueAsInt();
    } else if ("playCount".equals(fieldName)) {
      instance.playCount = jsonParser.getValueAsInt();
    } else if ("playParam".equals(fieldName)) {
      instance.playParam = jsonParser.getValueAsString(null);
    } else if ("playableCode".equals(fieldName)) {
      instance.playableCode = jsonParser.getValueAsInt();
    } else if ("progress".equals(fieldName)) {
      instance.progress = jsonParser.getValueAsInt();
    } else if ("singerInfo".equals(fieldName)) {
      // Handled the same way as mvInfo: a non-array value gives null, and each element goes
      // through the SingerInfo mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataMusicInfo.SingerInfo> collection1 = new ArrayList<DataMusicInfo.SingerInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataMusicInfo.SingerInfo item1;
          item1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMUSICINFO_SINGERINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.singerInfo = collection1;
      } else {
        instance.singerInfo = null;
      }
    } else if ("srcId".equals(fieldName)) {
      instance.srcId = jsonParser.getValueAsString(null);
    } else if ("tryFlag".equals(fieldName)) {
      instance.tryFlag = jsonParser.getValueAsInt();
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsInt();
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataMusicInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the enclosing object, so only the fields are
    // written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are written unconditionally, so after a round trip a missing key and a zero
    // value look the same.
    jsonGenerator.writeNumberField("accompanyId", object.accompanyId);
    jsonGenerator.writeNumberField("albumId", object.albumId);
    if (object.albumName != null) {
      jsonGenerator.writeStringField("albumName", object.albumName);
    }
    long[] lcategoryIds = object.categoryIds;
    if (lcategoryIds != null) {
      jsonGenerator.writeFieldName("categoryIds");
      jsonGenerator.writeStartArray();
      for (long element : lcategoryIds) {
        jsonGenerator.writeNumber(element);
      }
      jsonGenerator.writeEndArray();
    }
    List<String> lcategoryNames = object.categoryNames;
    if (lcategoryNames != null) {
      jsonGenerator.writeFieldName("categoryNames");
      jsonGenerator.writeStartArray();
      for (String element : lcategoryNames) {
        // Null entries are skipped, so ["a", null] is written as ["a"] and parses back with one
        // element.
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.composer != null) {
      jsonGenerator.writeStringField("composer", object.composer);
    }
    jsonGenerator.writeNumberField("duration", object.duration);
    jsonGenerator.writeNumberField("hasAccompany", object.hasAccompany);
    jsonGenerator.writeNumberField("isFee", object.isFee);
    jsonGenerator.writeNumberField("isInsertMusic", object.isInsertMusic);
    jsonGenerator.writeNumberField("isOriginal", object.isOriginal);
    if (object.language != null) {
      jsonGenerator.writeStringField("language", object.language);
    }
    if (object.lyrics != null) {
      jsonGenerator.writeStringField("lyrics", object.lyrics);
    }
    List<DataMusicInfo.MvInfo> lmvInfo = object.mvInfo;
    if (lmvInfo != null) {
      jsonGenerator.writeFieldName("mvInfo");
      jsonGenerator.writeStartArray();
      for (DataMusicInfo.MvInfo element : lmvInfo) {
        if (element != null) {
          // Passing true makes the nested mapper open and close its own object for each element.
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMUSICINFO_MVINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("online", object.online);
    jsonGenerator.writeNumberField("playCount", object.playCount);
    if (object.playParam != null) {
      jsonGenerator.writeStringField("playParam", object.playParam);
    }
    jsonGenerator.writeNumberField("playableCode", object.playableCode);
    jsonGenerator.writeNumberField("progress", object.progress);
    List<DataMusicInfo.SingerInfo> lsingerInfo = object.singerInfo;
    if (lsingerInfo != null) {
      jsonGenerator.writeFieldName("singerInfo");
      jsonGenerator.writeStartArray();
      for (DataMusicInfo.SingerInfo element : lsingerInfo) {
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMUSICINFO_SINGERINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.srcId != null) {
      jsonGenerator.writeStringField("srcId", object.srcId);
    }
    jsonGenerator.writeNumberField("tryFlag", object.tryFlag);
    jsonGenerator.writeNumberField("venderId", object.venderId);
    if (object.vipId != null) {
      jsonGenerator.writeStringField("vipId", object.vipId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts DataMusicInfo.MvInfo to and from JSON using the Jackson streaming API, under
 * LoganSquare's JsonMapper contract. parse loops over the keys of one object and passes each value
 * token to parseField, which fills the matching public field. The nested singerInfo array is
 * delegated to the SingerInfo mapper held in the static field. serialize writes the keys in the
 * order parseField tests them: numbers always, and strings and the list only when non-null.
 * DataMusicInfo's mapper calls parse and serialize once for each element of its mvInfo list.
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
 * DataMusicInfo$MvInfo$$JsonObjectMapper JSON转换类
 */
public final class DataMusicInfo$MvInfo$$JsonObjectMapper extends JsonMapper<DataMusicInfo.MvInfo> {
  /**
   * Looked up once from LoganSquare's registry and shared by parse and serialize for singerInfo
   * elements.
   */
  private static final JsonMapper<DataMusicInfo.SingerInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMUSICINFO_SINGERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataMusicInfo.SingerInfo.class);

  

  @Override
  public DataMusicInfo.MvInfo parse(JsonParser jsonParser) throws IOException {
    DataMusicInfo.MvInfo instance = new DataMusicInfo.MvInfo();
    // Advances an unstarted parser to its first token. A parser already on START_OBJECT, as when
    // called for an array element, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a null array element, returns null. skipChildren first consumes
    // any nested structure so the outer loop resumes at the next token.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the FIELD_NAME onto its value before dispatch.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array that parseField did not read, for example one under an unknown
      // key. After the singerInfo array the parser already sits on END_ARRAY, so this does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataMusicInfo.MvInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unlike in DataMusicInfo, duration is read here as a long and venderId as a string. A numeric
    // venderId in the JSON still reads, because getValueAsString returns a number's text. Unknown
    // keys are ignored.
    if ("accompanyId".equals(fieldName)) {
      instance.accompanyId = jsonParser.getValueAsLong();
    } else if ("authorName".equals(fieldName)) {
      instance.authorName = jsonParser.getValueAsString(null);
    } else if ("climaxEnd".equals(fieldName)) {
      instance.climaxEnd = jsonParser.getValueAsLong();
    } else if ("climaxStart".equals(fieldName)) {
      instance.climaxStart = jsonParser.getValueAsLong();
    } else if ("definition".equals(fieldName)) {
      instance.definition = jsonParser.getValueAsString(null);
    } else if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsLong();
    } else if ("hasAccompany".equals(fieldName)) {
      instance.hasAccompany = jsonParser.getValueAsInt();
    } else if ("hot".equals(fieldName)) {
      instance.hot = jsonParser.getValueAsInt();
    } else if ("imageUrl".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("isFee".equals(fieldName)) {
      instance.isFee = jsonParser.getValueAsInt();
    } else if ("likeNum".equals(fieldName)) {
      instance.likeNum = jsonParser.getValueAsLong();
    } else if ("mvId".equals(fieldName)) {
      instance.mvId = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("online".equals(fieldName)) {
      instance.online = jsonParser.getValueAsInt();
    } else if ("playableCode".equals(fieldName)) {
      instance.playableCode = jsonParser.getValueAsInt();
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    } else if ("singerInfo".equals(fieldName)) {
      // A non-array value, including JSON null, leaves singerInfo null, while an empty array gives
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<DataMusicInfo.SingerInfo> collection1 = new ArrayList<DataMusicInfo.SingerInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DataMusicInfo.SingerInfo item1;
          // Null or non-object elements are added as null entries.
          item1 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMUSICINFO_SINGERINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.singerInfo = collection1;
      } else {
        instance.singerInfo = null;
      }
    } else if ("songId".equals(fieldName)) {
      instance.songId = jsonParser.getValueAsLong();
    } else if ("srcId".equals(fieldName)) {
      instance.srcId = jsonParser.getValueAsString(null);
    } else if ("thirdAccompanyId".equals(fieldName)) {
      instance.thirdAccompanyId = jsonParser.getValueAsString(null);
    } else if ("thirdSongId".equals(fieldName)) {
      instance.thirdSongId = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataMusicInfo.MvInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False means an enclosing object is already open, so only the fields are written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitives are always written, so a zero here parses back the same as a missing key.
    jsonGenerator.writeNumberField("accompanyId", object.accompanyId);
    if (object.authorName != null) {
      jsonGenerator.writeStringField("authorName", object.authorName);
    }
    jsonGenerator.writeNumberField("climaxEnd", object.climaxEnd);
    jsonGenerator.writeNumberField("climaxStart", object.climaxStart);
    if (object.definition != null) {
      jsonGenerator.writeStringField("definition", object.definition);
    }
    jsonGenerator.writeNumberField("duration", object.duration);
    jsonGenerator.writeNumberField("hasAccompany", object.hasAccompany);
    jsonGenerator.writeNumberField("hot", object.hot);
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("imageUrl", object.imageUrl);
    }
    jsonGenerator.writeNumberField("isFee", object.isFee);
    jsonGenerator.writeNumberField("likeNum", object.likeNum);
    jsonGenerator.writeNumberField("mvId", object.mvId);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("online", object.online);
    jsonGenerator.writeNumberField("playableCode", object.playableCode);
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    List<DataMusicInfo.SingerInfo> lsingerInfo = object.singerInfo;
    if (lsingerInfo != null) {
      jsonGenerator.writeFieldName("singerInfo");
      jsonGenerator.writeStartArray();
      for (DataMusicInfo.SingerInfo element : lsingerInfo) {
        // Null entries are dropped, so a list containing a null element comes back shorter after a
        // round trip.
        if (element != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATAMUSICINFO_SINGERINFO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("songId", object.songId);
    if (object.srcId != null) {
      jsonGenerator.writeStringField("srcId", object.srcId);
    }
    if (object.thirdAccompanyId != null) {
      jsonGenerator.writeStringField("thirdAccompanyId", object.thirdAccompanyId);
    }
    if (object.thirdSongId != null) {
      jsonGenerator.writeStringField("thirdSongId", object.thirdSongId);
    }
    jsonGenerator.writeNumberField("type", object.type);
    if (object.venderId != null) {
      jsonGenerator.writeStringField("venderId", object.venderId);
    }
    if (object.vipId != null) {
      jsonGenerator.writeStringField("vipId", object.vipId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Maps DataRaceCard to and from JSON with the Jackson streaming API. parse reads one object and
 * sends each key to parseField. The nested teamInfo and vipInfo arrays are handed element by
 * element to the TeamInfoBean and VipInfo mappers held in two static fields, and playbackMediaIds
 * becomes a primitive long array. serialize writes the keys in alphabetical order. Primitive
 * numbers are always written, while strings, the Integer liveStateDetail, the array and the lists
 * are written only when non-null.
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

public final class DataRaceCard$$JsonObjectMapper extends JsonMapper<DataRaceCard> {
  /**
   * Both nested mappers are looked up once, when the class loads, and shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<DataRaceCard.TeamInfoBean> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATARACECARD_TEAMINFOBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataRaceCard.TeamInfoBean.class);
  private static final JsonMapper<DataRaceCard.VipInfo> COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATARACECARD_VIPINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DataRaceCard.VipInfo.class);

  public DataRaceCard parse(JsonParser jsonParser) throws IOException {
    DataRaceCard instance = new DataRaceCard();
    // The parser is advanced only if it has not started, so a caller already on START_OBJECT keeps
    // its position.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped, and parse returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any unrecognised nested object or array. After a known field it does nothing,
      // including after the array branches below, which leave the parser on END_ARRAY.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(DataRaceCard instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("advancedMediaJumpParam".equals(fieldName)) {
      instance.advancedMediaJumpParam = jsonParser.getValueAsString(null);
    } else if ("buyType".equals(fieldName)) {
      // The int and long fields fall back to 0 when the value is null or cannot be converted.
      instance.buyType = jsonParser.getValueAsInt();
    } else if ("competitionId".equals(fieldName)) {
      instance.competitionId = jsonParser.getValueAsString(null);
    } else if ("competitionName".equals(fieldName)) {
      instance.competitionName = jsonParser.getValueAsString(null);
    } else if ("cornerTitle".equals(fieldName)) {
      instance.cornerTitle = jsonParser.getValueAsString(null);
    } else if ("dateTabId".equals(fieldName)) {
      instance.dateTabId = jsonParser.getValueAsString(null);
    } else if ("dateTabName".equals(fieldName)) {
      instance.dateTabName = jsonParser.getValueAsString(null);
    } else if ("isFee".equals(fieldName)) {
      instance.isFee = jsonParser.getValueAsInt();
    } else if ("isHot".equals(fieldName)) {
      instance.isHot = jsonParser.getValueAsInt();
    } else if ("lastLiveState".equals(fieldName)) {
      instance.lastLiveState = jsonParser.getValueAsInt();
    } else if ("liveState".equals(fieldName)) {
      instance.liveState = jsonParser.getValueAsInt();
    } else if ("liveStateDetail".equals(fieldName)) {
      // liveStateDetail is an Integer, so a JSON null stays null instead of becoming 0; any other
      // token goes through getValueAsInt.
      instance.liveStateDetail = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) ? jsonParser.getValueAsInt() : null;
    } else if ("mediaJumpParam".equals(fieldName)) {
      instance.mediaJumpParam = jsonParser.getValueAsString(null);
    } else if ("onlineLicense".equals(fieldName)) {
      instance.onlineLicense = jsonParser.getValueAsString(null);
    } else if ("playParam".equals(fieldName)) {
      instance.playParam = jsonParser.getValueAsString(null);
    } else if ("playbackMediaIds".equals(fieldName)) {
      // Values are first collected as boxed Longs because the length is not known yet, then copied
      // into a primitive array. For example, [7, 9] gives a long[2] of {7, 9}, and [] gives an
      // empty array rather than null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Long> collection10 = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection10.add(jsonParser.getValueAsLong());
        }
        long[] array10 = new long[collection10.size()];
        int index10 = 0;
        for (long item10 : collection10) {
          array10[index10] = item10;
          index10++;
        }
        instance.playbackMediaIds = array10;
      } else {
        // Anything other than an array, including JSON null or a single number, sets
        // playbackMediaIds to null.
        instance.playbackMediaIds = null;
      }
    } else if ("roundName".equals(fieldName)) {
      instance.roundName = jsonParser.getValueAsString(null);
    } else if ("sportType".equals(fieldName)) {
      instance.sportType = jsonParser.getValueAsInt();
    } else if ("startTime".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsLong();
    } else if ("subCategoryName".equals(fieldName)) {
      instance.subCategoryName = jsonParser.getValueAsString(null);
    } else if ("teamInfo".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataRaceCard.TeamInfoBean> collection = new ArrayList<DataRaceCard.TeamInfoBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed with the parser on that element's first token. An element that
          // is not an object, such as null, makes the nested parse return null, and that null is
          // still added to the list.
          DataRaceCard.TeamInfoBean item = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATARACECARD_TEAMINFOBEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.teamInfo = collection;
      } else {
        instance.teamInfo = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsInt();
    } else if ("vipInfo".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DataRaceCard.VipInfo> collection20 = new ArrayList<DataRaceCard.VipInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // This follows the teamInfo pattern, so null elements also show up as null entries in
          // vipInfo.
          DataRaceCard.VipInfo item20 = COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATARACECARD_VIPINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection20.add(item20);
        }
        instance.vipInfo = collection20;
      } else {
        instance.vipInfo = null;
      }
    }
  }

  public void serialize(DataRaceCard object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.advancedMediaJumpParam != null) {
      jsonGenerator.writeStringField("advancedMediaJumpParam", object.advancedMediaJumpParam);
    }
    // buyType and the other primitives are always written, so a key that was missing and parsed as
    // 0 comes back out as an explicit 0.
    jsonGenerator.writeNumberField("buyType", object.buyType);
    if (object.competitionId != null) {
      jsonGenerator.writeStringField("competitionId", object.competitionId);
    }
    if (object.competitionName != null) {
      jsonGenerator.writeStringField("competitionName", object.competitionName);
    }
    if (object.cornerTitle != null) {
      jsonGenerator.writeStringField("cornerTitle", object.cornerTitle);
    }
    if (object.dateTabId != null) {
      jsonGenerator.writeStringField("dateTabId", object.dateTabId);
    }
    if (object.dateTabName != null) {
      jsonGenerator.writeStringField("dateTabName", object.dateTabName);
    }
    jsonGenerator.writeNumberField("isFee", object.isFee);
    jsonGenerator.writeNumberField("isHot", object.isHot);
    jsonGenerator.writeNumberField("lastLiveState", object.lastLiveState);
    jsonGenerator.writeNumberField("liveState", object.liveState);
    // liveStateDetail is written only when set, so a null value and an absent key serialize the
    // same way.
    if (object.liveStateDetail != null) {
      jsonGenerator.writeNumberField("liveStateDetail", object.liveStateDetail);
    }
    if (object.mediaJumpParam != null) {
      jsonGenerator.writeStringField("mediaJumpParam", object.mediaJumpParam);
    }
    if (object.onlineLicense != null) {
      jsonGenerator.writeStringField("onlineLicense", object.onlineLicense);
    }
    if (object.playParam != null) {
      jsonGenerator.writeStringField("playParam", object.playParam);
    }

    // A null array leaves out the key; an empty array writes playbackMediaIds as [].
    long[] lparray10 = object.playbackMediaIds;
    if (lparray10 != null) {
      jsonGenerator.writeFieldName("playbackMediaIds");
      jsonGenerator.writeStartArray();
      for (long item10 : lparray10) {
        jsonGenerator.writeNumber(item10);
      }
      jsonGenerator.writeEndArray();
    }

    if (object.roundName != null) {
      jsonGenerator.writeStringField("roundName", object.roundName);
    }
    jsonGenerator.writeNumberField("sportType", object.sportType);
    jsonGenerator.writeNumberField("startTime", object.startTime);
    if (object.subCategoryName != null) {
      jsonGenerator.writeStringField("subCategoryName", object.subCategoryName);
    }

    List<DataRaceCard.TeamInfoBean> lcoa = object.teamInfo;
    if (lcoa != null) {
      jsonGenerator.writeFieldName("teamInfo");
      jsonGenerator.writeStartArray();
      for (DataRaceCard.TeamInfoBean lcoaElement : lcoa) {
        // Null entries are dropped on output, so a list parsed with nulls serializes shorter than
        // it was read. Each remaining element is written as a complete object, with its own
        // braces.
        if (lcoaElement != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATARACECARD_TEAMINFOBEAN__JSONOBJECTMAPPER.serialize(lcoaElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    jsonGenerator.writeNumberField("venderId", object.venderId);
    List<DataRaceCard.VipInfo> lcoa20 = object.vipInfo;
    if (lcoa20 != null) {
      jsonGenerator.writeFieldName("vipInfo");
      jsonGenerator.writeStartArray();
      for (DataRaceCard.VipInfo lcoaElement20 : lcoa20) {
        // As with teamInfo, null entries are skipped.
        if (lcoaElement20 != null) {
          COM_JU_SYSONLINE_HOMEPAGE_ENTITY_DATARACECARD_VIPINFO__JSONOBJECTMAPPER.serialize(lcoaElement20, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Maps HallCommonResp to and from JSON with LoganSquare. parse advances to the opening brace and
 * loops through the fields, letting parseField fill each known one. It delegates the nested error,
 * extendInfo and hallInfo objects to their own mappers, and serialize writes them back as full
 * nested objects. No parent mapper is consulted, so unknown names are dropped, and the loop's
 * skipChildren discards any object or array they carried.
 */
package com.ju.sysonline.session.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.ErrorInfo;

import java.io.IOException;

public final class HallCommonResp$$JsonObjectMapper extends JsonMapper<HallCommonResp> {
  /**
   * These three mappers are obtained once at class load and reused by parseField and serialize for
   * the nested objects.
   */
  private static final JsonMapper<ErrorInfo> COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER =
      LoganSquare.mapperFor(ErrorInfo.class);
  private static final JsonMapper<CinemaHallSyncData> COM_JU_SYSONLINE_SESSION_ENTITY_CINEMAHALLSYNCDATA__JSONOBJECTMAPPER =
      LoganSquare.mapperFor(CinemaHallSyncData.class);
  private static final JsonMapper<HallCommonResp.HallInfo> COM_JU_SYSONLINE_SESSION_ENTITY_HALLCOMMONRESP_HALLINFO__JSONOBJECTMAPPER =
      LoganSquare.mapperFor(HallCommonResp.HallInfo.class);

  @Override
  public HallCommonResp parse(JsonParser jsonParser) throws IOException {
    HallCommonResp instance = new HallCommonResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Input that isn't an object gives null, for example a body of JSON null.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HallCommonResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("error".equals(fieldName)) {
      // The nested mapper finds the parser already on the value's START_OBJECT, so it skips its
      // initial advance. A null value gives null here.
      instance.error = COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("extendInfo".equals(fieldName)) {
      instance.extendInfo = COM_JU_SYSONLINE_SESSION_ENTITY_CINEMAHALLSYNCDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("hallInfo".equals(fieldName)) {
      instance.hallInfo = COM_JU_SYSONLINE_SESSION_ENTITY_HALLCOMMONRESP_HALLINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("hasFlag".equals(fieldName)) {
      instance.hasFlag = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // If resultCode is absent it keeps Java's default 0, so a 0 can't be told apart from a
      // missing field.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("subGroupTopic".equals(fieldName)) {
      // There is no else branch, so fields other than these six are ignored.
      instance.subGroupTopic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HallCommonResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.error != null) {
      jsonGenerator.writeFieldName("error");
      // true makes each nested mapper write its own braces after the field name written just
      // before.
      COM_JU_SYSCOMMON_ENTITY_RESPONESE_ERRORINFO__JSONOBJECTMAPPER.serialize(object.error, jsonGenerator, true);
    }
    if (object.extendInfo != null) {
      jsonGenerator.writeFieldName("extendInfo");
      COM_JU_SYSONLINE_SESSION_ENTITY_CINEMAHALLSYNCDATA__JSONOBJECTMAPPER.serialize(object.extendInfo, jsonGenerator, true);
    }
    if (object.hallInfo != null) {
      jsonGenerator.writeFieldName("hallInfo");
      COM_JU_SYSONLINE_SESSION_ENTITY_HALLCOMMONRESP_HALLINFO__JSONOBJECTMAPPER.serialize(object.hallInfo, jsonGenerator, true);
    }
    if (object.hasFlag != null) {
      jsonGenerator.writeStringField("hasFlag", object.hasFlag);
    }
    // resultCode is written even when it is 0, unlike the reference fields.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.subGroupTopic != null) {
      jsonGenerator.writeStringField("subGroupTopic", object.subGroupTopic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

}

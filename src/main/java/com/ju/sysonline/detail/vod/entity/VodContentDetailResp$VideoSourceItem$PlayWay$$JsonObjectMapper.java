/*
 * Converts JSON objects to and from VodContentDetailResp.VideoSourceItem.PlayWay instances using
 * the same key-by-key read loop and fixed-order write as the VideoSourceItem mapper. parse returns
 * null for any non-object value, so a null element in a play_ways array reaches that list as null.
 * The nested centralized_play_params object is read and written through the CentralizedPlayParam
 * mapper held in a static field.
 */
package com.ju.sysonline.detail.vod.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class VodContentDetailResp$VideoSourceItem$PlayWay$$JsonObjectMapper extends JsonMapper<VodContentDetailResp.VideoSourceItem.PlayWay> {
  /**
   * Fetched once at class initialisation and shared by every parse and serialize call.
   */
  private static final JsonMapper<VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam> CENTRALIZED_PLAY_PARAM_MAPPER = LoganSquare.mapperFor(VodContentDetailResp.VideoSourceItem.PlayWay.CentralizedPlayParam.class);

  @Override
  public VodContentDetailResp.VideoSourceItem.PlayWay parse(JsonParser jsonParser) throws IOException {
    VodContentDetailResp.VideoSourceItem.PlayWay instance = new VodContentDetailResp.VideoSourceItem.PlayWay();
    // A fresh parser with no current token is stepped onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null element arrives here as a null-value token and produces a null result.
    // skipChildren does nothing on a scalar token and consumes an array value in full.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values of unknown keys so that the loop always resumes on a key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VodContentDetailResp.VideoSourceItem.PlayWay instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category_id".equals(fieldName)) {
      instance.category_id = jsonParser.getValueAsInt();
    }
    else if ("centralized_play_params".equals(fieldName)) {
      // For an object value, the CentralizedPlayParam mapper stops on the closing brace, so the
      // skipChildren in parse has nothing left to skip. For a non-object value it returns null,
      // which is stored.
      instance.centralized_play_params = CENTRALIZED_PLAY_PARAM_MAPPER.parse(jsonParser);
    }
    else if ("fee".equals(fieldName)) {
      instance.fee = jsonParser.getValueAsInt();
    }
    else if ("id".equals(fieldName)) {
      // This id is numeric, unlike the string id of VideoSourceItem: "12" gives 12, and an
      // unconvertible value gives 0.
      instance.id = jsonParser.getValueAsInt();
    }
    else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
    else if ("startup_type".equals(fieldName)) {
      instance.startup_type = jsonParser.getValueAsInt();
    }
    else if ("unique_id".equals(fieldName)) {
      instance.unique_id = jsonParser.getValueAsString(null);
    }
    else if ("video_play_param".equals(fieldName)) {
      instance.video_play_param = jsonParser.getValueAsString(null);
    }
    else if ("video_play_url".equals(fieldName)) {
      instance.video_play_url = jsonParser.getValueAsString(null);
    }
    else if ("video_quality".equals(fieldName)) {
      instance.video_quality = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VodContentDetailResp.VideoSourceItem.PlayWay object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Numeric fields are always written. Null strings and a null centralized_play_params are left
    // out.
    jsonGenerator.writeNumberField("category_id", object.category_id);
    if (object.centralized_play_params != null) {
      jsonGenerator.writeFieldName("centralized_play_params");
      // The nested mapper writes its own braces because only the key has been emitted here.
      CENTRALIZED_PLAY_PARAM_MAPPER.serialize(object.centralized_play_params, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("fee", object.fee);
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("startup_type", object.startup_type);
    if (object.unique_id != null) {
      jsonGenerator.writeStringField("unique_id", object.unique_id);
    }
    if (object.video_play_param != null) {
      jsonGenerator.writeStringField("video_play_param", object.video_play_param);
    }
    if (object.video_play_url != null) {
      jsonGenerator.writeStringField("video_play_url", object.video_play_url);
    }
    if (object.video_quality != null) {
      jsonGenerator.writeStringField("video_quality", object.video_quality);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts PlayWaysInfo to and from JSON using LoganSquare's JsonMapper contract on a Jackson
 * streaming parser and generator. parse checks for an object, then loops over its fields, and
 * parseField maps each known key to the matching setter. The nested centralized_play_params value
 * goes to a shared mapper for CentralizedPlayParamsInfo in both directions. serialize writes the
 * int and long fields unconditionally and skips any object field that is null.
 */
package com.ju.middleware.ui.playbottomview.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayWaysInfo$$JsonObjectMapper extends JsonMapper<PlayWaysInfo> {
  /**
   * Looked up once when the class is initialised and reused by every parse and serialize call.
   */
  private static final JsonMapper<CentralizedPlayParamsInfo> CENTRALIZED_PLAY_PARAMS_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(CentralizedPlayParamsInfo.class);

  @Override
  public PlayWaysInfo parse(JsonParser jsonParser) throws IOException {
    PlayWaysInfo instance = new PlayWaysInfo();
    // A parser that has not been advanced yet has no current token, so one step moves it onto the
    // first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or an array, yields null; skipChildren steps over an
    // array's contents and does nothing on a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Example: for {"id":5,"tags":[1,2],"fee":1}, the unknown "tags" is ignored by parseField.
    // skipChildren then moves from START_ARRAY to END_ARRAY, so the next nextToken lands on the
    // "fee" name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PlayWaysInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match none of the branches are ignored, and their fields keep Java defaults.
    if ("centralized_play_params".equals(fieldName)) {
      instance.setCentralized_play_params(CENTRALIZED_PLAY_PARAMS_INFO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("fee".equals(fieldName)) {
      // Jackson coerces the value, so a string "12" gives 12, and a value it cannot convert gives
      // 0.
      instance.setFee(jsonParser.getValueAsInt());
    } else if ("feeSeconds".equals(fieldName)) {
      instance.setFeeSeconds(jsonParser.getValueAsInt());
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsLong());
    } else if ("name".equals(fieldName)) {
      // Passing null as the default means a JSON null or a non-scalar value leaves name null.
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("startup_type".equals(fieldName)) {
      instance.setStartup_type(jsonParser.getValueAsInt());
    } else if ("vender_cid".equals(fieldName)) {
      instance.setVender_cid(jsonParser.getValueAsString(null));
    } else if ("vender_sid".equals(fieldName)) {
      instance.setVender_sid(jsonParser.getValueAsString(null));
    } else if ("vender_vid".equals(fieldName)) {
      instance.setVender_vid(jsonParser.getValueAsString(null));
    } else if ("video_play_method".equals(fieldName)) {
      instance.setVideo_play_method(jsonParser.getValueAsString(null));
    } else if ("video_play_param".equals(fieldName)) {
      instance.setVideo_play_param(jsonParser.getValueAsString(null));
    } else if ("video_quality".equals(fieldName)) {
      instance.setVideo_quality(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(PlayWaysInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCentralized_play_params() != null) {
      jsonGenerator.writeFieldName("centralized_play_params");
      // Passes true so the nested object writes its own braces.
      CENTRALIZED_PLAY_PARAMS_INFO__JSONOBJECTMAPPER.serialize(object.getCentralized_play_params(), jsonGenerator, true);
    }
    // Primitives are always written, so 0 values round-trip as 0 rather than being left out.
    jsonGenerator.writeNumberField("fee", object.getFee());
    jsonGenerator.writeNumberField("feeSeconds", object.getFeeSeconds());
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    jsonGenerator.writeNumberField("startup_type", object.getStartup_type());
    if (object.getVender_cid() != null) {
      jsonGenerator.writeStringField("vender_cid", object.getVender_cid());
    }
    if (object.getVender_sid() != null) {
      jsonGenerator.writeStringField("vender_sid", object.getVender_sid());
    }
    if (object.getVender_vid() != null) {
      jsonGenerator.writeStringField("vender_vid", object.getVender_vid());
    }
    if (object.getVideo_play_method() != null) {
      jsonGenerator.writeStringField("video_play_method", object.getVideo_play_method());
    }
    if (object.getVideo_play_param() != null) {
      jsonGenerator.writeStringField("video_play_param", object.getVideo_play_param());
    }
    if (object.getVideo_quality() != null) {
      jsonGenerator.writeStringField("video_quality", object.getVideo_quality());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Maps a flat JSON object of nine string-valued keys to and from a
 * StaticSceneResp.PageParams.VodDetailAndPlayMark using Jackson's streaming parser and generator.
 * The parse method walks the object's fields and hands each one to parseField, which matches the
 * key exactly (case-sensitive) and ignores unknown keys. Serialization writes only non-null
 * fields, so absent and null keys both read back as null and both are written as absent.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$VodDetailAndPlayMark$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.VodDetailAndPlayMark> {
  /**
   * Returns null instead of an object when the current value is not a JSON object. Otherwise it
   * returns an object whose unmatched fields stay null, and a repeated key keeps its last value.
   */
  @Override
  public StaticSceneResp.PageParams.VodDetailAndPlayMark parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the token checks and is simply dropped when the method returns
    // null.
    StaticSceneResp.PageParams.VodDetailAndPlayMark object = new StaticSceneResp.PageParams.VodDetailAndPlayMark();
    // A parser that has not yet been advanced has no current token, so it is stepped once to reach
    // the first token. A nested caller already sits on the value and skips this step.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // For an array value, skipChildren consumes the whole array so the caller resumes after it.
    // For a scalar such as a string or number it does nothing.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, and the extra nextToken moves onto that field's value
    // before dispatch.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips any object or array value that parseField did not consume, such as an unknown key
      // holding {"a":1}, so the next nextToken lands on the following field name.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(StaticSceneResp.PageParams.VodDetailAndPlayMark object, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString returns the text of any scalar, so a number 5 becomes "5" and true becomes
    // "true". A JSON null, object or array yields the null default.
    if ("AVQualityMark".equals(fieldName)) {
      object.AVQualityMark = jsonParser.getValueAsString(null);
    } else if ("noPicDetailMark".equals(fieldName)) {
      object.noPicDetailMark = jsonParser.getValueAsString(null);
    } else if ("noPicLimitedTimeFreeMark".equals(fieldName)) {
      object.noPicLimitedTimeFreeMark = jsonParser.getValueAsString(null);
    } else if ("picDetailMark".equals(fieldName)) {
      object.picDetailMark = jsonParser.getValueAsString(null);
    } else if ("picLimitedTimeFreeMark".equals(fieldName)) {
      object.picLimitedTimeFreeMark = jsonParser.getValueAsString(null);
    } else if ("prePurchaseTitbitsMark".equals(fieldName)) {
      object.prePurchaseTitbitsMark = jsonParser.getValueAsString(null);
    } else if ("resolutionMark".equals(fieldName)) {
      object.resolutionMark = jsonParser.getValueAsString(null);
    } else if ("sportMutiCommentary".equals(fieldName)) {
      object.sportMutiCommentary = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      object.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.VodDetailAndPlayMark object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, the caller must already have opened an object, and these fields are written into
    // it without braces of their own.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out entirely rather than written as JSON null.
    if (object.AVQualityMark != null) {
      jsonGenerator.writeStringField("AVQualityMark", object.AVQualityMark);
    }
    if (object.noPicDetailMark != null) {
      jsonGenerator.writeStringField("noPicDetailMark", object.noPicDetailMark);
    }
    if (object.noPicLimitedTimeFreeMark != null) {
      jsonGenerator.writeStringField("noPicLimitedTimeFreeMark", object.noPicLimitedTimeFreeMark);
    }
    if (object.picDetailMark != null) {
      jsonGenerator.writeStringField("picDetailMark", object.picDetailMark);
    }
    if (object.picLimitedTimeFreeMark != null) {
      jsonGenerator.writeStringField("picLimitedTimeFreeMark", object.picLimitedTimeFreeMark);
    }
    if (object.prePurchaseTitbitsMark != null) {
      jsonGenerator.writeStringField("prePurchaseTitbitsMark", object.prePurchaseTitbitsMark);
    }
    if (object.resolutionMark != null) {
      jsonGenerator.writeStringField("resolutionMark", object.resolutionMark);
    }
    if (object.sportMutiCommentary != null) {
      jsonGenerator.writeStringField("sportMutiCommentary", object.sportMutiCommentary);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

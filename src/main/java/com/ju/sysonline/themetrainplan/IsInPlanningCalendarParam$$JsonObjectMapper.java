/*
 * Converts IsInPlanningCalendarParam to and from JSON with LoganSquare, working over Jackson's
 * streaming API. parse walks one JSON object and hands each field to parseField, which fills the
 * four request fields and passes every other name to the BaseParam mapper. serialize writes those
 * four fields, then lets the BaseParam mapper add its own fields to the same object.
 */
package com.ju.sysonline.themetrainplan;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class IsInPlanningCalendarParam$$JsonObjectMapper extends JsonMapper<IsInPlanningCalendarParam> {
  /**
   * Handles every field declared on BaseParam, for both reading and writing.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public IsInPlanningCalendarParam parse(JsonParser jsonParser) throws IOException {
    IsInPlanningCalendarParam instance = new IsInPlanningCalendarParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as an array or null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array value that parseField did not consume, so the loop stays
      // on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(IsInPlanningCalendarParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      // getValueAsString turns numbers and booleans into text, so 5 becomes "5". A JSON null gives
      // null.
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("theDateToday".equals(fieldName)) {
      instance.theDateToday = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(IsInPlanningCalendarParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.theDateToday != null) {
      jsonGenerator.writeStringField("theDateToday", object.theDateToday);
    }
    // Passing false keeps the base fields inside the object opened above, instead of starting a
    // nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes JoinPlanParam as JSON through LoganSquare and Jackson's streaming API. parse
 * steps through one JSON object, and parseField sets the six request fields by name, handing any
 * other name to the BaseParam mapper. serialize writes whichever of the six fields are non-null,
 * in alphabetical order, then has the BaseParam mapper add its fields to the same object.
 */
package com.ju.sysonline.themetrainplan;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class JoinPlanParam$$JsonObjectMapper extends JsonMapper<JoinPlanParam> {
  /**
   * Reads and writes the fields that JoinPlanParam inherits from BaseParam.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public JoinPlanParam parse(JsonParser jsonParser) throws IOException {
    JoinPlanParam instance = new JoinPlanParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // If the root value is not an object, its contents are skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over nested content left behind by a field read as a plain string, so the next loop
      // turn lands on a field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JoinPlanParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("daysInWeek".equals(fieldName)) {
      // daysInWeek is kept as text, so a numeric value such as 3 is stored as "3".
      instance.daysInWeek = jsonParser.getValueAsString(null);
    } else if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("theDateToday".equals(fieldName)) {
      instance.theDateToday = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(JoinPlanParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    // Null fields are left out, so a JoinPlanParam built without daysInWeek sends no daysInWeek
    // key at all.
    if (object.daysInWeek != null) {
      jsonGenerator.writeStringField("daysInWeek", object.daysInWeek);
    }
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }
    if (object.theDateToday != null) {
      jsonGenerator.writeStringField("theDateToday", object.theDateToday);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts FitnessLiveQrParam to and from JSON through Jackson's streaming API. It reads and
 * writes eleven string keys itself and delegates every other key, and the inherited fields on
 * output, to the BaseParam mapper. parse creates an instance, loops over the keys of one object
 * and calls parseField for each. serialize writes the non-null strings and then has the parent add
 * its fields inside the same object.
 */
package com.ju.sysonline.fitness.manager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class FitnessLiveQrParam$$JsonObjectMapper extends JsonMapper<FitnessLiveQrParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  /**
   * The instance starts from the class's field defaults, so keys absent from the JSON keep values
   * such as productCode, contentType and the two tag codes. sessionId and uuid stay null unless
   * present, because the no-argument constructor does not generate them. Input that is not an
   * object is skipped and null is returned.
   */
  public FitnessLiveQrParam parse(JsonParser jsonParser) throws IOException {
    FitnessLiveQrParam instance = new FitnessLiveQrParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array value so the next token read is a field name or the closing
      // brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * getValueAsString(null) returns a JSON number or boolean as its text and returns null for a
   * JSON null. An explicit null therefore overwrites a default such as productCode. Keys not
   * matched here go to the BaseParam mapper.
   */
  public void parseField(FitnessLiveQrParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      instance.contentType = jsonParser.getValueAsString(null);
    } else if ("msgContent".equals(fieldName)) {
      instance.msgContent = jsonParser.getValueAsString(null);
    } else if ("packageName".equals(fieldName)) {
      instance.packageName = jsonParser.getValueAsString(null);
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("programId".equals(fieldName)) {
      instance.programId = jsonParser.getValueAsString(null);
    } else if ("programName".equals(fieldName)) {
      instance.programName = jsonParser.getValueAsString(null);
    } else if ("reserveBusinessTag".equals(fieldName)) {
      instance.reserveBusinessTag = jsonParser.getValueAsString(null);
    } else if ("sessionId".equals(fieldName)) {
      instance.sessionId = jsonParser.getValueAsString(null);
    } else if ("startTime".equals(fieldName)) {
      instance.startTime = jsonParser.getValueAsString(null);
    } else if ("unreserveBusinessTag".equals(fieldName)) {
      instance.unreserveBusinessTag = jsonParser.getValueAsString(null);
    } else if ("uuid".equals(fieldName)) {
      instance.uuid = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * Null fields are left out of the output, while the non-null defaults are always written. An
   * object built by the three-argument constructor but never given packageName or startTime
   * therefore has no such keys.
   */
  public void serialize(FitnessLiveQrParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.contentType != null) {
      jsonGenerator.writeStringField("contentType", object.contentType);
    }
    if (object.msgContent != null) {
      jsonGenerator.writeStringField("msgContent", object.msgContent);
    }
    if (object.packageName != null) {
      jsonGenerator.writeStringField("packageName", object.packageName);
    }
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.programId != null) {
      jsonGenerator.writeStringField("programId", object.programId);
    }
    if (object.programName != null) {
      jsonGenerator.writeStringField("programName", object.programName);
    }
    if (object.reserveBusinessTag != null) {
      jsonGenerator.writeStringField("reserveBusinessTag", object.reserveBusinessTag);
    }
    if (object.sessionId != null) {
      jsonGenerator.writeStringField("sessionId", object.sessionId);
    }
    if (object.startTime != null) {
      jsonGenerator.writeStringField("startTime", object.startTime);
    }
    if (object.unreserveBusinessTag != null) {
      jsonGenerator.writeStringField("unreserveBusinessTag", object.unreserveBusinessTag);
    }
    if (object.uuid != null) {
      jsonGenerator.writeStringField("uuid", object.uuid);
    }
    // The false flag keeps the parent's fields in this object, before the closing brace written
    // below.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts IMUpdateGroupParam to and from JSON with LoganSquare. parse walks one object and calls
 * parseField per key; five string fields and the int groupStatus are filled here, and unmatched
 * keys go to the BaseParam mapper. serialize writes the strings only when they are not null,
 * always writes groupStatus, and then appends the inherited fields through the parent mapper
 * within the same object.
 */
package com.ju.sdk.message.mqtt.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class IMUpdateGroupParam$$JsonObjectMapper extends JsonMapper<IMUpdateGroupParam> {

  /**
   * Mapper for the superclass, used both for keys this class does not own and for writing
   * inherited fields.
   */
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  public IMUpdateGroupParam parse(JsonParser jsonParser) throws IOException {
    IMUpdateGroupParam instance = new IMUpdateGroupParam();
    // Advances an unstarted parser so the object check below sees a real token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and null is returned, so callers must handle a null result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested object or array value; a no-op after scalars.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(IMUpdateGroupParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bizCode".equals(fieldName)) {
      instance.bizCode = jsonParser.getValueAsString(null);
    } else if ("customerId".equals(fieldName)) {
      instance.customerId = jsonParser.getValueAsString(null);
    } else if ("extInfo".equals(fieldName)) {
      instance.extInfo = jsonParser.getValueAsString(null);
    } else if ("groupCode".equals(fieldName)) {
      instance.groupCode = jsonParser.getValueAsString(null);
    } else if ("groupName".equals(fieldName)) {
      instance.groupName = jsonParser.getValueAsString(null);
    } else if ("groupStatus".equals(fieldName)) {
      // Jackson's getValueAsInt returns 0 when the value cannot be converted, for example JSON
      // null, so a missing or null status reads as 0.
      instance.groupStatus = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  public void serialize(IMUpdateGroupParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bizCode != null) {
      jsonGenerator.writeStringField("bizCode", object.bizCode);
    }
    if (object.customerId != null) {
      jsonGenerator.writeStringField("customerId", object.customerId);
    }
    if (object.extInfo != null) {
      jsonGenerator.writeStringField("extInfo", object.extInfo);
    }
    if (object.groupCode != null) {
      jsonGenerator.writeStringField("groupCode", object.groupCode);
    }
    if (object.groupName != null) {
      jsonGenerator.writeStringField("groupName", object.groupName);
    }
    // groupStatus is a primitive with no null state, so it is written even when unset, as 0.
    jsonGenerator.writeNumberField("groupStatus", object.groupStatus);
    // false keeps the parent's fields inside this object rather than wrapping them in new braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes one BaseInfoReply.Special as a flat JSON object holding six string fields and
 * an integer level. parse returns null for any value that is not an object, and the BaseInfoReply
 * mapper adds that null to its list as it is. serialize always writes level and writes each string
 * only when it is non-null.
 */
package com.ju.sysmember.basecinfo.resp;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class BaseInfoReply$Special$$JsonObjectMapper extends JsonMapper<BaseInfoReply.Special> {
  @Override
  public BaseInfoReply.Special parse(JsonParser jsonParser) throws IOException {
    BaseInfoReply.Special instance = new BaseInfoReply.Special();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Inside an array the parser already sits on the element, so a nested array is skipped whole
    // while a scalar or null leaves the parser where it is, and either case returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Every field here is scalar, so an object or array under any key is skipped whole.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseInfoReply.Special instance, String fieldName, JsonParser jsonParser)
      throws IOException {
    // Unknown keys are ignored, and string fields take null for a JSON null or a non-scalar value.
    if ("approvalStatus".equals(fieldName)) {
      instance.approvalStatus = jsonParser.getValueAsString(null);
    } else if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("labelCode".equals(fieldName)) {
      instance.labelCode = jsonParser.getValueAsString(null);
    } else if ("labelName".equals(fieldName)) {
      instance.labelName = jsonParser.getValueAsString(null);
    } else if ("level".equals(fieldName)) {
      // level becomes 0 when the value is null or not numeric, and numeric text such as "3" gives
      // 3.
      instance.level = jsonParser.getValueAsInt();
    } else if ("provider".equals(fieldName)) {
      instance.provider = jsonParser.getValueAsString(null);
    } else if ("thirdUid".equals(fieldName)) {
      instance.thirdUid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BaseInfoReply.Special object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.approvalStatus != null) {
      jsonGenerator.writeStringField("approvalStatus", object.approvalStatus);
    }
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.labelCode != null) {
      jsonGenerator.writeStringField("labelCode", object.labelCode);
    }
    if (object.labelName != null) {
      jsonGenerator.writeStringField("labelName", object.labelName);
    }
    // level cannot be null, so it is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("level", object.level);
    if (object.provider != null) {
      jsonGenerator.writeStringField("provider", object.provider);
    }
    if (object.thirdUid != null) {
      jsonGenerator.writeStringField("thirdUid", object.thirdUid);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

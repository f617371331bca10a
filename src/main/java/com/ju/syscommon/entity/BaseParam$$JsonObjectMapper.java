/*
 * LoganSquare mapper for BaseParam's three public fields. Its parse always returns null, because
 * BaseParam is abstract and cannot be built here. The real work is in parseField, which fills an
 * existing instance, and in serialize.
 */
package com.ju.syscommon.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class BaseParam$$JsonObjectMapper extends JsonMapper<BaseParam> {
  @Override
  public BaseParam parse(JsonParser jsonParser) throws IOException {
    return null;
  }

  @Override
  public void parseField(BaseParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unlisted field names are ignored; text values default to null when the token cannot be read
    // as a string.
    if ("pageCode".equals(fieldName)) {
      instance.pageCode = jsonParser.getValueAsString(null);
    } else if ("timeStamp".equals(fieldName)) {
      instance.timeStamp = jsonParser.getValueAsLong();
    } else if ("vipRight".equals(fieldName)) {
      instance.vipRight = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BaseParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are left out, but the primitive timeStamp is always written, as 0 if never set.
    if (object.pageCode != null) {
      jsonGenerator.writeStringField("pageCode", object.pageCode);
    }
    jsonGenerator.writeNumberField("timeStamp", object.timeStamp);
    if (object.vipRight != null) {
      jsonGenerator.writeStringField("vipRight", object.vipRight);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

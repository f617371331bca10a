/*
 * Reads and writes LogoutVipParam as JSON. parse walks one object, and parseField fills regionCode
 * and passes other names to the BaseParam mapper. serialize writes regionCode if it is non-null
 * and then lets that mapper add the inherited fields to the same object.
 */
package com.ju.component.account.netparam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class LogoutVipParam$$JsonObjectMapper extends JsonMapper<LogoutVipParam> {

  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public LogoutVipParam parse(JsonParser jsonParser) throws IOException {
    // Built with the public no-argument constructor, so the one-argument constructor and its super
    // call are not used while parsing.
    LogoutVipParam instance = new LogoutVipParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a name, advances to its value, parses it, then skips any unread nested
    // value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LogoutVipParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("regionCode".equals(fieldName)) {
      instance.regionCode = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(LogoutVipParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null regionCode is omitted, not written as JSON null.
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

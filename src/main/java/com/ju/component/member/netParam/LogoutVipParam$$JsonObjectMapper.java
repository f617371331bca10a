/*
 * Maps LogoutVipParam to and from JSON with LoganSquare, reading and writing regionCode itself and
 * delegating every other key to the BaseParam mapper. parse builds the instance with the
 * no-argument constructor, so the parent constructor that takes a time value is not used when
 * reading JSON. serialize omits a null regionCode.
 */
package com.ju.component.member.netParam;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.syscommon.entity.BaseParam;

public final class LogoutVipParam$$JsonObjectMapper extends JsonMapper<LogoutVipParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public LogoutVipParam parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    LogoutVipParam instance = new LogoutVipParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including a bare JSON null, produces a null result instead of
    // an instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LogoutVipParam instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("regionCode".equals(fieldName)) {
      instance.regionCode = jsonParser.getValueAsString(null);
      return;
    }
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(LogoutVipParam object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    // The parent's fields follow regionCode inside the object this method opened, or the caller's
    // object when writeStartAndEnd is false.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

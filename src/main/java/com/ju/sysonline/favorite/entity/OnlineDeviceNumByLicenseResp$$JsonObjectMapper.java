/*
 * Maps OnlineDeviceNumByLicenseResp to and from JSON. The mapper handles count itself and hands
 * every other field to the BaseRespnose mapper. parse walks the object's fields through
 * parseField. serialize writes count and then the parent's fields into the same object.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.IOException;

public final class OnlineDeviceNumByLicenseResp$$JsonObjectMapper extends JsonMapper<OnlineDeviceNumByLicenseResp> {
  /**
   * Resolved once when the class loads and used both to read fields other than count and to write
   * the inherited ones.
   */
  private static final JsonMapper<BaseRespnose> parentObjectMapper = LoganSquare.mapperFor(BaseRespnose.class);

  @Override
  public OnlineDeviceNumByLicenseResp parse(JsonParser jsonParser) throws IOException {
    OnlineDeviceNumByLicenseResp instance = new OnlineDeviceNumByLicenseResp();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OnlineDeviceNumByLicenseResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // A missing count stays 0, and a value Jackson cannot read as an int also gives 0.
      instance.count = jsonParser.getValueAsInt();
    } else {
      // All other names go to BaseRespnose, so its fields are read onto the same instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(OnlineDeviceNumByLicenseResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // count is a primitive and is always written, as 0 when never set.
    jsonGenerator.writeNumberField("count", object.count);
    // false keeps the parent inside this object's braces rather than opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

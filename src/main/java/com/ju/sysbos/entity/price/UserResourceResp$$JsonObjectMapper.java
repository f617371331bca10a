/*
 * Maps UserResourceResp to and from JSON: data, msg and resultCode, with data read and written as
 * a nested object by the Data mapper. It has no parent mapper, so keys other than these three are
 * ignored when parsing.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserResourceResp$$JsonObjectMapper extends JsonMapper<UserResourceResp> {
  private static final JsonMapper<UserResourceResp.Data> COM_JU_SYSBOS_ENTITY_PRICE_USERRESOURCERESP_DATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserResourceResp.Data.class);

  public UserResourceResp parse(JsonParser jsonParser) throws IOException {
    UserResourceResp instance = new UserResourceResp();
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

  /**
   * Unknown names match no branch. The skipChildren call in parse then steps over any object or
   * array they hold.
   */
  public void parseField(UserResourceResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // A JSON null or any non-object value for data makes the Data mapper return null.
      instance.data = COM_JU_SYSBOS_ENTITY_PRICE_USERRESOURCERESP_DATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("msg".equals(fieldName)) {
      instance.msg = jsonParser.getValueAsString(null);
    } else if ("resultCode".equals(fieldName)) {
      // A missing or non-numeric resultCode stays 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  public void serialize(UserResourceResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      // true because the field name is already written and the nested value needs its own braces.
      COM_JU_SYSBOS_ENTITY_PRICE_USERRESOURCERESP_DATA__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    if (object.msg != null) {
      jsonGenerator.writeStringField("msg", object.msg);
    }
    // Always written, so a response parsed without resultCode serializes it as 0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

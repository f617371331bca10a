/*
 * Maps the PayStatusResponse wrapper to and from JSON. Its single "response" key is handed to the
 * PayStatusBean mapper for both reading and writing, and every other key is skipped. The nested
 * mapper is looked up once, into a static field, when this class loads.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PayStatusResponse$$JsonObjectMapper extends JsonMapper<PayStatusResponse> {
  private static final JsonMapper<PayStatusBean> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_PAYSTATUSBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(PayStatusBean.class);

  @Override
  public PayStatusResponse parse(JsonParser jsonParser) throws IOException {
    PayStatusResponse instance = new PayStatusResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object input, such as JSON null, gives null rather than an empty wrapper.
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
  public void parseField(PayStatusResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object, so "response": null leaves
      // response null.
      instance.response = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_PAYSTATUSBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(PayStatusResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      // The field name is written here, and passing true makes the nested mapper add the braces,
      // producing "response":{...}.
      COM_JU_COMPONENT_RIGHTS_UI_ENTITY_PAYSTATUSBEAN__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

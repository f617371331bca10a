/*
 * Converts the outer user VIP reply to and from JSON, handing its single nested "response" object
 * to the Response mapper. parse walks the object's fields and passes each one to parseField.
 * serialize writes the nested object between braces that the caller can ask to leave out.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserVipInfoResp$$JsonObjectMapper extends JsonMapper<UserVipInfoResp> {
  /**
   * Looked up once when the class is initialised and reused for every nested response value.
   */
  private static final JsonMapper<UserVipInfoResp.Response> COM_JU_SYSBOS_ENTITY_SCENE_USERVIPINFORESP_RESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserVipInfoResp.Response.class);

  public UserVipInfoResp parse(JsonParser jsonParser) throws IOException {
    UserVipInfoResp instance = new UserVipInfoResp();
    // A new parser has no current token yet. Advancing here lets parse start on a new parser or on
    // one an enclosing mapper has already placed at the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // JSON null, scalars and arrays give null instead of an instance. skipChildren steps past a
    // whole array so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of a field that parseField ignored when it is an object or array. After a
      // nested parse the parser already sits on the closing brace, so this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  public void parseField(UserVipInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("response".equals(fieldName)) {
      instance.response = COM_JU_SYSBOS_ENTITY_SCENE_USERVIPINFORESP_RESPONSE__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  public void serialize(UserVipInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null response is left out rather than written as JSON null.
    if (object.response != null) {
      jsonGenerator.writeFieldName("response");
      COM_JU_SYSBOS_ENTITY_SCENE_USERVIPINFORESP_RESPONSE__JSONOBJECTMAPPER.serialize(object.response, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

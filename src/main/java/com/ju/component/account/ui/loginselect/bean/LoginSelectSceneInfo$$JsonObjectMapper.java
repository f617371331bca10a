/*
 * Reads and writes LoginSelectSceneInfo as JSON through LoganSquare's Jackson-based streaming API.
 * The nested sceneResp object goes to the LoginSelectSceneResp mapper, which is looked up once
 * when the class loads.
 */
package com.ju.component.account.ui.loginselect.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.component.account.netresponse.LoginSelectSceneResp;

import java.io.IOException;

public final class LoginSelectSceneInfo$$JsonObjectMapper extends JsonMapper<LoginSelectSceneInfo> {
  private static final JsonMapper<LoginSelectSceneResp> COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoginSelectSceneResp.class);

  @Override
  public LoginSelectSceneInfo parse(JsonParser jsonParser) throws IOException {
    LoginSelectSceneInfo instance = new LoginSelectSceneInfo();
    // A parser that has not yet read anything is advanced to its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null, is skipped and parses to null instead of to an
    // empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField fill the matching
    // field; unknown names are ignored.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Consumes any object or array left unread, for example one under an unknown name, so the
      // next token is a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoginSelectSceneInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("resultCode".equals(fieldName)) {
      // Jackson coerces numeric strings, and a value it cannot convert gives 0.
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("sceneResp".equals(fieldName)) {
      instance.sceneResp = COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LoginSelectSceneInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // resultCode is always written, while a null sceneResp is left out entirely.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (object.sceneResp != null) {
      jsonGenerator.writeFieldName("sceneResp");
      COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_LOGINSELECTSCENERESP__JSONOBJECTMAPPER.serialize(object.sceneResp, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts MainButtonInfo, a display text plus a nested Action, between JSON and objects. parse
 * loops over one object's members, and parseField reads displayText directly while delegating
 * action to the Action mapper. serialize writes action before displayText and omits either when
 * null.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysmember.content.entity.ConsumeFlowResp.Response.ConsumeFlow.MainButtonInfo;
import com.ju.sysmember.content.entity.ConsumeFlowResp.Response.ConsumeFlow.MainButtonInfo.Action;

import java.io.IOException;

public final class ConsumeFlowResp$Response$ConsumeFlow$MainButtonInfo$$JsonObjectMapper extends JsonMapper<MainButtonInfo> {
  /**
   * The Action mapper is looked up once when this class loads and is reused by both directions.
   */
  private static final JsonMapper<com.ju.sysmember.content.entity.ConsumeFlowResp.Response.ConsumeFlow.MainButtonInfo.Action> COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_MAINBUTTONINFO_ACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Action.class);

  @Override
  public MainButtonInfo parse(JsonParser jsonParser) throws IOException {
    MainButtonInfo instance = new MainButtonInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Values that are not objects return null, so ConsumeFlow.mainButtonInfo ends up null for a
    // JSON null or a string.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any object or array value under a name other than action or displayText.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MainButtonInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      // If action is not an object, the Action mapper returns null and the field is set to null.
      instance.action = COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_MAINBUTTONINFO_ACTION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("displayText".equals(fieldName)) {
      // JSON null or a structured value yields null, and a number yields its text.
      instance.displayText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MainButtonInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null action is omitted rather than written as JSON null.
    if (object.action != null) {
      jsonGenerator.writeFieldName("action");
      COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_MAINBUTTONINFO_ACTION__JSONOBJECTMAPPER.serialize(object.action, jsonGenerator, true);
    }
    // displayText is written last, after action, only when present.
    if (object.displayText != null) {
      jsonGenerator.writeStringField("displayText", object.displayText);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

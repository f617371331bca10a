/*
 * Converts an Action, an int startupType plus a list of StartupUrl items, between JSON and
 * objects. parse loops over one object's members. parseField reads startupType as an int and
 * builds startupUrl by calling the StartupUrl mapper once per array element. serialize writes
 * startupType, then the array.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysmember.content.entity.ConsumeFlowResp.Response.ConsumeFlow.MainButtonInfo.Action.StartupUrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ConsumeFlowResp$Response$ConsumeFlow$MainButtonInfo$Action$$JsonObjectMapper extends JsonMapper<ConsumeFlowResp.Response.ConsumeFlow.MainButtonInfo.Action> {
  /**
   * The StartupUrl mapper is looked up once at class load and shared by parsing and serializing
   * the list.
   */
  private static final JsonMapper<com.ju.sysmember.content.entity.ConsumeFlowResp.Response.ConsumeFlow.MainButtonInfo.Action.StartupUrl> COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_MAINBUTTONINFO_ACTION_STARTUPURL__JSONOBJECTMAPPER = LoganSquare.mapperFor(StartupUrl.class);

  @Override
  public ConsumeFlowResp.Response.ConsumeFlow.MainButtonInfo.Action parse(JsonParser jsonParser) throws IOException {
    ConsumeFlowResp.Response.ConsumeFlow.MainButtonInfo.Action instance = new ConsumeFlowResp.Response.ConsumeFlow.MainButtonInfo.Action();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as JSON null for action, is skipped and gives null.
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
  public void parseField(ConsumeFlowResp.Response.ConsumeFlow.MainButtonInfo.Action instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("startupType".equals(fieldName)) {
      // A numeric string such as "2" gives 2, and anything unreadable as an int gives 0.
      instance.startupType = jsonParser.getValueAsInt();
    } else if ("startupUrl".equals(fieldName)) {
      // Only an array builds the list. JSON null or any other value sets startupUrl to null
      // instead of an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StartupUrl> collection1 = new ArrayList<StartupUrl>();
        // Each element goes through the StartupUrl mapper. Elements that are not objects become
        // null entries, so [null] gives a one-element list holding null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_MAINBUTTONINFO_ACTION_STARTUPURL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.startupUrl = collection1;
      } else {
        instance.startupUrl = null;
      }
    }
  }

  @Override
  public void serialize(ConsumeFlowResp.Response.ConsumeFlow.MainButtonInfo.Action object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // startupType is always written because an int has no null. An Action parsed without it writes
    // 0.
    jsonGenerator.writeNumberField("startupType", object.startupType);
    List<StartupUrl> lsstartupUrl = object.startupUrl;
    // A null list is omitted, while an empty list is written as [].
    if (lsstartupUrl != null) {
      jsonGenerator.writeFieldName("startupUrl");
      jsonGenerator.writeStartArray();

      for (StartupUrl element : lsstartupUrl) {
        // Null elements are not written, so the one-element [null] list above is written as [].
        if (element != null) {
          COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_MAINBUTTONINFO_ACTION_STARTUPURL__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts ConsumeFlowResp.Response, a result code plus a list of ConsumeFlow records, between
 * JSON and objects. parse loops over the members of one object. parseField builds consumeFlowList
 * element by element through the shared ConsumeFlow mapper and reads resultCode as an int.
 * serialize writes the list first and then the code.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysmember.content.entity.ConsumeFlowResp.Response.ConsumeFlow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ConsumeFlowResp$Response$$JsonObjectMapper extends JsonMapper<ConsumeFlowResp.Response> {
  /**
   * The ConsumeFlow mapper is looked up once at class load and reused for every list element, both
   * when reading and when writing.
   */
  private static final JsonMapper<ConsumeFlow> COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW__JSONOBJECTMAPPER = LoganSquare.mapperFor(ConsumeFlow.class);

  @Override
  public ConsumeFlowResp.Response parse(JsonParser jsonParser) throws IOException {
    ConsumeFlowResp.Response instance = new ConsumeFlowResp.Response();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, including JSON null, returns null after skipping it, so the
    // caller's response field becomes null.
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
  public void parseField(ConsumeFlowResp.Response instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("consumeFlowList".equals(fieldName)) {
      // Only an array fills the list. Any other token, JSON null included, sets consumeFlowList to
      // null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ConsumeFlow> collection2 = new ArrayList<ConsumeFlow>();
        // The ConsumeFlow mapper returns null for elements that are not objects, and those nulls
        // stay in the list. For example, [{...}, null] gives a list of size 2.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.consumeFlowList = collection2;
      } else {
        instance.consumeFlowList = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt converts a number or a numeric string, so "7" gives 7. A value that cannot
      // be read as an int gives 0.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ConsumeFlowResp.Response object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ConsumeFlow> lslocalconsumeFlowList = object.consumeFlowList;
    // A null list is omitted entirely, while an empty list is written as [].
    if (lslocalconsumeFlowList != null) {
      jsonGenerator.writeFieldName("consumeFlowList");
      jsonGenerator.writeStartArray();

      for (ConsumeFlow element : lslocalconsumeFlowList) {
        // Null elements are dropped on write, so the size-2 example list above is written as an
        // array holding one object.
        if (element != null) {
          COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // An int cannot be null, so resultCode is always written; a response that never had a code
    // goes out as 0.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts OrderStatusInfo, a single list of Entry name/value pairs, between JSON and objects.
 * parse loops over one object's members, and parseField builds entries from an array by calling
 * the Entry mapper once per element. serialize writes the list back through that mapper, dropping
 * null elements.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysmember.content.entity.ConsumeFlowResp.Response.ConsumeFlow.Entry;
import com.ju.sysmember.content.entity.ConsumeFlowResp.Response.ConsumeFlow.OrderStatusInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ConsumeFlowResp$Response$ConsumeFlow$OrderStatusInfo$$JsonObjectMapper extends JsonMapper<OrderStatusInfo> {
  /**
   * The Entry mapper is obtained once at class load and shared by parseField and serialize.
   */
  private static final JsonMapper<com.ju.sysmember.content.entity.ConsumeFlowResp.Response.ConsumeFlow.Entry> COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_ENTRY__JSONOBJECTMAPPER = LoganSquare.mapperFor(Entry.class);

  @Override
  public OrderStatusInfo parse(JsonParser jsonParser) throws IOException {
    OrderStatusInfo instance = new OrderStatusInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and returns null, leaving ConsumeFlow.orderStatusInfo null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips object or array values under unrecognised names, so the loop resumes at this
      // object's next member.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(OrderStatusInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("entries".equals(fieldName)) {
      // Only an array fills entries. JSON null, a string or any other token sets the field to null
      // instead of an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Entry> collection1 = new ArrayList<Entry>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed independently. A non-object element becomes a null list entry,
          // so [null, {}] gives a null followed by an Entry with both strings null.
          collection1.add(COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_ENTRY__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.entries = collection1;
      } else {
        instance.entries = null;
      }
    }
  }

  @Override
  public void serialize(OrderStatusInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Entry> lsentries = object.entries;
    // The entries member is omitted for a null list and written as [] for an empty one.
    if (lsentries != null) {
      jsonGenerator.writeFieldName("entries");
      jsonGenerator.writeStartArray();

      for (Entry element : lsentries) {
        // Null elements are skipped, so the [null, {}] example above is written as [{}].
        if (element != null) {
          COM_JU_SYSMEMBER_CONTENT_ENTITY_CONSUMEFLOWRESP_RESPONSE_CONSUMEFLOW_ENTRY__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

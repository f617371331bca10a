/*
 * Maps PayPollTimeResp to and from JSON. parse walks the top-level object and passes each key and
 * its value to parseField, which sets resultCode or builds pageParams by running each array
 * element through the nested PageParams mapper. serialize writes the same two keys back.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PayPollTimeResp$$JsonObjectMapper extends JsonMapper<PayPollTimeResp> {
  /**
   * Fetched once at class load and shared by every parse and serialize call.
   */
  private static final JsonMapper<PayPollTimeResp.PageParams> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_PAYPOLLTIMERESP_PAGEPARAMS__JSONOBJECTMAPPER = LoganSquare.mapperFor(PayPollTimeResp.PageParams.class);

  @Override
  public PayPollTimeResp parse(JsonParser jsonParser) throws IOException {
    PayPollTimeResp instance = new PayPollTimeResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null yields null. skipChildren steps over an array so that
    // an outer parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField left unread, such as one under an unknown
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PayPollTimeResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParams".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<PayPollTimeResp.PageParams> list = new ArrayList<PayPollTimeResp.PageParams>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PayPollTimeResp.PageParams item;

          // A non-object element, e.g. null, parses to null and is still added, so [{}, null]
          // gives an array of length 2. serialize later drops that null slot.
          item = COM_JU_COMPONENT_RIGHTS_UI_ENTITY_PAYPOLLTIMERESP_PAGEPARAMS__JSONOBJECTMAPPER.parse(jsonParser);

          list.add(item);
        }
        instance.pageParams = list.toArray(new PayPollTimeResp.PageParams[list.size()]);
      } else {
        // Any non-array value, JSON null included, sets the field to null rather than to an empty
        // array.
        instance.pageParams = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PayPollTimeResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    PayPollTimeResp.PageParams[] lslist = object.pageParams;
    if (lslist != null) {
      jsonGenerator.writeFieldName("pageParams");
      jsonGenerator.writeStartArray();

      for (PayPollTimeResp.PageParams lslistItem : lslist) {
        if (lslistItem != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_PAYPOLLTIMERESP_PAGEPARAMS__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

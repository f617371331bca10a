/*
 * Converts DialogInfoResp to and from JSON. parse walks the top-level object, and parseField reads
 * resultCode and the pageParams array, passing each element to the PageParamsDTO mapper created
 * once at class initialisation. There is no parent mapper, so unrecognised names are dropped, and
 * skipChildren in parse steps over any object or array under them.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DialogInfoResp$$JsonObjectMapper extends JsonMapper<DialogInfoResp> {

  private static final JsonMapper<DialogInfoResp.PageParamsDTO> pageParamsDtoMapper = LoganSquare.mapperFor(DialogInfoResp.PageParamsDTO.class);

  @Override
  public DialogInfoResp parse(JsonParser jsonParser) throws IOException {
    DialogInfoResp instance = new DialogInfoResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, gives null rather than an empty DialogInfoResp.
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
  public void parseField(DialogInfoResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParams".equals(fieldName)) {
      // pageParams: [] gives an empty list, null or a scalar gives null, and a non-object element
      // such as 5 adds a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DialogInfoResp.PageParamsDTO> collection = new ArrayList<DialogInfoResp.PageParamsDTO>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DialogInfoResp.PageParamsDTO item = pageParamsDtoMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.pageParams = collection;
      } else {
        instance.pageParams = null;
      }
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt gives 0 for null or unconvertible values, the same value an absent
      // resultCode leaves.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DialogInfoResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<DialogInfoResp.PageParamsDTO> list = object.pageParams;
    if (list != null) {
      jsonGenerator.writeFieldName("pageParams");
      jsonGenerator.writeStartArray();
      for (DialogInfoResp.PageParamsDTO pageParamsElement : list) {
        if (pageParamsElement != null) {
          pageParamsDtoMapper.serialize(pageParamsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // resultCode is always written. pageParams is left out when null, and its null entries are
    // skipped.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

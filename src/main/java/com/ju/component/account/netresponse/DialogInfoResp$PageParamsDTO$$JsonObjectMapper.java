/*
 * Reads and writes DialogInfoResp.PageParamsDTO, which holds two ints, with the same pattern as
 * the other mappers. parse confirms an object and loops over its fields, parseField assigns by
 * name, and serialize writes both numbers.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DialogInfoResp$PageParamsDTO$$JsonObjectMapper extends JsonMapper<DialogInfoResp.PageParamsDTO> {

  @Override
  public DialogInfoResp.PageParamsDTO parse(JsonParser jsonParser) throws IOException {
    DialogInfoResp.PageParamsDTO instance = new DialogInfoResp.PageParamsDTO();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Leaves the parser on this object's END_OBJECT so the pageParams loop in DialogInfoResp's
    // mapper can move on to the next element.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DialogInfoResp.PageParamsDTO instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("popupDisplayCount".equals(fieldName)) {
      // Numeric strings convert, so "3" gives 3. Null or non-numeric values give 0, as does a
      // missing field.
      instance.popupDisplayCount = jsonParser.getValueAsInt();
    } else if ("timeToClose".equals(fieldName)) {
      instance.timeToClose = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DialogInfoResp.PageParamsDTO object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Both fields are primitives, so no null check is needed and each output object always has
    // both keys.
    jsonGenerator.writeNumberField("popupDisplayCount", object.popupDisplayCount);
    jsonGenerator.writeNumberField("timeToClose", object.timeToClose);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

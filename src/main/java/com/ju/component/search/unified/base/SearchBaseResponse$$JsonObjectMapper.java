/*
 * Maps the common search-response fields to and from JSON through SearchBaseResponse's getters and
 * setters. parseField sets one field per recognised name, and serialize writes them back into one
 * object.
 */
package com.ju.component.search.unified.base;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

public final class SearchBaseResponse$$JsonObjectMapper extends JsonMapper<SearchBaseResponse> {
  @Override
  public SearchBaseResponse parse(JsonParser jsonParser) throws IOException {
    return null;
  }

  @Override
  public void parseField(SearchBaseResponse object, String fieldName, JsonParser jsonParser) throws IOException {
    // Unrecognised names are ignored, and fields missing from the JSON keep 0 or null.
    if ("appType".equals(fieldName)) {
      object.setAppType(jsonParser.getValueAsInt());
    } else if ("currentLength".equals(fieldName)) {
      object.setCurrentLength(jsonParser.getValueAsInt());
    } else if ("errorCode".equals(fieldName)) {
      object.setErrorCode(jsonParser.getValueAsInt());
    } else if ("errorDesc".equals(fieldName)) {
      object.setErrorDesc(jsonParser.getValueAsString(null));
    } else if ("resultCode".equals(fieldName)) {
      object.setResultCode(jsonParser.getValueAsInt());
    } else if ("signatureServer".equals(fieldName)) {
      object.setSignatureServer(jsonParser.getValueAsString(null));
    } else if ("total".equals(fieldName)) {
      object.setTotal(jsonParser.getValueAsInt());
    }
  }

  @Override
  public void serialize(SearchBaseResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are emitted, for a caller that opened the object
    // itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Int fields are written even when 0, and errorDesc and signatureServer are left out when
    // null. A fresh object gives
    // {"appType":0,"currentLength":0,"errorCode":0,"resultCode":0,"total":0}.
    jsonGenerator.writeNumberField("appType", object.getAppType());
    jsonGenerator.writeNumberField("currentLength", object.getCurrentLength());
    jsonGenerator.writeNumberField("errorCode", object.getErrorCode());
    if (object.getErrorDesc() != null) {
      jsonGenerator.writeStringField("errorDesc", object.getErrorDesc());
    }
    jsonGenerator.writeNumberField("resultCode", object.getResultCode());
    if (object.getSignatureServer() != null) {
      jsonGenerator.writeStringField("signatureServer", object.getSignatureServer());
    }
    jsonGenerator.writeNumberField("total", object.getTotal());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Maps SearchBaseResponse to and from JSON for LoganSquare. serialize writes the fields by name,
 * and parseField sets one field for each JSON key it sees. Both sides use the same seven key
 * names, so the fields of a serialized response can be read back through parseField.
 */
package com.ju.component.common.filterpage.search.unified.business.base;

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
  public void serialize(SearchBaseResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the fields go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("appType", object.getAppType());
    jsonGenerator.writeNumberField("currentLength", object.getCurrentLength());
    jsonGenerator.writeNumberField("errorCode", object.getErrorCode());
    // Null strings are left out rather than written as JSON null, while the int fields are always
    // written, including 0.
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

  @Override
  public void parseField(SearchBaseResponse object, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys that match none of these are ignored. getValueAsInt gives 0 and getValueAsString(null)
    // gives null when the value can't be read as that type.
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
}

/*
 * Reads and writes one HistoryDownloadMultiParam.Content object: a productCode string and a
 * contentType list of strings. parse loops over the object's fields and dispatches each to
 * parseField, skipping nested values it leaves unread. serialize writes only the fields that are
 * non-null.
 */
package com.ju.sysonline.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class HistoryDownloadMultiParam$Content$$JsonObjectMapper extends JsonMapper<HistoryDownloadMultiParam.Content> {
  @Override
  public HistoryDownloadMultiParam.Content parse(JsonParser jsonParser) throws IOException {
    HistoryDownloadMultiParam.Content instance = new HistoryDownloadMultiParam.Content();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, JSON null included, gives null to the caller, which is how a null
    // entry ends up in the parent's contents list.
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
  public void parseField(HistoryDownloadMultiParam.Content instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      // Only an array fills contentType; a JSON null or a scalar leaves it null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Numbers and booleans are turned into their text form, and a JSON null element is
          // stored as a null entry.
          String collection1Item = jsonParser.getValueAsString(null);
          collection1.add(collection1Item);
        }
        instance.contentType = collection1;
      } else {
        instance.contentType = null;
      }
    } else if ("productCode".equals(fieldName)) {
      // Names other than these two are ignored, because there is no parent mapper to pass them to.
      instance.productCode = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HistoryDownloadMultiParam.Content object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lscontentType = object.contentType;
    if (lscontentType != null) {
      jsonGenerator.writeFieldName("contentType");
      jsonGenerator.writeStartArray();
      for (String lscontentTypeElement : lscontentType) {
        // Null strings are left out, so the written array can be shorter than the list.
        if (lscontentTypeElement != null) {
          jsonGenerator.writeString(lscontentTypeElement);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes a ContentsBean as a JSON object with the Jackson streaming API. parse loops
 * over the object's fields and parseField fills contentType and productCode, while serialize
 * writes them back and leaves out nulls. It holds no parent mapper, so field names other than
 * these two are not stored anywhere.
 */
package com.ju.sysmember.favorite.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DownloadPlayHistoryParam$ContentsBean$$JsonObjectMapper extends JsonMapper<DownloadPlayHistoryParam.ContentsBean> {

  public DownloadPlayHistoryParam.ContentsBean parse(JsonParser jsonParser) throws IOException {
    DownloadPlayHistoryParam.ContentsBean instance = new DownloadPlayHistoryParam.ContentsBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object gives null, and the request mapper adds that null to its
    // contents list.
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

  /**
   * Unknown names match no branch and do nothing; their values are then skipped by the loop in
   * parse.
   */
  public void parseField(DownloadPlayHistoryParam.ContentsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("contentType".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection0 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each array element is read as text, and a JSON null element is stored as null.
          String item0 = jsonParser.getValueAsString(null);
          
          collection0.add(item0);
        }
        instance.contentType = collection0;
      } else {
        instance.contentType = null;
      }
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    }
  }

  public void serialize(DownloadPlayHistoryParam.ContentsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<String> lcontentType = object.contentType;
    if (lcontentType != null) {
      jsonGenerator.writeFieldName("contentType");
      jsonGenerator.writeStartArray();
      
      for (String lcontentTypeElement : lcontentType) {
        // Null entries are left out of the written array, so ["pay", null] is written as ["pay"].
        if (lcontentTypeElement != null) {
          jsonGenerator.writeString(lcontentTypeElement);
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

/*
 * Converts a PriceInfo to and from JSON: a string multiSettings, an integer list payPlatform, and
 * two integers, price and priceId. parse walks the object's fields through parseField. serialize
 * writes back only the fields that are not null, writing the list element by element.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MediaBatchQueryResp$PriceInfo$$JsonObjectMapper extends JsonMapper<MediaBatchQueryResp.PriceInfo> {

  public MediaBatchQueryResp.PriceInfo parse(JsonParser jsonParser) throws IOException {
    MediaBatchQueryResp.PriceInfo instance = new MediaBatchQueryResp.PriceInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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

  public void parseField(MediaBatchQueryResp.PriceInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("multiSettings".equals(fieldName)) {
      // getValueAsString returns null for JSON null and the text of any other scalar, so the
      // number 2 is stored as "2".
      instance.multiSettings = jsonParser.getValueAsString(null);
    } else if ("payPlatform".equals(fieldName)) {
      // Any value that is not an array sets the list to null, including null or a single number
      // such as 4.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Integer> list = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Null elements are kept as null entries, so [1,null,3] parses to a three-element list.
          list.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : Integer.valueOf(jsonParser.getValueAsInt()));
        }
        instance.payPlatform = list;
      } else {
        instance.payPlatform = null;
      }
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("priceId".equals(fieldName)) {
      instance.priceId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
  }

  public void serialize(MediaBatchQueryResp.PriceInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.multiSettings != null) {
      jsonGenerator.writeStringField("multiSettings", object.multiSettings);
    }
    List<Integer> lslist = object.payPlatform;
    if (lslist != null) {
      jsonGenerator.writeFieldName("payPlatform");
      jsonGenerator.writeStartArray();
      for (Integer lslistItem : lslist) {
        // Null entries are skipped here, so the list [1,null,3] is written as [1,3].
        if (lslistItem != null) {
          jsonGenerator.writeNumber(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.price != null) {
      jsonGenerator.writeNumberField("price", object.price);
    }
    if (object.priceId != null) {
      jsonGenerator.writeNumberField("priceId", object.priceId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

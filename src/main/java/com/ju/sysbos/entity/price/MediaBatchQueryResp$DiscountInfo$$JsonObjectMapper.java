/*
 * Reads and writes the two integer fields of a DiscountInfo, discountId and discountPrice. parse
 * checks for an object start and feeds each field to parseField, and serialize leaves out null
 * fields.
 */
package com.ju.sysbos.entity.price;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MediaBatchQueryResp$DiscountInfo$$JsonObjectMapper extends JsonMapper<MediaBatchQueryResp.DiscountInfo> {

  public MediaBatchQueryResp.DiscountInfo parse(JsonParser jsonParser) throws IOException {
    MediaBatchQueryResp.DiscountInfo instance = new MediaBatchQueryResp.DiscountInfo();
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

  public void parseField(MediaBatchQueryResp.DiscountInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("discountId".equals(fieldName)) {
      // A JSON null leaves the field null rather than 0, and a numeric string such as "15" is
      // converted to 15.
      instance.discountId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("discountPrice".equals(fieldName)) {
      instance.discountPrice = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
  }

  public void serialize(MediaBatchQueryResp.DiscountInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller has already opened the object. Only the fields
    // are written here, and the caller closes the object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.discountId != null) {
      jsonGenerator.writeNumberField("discountId", object.discountId);
    }
    if (object.discountPrice != null) {
      jsonGenerator.writeNumberField("discountPrice", object.discountPrice);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

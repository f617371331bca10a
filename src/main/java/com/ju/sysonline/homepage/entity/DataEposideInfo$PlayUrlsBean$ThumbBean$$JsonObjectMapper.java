/*
 * Converts a ThumbBean, which holds two optional strings, objectId and url, to and from JSON; it
 * serves each element of a PlayUrlsBean thumb array. parse passes each key to parseField and skips
 * what it does not know. serialize leaves null strings out, so a ThumbBean with neither string set
 * is written as {}.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DataEposideInfo$PlayUrlsBean$ThumbBean$$JsonObjectMapper extends JsonMapper<DataEposideInfo.PlayUrlsBean.ThumbBean> {
  @Override
  public DataEposideInfo.PlayUrlsBean.ThumbBean parse(JsonParser jsonParser) throws IOException {
    DataEposideInfo.PlayUrlsBean.ThumbBean instance = new DataEposideInfo.PlayUrlsBean.ThumbBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example a JSON null element in the array, is skipped and becomes
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values under keys other than the two known ones.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DataEposideInfo.PlayUrlsBean.ThumbBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("objectId".equals(fieldName)) {
      // A nested object, array or JSON null gives null here, while a number comes back as its
      // text.
      instance.objectId = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(DataEposideInfo.PlayUrlsBean.ThumbBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.objectId != null) {
      jsonGenerator.writeStringField("objectId", object.objectId);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

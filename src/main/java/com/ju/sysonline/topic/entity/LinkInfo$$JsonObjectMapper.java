/*
 * Maps LinkInfo to and from a flat JSON object with LoganSquare, going through its getters and
 * setters rather than its fields. parse loops over the keys and parseField sets the matching
 * property, leaving unknown keys for parse to skip. serialize writes the properties back in
 * alphabetical key order.
 */
package com.ju.sysonline.topic.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LinkInfo$$JsonObjectMapper extends JsonMapper<LinkInfo> {
  @Override
  public LinkInfo parse(JsonParser jsonParser) throws IOException {
    LinkInfo instance = new LinkInfo();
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

  @Override
  public void parseField(LinkInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("appUrl".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null, object or array, and turns numbers and
      // booleans into text, so 5 becomes "5".
      instance.setAppUrl(jsonParser.getValueAsString(null));
    } else if ("exParam".equals(fieldName)) {
      instance.setExParam(jsonParser.getValueAsString(null));
    } else if ("h5Url".equals(fieldName)) {
      instance.setH5Url(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      // getValueAsInt gives 0 for a JSON null or an unparsable string, and reads the string "12"
      // as 12.
      instance.setId(jsonParser.getValueAsInt());
    } else if ("md5Sign".equals(fieldName)) {
      instance.setMd5Sign(jsonParser.getValueAsString(null));
    } else if ("packageName".equals(fieldName)) {
      instance.setPackageName(jsonParser.getValueAsString(null));
    } else if ("productCode".equals(fieldName)) {
      instance.setProductCode(jsonParser.getValueAsString(null));
    } else if ("typeCode".equals(fieldName)) {
      instance.setTypeCode(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LinkInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are left out instead of being written as JSON null, so a round trip turns an
    // explicit null into an absent key.
    if (object.getAppUrl() != null) {
      jsonGenerator.writeStringField("appUrl", object.getAppUrl());
    }
    if (object.getExParam() != null) {
      jsonGenerator.writeStringField("exParam", object.getExParam());
    }
    if (object.getH5Url() != null) {
      jsonGenerator.writeStringField("h5Url", object.getH5Url());
    }
    // id is a primitive int, so it is always written; a missing or null id read earlier comes back
    // out as 0.
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getMd5Sign() != null) {
      jsonGenerator.writeStringField("md5Sign", object.getMd5Sign());
    }
    if (object.getPackageName() != null) {
      jsonGenerator.writeStringField("packageName", object.getPackageName());
    }
    if (object.getProductCode() != null) {
      jsonGenerator.writeStringField("productCode", object.getProductCode());
    }
    if (object.getTypeCode() != null) {
      jsonGenerator.writeStringField("typeCode", object.getTypeCode());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

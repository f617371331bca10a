/*
 * Reads and writes DetailSerialParam as JSON through LoganSquare and Jackson's streaming API.
 * parse walks one object and feeds each pair to parseField, which sets mediaId, metaInfo or serial
 * and sends any other name to the shared BaseParam mapper. serialize writes the non-null strings
 * and then the base fields.
 */
package com.ju.sysonline.detail.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class DetailSerialParam$$JsonObjectMapper extends JsonMapper<DetailSerialParam> {
  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public DetailSerialParam parse(JsonParser jsonParser) throws IOException {
    DetailSerialParam instance = new DetailSerialParam();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as JSON null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over a nested value that parseField did not read, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DetailSerialParam instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mediaId".equals(fieldName)) {
      instance.mediaId = jsonParser.getValueAsString(null);
    } else if ("metaInfo".equals(fieldName)) {
      // metaInfo is read as a plain string. A nested object here gives null rather than its JSON
      // text, and is then skipped.
      instance.metaInfo = jsonParser.getValueAsString(null);
    } else if ("serial".equals(fieldName)) {
      instance.serial = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DetailSerialParam object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.mediaId != null) {
      jsonGenerator.writeStringField("mediaId", object.mediaId);
    }
    if (object.metaInfo != null) {
      jsonGenerator.writeStringField("metaInfo", object.metaInfo);
    }
    if (object.serial != null) {
      jsonGenerator.writeStringField("serial", object.serial);
    }
    // Passing false makes the BaseParam mapper add its fields to this open object instead of
    // starting a new one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

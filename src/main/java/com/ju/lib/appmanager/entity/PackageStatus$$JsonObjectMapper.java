package com.ju.lib.appmanager.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * LoganSquare mapper for PackageStatus, used by the AppInfo mapper.
 */
public final class PackageStatus$$JsonObjectMapper extends JsonMapper<PackageStatus> {

  @Override
  public PackageStatus parse(JsonParser jsonParser) throws IOException {
    PackageStatus instance = new PackageStatus();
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
  public void parseField(PackageStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cacheSize".equals(fieldName)) {
      instance.setCacheSize(jsonParser.getValueAsLong());
    } else if ("codeSize".equals(fieldName)) {
      instance.setCodeSize(jsonParser.getValueAsLong());
    } else if ("dataSize".equals(fieldName)) {
      instance.setDataSize(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(PackageStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("cacheSize", object.getCacheSize());
    jsonGenerator.writeNumberField("codeSize", object.getCodeSize());
    jsonGenerator.writeNumberField("dataSize", object.getDataSize());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

package com.ju.lib.httpsupgrade.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * DO NOT EDIT! GENERATED AUTOMATICALLY!
 */
public final class DomainConfigFormatBean$StaticHttpsControlFv$$JsonObjectMapper extends JsonMapper<DomainConfigFormatBean.StaticHttpsControlFv> {
  @Override
  public DomainConfigFormatBean.StaticHttpsControlFv parse(JsonParser jsonParser) throws IOException {
    DomainConfigFormatBean.StaticHttpsControlFv instance = new DomainConfigFormatBean.StaticHttpsControlFv();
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
  public void parseField(DomainConfigFormatBean.StaticHttpsControlFv instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("filter".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.filter = collection1.toArray(new String[collection1.size()]);
      }
      else {
        instance.filter = null;
      }
    }
    else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
    else if ("validDomain".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String item1 = jsonParser.getValueAsString(null);
          collection1.add(item1);
        }
        instance.validDomain = collection1.toArray(new String[collection1.size()]);
      }
      else {
        instance.validDomain = null;
      }
    }
  }

  @Override
  public void serialize(DomainConfigFormatBean.StaticHttpsControlFv object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.filter != null) {
      jsonGenerator.writeFieldName("filter");
      jsonGenerator.writeStartArray();
      for (String item1 : object.filter) {
        if (item1 != null) {
          jsonGenerator.writeString(item1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.validDomain != null) {
      jsonGenerator.writeFieldName("validDomain");
      jsonGenerator.writeStartArray();
      for (String item1 : object.validDomain) {
        if (item1 != null) {
          jsonGenerator.writeString(item1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

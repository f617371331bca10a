/*
 * Maps the seven string fields of LocalAreaInfoResp.Response to and from a flat JSON object. parse
 * fills a new Response through its setters, so each value is stored exactly as received. serialize
 * reads the fields back through the getters, so it writes each getter's result, and each getter
 * passes the stored text through EncryptAES.AESDecrypt. Names other than the seven are dropped,
 * because no parent mapper receives them.
 */
package com.ju.sysold.location.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LocalAreaInfoResp$Response$$JsonObjectMapper extends JsonMapper<LocalAreaInfoResp.Response> {

  @Override
  public LocalAreaInfoResp.Response parse(JsonParser jsonParser) throws IOException {
    LocalAreaInfoResp.Response instance = new LocalAreaInfoResp.Response();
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
      // Skips any nested object or array given under a field name, since parseField reads only
      // scalar text.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LocalAreaInfoResp.Response instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("deviceIp".equals(fieldName)) {
      // A JSON null gives null and a number is kept as its text; the setter stores the value
      // unchanged.
      instance.setDeviceIp(jsonParser.getValueAsString(null));
    }  else if ("sysCity".equals(fieldName)) {
      instance.setSysCity(jsonParser.getValueAsString(null));
    }  else if ("sysCountry".equals(fieldName)) {
      instance.setSysCountry(jsonParser.getValueAsString(null));
    }  else if ("sysProvince".equals(fieldName)) {
      instance.setSysProvince(jsonParser.getValueAsString(null));
    }  else if ("tvCity".equals(fieldName)) {
      instance.setTvCity(jsonParser.getValueAsString(null));
    }  else if ("tvCountry".equals(fieldName)) {
      instance.setTvCountry(jsonParser.getValueAsString(null));
    }  else if ("tvProvince".equals(fieldName)) {
      // Unmatched names fall through with nothing read; parse's skipChildren then steps past their
      // values.
      instance.setTvProvince(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(LocalAreaInfoResp.Response object, JsonGenerator jsonGenerator, boolean writeStartAndEndObject) throws IOException {
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject();
    }
    // A field is omitted whenever its getter returns null; both the check and the write call the
    // getter.
    if (object.getDeviceIp() != null) {
      jsonGenerator.writeStringField("deviceIp", object.getDeviceIp());
    }
    if (object.getSysCity() != null) {
      jsonGenerator.writeStringField("sysCity", object.getSysCity());
    }
    if (object.getSysCountry() != null) {
      jsonGenerator.writeStringField("sysCountry", object.getSysCountry());
    }
    if (object.getSysProvince() != null) {
      jsonGenerator.writeStringField("sysProvince", object.getSysProvince());
    }
    if (object.getTvCity() != null) {
      jsonGenerator.writeStringField("tvCity", object.getTvCity());
    }
    if (object.getTvCountry() != null) {
      jsonGenerator.writeStringField("tvCountry", object.getTvCountry());
    }
    if (object.getTvProvince() != null) {
      jsonGenerator.writeStringField("tvProvince", object.getTvProvince());
    }
    // When the flag is false, only the fields are written and the caller supplies the enclosing
    // braces.
    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject();
    }
  }
}

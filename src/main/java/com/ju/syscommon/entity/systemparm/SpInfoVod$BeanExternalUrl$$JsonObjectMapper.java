/*
 * Maps BeanExternalUrl's five string properties to and from a flat JSON object. parse reads field
 * by field through parseField. Names other than the five are ignored, and their structured values
 * are skipped. serialize writes each property only when it is non-null, in a fixed order.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SpInfoVod$BeanExternalUrl$$JsonObjectMapper extends JsonMapper<SpInfoVod.BeanExternalUrl> {


  @Override
  public SpInfoVod.BeanExternalUrl parse(JsonParser jsonParser) throws IOException {
    SpInfoVod.BeanExternalUrl instance = new SpInfoVod.BeanExternalUrl();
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
  public void parseField(SpInfoVod.BeanExternalUrl instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) turns a JSON null into a Java null and a number into its text, so 5
    // reads as "5". An object or array value also gives null, and parse then skips its contents.
    // Each name sets only its own property, so omitted names keep null.
    if ("mobile_pay_url".equals(fieldName)) {
      instance.setMobile_pay_url(jsonParser.getValueAsString(null));
    } else if ("query_entrustpay_info_url".equals(fieldName)) {
      instance.setQuery_entrustpay_info_url(jsonParser.getValueAsString(null));
    } else if ("uni_hotsearch_url".equals(fieldName)) {
      instance.setUni_hotsearch_url(jsonParser.getValueAsString(null));
    } else if ("uni_hotword_url".equals(fieldName)) {
      instance.setUni_hotword_url(jsonParser.getValueAsString(null));
    } else if ("uni_search_result_url".equals(fieldName)) {
      instance.setUni_search_result_url(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SpInfoVod.BeanExternalUrl object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null properties are left out instead of written as JSON null. An empty instance therefore
    // writes as {} and reads back with all five properties still null.
    if (object.getMobile_pay_url() != null) {
      jsonGenerator.writeStringField("mobile_pay_url", object.getMobile_pay_url());
    }

    if (object.getQuery_entrustpay_info_url() != null) {
      jsonGenerator.writeStringField("query_entrustpay_info_url", object.getQuery_entrustpay_info_url());
    }

    if (object.getUni_hotsearch_url() != null) {
      jsonGenerator.writeStringField("uni_hotsearch_url", object.getUni_hotsearch_url());
    }

    if (object.getUni_hotword_url() != null) {
      jsonGenerator.writeStringField("uni_hotword_url", object.getUni_hotword_url());
    }

    if (object.getUni_search_result_url() != null) {
      jsonGenerator.writeStringField("uni_search_result_url", object.getUni_search_result_url());
    }

    // The object is closed only if this call opened it, which keeps braces balanced when a parent
    // writes the surrounding object.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

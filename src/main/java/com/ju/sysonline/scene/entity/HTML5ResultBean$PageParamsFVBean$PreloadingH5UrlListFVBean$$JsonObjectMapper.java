/*
 * Maps one preload entry, an object with the single string key "url". Unmatched keys are ignored,
 * and non-object input parses to null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HTML5ResultBean$PageParamsFVBean$PreloadingH5UrlListFVBean$$JsonObjectMapper extends JsonMapper<HTML5ResultBean.PageParamsFVBean.PreloadingH5UrlListFVBean> {
  @Override
  public HTML5ResultBean.PageParamsFVBean.PreloadingH5UrlListFVBean parse(JsonParser jsonParser) throws IOException {
    HTML5ResultBean.PageParamsFVBean.PreloadingH5UrlListFVBean instance = new HTML5ResultBean.PageParamsFVBean.PreloadingH5UrlListFVBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null array entry arrives here as VALUE_NULL. It is not START_OBJECT, so this returns null
    // and the list keeps a null item.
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
  public void parseField(HTML5ResultBean.PageParamsFVBean.PreloadingH5UrlListFVBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("url".equals(fieldName)) {
      // Jackson's getValueAsString returns the given default, null, for JSON null, objects and
      // arrays. Numbers and booleans come back as their text, so 5 becomes "5".
      instance.setUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(HTML5ResultBean.PageParamsFVBean.PreloadingH5UrlListFVBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null url leaves the key out, so an entry without a url is written as {}.
    if (object.getUrl() != null) {
      jsonGenerator.writeStringField("url", object.getUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

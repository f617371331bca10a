/*
 * Maps BeanStartupBg's eight string properties to and from a flat JSON object. parseField has one
 * branch per name, and serialize has one null-guarded write per property. Unknown names are
 * ignored, and parse skips their object or array values. A value that is not an object yields null
 * from parse, which the parent stores as a null startup_bg.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SpInfoVod$BeanStartupBg$$JsonObjectMapper extends JsonMapper<SpInfoVod.BeanStartupBg> {


  @Override
  public SpInfoVod.BeanStartupBg parse(JsonParser jsonParser) throws IOException {
    SpInfoVod.BeanStartupBg instance = new SpInfoVod.BeanStartupBg();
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
  public void parseField(SpInfoVod.BeanStartupBg instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Each branch reads its value with getValueAsString(null): a JSON null gives a Java null, a
    // number gives its text, and an object or array gives null.
    if ("bg_url".equals(fieldName)) {
      instance.setBg_url(jsonParser.getValueAsString(null));
    } else if ("license_url".equals(fieldName)) {
      instance.setLicense_url(jsonParser.getValueAsString(null));
    } else if ("license_url2".equals(fieldName)) {
      instance.setLicense_url2(jsonParser.getValueAsString(null));
    } else if ("md5_startup_url".equals(fieldName)) {
      instance.setMd5_startup_url(jsonParser.getValueAsString(null));
    } else if ("md5_vision_startup_url".equals(fieldName)) {
      instance.setMd5_vision_startup_url(jsonParser.getValueAsString(null));
    } else if ("startup_url".equals(fieldName)) {
      instance.setStartup_url(jsonParser.getValueAsString(null));
    } else if ("vision_bg_url".equals(fieldName)) {
      instance.setVision_bg_url(jsonParser.getValueAsString(null));
    } else if ("vision_startup_url".equals(fieldName)) {
      // Names must match exactly. For example, "Bg_url" matches no branch and leaves bg_url null.
      instance.setVision_startup_url(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(SpInfoVod.BeanStartupBg object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Properties are written in the order listed, with each null one omitted. An instance with
    // only startup_url set writes as {"startup_url":"..."}.
    if (object.getBg_url() != null) {
      jsonGenerator.writeStringField("bg_url", object.getBg_url());
    }

    if (object.getLicense_url() != null) {
      jsonGenerator.writeStringField("license_url", object.getLicense_url());
    }

    if (object.getLicense_url2() != null) {
      jsonGenerator.writeStringField("license_url2", object.getLicense_url2());
    }

    if (object.getMd5_startup_url() != null) {
      jsonGenerator.writeStringField("md5_startup_url", object.getMd5_startup_url());
    }

    if (object.getMd5_vision_startup_url() != null) {
      jsonGenerator.writeStringField("md5_vision_startup_url", object.getMd5_vision_startup_url());
    }

    if (object.getStartup_url() != null) {
      jsonGenerator.writeStringField("startup_url", object.getStartup_url());
    }

    if (object.getVision_bg_url() != null) {
      jsonGenerator.writeStringField("vision_bg_url", object.getVision_bg_url());
    }

    if (object.getVision_startup_url() != null) {
      jsonGenerator.writeStringField("vision_startup_url", object.getVision_startup_url());
    }

    // The object is closed only when this call opened it, matching the writeStartObject above.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes a StaticSceneResp.PageParams.EducVideoVipMarkConfig as JSON with four string
 * fields. parse builds the instance, walks the object's entries and lets parseField assign each
 * recognised key. serialize writes every non-null field under the same key.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParams$EducVideoVipMarkConfig$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParams.EducVideoVipMarkConfig> {
  @Override
  public StaticSceneResp.PageParams.EducVideoVipMarkConfig parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParams.EducVideoVipMarkConfig instance = new StaticSceneResp.PageParams.EducVideoVipMarkConfig();
    // The null check lets the parser be passed in either unstarted or already on the value's first
    // token.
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
  public void parseField(StaticSceneResp.PageParams.EducVideoVipMarkConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Scalars that are not strings are turned into text, so {"licenseCode":123} stores "123" and
    // true stores "true"; a JSON null stores null.
    if ("licenseCode".equals(fieldName)) {
      instance.licenseCode = jsonParser.getValueAsString(null);
    } else if ("relatedPic".equals(fieldName)) {
      instance.relatedPic = jsonParser.getValueAsString(null);
    } else if ("singlePointVideoMarkPic".equals(fieldName)) {
      instance.singlePointVideoMarkPic = jsonParser.getValueAsString(null);
    } else if ("videoMarkPic".equals(fieldName)) {
      // A key not listed here, such as a misspelt one, is ignored, and parse's loop skips its
      // value.
      instance.videoMarkPic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.PageParams.EducVideoVipMarkConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The braces are written only when asked for, so the fields can also be appended to an object
    // the caller has already started.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.licenseCode != null) {
      jsonGenerator.writeStringField("licenseCode", object.licenseCode);
    }
    if (object.relatedPic != null) {
      jsonGenerator.writeStringField("relatedPic", object.relatedPic);
    }
    if (object.singlePointVideoMarkPic != null) {
      jsonGenerator.writeStringField("singlePointVideoMarkPic", object.singlePointVideoMarkPic);
    }
    if (object.videoMarkPic != null) {
      jsonGenerator.writeStringField("videoMarkPic", object.videoMarkPic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

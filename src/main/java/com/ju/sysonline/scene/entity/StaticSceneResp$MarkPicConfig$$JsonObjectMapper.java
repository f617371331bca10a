/*
 * Maps StaticSceneResp.MarkPicConfig to and from a flat JSON object of five string keys. It uses
 * the same loop as the other mappers: parse checks for an opening object and then feeds each key
 * to parseField. Keys must match field names exactly, case included. Unknown keys are skipped, and
 * null fields are left out when writing.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$MarkPicConfig$$JsonObjectMapper extends JsonMapper<StaticSceneResp.MarkPicConfig> {

  @Override
  public StaticSceneResp.MarkPicConfig parse(JsonParser jsonParser) throws IOException {
    StaticSceneResp.MarkPicConfig instance = new StaticSceneResp.MarkPicConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null rather than an empty MarkPicConfig.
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
  public void parseField(StaticSceneResp.MarkPicConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("freeMarkPic".equals(fieldName)) {
      // getValueAsString(null) gives null for JSON null and for object or array values, which the
      // loop in parse then skips past.
      instance.freeMarkPic = jsonParser.getValueAsString(null);
    } else if ("hitingVideoMarkType".equals(fieldName)) {
      instance.hitingVideoMarkType = jsonParser.getValueAsString(null);
    } else if ("markType".equals(fieldName)) {
      instance.markType = jsonParser.getValueAsString(null);
    } else if ("mvMarkType".equals(fieldName)) {
      instance.mvMarkType = jsonParser.getValueAsString(null);
    } else if ("vipMarkPic".equals(fieldName)) {
      instance.vipMarkPic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StaticSceneResp.MarkPicConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object that the caller has already
    // opened, as a parent mapper does when it nests this one.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.freeMarkPic != null) {
      jsonGenerator.writeStringField("freeMarkPic", object.freeMarkPic);
    }
    if (object.hitingVideoMarkType != null) {
      jsonGenerator.writeStringField("hitingVideoMarkType", object.hitingVideoMarkType);
    }
    if (object.markType != null) {
      jsonGenerator.writeStringField("markType", object.markType);
    }
    if (object.mvMarkType != null) {
      jsonGenerator.writeStringField("mvMarkType", object.mvMarkType);
    }
    if (object.vipMarkPic != null) {
      jsonGenerator.writeStringField("vipMarkPic", object.vipMarkPic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

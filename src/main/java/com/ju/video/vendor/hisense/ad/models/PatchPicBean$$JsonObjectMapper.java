/*
 * LoganSquare JSON mapper for PatchPicBean over a Jackson streaming parser. parse moves to the
 * first token and requires an object. For each field name it then advances to the value and lets
 * parseField copy one of four known string fields. Unknown keys are ignored and their nested
 * values skipped. serialize writes only the non-null fields, optionally wrapped in an object's
 * braces.
 */
package com.ju.video.vendor.hisense.ad.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PatchPicBean$$JsonObjectMapper extends JsonMapper<PatchPicBean> {
  @Override
  public PatchPicBean parse(JsonParser jsonParser) throws IOException {
    PatchPicBean instance = new PatchPicBean();
    // A fresh parser has no current token yet, so it is advanced once before the check for an
    // object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as an array or a bare string, is skipped whole and
    // yields null rather than an empty bean.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over a nested object or array value so the loop lands on the next field name. For
      // scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PatchPicBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("aspectratio".equals(fieldName)) {
      // getValueAsString with a null default gives null for a JSON null or for a value with no
      // string form. Numbers and booleans come back as text.
      instance.aspectratio = jsonParser.getValueAsString(null);
    } else if ("md5".equals(fieldName)) {
      instance.md5 = jsonParser.getValueAsString(null);
    } else if ("patchUrl".equals(fieldName)) {
      instance.patchUrl = jsonParser.getValueAsString(null);
    } else if ("picUrl".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PatchPicBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.aspectratio != null) {
      jsonGenerator.writeStringField("aspectratio", object.aspectratio);
    }
    if (object.md5 != null) {
      jsonGenerator.writeStringField("md5", object.md5);
    }
    if (object.patchUrl != null) {
      jsonGenerator.writeStringField("patchUrl", object.patchUrl);
    }
    if (object.picUrl != null) {
      jsonGenerator.writeStringField("picUrl", object.picUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts MusicVipRecResp to and from JSON. parse loops over the keys of one object and passes
 * each to parseField. parseField keeps only "data" and "resultCode" and hands "data" to the
 * MusicRecResp mapper. serialize does the reverse and writes "data" only when it is present.
 */
package com.ju.sysbos.entity.scene;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MusicVipRecResp$$JsonObjectMapper extends JsonMapper<MusicVipRecResp> {
  /**
   * Resolved once and reused for the nested data object in both directions.
   */
  private static final JsonMapper<MusicVipRecResp.MusicRecResp> MUSICRECRESP__JSONOBJECTMAPPER = LoganSquare.mapperFor(MusicVipRecResp.MusicRecResp.class);

  @Override
  public MusicVipRecResp parse(JsonParser jsonParser) throws IOException {
    MusicVipRecResp instance = new MusicVipRecResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null, so in that case the caller gets no instance and never sees
    // the resultCode default.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField has no fallback, so unknown keys are dropped; skipChildren then steps past any
      // object or array they held.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MusicVipRecResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The nested mapper reads the whole data object and stops on its END_OBJECT; a JSON null
      // here leaves data null.
      instance.data = MUSICRECRESP__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("resultCode".equals(fieldName)) {
      // If the key is absent, resultCode keeps the -1 set in MusicVipRecResp.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(MusicVipRecResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      jsonGenerator.writeFieldName("data");
      // true makes the nested mapper write its own braces after the field name.
      MUSICRECRESP__JSONOBJECTMAPPER.serialize(object.data, jsonGenerator, true);
    }
    // Written even when unset, so an untouched instance produces "resultCode":-1.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts PerformanceControl2FV to and from JSON through five string switches: asyncCreateHolder,
 * dynamicExtraLayout, msgControl, scrollControl and strPartialRefresh. parse reads the current
 * JSON object field by field and hands each key to parseField, whose if-else chain stores at most
 * one property per key. serialize writes the five keys in the same order and leaves out those that
 * are null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$PerformanceControl2FV$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.PerformanceControl2FV> {
  public StaticSceneResp.PageParamsFV.PerformanceControl2FV parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParamsFV.PerformanceControl2FV object = new StaticSceneResp.PageParamsFV.PerformanceControl2FV();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
      // Stops at the END_OBJECT that closes this object; nested objects under unknown keys cannot
      // end the loop early because the skipChildren below consumes them whole.
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(object, fieldName, jsonParser);
        jsonParser.skipChildren();
      }
    } else {
      jsonParser.skipChildren();
      object = null;
    }
    return object;
  }

  public void parseField(StaticSceneResp.PageParamsFV.PerformanceControl2FV object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("asyncCreateHolder".equals(fieldName)) {
      object.asyncCreateHolder = jsonParser.getValueAsString(null);
    } else if ("dynamicExtraLayout".equals(fieldName)) {
      object.dynamicExtraLayout = jsonParser.getValueAsString(null);
    } else if ("msgControl".equals(fieldName)) {
      // A repeated key overwrites the earlier value, so {"msgControl":"a","msgControl":"b"} leaves
      // msgControl as "b".
      object.msgControl = jsonParser.getValueAsString(null);
    } else if ("scrollControl".equals(fieldName)) {
      object.scrollControl = jsonParser.getValueAsString(null);
    } else if ("strPartialRefresh".equals(fieldName)) {
      object.strPartialRefresh = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd false only the fields are emitted, so the caller must already have
   * opened an object and must close it afterwards.
   */
  public void serialize(StaticSceneResp.PageParamsFV.PerformanceControl2FV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.asyncCreateHolder != null) {
      jsonGenerator.writeStringField("asyncCreateHolder", object.asyncCreateHolder);
    }
    if (object.dynamicExtraLayout != null) {
      jsonGenerator.writeStringField("dynamicExtraLayout", object.dynamicExtraLayout);
    }
    if (object.msgControl != null) {
      jsonGenerator.writeStringField("msgControl", object.msgControl);
    }
    if (object.scrollControl != null) {
      jsonGenerator.writeStringField("scrollControl", object.scrollControl);
    }
    if (object.strPartialRefresh != null) {
      jsonGenerator.writeStringField("strPartialRefresh", object.strPartialRefresh);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

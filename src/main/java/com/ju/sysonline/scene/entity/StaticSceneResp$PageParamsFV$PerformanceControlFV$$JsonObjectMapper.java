/*
 * Converts PerformanceControlFV to and from JSON, covering two int properties, asyncTemplate and
 * pageCache, and thirteen string switches. parse advances to the current JSON object, loops over
 * its fields and lets parseField store each recognised key, ignoring the rest. serialize writes
 * every property in the same order in which parseField checks them, with the two ints always
 * present and each string only when non-null.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StaticSceneResp$PageParamsFV$PerformanceControlFV$$JsonObjectMapper extends JsonMapper<StaticSceneResp.PageParamsFV.PerformanceControlFV> {
  public StaticSceneResp.PageParamsFV.PerformanceControlFV parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    StaticSceneResp.PageParamsFV.PerformanceControlFV object = new StaticSceneResp.PageParamsFV.PerformanceControlFV();
    // Advanced only when nothing has been read yet; if the first token turns out to be something
    // other than START_OBJECT, parse returns null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        parseField(object, fieldName, jsonParser);
        // Keeps the loop on this object's own fields: after an unknown key holding [1,[2]] it
        // moves to the outer END_ARRAY, so the next nextToken reads the following key.
        jsonParser.skipChildren();
      }
    } else {
      jsonParser.skipChildren();
      object = null;
    }
    return object;
  }

  public void parseField(StaticSceneResp.PageParamsFV.PerformanceControlFV object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("asyncTemplate".equals(fieldName)) {
      // getValueAsInt returns 0 when the value cannot be read as a number, including JSON null, so
      // {"asyncTemplate":null} stores 0.
      object.asyncTemplate = jsonParser.getValueAsInt();
    } else if ("beamFlicker".equals(fieldName)) {
      object.beamFlicker = jsonParser.getValueAsString(null);
    } else if ("elasticZoom".equals(fieldName)) {
      object.elasticZoom = jsonParser.getValueAsString(null);
    } else if ("enableGifHardWareAcc".equals(fieldName)) {
      object.enableGifHardWareAcc = jsonParser.getValueAsString(null);
    } else if ("fadingEdge".equals(fieldName)) {
      object.fadingEdge = jsonParser.getValueAsString(null);
    } else if ("interludeAnimation".equals(fieldName)) {
      object.interludeAnimation = jsonParser.getValueAsString(null);
    } else if ("interludeAnimationFinish".equals(fieldName)) {
      // Matching is exact, so interludeAnimationFinish and interludeAnimation are separate keys
      // and neither is taken for the other.
      object.interludeAnimationFinish = jsonParser.getValueAsString(null);
    } else if ("isClipCorner".equals(fieldName)) {
      object.isClipCorner = jsonParser.getValueAsString(null);
    } else if ("layeredImage".equals(fieldName)) {
      object.layeredImage = jsonParser.getValueAsString(null);
    } else if ("pageCache".equals(fieldName)) {
      // Same int conversion as asyncTemplate; a boolean true gives 1 and false gives 0.
      object.pageCache = jsonParser.getValueAsInt();
    } else if ("pageCut".equals(fieldName)) {
      object.pageCut = jsonParser.getValueAsString(null);
    } else if ("roundGradientBackground".equals(fieldName)) {
      object.roundGradientBackground = jsonParser.getValueAsString(null);
    } else if ("shadow".equals(fieldName)) {
      object.shadow = jsonParser.getValueAsString(null);
    } else if ("smartPinkColor".equals(fieldName)) {
      object.smartPinkColor = jsonParser.getValueAsString(null);
    } else if ("videoCover".equals(fieldName)) {
      object.videoCover = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Writes only the fields, without braces, when writeStartAndEnd is false, letting the caller
   * merge them into an object it has already started.
   */
  public void serialize(StaticSceneResp.PageParamsFV.PerformanceControlFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The ints are written even when their key was absent from the parsed input, so parsing {} and
    // serializing again yields asyncTemplate and pageCache with whatever values the fields held.
    jsonGenerator.writeNumberField("asyncTemplate", object.asyncTemplate);
    if (object.beamFlicker != null) {
      jsonGenerator.writeStringField("beamFlicker", object.beamFlicker);
    }
    if (object.elasticZoom != null) {
      jsonGenerator.writeStringField("elasticZoom", object.elasticZoom);
    }
    if (object.enableGifHardWareAcc != null) {
      jsonGenerator.writeStringField("enableGifHardWareAcc", object.enableGifHardWareAcc);
    }
    if (object.fadingEdge != null) {
      jsonGenerator.writeStringField("fadingEdge", object.fadingEdge);
    }
    if (object.interludeAnimation != null) {
      jsonGenerator.writeStringField("interludeAnimation", object.interludeAnimation);
    }
    if (object.interludeAnimationFinish != null) {
      jsonGenerator.writeStringField("interludeAnimationFinish", object.interludeAnimationFinish);
    }
    if (object.isClipCorner != null) {
      jsonGenerator.writeStringField("isClipCorner", object.isClipCorner);
    }
    if (object.layeredImage != null) {
      jsonGenerator.writeStringField("layeredImage", object.layeredImage);
    }
    jsonGenerator.writeNumberField("pageCache", object.pageCache);
    if (object.pageCut != null) {
      jsonGenerator.writeStringField("pageCut", object.pageCut);
    }
    if (object.roundGradientBackground != null) {
      jsonGenerator.writeStringField("roundGradientBackground", object.roundGradientBackground);
    }
    if (object.shadow != null) {
      jsonGenerator.writeStringField("shadow", object.shadow);
    }
    if (object.smartPinkColor != null) {
      jsonGenerator.writeStringField("smartPinkColor", object.smartPinkColor);
    }
    if (object.videoCover != null) {
      jsonGenerator.writeStringField("videoCover", object.videoCover);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

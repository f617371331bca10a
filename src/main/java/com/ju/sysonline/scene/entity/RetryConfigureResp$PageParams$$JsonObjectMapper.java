/*
 * Reads and writes one PageParams, which holds a sceneCode string plus two arrays of nested
 * objects. parseField fills retries through the RetryDetail mapper and statusDelayMs through the
 * DelayMsItem mapper, both looked up once when the class loads. serialize writes the keys in the
 * order retries, sceneCode, statusDelayMs, using the same two mappers.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RetryConfigureResp$PageParams$$JsonObjectMapper extends JsonMapper<RetryConfigureResp.PageParams> {
  private static final JsonMapper<RetryConfigureResp.DelayMsItem> COM_JU_SYSONLINE_SCENE_ENTITY_RETRYCONFIGURERESP_DELAYMSITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RetryConfigureResp.DelayMsItem.class);

  private static final JsonMapper<RetryConfigureResp.RetryDetail> COM_JU_SYSONLINE_SCENE_ENTITY_RETRYCONFIGURERESP_RETRYDETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(RetryConfigureResp.RetryDetail.class);

  @Override
  public RetryConfigureResp.PageParams parse(JsonParser jsonParser) throws IOException {
    RetryConfigureResp.PageParams instance = new RetryConfigureResp.PageParams();
    // This check lets parse start either on a fresh parser or on the object start that an outer
    // array loop has just reached.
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
      // This skip also covers the early returns in parseField, so a retries or statusDelayMs value
      // given as an object is passed over whole.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RetryConfigureResp.PageParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("retries".equals(fieldName)) {
      // A JSON null or any other non-array value sets retries to null rather than to an empty
      // array.
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.retries = null;
        return;
      }
      List<RetryConfigureResp.RetryDetail> collection1 = new ArrayList<RetryConfigureResp.RetryDetail>();
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        // A non-object element is stored as null, so [{}, "x"] gives two slots with the second one
        // null.
        RetryConfigureResp.RetryDetail item = COM_JU_SYSONLINE_SCENE_ENTITY_RETRYCONFIGURERESP_RETRYDETAIL__JSONOBJECTMAPPER.parse(jsonParser);
        collection1.add(item);
      }
      instance.retries = collection1.toArray(new RetryConfigureResp.RetryDetail[collection1.size()]);
    } else if ("sceneCode".equals(fieldName)) {
      // A JSON null, object or array here yields null.
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("statusDelayMs".equals(fieldName)) {
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.statusDelayMs = null;
        return;
      }
      List<RetryConfigureResp.DelayMsItem> collection2 = new ArrayList<RetryConfigureResp.DelayMsItem>();
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        // Same pattern as retries: an empty array [] gives a zero-length array, not null.
        RetryConfigureResp.DelayMsItem item = COM_JU_SYSONLINE_SCENE_ENTITY_RETRYCONFIGURERESP_DELAYMSITEM__JSONOBJECTMAPPER.parse(jsonParser);
        collection2.add(item);
      }
      instance.statusDelayMs = collection2.toArray(new RetryConfigureResp.DelayMsItem[collection2.size()]);
    }
  }

  @Override
  public void serialize(RetryConfigureResp.PageParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    RetryConfigureResp.RetryDetail[] lslocalretries = object.retries;
    // A null array drops the key, and null elements are left out, so a three-slot array with one
    // null slot writes two objects.
    if (lslocalretries != null) {
      jsonGenerator.writeFieldName("retries");
      jsonGenerator.writeStartArray();

      for (RetryConfigureResp.RetryDetail lslocalitem : lslocalretries) {
        if (lslocalitem != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_RETRYCONFIGURERESP_RETRYDETAIL__JSONOBJECTMAPPER.serialize(lslocalitem, jsonGenerator, true);
        }

      }

      jsonGenerator.writeEndArray();
    }

    // A null sceneCode omits its key.
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }

    RetryConfigureResp.DelayMsItem[] lslocalstatusDelayMs = object.statusDelayMs;
    if (lslocalstatusDelayMs != null) {
      jsonGenerator.writeFieldName("statusDelayMs");
      jsonGenerator.writeStartArray();

      for (RetryConfigureResp.DelayMsItem lslocalitem : lslocalstatusDelayMs) {
        if (lslocalitem != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_RETRYCONFIGURERESP_DELAYMSITEM__JSONOBJECTMAPPER.serialize(lslocalitem, jsonGenerator, true);
        }

      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

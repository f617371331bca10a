/*
 * Reads and writes a RetryConfigureResp as JSON through Jackson streaming calls. parse confirms an
 * opening object and passes each key to parseField, which sets resultCode and fills pageParams
 * element by element through the PageParams mapper. serialize writes both keys back through that
 * same mapper, which is looked up once when the class loads.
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

public final class RetryConfigureResp$$JsonObjectMapper extends JsonMapper<RetryConfigureResp> {
  private static final JsonMapper<RetryConfigureResp.PageParams> COM_JU_SYSONLINE_SCENE_ENTITY_RETRYCONFIGURERESP_PAGEPARAMS__JSONOBJECTMAPPER = LoganSquare.mapperFor(RetryConfigureResp.PageParams.class);

  @Override
  public RetryConfigureResp parse(JsonParser jsonParser) throws IOException {
    RetryConfigureResp instance = new RetryConfigureResp();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null, is skipped and yields null instead of an empty
    // instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array that parseField left unread, such as the value of an unknown
      // key, so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RetryConfigureResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParams".equals(fieldName)) {
      if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY) {
        instance.pageParams = null;
        return;
      }
      List<RetryConfigureResp.PageParams> collection1 = new ArrayList<RetryConfigureResp.PageParams>();
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        // An element that is not an object comes back null and is still added, so [{...}, 5] gives
        // a two-slot array whose second slot is null.
        RetryConfigureResp.PageParams item = COM_JU_SYSONLINE_SCENE_ENTITY_RETRYCONFIGURERESP_PAGEPARAMS__JSONOBJECTMAPPER.parse(jsonParser);
        collection1.add(item);
      }
      instance.pageParams = collection1.toArray(new RetryConfigureResp.PageParams[collection1.size()]);
    } else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(RetryConfigureResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these keys into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    RetryConfigureResp.PageParams[] lslocalpageParams = object.pageParams;
    if (lslocalpageParams != null) {
      jsonGenerator.writeFieldName("pageParams");
      jsonGenerator.writeStartArray();

      for (RetryConfigureResp.PageParams lslocalitem : lslocalpageParams) {
        // Null elements are dropped, so the written array can be shorter than the field; a null
        // array omits the key altogether.
        if (lslocalitem != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_RETRYCONFIGURERESP_PAGEPARAMS__JSONOBJECTMAPPER.serialize(lslocalitem, jsonGenerator, true);
        }

      }

      jsonGenerator.writeEndArray();
    }

    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

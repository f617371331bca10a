/*
 * Converts a KidsParamsResponse to and from JSON with the streaming Jackson parser and generator,
 * and hands each nested value to the mapper LoganSquare supplies for its type. parse walks the
 * top-level object and passes every field to parseField, which fills the new instance. serialize
 * writes the same fields back and leaves out null references. The three static mappers are looked
 * up once, when the class is initialized, and both directions share them.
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

public final class KidsParamsResponse$$JsonObjectMapper extends JsonMapper<KidsParamsResponse> {
  private static final JsonMapper<KidsParamsResponse.PageParams> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.class);
  private static final JsonMapper<KidsParamsResponse.PageParamsFV> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.class);
  private static final JsonMapper<KidsParamsResponse.ParamInfo> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PARAMINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.ParamInfo.class);

  @Override
  public KidsParamsResponse parse(JsonParser jsonParser) throws IOException {
    KidsParamsResponse instance = new KidsParamsResponse();
    // A parser that has just been created has no current token, so it is moved forward once. A
    // parser that already sits on a value, as happens when another mapper calls this one for a
    // nested field, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object gives null. skipChildren consumes a whole array so the
    // caller resumes after it, and it does nothing for a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves onto its value and lets parseField consume it. Unknown
    // names are ignored, and a repeated name overwrites the earlier value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left an object or array unread, this skips to its matching end. After a
      // nested mapper has parsed a value, the parser already sits on the closing token, so the
      // call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(KidsParamsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParams".equals(fieldName)) {
      // Example: [{...}, 5] gives an array of length 2 whose second slot is null, because the
      // nested parse returns null for a value that is not an object. Any value other than an
      // array, including JSON null, sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams> collection1 = new ArrayList<KidsParamsResponse.PageParams>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          KidsParamsResponse.PageParams item1;
          item1 = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.pageParams = collection1.toArray(new KidsParamsResponse.PageParams[collection1.size()]);
      } else {
        instance.pageParams = null;
      }
    } else if ("pageParamsFV".equals(fieldName)) {
      instance.pageParamsFV = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("paramInfo".equals(fieldName)) {
      instance.paramInfo = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PARAMINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt yields 0 when the value cannot be read as an integer, for example JSON null
      // or an object.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(KidsParamsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    KidsParamsResponse.PageParams[] lpageParams = object.pageParams;
    if (lpageParams != null) {
      jsonGenerator.writeFieldName("pageParams");
      jsonGenerator.writeStartArray();

      for (KidsParamsResponse.PageParams element1 : lpageParams) {
        // Null slots are dropped, so an array parsed with null entries is written back shorter.
        if (element1 != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.pageParamsFV != null) {
      jsonGenerator.writeFieldName("pageParamsFV");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV__JSONOBJECTMAPPER.serialize(object.pageParamsFV, jsonGenerator, true);
    }

    if (object.paramInfo != null) {
      jsonGenerator.writeFieldName("paramInfo");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PARAMINFO__JSONOBJECTMAPPER.serialize(object.paramInfo, jsonGenerator, true);
    }

    // resultCode is written on every call, so an instance that was never given a value still
    // serializes its default.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes SecondParamsResponse as JSON with Jackson's streaming parser and generator. The
 * nested pageParams entries and the pageParamsFV object go to the mappers that LoganSquare returns
 * for those classes. parse walks the object's fields and hands each one to parseField, which
 * recognises three names. serialize writes the same three names back and leaves out the array and
 * object fields when they are null.
 */
package com.ju.vod.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SecondParamsResponse$$JsonObjectMapper extends JsonMapper<SecondParamsResponse> {
  /**
   * Both nested mappers are looked up once when the class loads and are shared by every call.
   */
  private static final JsonMapper<SecondParamsResponse.PageParams> COM_JU_VOD_BEAN_SECONDPARAMSRESPONSE_PAGEPARAMS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SecondParamsResponse.PageParams.class);
  private static final JsonMapper<SecondParamsResponse.PageParamsFV> COM_JU_VOD_BEAN_SECONDPARAMSRESPONSE_PAGEPARAMSFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(SecondParamsResponse.PageParamsFV.class);

  @Override
  public SecondParamsResponse parse(JsonParser jsonParser) throws IOException {
    SecondParamsResponse instance = new SecondParamsResponse();
    // A fresh parser has no current token yet, so it advances once; when called for a nested
    // value, the parser already sits on that value's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than a partly filled instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value so that parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value when it is an object or array that parseField ignored, such as an unknown
      // field; after a nested value has been consumed, the parser sits on its closing token, so
      // this call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SecondParamsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pageParams".equals(fieldName)) {
      // A non-array value, including JSON null, sets pageParams to null instead of an empty array,
      // while [] gives a zero-length array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SecondParamsResponse.PageParams> list = new ArrayList<SecondParamsResponse.PageParams>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed starting from its own start token; a JSON null element adds
          // null to the list, because the nested parse returns null for anything that is not an
          // object.
          list.add(COM_JU_VOD_BEAN_SECONDPARAMSRESPONSE_PAGEPARAMS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        SecondParamsResponse.PageParams[] value = list.toArray(new SecondParamsResponse.PageParams[list.size()]);
        instance.pageParams = value;
      } else {
        instance.pageParams = null;
      }
    } else if ("pageParamsFV".equals(fieldName)) {
      instance.pageParamsFV = COM_JU_VOD_BEAN_SECONDPARAMSRESPONSE_PAGEPARAMSFV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("resultCode".equals(fieldName)) {
      // getValueAsInt returns 0 when the value cannot be read as an int, for example JSON null or
      // non-numeric text.
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SecondParamsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    SecondParamsResponse.PageParams[] lslocalpageParams = object.pageParams;
    if (lslocalpageParams != null) {
      jsonGenerator.writeFieldName("pageParams");
      jsonGenerator.writeStartArray();
      for (SecondParamsResponse.PageParams valueseclocalpageParams : lslocalpageParams) {
        // Null elements are dropped on write, so an array of three entries with one null is
        // written back with only two.
        if (valueseclocalpageParams != null) {
          COM_JU_VOD_BEAN_SECONDPARAMSRESPONSE_PAGEPARAMS__JSONOBJECTMAPPER.serialize(valueseclocalpageParams, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.pageParamsFV != null) {
      jsonGenerator.writeFieldName("pageParamsFV");
      COM_JU_VOD_BEAN_SECONDPARAMSRESPONSE_PAGEPARAMSFV__JSONOBJECTMAPPER.serialize(object.pageParamsFV, jsonGenerator, true);
    }
    // resultCode is a primitive, so it is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

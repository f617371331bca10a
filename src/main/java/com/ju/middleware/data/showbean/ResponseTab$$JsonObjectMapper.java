/*
 * Converts ResponseTab objects to and from JSON using LoganSquare's JsonMapper over Jackson's
 * streaming parser and generator. parse walks a single JSON object and hands each key to
 * parseField. parseField fills the two fields this class declares and passes every other key to
 * the BaseResponseTab mapper. serialize writes those two fields, then lets the parent mapper
 * append its own fields inside the same object. The sidebar array held in ResponseTab's ParseBean
 * is neither read nor written by this mapping.
 */
package com.ju.middleware.data.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.middleware.data.extra.template.NavChannelData;

import java.io.IOException;

public final class ResponseTab$$JsonObjectMapper extends JsonMapper<ResponseTab> {
  /**
   * This is resolved once when the class loads and is shared by all calls; it receives every key
   * that parseField does not match.
   */
  private static final JsonMapper<com.ju.sysonline.showbean.BaseResponseTab> parentObjectMapper = LoganSquare.mapperFor(com.ju.sysonline.showbean.BaseResponseTab.class);
  private static final JsonMapper<NavChannelData> COM_JU_MIDDLEWARE_DATA_EXTRA_TEMPLATE_NAVCHANNELDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(NavChannelData.class);

  @Override
  public ResponseTab parse(JsonParser jsonParser) throws IOException {
    ResponseTab instance = new ResponseTab();
    // A fresh parser has no current token yet, so it advances once to reach the opening brace.
    // When a parent mapper calls in mid-stream, the token is already START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null, an array or a scalar, is skipped whole
    // and yields null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the FIELD_NAME token onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored an object or array value, this jumps over the whole subtree so the
      // loop resumes at the next key. For scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ResponseTab instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("mNavChannelData".equals(fieldName)) {
      instance.setNavChannelData(COM_JU_MIDDLEWARE_DATA_EXTRA_TEMPLATE_NAVCHANNELDATA__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("tabId".equals(fieldName)) {
      // Gives null for a JSON null or a non-scalar value.
      instance.setTabId(jsonParser.getValueAsString(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ResponseTab object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out rather than written as JSON null, so parsing the output back leaves
    // them null.
    if (object.getNavChannelData() != null) {
      jsonGenerator.writeFieldName("mNavChannelData");
      COM_JU_MIDDLEWARE_DATA_EXTRA_TEMPLATE_NAVCHANNELDATA__JSONOBJECTMAPPER.serialize(object.getNavChannelData(), jsonGenerator, true);
    }

    if (object.getTabId() != null) {
      jsonGenerator.writeStringField("tabId", object.getTabId());
    }
    // Passing false makes the parent add its fields inside the object opened here instead of
    // nesting a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes the top-level response object as JSON, handling only the keys "header" and
 * "payload" and passing each nested object to a child mapper that is resolved once at class load.
 * parse walks the Jackson token stream and routes each key through parseField. serialize writes
 * the same two keys back, and each child mapper opens and closes its own object.
 */
package com.ju.middleware.ui.adapt.iot.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class GetHomeInfoByDeviceResultBean$$JsonObjectMapper extends JsonMapper<GetHomeInfoByDeviceResultBean> {
  private static final JsonMapper<GetHomeInfoByDeviceResultBean.HeaderBean> COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_HEADERBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetHomeInfoByDeviceResultBean.HeaderBean.class);
  private static final JsonMapper<GetHomeInfoByDeviceResultBean.PayloadBean> COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GetHomeInfoByDeviceResultBean.PayloadBean.class);

  @Override
  public GetHomeInfoByDeviceResultBean parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    GetHomeInfoByDeviceResultBean instance = new GetHomeInfoByDeviceResultBean();
    // A parser that has not been read yet has no current token, so it is advanced once. A parser
    // already positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, yields null rather than an
    // empty instance. skipChildren steps over an array so the caller's stream stays in step.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of a key that parseField ignored when that value is an object or array.
      // After a nested mapper has run, the parser already sits on an end token, so nothing moves.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GetHomeInfoByDeviceResultBean instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("header".equals(fieldName)) {
      instance.header = COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_HEADERBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("payload".equals(fieldName)) {
      instance.payload = COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GetHomeInfoByDeviceResultBean object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out entirely instead of being written as JSON null.
    if (object.header != null) {
      jsonGenerator.writeFieldName("header");
      COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_HEADERBEAN__JSONOBJECTMAPPER.serialize(object.header, jsonGenerator, true);
    }
    if (object.payload != null) {
      jsonGenerator.writeFieldName("payload");
      COM_JU_MIDDLEWARE_UI_ADAPT_IOT_ENTITY_GETHOMEINFOBYDEVICERESULTBEAN_PAYLOADBEAN__JSONOBJECTMAPPER.serialize(object.payload, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

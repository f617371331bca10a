/*
 * Maps ContentUploadRequestEntity to and from a JSON object that holds nested header and payload
 * objects plus the BaseParam fields. parseField sends the header and payload values to the
 * nested-bean mappers, which consume their whole object, and passes every other key to the
 * BaseParam mapper. serialize writes each nested bean under its key with its own braces, then lets
 * the parent mapper add its fields inline.
 */
package com.ju.sysmember.content.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.BaseParam;

import java.io.IOException;

public final class ContentUploadRequestEntity$$JsonObjectMapper extends JsonMapper<ContentUploadRequestEntity> {
  /**
   * These two nested mappers and the parent mapper are fetched once at class load and shared by
   * every call.
   */
  private static final JsonMapper<ContentUploadRequestEntity.HeaderBean> COM_JU_SYSMEMBER_CONTENT_ENTITY_CONTENTUPLOADREQUESTENTITY_HEADERBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ContentUploadRequestEntity.HeaderBean.class);

  private static final JsonMapper<ContentUploadRequestEntity.PayloadBean> COM_JU_SYSMEMBER_CONTENT_ENTITY_CONTENTUPLOADREQUESTENTITY_PAYLOADBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(ContentUploadRequestEntity.PayloadBean.class);

  private static final JsonMapper<BaseParam> parentObjectMapper = LoganSquare.mapperFor(BaseParam.class);

  @Override
  public ContentUploadRequestEntity parse(JsonParser jsonParser) throws IOException {
    ContentUploadRequestEntity instance = new ContentUploadRequestEntity();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ContentUploadRequestEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("header".equals(fieldName)) {
      // The parser sits on the value token here; a JSON null makes the nested mapper return null,
      // so header becomes null rather than an empty bean.
      instance.header = COM_JU_SYSMEMBER_CONTENT_ENTITY_CONTENTUPLOADREQUESTENTITY_HEADERBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("payload".equals(fieldName)) {
      instance.payload = COM_JU_SYSMEMBER_CONTENT_ENTITY_CONTENTUPLOADREQUESTENTITY_PAYLOADBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ContentUploadRequestEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.header != null) {
      jsonGenerator.writeFieldName("header");
      // true because the nested bean is a JSON value of its own and needs its own braces, unlike
      // the inline parent call below.
      COM_JU_SYSMEMBER_CONTENT_ENTITY_CONTENTUPLOADREQUESTENTITY_HEADERBEAN__JSONOBJECTMAPPER.serialize(object.header, jsonGenerator, true);
    }
    if (object.payload != null) {
      jsonGenerator.writeFieldName("payload");
      COM_JU_SYSMEMBER_CONTENT_ENTITY_CONTENTUPLOADREQUESTENTITY_PAYLOADBEAN__JSONOBJECTMAPPER.serialize(object.payload, jsonGenerator, true);
    }
    // The base fields follow header and payload inside the same object; passing true would open a
    // second object with no field name.
    parentObjectMapper.serialize(object, jsonGenerator,false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Maps AddressListResponse, a subclass of BaseJsonReply, to and from JSON. Only the info array is
 * handled here. Every other key goes to the BaseJsonReply mapper, which fills the inherited fields
 * on the same instance. serialize likewise lets that mapper add the inherited fields inside the
 * object opened here.
 */
package com.ju.component.member.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AddressListResponse$$JsonObjectMapper extends JsonMapper<AddressListResponse> {
  /**
   * Used here only through parseField and through serialize without braces, so its fields merge
   * into this object.
   */
  private static final JsonMapper<BaseJsonReply> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseJsonReply.class);

  private static final JsonMapper<AddressInfo> ADDRESSINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(AddressInfo.class);

  @Override
  public AddressListResponse parse(JsonParser jsonParser) throws IOException {
    AddressListResponse instance = new AddressListResponse();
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
  public void parseField(AddressListResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("info".equals(fieldName)) {
      // A JSON null or any non-array value leaves info null. [] gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AddressInfo> collection1 = new ArrayList<AddressInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          AddressInfo item1;
          // A non-object element, such as null, becomes a null entry in the list.
          item1 = ADDRESSINFO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.info = collection1;
      } else {
        instance.info = null;
      }
    } else {
      // Every other key, including unknown ones, goes to the parent mapper, which writes any
      // inherited field it recognises onto this instance.
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AddressListResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<AddressInfo> collection1 = object.info;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("info");
      jsonGenerator.writeStartArray();
      for (AddressInfo item1 : collection1) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (item1 != null) {
          ADDRESSINFO__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false because this mapper already opened the object. With true, a second object would start
    // with no field name.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

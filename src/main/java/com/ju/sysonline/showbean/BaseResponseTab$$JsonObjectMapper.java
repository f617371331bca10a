/*
 * Converts BaseResponseTab to and from JSON with LoganSquare over Jackson's streaming parser and
 * generator. The tab's coreData is a SideBarResponse, which is read and written through that
 * type's mapper. Every other key is left to the AbsResponseShowBean mapper. parse drives
 * parseField once per field, and serialize writes coreData before the parent's fields, all inside
 * one pair of braces.
 */
package com.ju.sysonline.showbean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.sysonline.homepage.entity.response.SideBarResponse;

import java.io.IOException;

public final class BaseResponseTab$$JsonObjectMapper extends JsonMapper<BaseResponseTab> {
  private static final JsonMapper<AbsResponseShowBean> parentObjectMapper = LoganSquare.mapperFor(AbsResponseShowBean.class);
  private static final JsonMapper<SideBarResponse> SIDE_BAR_RESPONSE_MAPPER = LoganSquare.mapperFor(SideBarResponse.class);

  @Override
  public BaseResponseTab parse(JsonParser jsonParser) throws IOException {
    BaseResponseTab instance = new BaseResponseTab();
    // Without this step an unstarted parser would report a null token and fail the object check
    // below.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // parseField expects the parser to sit on the value, not on the field name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips past an object or array value that parseField left unread, keeping the loop aligned
      // on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BaseResponseTab instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coreData".equals(fieldName)) {
      // A non-object value makes the nested mapper return null, and that null replaces the default
      // SideBarResponse.
      instance.coreData = SIDE_BAR_RESPONSE_MAPPER.parse(jsonParser);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BaseResponseTab object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCoreData() != null) {
      jsonGenerator.writeFieldName("coreData");
      SIDE_BAR_RESPONSE_MAPPER.serialize(object.getCoreData(), jsonGenerator, true);
    }

    // false stops the parent from opening or closing an object, so its fields are added to the one
    // written here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

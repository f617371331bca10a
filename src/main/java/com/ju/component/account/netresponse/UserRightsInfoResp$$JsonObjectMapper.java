/*
 * Reads and writes the top-level rights response. Its only nested object, pageParamsFV, is
 * delegated to the PageParamsFVDTO mapper, while resultCode is read inline. It uses the same parse
 * loop as the other mappers, which walks field names and skips containers it did not read.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserRightsInfoResp$$JsonObjectMapper extends JsonMapper<UserRightsInfoResp> {
  /**
   * Looked up once when this class initializes and shared by every parse and serialize call.
   */
  private static final JsonMapper<UserRightsInfoResp.PageParamsFVDTO> COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_USERRIGHTSINFORESP_PAGEPARAMSFVDTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserRightsInfoResp.PageParamsFVDTO.class);

  @Override
  public UserRightsInfoResp parse(JsonParser jsonParser) throws IOException {
    UserRightsInfoResp instance = new UserRightsInfoResp();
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
  public void parseField(UserRightsInfoResp instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    if ("pageParamsFV".equals(fieldName)) {
      // The parser sits on the value's first token here. The nested parse consumes a whole object
      // and returns with the parser on its closing brace, or returns null for a non-object value
      // such as a JSON null.
      instance.pageParamsFV = COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_USERRIGHTSINFORESP_PAGEPARAMSFVDTO__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("resultCode".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(UserRightsInfoResp object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.pageParamsFV != null) {
      jsonGenerator.writeFieldName("pageParamsFV");
      // Passing true makes the nested mapper write its own braces, since only the field name has
      // been written so far.
      COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_USERRIGHTSINFORESP_PAGEPARAMSFVDTO__JSONOBJECTMAPPER.serialize(object.pageParamsFV, jsonGenerator, true);
    }
    jsonGenerator.writeNumberField("resultCode", object.resultCode);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes PageParamsFVDTO, which holds a list of LoginOrderConfig objects under
 * STATIC_LOGIN_METHOD_ORDER_CONFIG_FV and one AgreeMethodFVDTO under
 * STATIC_USER_AGREEMENT_RREMINDER_METHOD_FV. Both nested types go through mappers looked up once
 * at class load. It sits between the top-level response mapper and the leaf mappers, so a full
 * parse descends from the response to page params, to login order config, to image config.
 */
package com.ju.component.account.netresponse;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserRightsInfoResp$PageParamsFVDTO$$JsonObjectMapper extends JsonMapper<UserRightsInfoResp.PageParamsFVDTO> {
  /**
   * Both lookups run once when the class initializes and are reused for every call.
   */
  private static final JsonMapper<UserRightsInfoResp.AgreeMethodFVDTO> COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_USERRIGHTSINFORESP_AGREEMETHODFVDTO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserRightsInfoResp.AgreeMethodFVDTO.class);
  private static final JsonMapper<UserRightsInfoResp.LoginOrderConfig> COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_USERRIGHTSINFORESP_LOGINORDERCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserRightsInfoResp.LoginOrderConfig.class);

  @Override
  public UserRightsInfoResp.PageParamsFVDTO parse(JsonParser jsonParser) throws IOException {
    UserRightsInfoResp.PageParamsFVDTO instance = new UserRightsInfoResp.PageParamsFVDTO();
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
  public void parseField(UserRightsInfoResp.PageParamsFVDTO instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    // Field names are matched exactly and case-sensitively, including the spelling RREMINDER. A
    // key spelled differently is ignored, and its field stays null.
    if ("STATIC_LOGIN_METHOD_ORDER_CONFIG_FV".equals(fieldName)) {
      // A non-array value, including JSON null, sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserRightsInfoResp.LoginOrderConfig> collection1 = new ArrayList<UserRightsInfoResp.LoginOrderConfig>();
        // Non-object elements become null entries because the nested parse returns null for them.
        // The loop ends on the array's closing bracket, which the outer skipChildren then leaves
        // alone.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_USERRIGHTSINFORESP_LOGINORDERCONFIG__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.STATIC_LOGIN_METHOD_ORDER_CONFIG_FV = collection1;
      } else {
        instance.STATIC_LOGIN_METHOD_ORDER_CONFIG_FV = null;
      }
    }
    else if ("STATIC_USER_AGREEMENT_RREMINDER_METHOD_FV".equals(fieldName)) {
      // A non-object value gives null here, since the nested parse returns null for it.
      instance.STATIC_USER_AGREEMENT_RREMINDER_METHOD_FV = COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_USERRIGHTSINFORESP_AGREEMETHODFVDTO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(UserRightsInfoResp.PageParamsFVDTO object, JsonGenerator jsonGenerator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<UserRightsInfoResp.LoginOrderConfig> lualocal = object.STATIC_LOGIN_METHOD_ORDER_CONFIG_FV;
    if (lualocal != null) {
      // Written only when the list is non-null. Null items inside it are skipped, so a list of
      // [config, null] is written as a one-element array.
      jsonGenerator.writeFieldName("STATIC_LOGIN_METHOD_ORDER_CONFIG_FV");
      jsonGenerator.writeStartArray();
      for (UserRightsInfoResp.LoginOrderConfig lualocalItem : lualocal) {
        if (lualocalItem != null) {
          COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_USERRIGHTSINFORESP_LOGINORDERCONFIG__JSONOBJECTMAPPER.serialize(lualocalItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The nested mapper is called with true because only the field name has been written and it
    // must supply its own braces.
    if (object.STATIC_USER_AGREEMENT_RREMINDER_METHOD_FV != null) {
      jsonGenerator.writeFieldName("STATIC_USER_AGREEMENT_RREMINDER_METHOD_FV");
      COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_USERRIGHTSINFORESP_AGREEMETHODFVDTO__JSONOBJECTMAPPER.serialize(object.STATIC_USER_AGREEMENT_RREMINDER_METHOD_FV, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

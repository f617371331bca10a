/*
 * Converts ValidateMobileResponse to and from JSON with Jackson streaming under LoganSquare. parse
 * walks the fields of one JSON object and hands each to parseField, which fills info itself and
 * passes every other name to the AccountBaseReply mapper, so inherited fields are read there.
 * serialize mirrors this: it writes info, then has the parent mapper add its own fields to the
 * same object.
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

public final class ValidateMobileResponse$$JsonObjectMapper extends JsonMapper<ValidateMobileResponse> {
  /**
   * Looked up once when the class loads; it handles every field name other than info.
   */
  private static final JsonMapper<AccountBaseReply> parentObjectMapper = LoganSquare.mapperFor(AccountBaseReply.class);
  private static final JsonMapper<UserInfo> COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_USERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserInfo.class);

  @Override
  public ValidateMobileResponse parse(JsonParser jsonParser) throws IOException {
    ValidateMobileResponse instance = new ValidateMobileResponse();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a bare string, is skipped whole and yields
    // null rather than an empty response.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value the field handler left unread, so the next token read is the
      // following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ValidateMobileResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("info".equals(fieldName)) {
      // A JSON null or any other non-array value leaves info null, not an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserInfo> collection1 = new ArrayList<UserInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_USERINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.info = collection1;
      } else {
        instance.info = null;
      }
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ValidateMobileResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<UserInfo> lslocalinfo = object.info;
    if (lslocalinfo != null) {
      jsonGenerator.writeFieldName("info");
      jsonGenerator.writeStartArray();
      for (UserInfo lslocalinfoItem : lslocalinfo) {
        // Null entries are dropped, so a list of [a, null] is written as a one-element array.
        if (lslocalinfoItem != null) {
          COM_JU_COMPONENT_ACCOUNT_NETRESPONSE_USERINFO__JSONOBJECTMAPPER.serialize(lslocalinfoItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent write its fields into the object already open here instead of
    // opening a nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts UserImInfo to and from JSON through LoganSquare's JsonMapper contract, using Jackson's
 * streaming parser and generator. parse checks that the input is an object, then for each field
 * moves onto its value and hands it to parseField. parseField sets the matching property and
 * passes nested objects to the three mappers held in static fields. serialize writes only the
 * properties that are non-null, and each nested object is written whole by its own mapper.
 */
package com.ju.middleware.data.im.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.imv2.entity.GroupDetailInfo;

import java.io.IOException;

public final class UserImInfo$$JsonObjectMapper extends JsonMapper<UserImInfo> {

  /**
   * These mappers are looked up once, when the class loads, and are shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<GroupDetailInfo> COM_JU_IMV2_ENTITY_GROUPDETAILINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor (GroupDetailInfo.class);

  private static final JsonMapper<UserSignRecord> COM_JU_MIDDLEWARE_DATA_IM_ENTITY_USERSIGNRECORD__JSONOBJECTMAPPER = LoganSquare.mapperFor (UserSignRecord.class);

  private static final JsonMapper<ImCustomerInfo> COM_JU_MIDDLEWARE_DATA_IM_ENTITY_IMCUSTOMERINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor (ImCustomerInfo.class);

  public UserImInfo parse(JsonParser jsonParser) throws IOException {
    UserImInfo instance = new UserImInfo ();
    // A fresh parser has no current token yet, so one step moves it onto the first token; a parser
    // handed over for a nested value is already on it.
    if (jsonParser.getCurrentToken () == null) {
      jsonParser.nextToken ();
    }
    // A JSON null, array or scalar is skipped as a whole and gives null, not an empty instance.
    if (jsonParser.getCurrentToken () != JsonToken.START_OBJECT) {
      jsonParser.skipChildren ();
      return null;
    }
    while (jsonParser.nextToken () != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName ();
      jsonParser.nextToken ();
      parseField (instance, fieldName, jsonParser);
      // This jumps past any object or array that parseField did not consume, such as an unknown
      // "extra":{"a":1}, so the next nextToken lands on the following field name; on a scalar it
      // does nothing.
      jsonParser.skipChildren ();
    }
    return instance;
  }

  /**
   * Names are matched exactly, and a name that matches no branch is ignored.
   */
  public void parseField(UserImInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("groupDetailInfo".equals (fieldName)) {
      instance.setGroupDetailInfo (COM_JU_IMV2_ENTITY_GROUPDETAILINFO__JSONOBJECTMAPPER.parse (jsonParser));
    }
    else if ("imCustomerInfo".equals (fieldName)) {
      instance.setImCustomerInfo (COM_JU_MIDDLEWARE_DATA_IM_ENTITY_IMCUSTOMERINFO__JSONOBJECTMAPPER.parse (jsonParser));
    }
    else if ("userId".equals (fieldName)) {
      // For a JSON null, object or array this gives the null default.
      instance.setUserId (jsonParser.getValueAsString (null));
    }
    else if ("userSignRecord".equals (fieldName)) {
      instance.setUserSignRecord (COM_JU_MIDDLEWARE_DATA_IM_ENTITY_USERSIGNRECORD__JSONOBJECTMAPPER.parse (jsonParser));
    }
  }

  public void serialize(UserImInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject ();
    }
    // Null properties are left out entirely, so parsing the output gives null for them again.
    if (object.getGroupDetailInfo () != null) {
      jsonGenerator.writeFieldName ("groupDetailInfo");
      COM_JU_IMV2_ENTITY_GROUPDETAILINFO__JSONOBJECTMAPPER.serialize (object.getGroupDetailInfo (), jsonGenerator, true);
    }
    if (object.getImCustomerInfo () != null) {
      jsonGenerator.writeFieldName ("imCustomerInfo");
      COM_JU_MIDDLEWARE_DATA_IM_ENTITY_IMCUSTOMERINFO__JSONOBJECTMAPPER.serialize (object.getImCustomerInfo (), jsonGenerator, true);
    }
    if (object.getUserId () != null) {
      jsonGenerator.writeStringField("userId", object.getUserId ());
    }
    if (object.getUserSignRecord () != null) {
      jsonGenerator.writeFieldName ("userSignRecord");
      COM_JU_MIDDLEWARE_DATA_IM_ENTITY_USERSIGNRECORD__JSONOBJECTMAPPER.serialize (object.getUserSignRecord (), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject ();
    }
  }
}

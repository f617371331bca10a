/*
 * Maps one UserVipData record, including its nested vipRightsConfigList of UserVipImgInfo entries,
 * between JSON and the record's public fields. The UserVipInfo mapper calls parse once per element
 * of its data array; parse accepts only an object and dispatches each key to parseField.
 * parseField coerces scalars to the field types and reads the nested list through the
 * UserVipImgInfo mapper. serialize mirrors this: strings only when set, numbers always, and the
 * nested list only when non-null.
 */
package com.ju.component.rights.ui.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserVipInfo$UserVipData$$JsonObjectMapper extends JsonMapper<UserVipInfo.UserVipData> {
  /**
   * Shared by parseField and serialize for every element of vipRightsConfigList.
   */
  private static final JsonMapper<UserVipInfo.UserVipImgInfo> COM_JU_COMPONENT_RIGHTS_UI_ENTITY_USERVIPINFO_USERVIPIMGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserVipInfo.UserVipImgInfo.class);

  @Override
  public UserVipInfo.UserVipData parse(JsonParser jsonParser) throws IOException {
    UserVipInfo.UserVipData instance = new UserVipInfo.UserVipData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // When reached for an element of the parent's data array, a null or scalar element ends here,
    // and the caller stores it as a null entry.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the subtree of any object or array value whose key parseField does not know. List
      // values handled below already end on END_ARRAY, so nothing more is skipped for them.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserVipInfo.UserVipData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively. Unknown keys fall through with no effect, and
    // repeated keys keep the last value.
    if ("backgroundImage".equals(fieldName)) {
      instance.backgroundImage = jsonParser.getValueAsString(null);
    } else if ("backgroundImage742".equals(fieldName)) {
      instance.backgroundImage742 = jsonParser.getValueAsString(null);
    } else if ("bottomDesc".equals(fieldName)) {
      instance.bottomDesc = jsonParser.getValueAsString(null);
    } else if ("endTime".equals(fieldName)) {
      // getValueAsLong keeps values that do not fit in an int; null or non-numeric text gives 0.
      instance.endTime = jsonParser.getValueAsLong();
    } else if ("entranceVipImage".equals(fieldName)) {
      instance.entranceVipImage = jsonParser.getValueAsString(null);
    } else if ("entranceVipImage742".equals(fieldName)) {
      instance.entranceVipImage742 = jsonParser.getValueAsString(null);
    } else if ("entranceVipUrl".equals(fieldName)) {
      instance.entranceVipUrl = jsonParser.getValueAsString(null);
    } else if ("isJump".equals(fieldName)) {
      // A present but null or non-numeric isJump reads as 0, while a missing key keeps the field's
      // default of 1, so the two cases end differently.
      instance.isJump = jsonParser.getValueAsInt();
    } else if ("license".equals(fieldName)) {
      instance.license = jsonParser.getValueAsInt();
    } else if ("productCode".equals(fieldName)) {
      instance.productCode = jsonParser.getValueAsString(null);
    } else if ("regionCode".equals(fieldName)) {
      instance.regionCode = jsonParser.getValueAsString(null);
    } else if ("resourceId".equals(fieldName)) {
      instance.resourceId = jsonParser.getValueAsString(null);
    } else if ("resourceName".equals(fieldName)) {
      instance.resourceName = jsonParser.getValueAsString(null);
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("toastDesc".equals(fieldName)) {
      instance.toastDesc = jsonParser.getValueAsString(null);
    } else if ("vipRightsConfigList".equals(fieldName)) {
      // The nested list keeps element order and length. A non-object element becomes a null entry,
      // and any non-array value sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<UserVipInfo.UserVipImgInfo> collection1 = new ArrayList<UserVipInfo.UserVipImgInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_COMPONENT_RIGHTS_UI_ENTITY_USERVIPINFO_USERVIPIMGINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.vipRightsConfigList = collection1;
      } else {
        instance.vipRightsConfigList = null;
      }
    }
  }

  @Override
  public void serialize(UserVipInfo.UserVipData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backgroundImage != null) {
      jsonGenerator.writeStringField("backgroundImage", object.backgroundImage);
    }
    if (object.backgroundImage742 != null) {
      jsonGenerator.writeStringField("backgroundImage742", object.backgroundImage742);
    }
    if (object.bottomDesc != null) {
      jsonGenerator.writeStringField("bottomDesc", object.bottomDesc);
    }
    // endTime, isJump, license and resourceType are primitives and are always written, so a record
    // parsed without isJump is written with isJump 1.
    jsonGenerator.writeNumberField("endTime", object.endTime);
    if (object.entranceVipImage != null) {
      jsonGenerator.writeStringField("entranceVipImage", object.entranceVipImage);
    }
    if (object.entranceVipImage742 != null) {
      jsonGenerator.writeStringField("entranceVipImage742", object.entranceVipImage742);
    }
    if (object.entranceVipUrl != null) {
      jsonGenerator.writeStringField("entranceVipUrl", object.entranceVipUrl);
    }
    jsonGenerator.writeNumberField("isJump", object.isJump);
    jsonGenerator.writeNumberField("license", object.license);
    if (object.productCode != null) {
      jsonGenerator.writeStringField("productCode", object.productCode);
    }
    if (object.regionCode != null) {
      jsonGenerator.writeStringField("regionCode", object.regionCode);
    }
    if (object.resourceId != null) {
      jsonGenerator.writeStringField("resourceId", object.resourceId);
    }
    if (object.resourceName != null) {
      jsonGenerator.writeStringField("resourceName", object.resourceName);
    }
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.toastDesc != null) {
      jsonGenerator.writeStringField("toastDesc", object.toastDesc);
    }
    // A null list is left out and an empty list is written as []. Null entries are skipped, so the
    // written array can be shorter than the list.
    List<UserVipInfo.UserVipImgInfo> lettersList = object.vipRightsConfigList;
    if (lettersList != null) {
      jsonGenerator.writeFieldName("vipRightsConfigList");
      jsonGenerator.writeStartArray();
      for(UserVipInfo.UserVipImgInfo lettersListItem : lettersList) {
        if (lettersListItem != null) {
          COM_JU_COMPONENT_RIGHTS_UI_ENTITY_USERVIPINFO_USERVIPIMGINFO__JSONOBJECTMAPPER.serialize(lettersListItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

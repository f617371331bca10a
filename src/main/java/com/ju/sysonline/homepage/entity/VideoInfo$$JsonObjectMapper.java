/*
 * Maps a home-page VideoInfo record to and from JSON through the Jackson streaming parser and
 * generator, using the LoganSquare JsonMapper contract. The parse method walks the keys of one
 * JSON object and hands each key and its value token to parseField, which fills the matching
 * field. Nested values go to the mappers held in the static fields. The serialize method writes
 * the same keys back. Null strings, lists and nested objects are left out, while primitive fields
 * are always written. Its output therefore uses the key names that parseField reads.
 */
package com.ju.sysonline.homepage.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class VideoInfo$$JsonObjectMapper extends JsonMapper<VideoInfo> {
  /**
   * Each nested mapper is looked up once, when the class is initialised, and is shared by every
   * call. Both parse and serialize delegate to it for the VideoDetail, PackageVipId, DayPlans,
   * Vipzones and LabelTag values inside a VideoInfo.
   */
  private static final JsonMapper<VideoInfo.VideoDetail> VIDEO_DETAIL__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoInfo.VideoDetail.class);
  private static final JsonMapper<VideoInfo.PackageVipId> PACKAGE_VIP_ID__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoInfo.PackageVipId.class);
  private static final JsonMapper<VideoInfo.DayPlans> DAY_PLANS__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoInfo.DayPlans.class);
  private static final JsonMapper<VideoInfo.Vipzones> VIPZONES__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoInfo.Vipzones.class);
  private static final JsonMapper<VideoInfo.LabelTag> LABEL_TAG__JSONOBJECTMAPPER = LoganSquare.mapperFor(VideoInfo.LabelTag.class);

  /**
   * Builds a fresh VideoInfo from the object at the parser's position and returns it with the
   * parser resting on that object's END_OBJECT, so a caller reading an array or an enclosing
   * object can continue from there. Because a new instance is created, keys missing from the JSON
   * keep the field initialisers, such as buyType -1 or childOwnership 1.
   */
  @Override
  public VideoInfo parse(JsonParser jsonParser) throws IOException {
    VideoInfo instance = new VideoInfo();
    // A freshly created parser has no current token yet, so it is advanced once. When called from
    // an enclosing mapper, the parser already sits on the value and is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object gives null, for example a JSON null for "new_tag" or a
    // number in place of an object. If the value is an array, skipChildren jumps past the whole
    // array, so the caller does not misread its contents as fields.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each turn reads one FIELD_NAME token, then advances to its value, so parseField always sees
    // the value token and never the name. The loop ends on the END_OBJECT that matches the opening
    // brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Unknown keys are ignored by parseField, and their value may be an object or an array.
      // skipChildren jumps to that value's matching end token so the next nextToken lands on the
      // following key. After a list that parseField read, the parser is already on END_ARRAY, and
      // after a nested mapper it is on END_OBJECT. On those tokens, and on scalars, skipChildren
      // does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Matches the key against a fixed chain of string comparisons and stores the converted value.
   * Keys not listed fall through and change nothing. The value token is current on entry. List
   * branches leave the parser on END_ARRAY and nested mappers leave it on END_OBJECT, which parse
   * relies on.
   */
  @Override
  public void parseField(VideoInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("activityPic".equals(fieldName)) {
      // getValueAsString(null) returns the text of a string token and the text form of a number or
      // boolean. It returns null for a JSON null or for an object or array. So "activityPic": null
      // clears the field, while an absent key leaves it untouched.
      instance.activityPic = jsonParser.getValueAsString(null);
    } else if ("afterBroadcast".equals(fieldName)) {
      instance.afterBroadcast = jsonParser.getValueAsString(null);
    } else if ("athleticCharacteristics".equals(fieldName)) {
      // A list field is filled only when the value is an array. Any other token, including JSON
      // null or a lone string, sets the field to null. Elements are read until END_ARRAY, so an
      // empty array gives an empty list rather than null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(jsonParser.getValueAsString(null));
        }
        instance.athleticCharacteristics = list;
      } else {
        instance.athleticCharacteristics = null;
      }
    } else if ("auth_vipids".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Long> list = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // A JSON null element is kept as a null entry, because getValueAsLong would otherwise
            // turn it into 0. For example, [5, null, 7] is read as [5, null, 7].
            list.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong());
        }
        instance.auth_vipids = list;
      } else {
        instance.auth_vipids = null;
      }
    } else if ("buyNumberDesc".equals(fieldName)) {
      instance.buyNumberDesc = jsonParser.getValueAsString(null);
    } else if ("buyType".equals(fieldName)) {
      // getValueAsInt converts the current scalar. A number is taken as is, a numeric string such
      // as "1" becomes 1, true becomes 1, and null or non-numeric text becomes 0. So an explicit
      // "buyType": null yields 0, while a missing key keeps the initial -1.
      instance.buyType = jsonParser.getValueAsInt();
    } else if ("category".equals(fieldName)) {
      instance.category = jsonParser.getValueAsString(null);
    } else if ("categoryId".equals(fieldName)) {
      instance.categoryId = jsonParser.getValueAsInt();
    } else if ("child_category".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(jsonParser.getValueAsString(null));
        }
        instance.childCategory = list;
      } else {
        instance.childCategory = null;
      }
    } else if ("child_category_ids".equals(fieldName)) {
      // Stored as a string even when the JSON holds a number. For example, 12 is read as "12"
      // through getValueAsString.
      instance.childCategoryIds = jsonParser.getValueAsString(null);
    } else if ("child_ownership".equals(fieldName)) {
      instance.childOwnership = jsonParser.getValueAsInt();
    } else if ("copyrightUrl".equals(fieldName)) {
      instance.copyrightUrl = jsonParser.getValueAsString(null);
    } else if ("country".equals(fieldName)) {
      instance.country = jsonParser.getValueAsString(null);
    } else if ("current".equals(fieldName)) {
      instance.current = jsonParser.getValueAsInt();
    } else if ("dayPlans".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<VideoInfo.DayPlans> list = new ArrayList<VideoInfo.DayPlans>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            // The nested mapper consumes one array element and returns with the parser on its
            // END_OBJECT. A null or scalar element makes it return null, and that null is added to
            // the list.
            list.add(DAY_PLANS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.dayPlans = list;
      } else {
        instance.dayPlans = null;
      }
    } else if ("details".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<VideoInfo.VideoDetail> list = new ArrayList<VideoInfo.VideoDetail>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(VIDEO_DETAIL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.details = list;
      } else {
        instance.details = null;
      }
    } else if ("display_template".equals(fieldName)) {
      instance.displayTemplate = jsonParser.getValueAsInt();
    } else if ("douban_rate".equals(fieldName)) {
      instance.doubanRate = jsonParser.getValueAsString(null);
    } else if ("fifness_goals".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(jsonParser.getValueAsString(null));
        }
        instance.fifnessGoals = list;
      } else {
        instance.fifnessGoals = null;
      }
    } else if ("firstSubject".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(jsonParser.getValueAsString(null));
        }
        instance.firstSubject = list;
      } else {
        instance.firstSubject = null;
      }
    } else if ("fitness_difficult".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(jsonParser.getValueAsString(null));
        }
        instance.fitnessDifficult = list;
      } else {
        instance.fitnessDifficult = null;
      }
    } else if ("fitness_energy_consume".equals(fieldName)) {
      instance.fitnessEnergyConsume = jsonParser.getValueAsString(null);
    } else if ("fitness_position".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(jsonParser.getValueAsString(null));
        }
        instance.fitnessPosition = list;
      } else {
        instance.fitnessPosition = null;
      }
    } else if ("image_post_url".equals(fieldName)) {
      instance.imagePostUrl = jsonParser.getValueAsString(null);
    } else if ("image_icon_url".equals(fieldName)) {
      instance.image_icon_url = jsonParser.getValueAsString(null);
    } else if ("is_4k".equals(fieldName)) {
      instance.is4k = jsonParser.getValueAsInt();
    } else if ("isDisplayVipInfo".equals(fieldName)) {
      instance.isDisplayVipInfo = jsonParser.getValueAsInt();
    } else if ("isFee".equals(fieldName)) {
      instance.isFee = jsonParser.getValueAsInt();
    } else if ("isFitness".equals(fieldName)) {
      instance.isFitness = jsonParser.getValueAsInt();
    } else if ("isKnowledgePay".equals(fieldName)) {
      instance.isKnowledgePay = jsonParser.getValueAsInt();
    } else if ("isLimitFree".equals(fieldName)) {
      instance.isLimitFree = jsonParser.getValueAsInt();
    } else if ("is_offshelves".equals(fieldName)) {
      instance.isOffshelves = jsonParser.getValueAsInt();
    } else if ("limitFreeEndTime".equals(fieldName)) {
      instance.limitFreeEndTime = jsonParser.getValueAsLong();
    } else if ("limitFreeStartTime".equals(fieldName)) {
      instance.limitFreeStartTime = jsonParser.getValueAsLong();
    } else if ("new_tag".equals(fieldName)) {
      // A single nested object, not a list. A JSON null here makes the LabelTag mapper return
      // null, so new_tag becomes null.
      instance.new_tag = LABEL_TAG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("online_production".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(jsonParser.getValueAsString(null));
        }
        instance.onlineProduction = list;
      } else {
        instance.onlineProduction = null;
      }
    } else if ("onlineTime".equals(fieldName)) {
      instance.onlineTime = jsonParser.getValueAsInt();
    } else if ("packageVipId".equals(fieldName)) {
      instance.packageVipId = PACKAGE_VIP_ID__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("payProductCode".equals(fieldName)) {
      instance.payProductCode = jsonParser.getValueAsString(null);
    } else if ("poster".equals(fieldName)) {
      instance.poster = jsonParser.getValueAsString(null);
    } else if ("pubdate".equals(fieldName)) {
      instance.pubdate = jsonParser.getValueAsString(null);
    } else if ("rate".equals(fieldName)) {
      // The value is read as a double and narrowed to the float field, so digits beyond float
      // precision are lost.
      instance.rate = (float) jsonParser.getValueAsDouble();
    } else if ("resourceType".equals(fieldName)) {
      instance.resourceType = jsonParser.getValueAsInt();
    } else if ("salepoint".equals(fieldName)) {
      instance.salepoint = jsonParser.getValueAsString(null);
    } else if ("secondSubject".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(jsonParser.getValueAsString(null));
        }
        instance.secondSubject = list;
      } else {
        instance.secondSubject = null;
      }
    } else if ("second_vender".equals(fieldName)) {
      // The JSON key "second_vender" differs from the field name secondVenderId, and serialize
      // writes it back under the same key.
      instance.secondVenderId = jsonParser.getValueAsString(null);
    } else if ("sort".equals(fieldName)) {
      instance.sort = jsonParser.getValueAsInt();
    } else if ("summary".equals(fieldName)) {
      instance.summary = jsonParser.getValueAsString(null);
    } else if ("teacher".equals(fieldName)) {
      instance.teacher = jsonParser.getValueAsString(null);
    } else if ("teacherDesc".equals(fieldName)) {
      instance.teacherDesc = jsonParser.getValueAsString(null);
    } else if ("total".equals(fieldName)) {
      instance.total = jsonParser.getValueAsInt();
    } else if ("totalTime".equals(fieldName)) {
      instance.totalTime = jsonParser.getValueAsInt();
    } else if ("updateMark".equals(fieldName)) {
      instance.updateMark = jsonParser.getValueAsString(null);
    } else if ("venderId".equals(fieldName)) {
      instance.venderId = jsonParser.getValueAsInt();
    } else if ("video_total".equals(fieldName)) {
      instance.videoTotal = jsonParser.getValueAsInt();
    } else if ("viewIngAgeGroup".equals(fieldName)) {
      instance.viewIngAgeGroup = jsonParser.getValueAsString(null);
    } else if ("vipId".equals(fieldName)) {
      instance.vipId = jsonParser.getValueAsLong();
    } else if ("vipzones".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<VideoInfo.Vipzones> list = new ArrayList<VideoInfo.Vipzones>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            list.add(VIPZONES__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.vipzones = list;
      } else {
        instance.vipzones = null;
      }
    } else if ("watchNumberDesc".equals(fieldName)) {
      instance.watchNumberDesc = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Writes the fields of a VideoInfo as JSON keys, in the same alphabetical key order that
   * parseField tests them. An object written here and read back by parse keeps its non-null
   * values. Null elements inside lists are the exception, because they are not written.
   */
  @Override
  public void serialize(VideoInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are written, so a caller that has already
    // opened an object can merge these keys into it and close it itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // String fields are written only when non-null. Reading the output back leaves such a field at
    // its default instead of an explicit null.
    if (object.activityPic != null) {
      jsonGenerator.writeStringField("activityPic", object.activityPic);
    }
    if (object.afterBroadcast != null) {
      jsonGenerator.writeStringField("afterBroadcast", object.afterBroadcast);
    }
    // A null list is left out entirely, but an empty list is written as []. Null items inside a
    // list are skipped, so ["a", null, "b"] is written as ["a","b"].
    List<String> lslist = object.athleticCharacteristics;
    if (lslist != null) {
      jsonGenerator.writeFieldName("athleticCharacteristics");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist) {
        if (lslistItem != null) {
            jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Long items are unboxed only after the null check, so a list read as [5, null, 7] is written
    // as [5,7].
    List<Long> lslist2 = object.auth_vipids;
    if (lslist2 != null) {
      jsonGenerator.writeFieldName("auth_vipids");
      jsonGenerator.writeStartArray();
      for (Long lslistItem : lslist2) {
        if (lslistItem != null) {
            jsonGenerator.writeNumber(lslistItem.longValue());
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.buyNumberDesc != null) {
      jsonGenerator.writeStringField("buyNumberDesc", object.buyNumberDesc);
    }
    // Primitive fields have no null state and are always written, even at their defaults. For
    // example, a VideoInfo parsed from {} still writes "buyType":-1 and "categoryId":0.
    jsonGenerator.writeNumberField("buyType", object.buyType);
    if (object.category != null) {
      jsonGenerator.writeStringField("category", object.category);
    }
    jsonGenerator.writeNumberField("categoryId", object.categoryId);
    List<String> lslist3 = object.childCategory;
    if (lslist3 != null) {
      jsonGenerator.writeFieldName("child_category");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist3) {
        if (lslistItem != null) {
            jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.childCategoryIds != null) {
      jsonGenerator.writeStringField("child_category_ids", object.childCategoryIds);
    }
    jsonGenerator.writeNumberField("child_ownership", object.childOwnership);
    if (object.copyrightUrl != null) {
      jsonGenerator.writeStringField("copyrightUrl", object.copyrightUrl);
    }
    if (object.country != null) {
      jsonGenerator.writeStringField("country", object.country);
    }
    jsonGenerator.writeNumberField("current", object.current);
    List<VideoInfo.DayPlans> lslist4 = object.dayPlans;
    if (lslist4 != null) {
      jsonGenerator.writeFieldName("dayPlans");
      jsonGenerator.writeStartArray();
      for (VideoInfo.DayPlans lslistItem : lslist4) {
        if (lslistItem != null) {
            // Each element is written as a complete object, with start and end braces, because the
            // nested mapper is called with writeStartAndEnd set to true inside the open array.
            DAY_PLANS__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<VideoInfo.VideoDetail> lslist5 = object.details;
    if (lslist5 != null) {
      jsonGenerator.writeFieldName("details");
      jsonGenerator.writeStartArray();
      for (VideoInfo.VideoDetail lslistItem : lslist5) {
        if (lslistItem != null) {
            VIDEO_DETAIL__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("display_template", object.displayTemplate);
    if (object.doubanRate != null) {
      jsonGenerator.writeStringField("douban_rate", object.doubanRate);
    }
    List<String> lslist6 = object.fifnessGoals;
    if (lslist6 != null) {
      jsonGenerator.writeFieldName("fifness_goals");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist6) {
        if (lslistItem != null) {
            jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<String> lslist7 = object.firstSubject;
    if (lslist7 != null) {
      jsonGenerator.writeFieldName("firstSubject");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist7) {
        if (lslistItem != null) {
            jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<String> lslist8 = object.fitnessDifficult;
    if (lslist8 != null) {
      jsonGenerator.writeFieldName("fitness_difficult");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist8) {
        if (lslistItem != null) {
            jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.fitnessEnergyConsume != null) {
      jsonGenerator.writeStringField("fitness_energy_consume", object.fitnessEnergyConsume);
    }
    List<String> lslist9 = object.fitnessPosition;
    if (lslist9 != null) {
      jsonGenerator.writeFieldName("fitness_position");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist9) {
        if (lslistItem != null) {
            jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.imagePostUrl != null) {
      jsonGenerator.writeStringField("image_post_url", object.imagePostUrl);
    }
    if (object.image_icon_url != null) {
      jsonGenerator.writeStringField("image_icon_url", object.image_icon_url);
    }
    jsonGenerator.writeNumberField("is_4k", object.is4k);
    jsonGenerator.writeNumberField("isDisplayVipInfo", object.isDisplayVipInfo);
    jsonGenerator.writeNumberField("isFee", object.isFee);
    jsonGenerator.writeNumberField("isFitness", object.isFitness);
    jsonGenerator.writeNumberField("isKnowledgePay", object.isKnowledgePay);
    jsonGenerator.writeNumberField("isLimitFree", object.isLimitFree);
    jsonGenerator.writeNumberField("is_offshelves", object.isOffshelves);
    jsonGenerator.writeNumberField("limitFreeEndTime", object.limitFreeEndTime);
    jsonGenerator.writeNumberField("limitFreeStartTime", object.limitFreeStartTime);
    // The key is written here and the nested mapper writes the braces, so the pair forms
    // "new_tag":{...}. When new_tag is null, the key is left out.
    if (object.new_tag != null) {
      jsonGenerator.writeFieldName("new_tag");
      LABEL_TAG__JSONOBJECTMAPPER.serialize(object.new_tag, jsonGenerator, true);
    }
    List<String> lslist10 = object.onlineProduction;
    if (lslist10 != null) {
      jsonGenerator.writeFieldName("online_production");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist10) {
        if (lslistItem != null) {
            jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("onlineTime", object.onlineTime);
    if (object.packageVipId != null) {
      jsonGenerator.writeFieldName("packageVipId");
      PACKAGE_VIP_ID__JSONOBJECTMAPPER.serialize(object.packageVipId, jsonGenerator, true);
    }
    if (object.payProductCode != null) {
      jsonGenerator.writeStringField("payProductCode", object.payProductCode);
    }
    if (object.poster != null) {
      jsonGenerator.writeStringField("poster", object.poster);
    }
    if (object.pubdate != null) {
      jsonGenerator.writeStringField("pubdate", object.pubdate);
    }
    // The float field is written as a JSON number. parseField reads it back through
    // getValueAsDouble.
    jsonGenerator.writeNumberField("rate", object.rate);
    jsonGenerator.writeNumberField("resourceType", object.resourceType);
    if (object.salepoint != null) {
      jsonGenerator.writeStringField("salepoint", object.salepoint);
    }
    List<String> lslist11 = object.secondSubject;
    if (lslist11 != null) {
      jsonGenerator.writeFieldName("secondSubject");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist11) {
        if (lslistItem != null) {
            jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.secondVenderId != null) {
      jsonGenerator.writeStringField("second_vender", object.secondVenderId);
    }
    jsonGenerator.writeNumberField("sort", object.sort);
    if (object.summary != null) {
      jsonGenerator.writeStringField("summary", object.summary);
    }
    if (object.teacher != null) {
      jsonGenerator.writeStringField("teacher", object.teacher);
    }
    if (object.teacherDesc != null) {
      jsonGenerator.writeStringField("teacherDesc", object.teacherDesc);
    }
    jsonGenerator.writeNumberField("total", object.total);
    jsonGenerator.writeNumberField("totalTime", object.totalTime);
    if (object.updateMark != null) {
      jsonGenerator.writeStringField("updateMark", object.updateMark);
    }
    jsonGenerator.writeNumberField("venderId", object.venderId);
    jsonGenerator.writeNumberField("video_total", object.videoTotal);
    if (object.viewIngAgeGroup != null) {
      jsonGenerator.writeStringField("viewIngAgeGroup", object.viewIngAgeGroup);
    }
    jsonGenerator.writeNumberField("vipId", object.vipId);
    List<VideoInfo.Vipzones> lslist12 = object.vipzones;
    if (lslist12 != null) {
      jsonGenerator.writeFieldName("vipzones");
      jsonGenerator.writeStartArray();
      for (VideoInfo.Vipzones lslistItem : lslist12) {
        if (lslistItem != null) {
            VIPZONES__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.watchNumberDesc != null) {
      jsonGenerator.writeStringField("watchNumberDesc", object.watchNumberDesc);
    }
    // Closes the object only if this call opened it. This matches the check at the top of the
    // method.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Converts SpInfoVod objects to and from JSON with LoganSquare's Jackson streaming API. parse
 * walks the top-level object one field at a time and hands each name and its value token to
 * parseField. parseField sets the matching property and passes nested objects, maps and arrays to
 * the five nested-type mappers held in static fields. serialize writes the properties back through
 * getters in a fixed order, leaving out null references but always writing the numeric primitives.
 * parse needs the parser to be either before the first token or on the opening brace.
 */
package com.ju.syscommon.entity.systemparm;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SpInfoVod$$JsonObjectMapper extends JsonMapper<SpInfoVod> {
  /**
   * Nested mappers are looked up once, when the class loads, and reused on every call. A change to
   * a nested type's JSON shape belongs in that type's own mapper, not here.
   */
  private static final JsonMapper<SpInfoVod.BeanDomain> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOVOD_BEANDOMAIN__JSONOBJECTMAPPER = LoganSquare.mapperFor(SpInfoVod.BeanDomain.class);
  private static final JsonMapper<SpInfoVod.BeanCategoryMode> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOVOD_BEANCATEGORYMODE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SpInfoVod.BeanCategoryMode.class);
  private static final JsonMapper<SpInfoVod.BeanExternalUrl> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOVOD_BEANEXTERNALURL__JSONOBJECTMAPPER = LoganSquare.mapperFor(SpInfoVod.BeanExternalUrl.class);
  private static final JsonMapper<SpInfoVod.BeanVipScript> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOVOD_BEANVIPSCRIPT__JSONOBJECTMAPPER = LoganSquare.mapperFor(SpInfoVod.BeanVipScript.class);
  private static final JsonMapper<SpInfoVod.BeanStartupBg> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOVOD_BEANSTARTUPBG__JSONOBJECTMAPPER = LoganSquare.mapperFor(SpInfoVod.BeanStartupBg.class);


  @Override
  public SpInfoVod parse(JsonParser jsonParser) throws IOException {
    SpInfoVod instance = new SpInfoVod();
    // A fresh parser has no current token yet, so one step lands it on the opening brace. A parser
    // already on the brace, as when a parent mapper calls in, is not moved.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as null, a number or an array, yields null instead of an object.
    // skipChildren steps past an array's contents so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name: the name is read, the parser moves onto the value, and
    // parseField consumes what it recognises. skipChildren then discards any object or array that
    // parseField left unread, such as one under an unknown name. Without that skip, an unknown
    // field holding {"a":1} would have its inner names read as top-level fields.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SpInfoVod instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Names are matched exactly and case-sensitively, and an unmatched name is ignored. A name
    // that appears twice is set twice, and the last value wins.
    if ("apiMapping".equals(fieldName)) {
      // Example: {"x":{"api":"u"},"y":null} gives a two-entry map, with x mapped to a BeanDomain
      // whose api is u and y mapped to null. Any non-object value, including null, sets the whole
      // map to null rather than to an empty map.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        Map<String, SpInfoVod.BeanDomain> collection = new HashMap<String, SpInfoVod.BeanDomain>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Here the current token is the field name, so getText returns the key. A repeated key
          // overwrites its earlier HashMap entry.
          String fieldName2 = jsonParser.getText();

          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            collection.put(fieldName2, null);
          } else {
            collection.put(fieldName2, COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOVOD_BEANDOMAIN__JSONOBJECTMAPPER.parse(jsonParser));
          }
        }
        instance.setApiMapping(collection);
      } else {
        instance.setApiMapping(null);
      }
    } else if ("category_mode".equals(fieldName)) {
      // Each element goes through the nested mapper, which returns null for a non-object element,
      // so [{...}, null] gives a two-element list ending in null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SpInfoVod.BeanCategoryMode> collection = new ArrayList<SpInfoVod.BeanCategoryMode>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOVOD_BEANCATEGORYMODE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setCategory_mode(collection);
      } else {
        instance.setCategory_mode(null);
      }
    } else if ("douban_display_script".equals(fieldName)) {
      // getValueAsInt yields 0 for null, a non-numeric string or a structure, so a missing or
      // malformed number reads the same as zero.
      instance.setDouban_display_script(jsonParser.getValueAsInt());
    } else if ("external_url".equals(fieldName)) {
      instance.setExternal_url(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOVOD_BEANEXTERNALURL__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("fversion".equals(fieldName)) {
      // With null as the default, a JSON null reads as a Java null, and a number such as 5 reads
      // as the text "5".
      instance.setFversion(jsonParser.getValueAsString(null));
    } else if ("huashu_movie_time".equals(fieldName)) {
      instance.setHuashu_movie_time(jsonParser.getValueAsInt());
    } else if ("huashu_series_time".equals(fieldName)) {
      instance.setHuashu_series_time(jsonParser.getValueAsInt());
    } else if ("license".equals(fieldName)) {
      instance.setLicense(jsonParser.getValueAsInt());
    } else if ("license_url".equals(fieldName)) {
      instance.setLicense_url(jsonParser.getValueAsString(null));
    } else if ("license_url2".equals(fieldName)) {
      instance.setLicense_url2(jsonParser.getValueAsString(null));
    } else if ("model_id".equals(fieldName)) {
      instance.setModel_id(jsonParser.getValueAsInt());
    } else if ("questionnaire_show".equals(fieldName)) {
      instance.setQuestionnaire_show(jsonParser.getValueAsInt());
    } else if ("search_left_words".equals(fieldName)) {
      instance.setSearch_left_words(jsonParser.getValueAsString(null));
    } else if ("search_right_words".equals(fieldName)) {
      instance.setSearch_right_words(jsonParser.getValueAsString(null));
    } else if ("startup_bg".equals(fieldName)) {
      instance.setStartup_bg(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOVOD_BEANSTARTUPBG__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("timeStamp".equals(fieldName)) {
      instance.setTimeStamp(jsonParser.getValueAsLong());
    } else if ("topic_image".equals(fieldName)) {
      instance.setTopic_image(jsonParser.getValueAsString(null));
    } else if ("vip_script".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SpInfoVod.BeanVipScript> collection = new ArrayList<SpInfoVod.BeanVipScript>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOVOD_BEANVIPSCRIPT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setVip_script(collection);
      } else {
        instance.setVip_script(null);
      }
    }
  }

  @Override
  public void serialize(SpInfoVod object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the caller has already opened the enclosing object and only the fields are
    // written here. Nested values below are always written with true, so each one becomes its own
    // object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    Map<String, SpInfoVod.BeanDomain> lapiMapping = object.getApiMapping();
    if (lapiMapping != null) {
      jsonGenerator.writeFieldName("apiMapping");
      jsonGenerator.writeStartObject();
      // Keys follow HashMap iteration order, not insertion order. A null value is written as JSON
      // null, so it survives a round trip.
      for (Map.Entry<String, SpInfoVod.BeanDomain> entry : lapiMapping.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOVOD_BEANDOMAIN__JSONOBJECTMAPPER.serialize(entry.getValue(), jsonGenerator, true);
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    List<SpInfoVod.BeanCategoryMode> lcategory_mode = object.getCategory_mode();
    if (lcategory_mode != null) {
      jsonGenerator.writeFieldName("category_mode");
      jsonGenerator.writeStartArray();

      // Null elements are not written at all, so [a, null] is written as a one-element array.
      for (SpInfoVod.BeanCategoryMode element : lcategory_mode) {
        if (element != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOVOD_BEANCATEGORYMODE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    // Primitives are written unconditionally, so a never-set int appears as 0.
    jsonGenerator.writeNumberField("douban_display_script", object.getDouban_display_script());
    if (object.getExternal_url() != null) {
      jsonGenerator.writeFieldName("external_url");
      COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOVOD_BEANEXTERNALURL__JSONOBJECTMAPPER.serialize(object.getExternal_url(), jsonGenerator, true);
    }

    if (object.getFversion() != null) {
      jsonGenerator.writeStringField("fversion", object.getFversion());
    }

    jsonGenerator.writeNumberField("huashu_movie_time", object.getHuashu_movie_time());
    jsonGenerator.writeNumberField("huashu_series_time", object.getHuashu_series_time());
    jsonGenerator.writeNumberField("license", object.getLicense());
    if (object.getLicense_url() != null) {
      jsonGenerator.writeStringField("license_url", object.getLicense_url());
    }

    if (object.getLicense_url2() != null) {
      jsonGenerator.writeStringField("license_url2", object.getLicense_url2());
    }

    jsonGenerator.writeNumberField("model_id", object.getModel_id());
    jsonGenerator.writeNumberField("questionnaire_show", object.getQuestionnaire_show());
    if (object.getSearch_left_words() != null) {
      jsonGenerator.writeStringField("search_left_words", object.getSearch_left_words());
    }

    if (object.getSearch_right_words() != null) {
      jsonGenerator.writeStringField("search_right_words", object.getSearch_right_words());
    }

    if (object.getStartup_bg() != null) {
      jsonGenerator.writeFieldName("startup_bg");
      COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOVOD_BEANSTARTUPBG__JSONOBJECTMAPPER.serialize(object.getStartup_bg(), jsonGenerator, true);
    }

    jsonGenerator.writeNumberField("timeStamp", object.getTimeStamp());
    if (object.getTopic_image() != null) {
      jsonGenerator.writeStringField("topic_image", object.getTopic_image());
    }

    List<SpInfoVod.BeanVipScript> lvip_script = object.getVip_script();
    if (lvip_script != null) {
      jsonGenerator.writeFieldName("vip_script");
      jsonGenerator.writeStartArray();

      for (SpInfoVod.BeanVipScript element : lvip_script) {
        if (element != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOVOD_BEANVIPSCRIPT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

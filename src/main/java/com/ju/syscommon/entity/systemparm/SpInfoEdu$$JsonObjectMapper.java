/*
 * Converts JSON text to SpInfoEdu objects and back for the LoganSquare library, working directly
 * on Jackson's streaming JsonParser and JsonGenerator. parse walks one JSON object key by key and
 * hands each value to parseField, which matches the key exactly and calls the matching SpInfoEdu
 * setter. Lists and maps of nested beans go to the four nested-type mappers kept in static fields,
 * and those mappers follow the same parse and serialize scheme. serialize runs the other way. It
 * writes a string, list or map field only when it is non-null, but it always writes the four int
 * fields. No state is kept between calls apart from those static mappers.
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

public final class SpInfoEdu$$JsonObjectMapper extends JsonMapper<SpInfoEdu> {
  /**
   * The nested-type mappers are fetched from LoganSquare once, when this class is initialised, and
   * every call reuses them: the BeanSearchFilter mapper for search_filters, BeanApi for apiMapping
   * values, BeanCommunicate for communicate_list and BeanHotword for hot_words.
   */
  private static final JsonMapper<SpInfoEdu.BeanSearchFilter> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOEDU_BEANSEARCHFILTER__JSONOBJECTMAPPER = LoganSquare.mapperFor(SpInfoEdu.BeanSearchFilter.class);
  private static final JsonMapper<SpInfoEdu.BeanApi> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOEDU_BEANAPI__JSONOBJECTMAPPER = LoganSquare.mapperFor(SpInfoEdu.BeanApi.class);
  private static final JsonMapper<SpInfoEdu.BeanCommunicate> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOEDU_BEANCOMMUNICATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SpInfoEdu.BeanCommunicate.class);
  private static final JsonMapper<SpInfoEdu.BeanHotword> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOEDU_BEANHOTWORD__JSONOBJECTMAPPER = LoganSquare.mapperFor(SpInfoEdu.BeanHotword.class);

  /**
   * Reads one JSON object into a new SpInfoEdu. The parser may arrive before its first token, as a
   * newly created parser does, or already on START_OBJECT, as when another mapper calls it for a
   * nested value; the null check advances only in the first case. Any value that is not an object,
   * such as a JSON null or an array, is skipped and null is returned, so callers must handle a
   * null result.
   */
  @Override
  public SpInfoEdu parse(JsonParser jsonParser) throws IOException {
    SpInfoEdu instance = new SpInfoEdu();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token: the name is read, the parser steps onto the value,
    // and parseField consumes it. skipChildren then jumps over any object or array that parseField
    // left unread, such as the value of an unknown key. After a list or map branch the parser
    // already rests on the matching END token, so skipChildren does nothing there. The loop stops
    // at this object's own END_OBJECT and leaves the parser on it for the caller.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Called with the parser on the value of key fieldName. Keys are compared case-sensitively and
   * exactly as spelled in the JSON, including spellings such as all_free_satus and
   * detault_intentedFor, so changing a literal here stops that key from loading. A key with no
   * branch is ignored. A key that appears twice ends with the later value, because each branch
   * just calls the setter.
   */
  @Override
  public void parseField(SpInfoEdu instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("adDialogText".equals(fieldName)) {
      // getValueAsString(null) gives the text of any scalar, so a JSON number 15 is stored as "15"
      // and true as "true"; a JSON null, object or array gives null. Every plain string branch
      // below works the same way.
      instance.setAdDialogText(jsonParser.getValueAsString(null));
    } else if ("all_free_end".equals(fieldName)) {
      instance.setAll_free_end(jsonParser.getValueAsString(null));
    } else if ("all_free_satus".equals(fieldName)) {
      // getValueAsInt reads a JSON number or a numeric string, so both 1 and "1" give 1. Null,
      // false or non-numeric text give 0 and true gives 1, while an integer too large for int
      // makes Jackson throw. The same holds for question_display, super_account_flag and
      // trailerEnable.
      instance.setAll_free_satus(jsonParser.getValueAsInt());
    } else if ("all_free_start".equals(fieldName)) {
      instance.setAll_free_start(jsonParser.getValueAsString(null));
    } else if ("apiMapping".equals(fieldName)) {
      // Only a JSON object becomes a map; any other value, null included, sets apiMapping to null
      // and drops what was there. Each key is read with getText while the parser is on its
      // FIELD_NAME token, and then the parser moves to the value. A JSON null is stored as a null
      // entry. Anything else goes to the BeanApi mapper, which itself returns null for a
      // non-object, so {"a":{"api":"x"},"b":null} gives two entries with "b" mapped to null. A
      // repeated key keeps its later value.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, SpInfoEdu.BeanApi> newMap = new HashMap<String, SpInfoEdu.BeanApi>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key__key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            newMap.put(key__key, null);
            continue;
          }
          newMap.put(key__key, COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOEDU_BEANAPI__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setApiMapping(newMap);
      } else {
        instance.setApiMapping(null);
      }
    } else if ("applogo_image".equals(fieldName)) {
      instance.setApplogo_image(jsonParser.getValueAsString(null));
    } else if ("back_company_logo".equals(fieldName)) {
      instance.setBack_company_logo(jsonParser.getValueAsString(null));
    } else if ("cardText".equals(fieldName)) {
      instance.setCardText(jsonParser.getValueAsString(null));
    } else if ("cardTitle".equals(fieldName)) {
      instance.setCardTitle(jsonParser.getValueAsString(null));
    } else if ("careRemindImageDialog".equals(fieldName)) {
      instance.setCareRemindImageDialog(jsonParser.getValueAsString(null));
    } else if ("careRemindImageToast".equals(fieldName)) {
      instance.setCareRemindImageToast(jsonParser.getValueAsString(null));
    } else if ("careRemindTitleDialog".equals(fieldName)) {
      instance.setCareRemindTitleDialog(jsonParser.getValueAsString(null));
    } else if ("careRemindTitleImageDialog".equals(fieldName)) {
      instance.setCareRemindTitleImageDialog(jsonParser.getValueAsString(null));
    } else if ("category_mode".equals(fieldName)) {
      instance.setCategory_mode(jsonParser.getValueAsString(null));
    } else if ("channel_bk_url".equals(fieldName)) {
      instance.setChannel_bk_url(jsonParser.getValueAsString(null));
    } else if ("channel_category_media_all".equals(fieldName)) {
      instance.setChannel_category_media_all(jsonParser.getValueAsString(null));
    } else if ("channel_category_media_count".equals(fieldName)) {
      instance.setChannel_category_media_count(jsonParser.getValueAsString(null));
    } else if ("channel_category_media_more".equals(fieldName)) {
      instance.setChannel_category_media_more(jsonParser.getValueAsString(null));
    } else if ("combo_gift_desc".equals(fieldName)) {
      instance.setCombo_gift_desc(jsonParser.getValueAsString(null));
    } else if ("combo_lucky_desc".equals(fieldName)) {
      instance.setCombo_lucky_desc(jsonParser.getValueAsString(null));
    } else if ("communicate_desc".equals(fieldName)) {
      instance.setCommunicate_desc(jsonParser.getValueAsString(null));
    } else if ("communicate_list".equals(fieldName)) {
      // A JSON array becomes a new ArrayList in input order; any other value sets the list to
      // null. The loop's nextToken has already moved onto each element, so the BeanCommunicate
      // mapper sees START_OBJECT directly and leaves the parser on that element's END_OBJECT. A
      // null or non-object element is added as a null entry, so [{"name":"a"},null] gives a list
      // of size 2.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SpInfoEdu.BeanCommunicate> newArrayList = new ArrayList<SpInfoEdu.BeanCommunicate>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          newArrayList.add(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOEDU_BEANCOMMUNICATE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setCommunicate_list(newArrayList);
      } else {
        instance.setCommunicate_list(null);
      }
    } else if ("customer_service_information".equals(fieldName)) {
      instance.setCustomer_service_information(jsonParser.getValueAsString(null));
    } else if ("default_definition".equals(fieldName)) {
      instance.setDefault_definition(jsonParser.getValueAsString(null));
    } else if ("definitionData".equals(fieldName)) {
      instance.setDefinitionData(jsonParser.getValueAsString(null));
    } else if ("detailPayAdDefault".equals(fieldName)) {
      instance.setDetailPayAdDefault(jsonParser.getValueAsString(null));
    } else if ("detault_intentedFor".equals(fieldName)) {
      instance.setDetault_intentedFor(jsonParser.getValueAsString(null));
    } else if ("figure_name".equals(fieldName)) {
      instance.setFigure_name(jsonParser.getValueAsString(null));
    } else if ("front_company_logo".equals(fieldName)) {
      instance.setFront_company_logo(jsonParser.getValueAsString(null));
    } else if ("hot_words".equals(fieldName)) {
      // Same array rule as communicate_list, with each element parsed by the BeanHotword mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SpInfoEdu.BeanHotword> newArrayList = new ArrayList<SpInfoEdu.BeanHotword>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          newArrayList.add(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOEDU_BEANHOTWORD__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setHot_words(newArrayList);
      } else {
        instance.setHot_words(null);
      }
    } else if ("hotwordCount".equals(fieldName)) {
      instance.setHotwordCount(jsonParser.getValueAsString(null));
    } else if ("imgWithQuitApp".equals(fieldName)) {
      instance.setImgWithQuitApp(jsonParser.getValueAsString(null));
    } else if ("introduction_jhx".equals(fieldName)) {
      instance.setIntroduction_jhx(jsonParser.getValueAsString(null));
    } else if ("ios_dn_mapping".equals(fieldName)) {
      // Built like apiMapping, but each value is taken with getValueAsString, so {"k":3} stores
      // "3" and a JSON null stores null.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> newMap = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String key__key = jsonParser.getText();
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            newMap.put(key__key, null);
            continue;
          }
          newMap.put(key__key, jsonParser.getValueAsString(null));
        }
        instance.setIos_dn_mapping(newMap);
      } else {
        instance.setIos_dn_mapping(null);
      }
    } else if ("is_two_lines".equals(fieldName)) {
      instance.setIs_two_lines(jsonParser.getValueAsString(null));
    } else if ("learn_level".equals(fieldName)) {
      // Each element is read with getValueAsString(null), so a null element stays a null entry and
      // 7 becomes "7"; a non-array value sets the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> newArrayList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          newArrayList.add(jsonParser.getValueAsString(null));
        }
        instance.setLearn_level(newArrayList);
      } else {
        instance.setLearn_level(null);
      }
    } else if ("masses_searching_tags".equals(fieldName)) {
      instance.setMasses_searching_tags(jsonParser.getValueAsString(null));
    } else if ("memory_size_trailer_enable".equals(fieldName)) {
      instance.setMemory_size_trailer_enable(jsonParser.getValueAsString(null));
    } else if ("modelid".equals(fieldName)) {
      instance.setModelid(jsonParser.getValueAsString(null));
    } else if ("more_icon_url".equals(fieldName)) {
      instance.setMore_icon_url(jsonParser.getValueAsString(null));
    } else if ("network_status".equals(fieldName)) {
      instance.setNetwork_status(jsonParser.getValueAsString(null));
    } else if ("new_channel".equals(fieldName)) {
      instance.setNew_channel(jsonParser.getValueAsString(null));
    } else if ("pay_account".equals(fieldName)) {
      instance.setPay_account(jsonParser.getValueAsString(null));
    } else if ("period_of_terminator_refresh_frontpage".equals(fieldName)) {
      instance.setPeriod_of_terminator_refresh_frontpage(jsonParser.getValueAsString(null));
    } else if ("phone_desc".equals(fieldName)) {
      instance.setPhone_desc(jsonParser.getValueAsString(null));
    } else if ("practiceEnable".equals(fieldName)) {
      instance.setPracticeEnable(jsonParser.getValueAsString(null));
    } else if ("price_page_url".equals(fieldName)) {
      instance.setPrice_page_url(jsonParser.getValueAsString(null));
    } else if ("product_name".equals(fieldName)) {
      instance.setProduct_name(jsonParser.getValueAsString(null));
    } else if ("qrImageWithText".equals(fieldName)) {
      instance.setQrImageWithText(jsonParser.getValueAsString(null));
    } else if ("qrImageWithUrl".equals(fieldName)) {
      instance.setQrImageWithUrl(jsonParser.getValueAsString(null));
    } else if ("question_display".equals(fieldName)) {
      instance.setQuestion_display(jsonParser.getValueAsInt());
    } else if ("register_prompt".equals(fieldName)) {
      instance.setRegister_prompt(jsonParser.getValueAsString(null));
    } else if ("search_filters".equals(fieldName)) {
      // Same array rule as communicate_list, with elements parsed by the BeanSearchFilter mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SpInfoEdu.BeanSearchFilter> newArrayList = new ArrayList<SpInfoEdu.BeanSearchFilter>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          newArrayList.add(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOEDU_BEANSEARCHFILTER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setSearch_filters(newArrayList);
      } else {
        instance.setSearch_filters(null);
      }
    } else if ("selection_vip_poster".equals(fieldName)) {
      instance.setSelection_vip_poster(jsonParser.getValueAsString(null));
    } else if ("skip_figure_ids".equals(fieldName)) {
      instance.setSkip_figure_ids(jsonParser.getValueAsString(null));
    } else if ("super_account_end".equals(fieldName)) {
      instance.setSuper_account_end(jsonParser.getValueAsString(null));
    } else if ("super_account_flag".equals(fieldName)) {
      instance.setSuper_account_flag(jsonParser.getValueAsInt());
    } else if ("textWithQuitApp".equals(fieldName)) {
      instance.setTextWithQuitApp(jsonParser.getValueAsString(null));
    } else if ("topic_bought_image".equals(fieldName)) {
      instance.setTopic_bought_image(jsonParser.getValueAsString(null));
    } else if ("topic_buy_image".equals(fieldName)) {
      instance.setTopic_buy_image(jsonParser.getValueAsString(null));
    } else if ("trailerEnable".equals(fieldName)) {
      instance.setTrailerEnable(jsonParser.getValueAsInt());
    } else if ("upgrade_desc_common".equals(fieldName)) {
      instance.setUpgrade_desc_common(jsonParser.getValueAsString(null));
    }
  }

  /**
   * Writes the bean as JSON; object must be non-null because its getters are called directly. With
   * writeStartAndEnd false only the fields are written, so a caller can place them inside an
   * object it has opened itself. Every nested call here passes true, which gives each bean its own
   * braces. A null string, list or map is left out, but the int fields are always written, so a
   * bean parsed from JSON that lacks all_free_satus is written back with "all_free_satus":0.
   */
  @Override
  public void serialize(SpInfoEdu object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAdDialogText() != null) {
      jsonGenerator.writeStringField("adDialogText", object.getAdDialogText());
    }
    if (object.getAll_free_end() != null) {
      jsonGenerator.writeStringField("all_free_end", object.getAll_free_end());
    }
    jsonGenerator.writeNumberField("all_free_satus", object.getAll_free_satus());
    if (object.getAll_free_start() != null) {
      jsonGenerator.writeStringField("all_free_start", object.getAll_free_start());
    }
    // Entries are written in the map's own iteration order, which for the HashMap built by
    // parseField is not the input order. Each key goes through toString, so keys must be non-null.
    // A null value is written as JSON null, which parseField reads back as a null entry.
    Map<String, SpInfoEdu.BeanApi> lapiMapping = object.getApiMapping();
    if (lapiMapping != null) {
      jsonGenerator.writeFieldName("apiMapping");
      jsonGenerator.writeStartObject();
      for (java.util.Map.Entry<String, SpInfoEdu.BeanApi> entry : lapiMapping.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOEDU_BEANAPI__JSONOBJECTMAPPER.serialize(entry.getValue(), jsonGenerator, true);
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    if (object.getApplogo_image() != null) {
      jsonGenerator.writeStringField("applogo_image", object.getApplogo_image());
    }
    if (object.getBack_company_logo() != null) {
      jsonGenerator.writeStringField("back_company_logo", object.getBack_company_logo());
    }
    if (object.getCardText() != null) {
      jsonGenerator.writeStringField("cardText", object.getCardText());
    }
    if (object.getCardTitle() != null) {
      jsonGenerator.writeStringField("cardTitle", object.getCardTitle());
    }
    if (object.getCareRemindImageDialog() != null) {
      jsonGenerator.writeStringField("careRemindImageDialog", object.getCareRemindImageDialog());
    }
    if (object.getCareRemindImageToast() != null) {
      jsonGenerator.writeStringField("careRemindImageToast", object.getCareRemindImageToast());
    }
    if (object.getCareRemindTitleDialog() != null) {
      jsonGenerator.writeStringField("careRemindTitleDialog", object.getCareRemindTitleDialog());
    }
    if (object.getCareRemindTitleImageDialog() != null) {
      jsonGenerator.writeStringField("careRemindTitleImageDialog", object.getCareRemindTitleImageDialog());
    }
    if (object.getCategory_mode() != null) {
      jsonGenerator.writeStringField("category_mode", object.getCategory_mode());
    }
    if (object.getChannel_bk_url() != null) {
      jsonGenerator.writeStringField("channel_bk_url", object.getChannel_bk_url());
    }
    if (object.getChannel_category_media_all() != null) {
      jsonGenerator.writeStringField("channel_category_media_all", object.getChannel_category_media_all());
    }
    if (object.getChannel_category_media_count() != null) {
      jsonGenerator.writeStringField("channel_category_media_count", object.getChannel_category_media_count());
    }
    if (object.getChannel_category_media_more() != null) {
      jsonGenerator.writeStringField("channel_category_media_more", object.getChannel_category_media_more());
    }
    if (object.getCombo_gift_desc() != null) {
      jsonGenerator.writeStringField("combo_gift_desc", object.getCombo_gift_desc());
    }
    if (object.getCombo_lucky_desc() != null) {
      jsonGenerator.writeStringField("combo_lucky_desc", object.getCombo_lucky_desc());
    }
    if (object.getCommunicate_desc() != null) {
      jsonGenerator.writeStringField("communicate_desc", object.getCommunicate_desc());
    }
    // Unlike map values, null list elements are not written at all, so a list holding a, null, b
    // becomes a two-element array. Because parse keeps null elements, parsing and then serializing
    // can shorten a list.
    List<SpInfoEdu.BeanCommunicate> lcommunicate_list = object.getCommunicate_list();
    if (lcommunicate_list != null) {
      jsonGenerator.writeFieldName("communicate_list");
      jsonGenerator.writeStartArray();
      for (SpInfoEdu.BeanCommunicate element : lcommunicate_list) {
        if (element != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOEDU_BEANCOMMUNICATE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getCustomer_service_information() != null) {
      jsonGenerator.writeStringField("customer_service_information", object.getCustomer_service_information());
    }
    if (object.getDefault_definition() != null) {
      jsonGenerator.writeStringField("default_definition", object.getDefault_definition());
    }
    if (object.getDefinitionData() != null) {
      jsonGenerator.writeStringField("definitionData", object.getDefinitionData());
    }
    if (object.getDetailPayAdDefault() != null) {
      jsonGenerator.writeStringField("detailPayAdDefault", object.getDetailPayAdDefault());
    }
    if (object.getDetault_intentedFor() != null) {
      jsonGenerator.writeStringField("detault_intentedFor", object.getDetault_intentedFor());
    }
    if (object.getFigure_name() != null) {
      jsonGenerator.writeStringField("figure_name", object.getFigure_name());
    }
    if (object.getFront_company_logo() != null) {
      jsonGenerator.writeStringField("front_company_logo", object.getFront_company_logo());
    }
    List<SpInfoEdu.BeanHotword> lhot_words = object.getHot_words();
    if (lhot_words != null) {
      jsonGenerator.writeFieldName("hot_words");
      jsonGenerator.writeStartArray();
      for (SpInfoEdu.BeanHotword element : lhot_words) {
        if (element != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOEDU_BEANHOTWORD__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getHotwordCount() != null) {
      jsonGenerator.writeStringField("hotwordCount", object.getHotwordCount());
    }
    if (object.getImgWithQuitApp() != null) {
      jsonGenerator.writeStringField("imgWithQuitApp", object.getImgWithQuitApp());
    }
    if (object.getIntroduction_jhx() != null) {
      jsonGenerator.writeStringField("introduction_jhx", object.getIntroduction_jhx());
    }
    // Values are written as JSON strings, so a value that arrived as the number 3 is written back
    // as "3".
    Map<String, String> lios_dn_mapping = object.getIos_dn_mapping();
    if (lios_dn_mapping != null) {
      jsonGenerator.writeFieldName("ios_dn_mapping");
      jsonGenerator.writeStartObject();
      for (java.util.Map.Entry<String, String> entry : lios_dn_mapping.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }

    if (object.getIs_two_lines() != null) {
      jsonGenerator.writeStringField("is_two_lines", object.getIs_two_lines());
    }
    // Null entries are dropped here too, as for the bean lists.
    List<String> llearn_level = object.getLearn_level();
    if (llearn_level != null) {
      jsonGenerator.writeFieldName("learn_level");
      jsonGenerator.writeStartArray();
      for (String element : llearn_level) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getMasses_searching_tags() != null) {
      jsonGenerator.writeStringField("masses_searching_tags", object.getMasses_searching_tags());
    }
    if (object.getMemory_size_trailer_enable() != null) {
      jsonGenerator.writeStringField("memory_size_trailer_enable", object.getMemory_size_trailer_enable());
    }
    if (object.getModelid() != null) {
      jsonGenerator.writeStringField("modelid", object.getModelid());
    }
    if (object.getMore_icon_url() != null) {
      jsonGenerator.writeStringField("more_icon_url", object.getMore_icon_url());
    }
    if (object.getNetwork_status() != null) {
      jsonGenerator.writeStringField("network_status", object.getNetwork_status());
    }
    if (object.getNew_channel() != null) {
      jsonGenerator.writeStringField("new_channel", object.getNew_channel());
    }
    if (object.getPay_account() != null) {
      jsonGenerator.writeStringField("pay_account", object.getPay_account());
    }
    if (object.getPeriod_of_terminator_refresh_frontpage() != null) {
      jsonGenerator.writeStringField("period_of_terminator_refresh_frontpage", object.getPeriod_of_terminator_refresh_frontpage());
    }
    if (object.getPhone_desc() != null) {
      jsonGenerator.writeStringField("phone_desc", object.getPhone_desc());
    }
    if (object.getPracticeEnable() != null) {
      jsonGenerator.writeStringField("practiceEnable", object.getPracticeEnable());
    }
    if (object.getPrice_page_url() != null) {
      jsonGenerator.writeStringField("price_page_url", object.getPrice_page_url());
    }
    if (object.getProduct_name() != null) {
      jsonGenerator.writeStringField("product_name", object.getProduct_name());
    }
    if (object.getQrImageWithText() != null) {
      jsonGenerator.writeStringField("qrImageWithText", object.getQrImageWithText());
    }
    if (object.getQrImageWithUrl() != null) {
      jsonGenerator.writeStringField("qrImageWithUrl", object.getQrImageWithUrl());
    }
    jsonGenerator.writeNumberField("question_display", object.getQuestion_display());
    if (object.getRegister_prompt() != null) {
      jsonGenerator.writeStringField("register_prompt", object.getRegister_prompt());
    }
    List<SpInfoEdu.BeanSearchFilter> lsearch_filters = object.getSearch_filters();
    if (lsearch_filters != null) {
      jsonGenerator.writeFieldName("search_filters");
      jsonGenerator.writeStartArray();
      for (SpInfoEdu.BeanSearchFilter element : lsearch_filters) {
        if (element != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_SPINFOEDU_BEANSEARCHFILTER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.getSelection_vip_poster() != null) {
      jsonGenerator.writeStringField("selection_vip_poster", object.getSelection_vip_poster());
    }
    if (object.getSkip_figure_ids() != null) {
      jsonGenerator.writeStringField("skip_figure_ids", object.getSkip_figure_ids());
    }
    if (object.getSuper_account_end() != null) {
      jsonGenerator.writeStringField("super_account_end", object.getSuper_account_end());
    }
    jsonGenerator.writeNumberField("super_account_flag", object.getSuper_account_flag());
    if (object.getTextWithQuitApp() != null) {
      jsonGenerator.writeStringField("textWithQuitApp", object.getTextWithQuitApp());
    }
    if (object.getTopic_bought_image() != null) {
      jsonGenerator.writeStringField("topic_bought_image", object.getTopic_bought_image());
    }
    if (object.getTopic_buy_image() != null) {
      jsonGenerator.writeStringField("topic_buy_image", object.getTopic_buy_image());
    }
    jsonGenerator.writeNumberField("trailerEnable", object.getTrailerEnable());
    if (object.getUpgrade_desc_common() != null) {
      jsonGenerator.writeStringField("upgrade_desc_common", object.getUpgrade_desc_common());
    }
    // Closes the object only when this call opened it, which keeps the braces balanced.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

/*
 * Reads and writes KidsParamsResponse.PageParamsFV as JSON on a Jackson streaming parser or
 * generator, acting as a LoganSquare JsonMapper. parse walks the keys of one JSON object and hands
 * each key and its value to parseField. parseField matches the key exactly and fills one field,
 * passing nested objects and the elements of array fields to the per-type mappers held in the
 * static fields. serialize writes the same key set back with the same spellings and skips null
 * fields. Both directions share the static mappers, and several JSON keys differ from the Java
 * field they fill.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.ju.syscommon.entity.systemparm.ActivityInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class KidsParamsResponse$PageParamsFV$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParamsFV> {
  /**
   * Each nested mapper is fetched from LoganSquare once, when this class is initialised, and every
   * parse and serialize call reuses it.
   */
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.DetailTopRightAd> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_DETAILTOPRIGHTAD__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.DetailTopRightAd.class);
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.TusouParams> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_TUSOUPARAMS__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.TusouParams.class);
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.PublicInfoFV> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_PUBLICINFOFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.PublicInfoFV.class);
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.PipInPicSwitchTip> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_PIPINPICSWITCHTIP__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.PipInPicSwitchTip.class);
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.EduUpgradeIntro> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_EDUUPGRADEINTRO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.EduUpgradeIntro.class);
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.EduLearnSpaceFV> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_EDULEARNSPACEFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.EduLearnSpaceFV.class);
  private static final JsonMapper<KidsParamsResponse.MemberActivities> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MEMBERACTIVITIES__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.MemberActivities.class);
  /**
   * One ActivityInfo mapper serves three list fields: eduboxActTopInfo, fitness_category_header_fv
   * and homeActTopInfo.
   */
  private static final JsonMapper<ActivityInfo> COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ActivityInfo.class);
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.HomeTheaterLoginFv> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_HOMETHEATERLOGINFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.HomeTheaterLoginFv.class);
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.PipInPicSwitch> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_PIPINPICSWITCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.PipInPicSwitch.class);
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.EduModeHeaderConfig> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_EDUMODEHEADERCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.EduModeHeaderConfig.class);
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.WidgetProductConfigureFv> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_WIDGETPRODUCTCONFIGUREFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.WidgetProductConfigureFv.class);
  /**
   * HiSingSecondParam is a type of this package, not one nested in KidsParamsResponse, and it
   * fills socialtv_hc_common_fv.
   */
  private static final JsonMapper<HiSingSecondParam> COM_JU_SYSONLINE_SCENE_ENTITY_HISINGSECONDPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(HiSingSecondParam.class);
  private static final JsonMapper<KidsParamsResponse.JhkCommon> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_JHKCOMMON__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.JhkCommon.class);
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.KidsModeHeaderConfig> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_KIDSMODEHEADERCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.KidsModeHeaderConfig.class);
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.NativeCrashSwitch> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_NATIVECRASHSWITCH__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.NativeCrashSwitch.class);
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.SocialTvHomeParams> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_SOCIALTVHOMEPARAMS__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.SocialTvHomeParams.class);
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.MusicAppInfoFV> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_MUSICAPPINFOFV__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.MusicAppInfoFV.class);
  private static final JsonMapper<KidsParamsResponse.PageParamsFV.FitnessModeSelectBgPic> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_FITNESSMODESELECTBGPIC__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParamsFV.FitnessModeSelectBgPic.class);

  @Override
  public KidsParamsResponse.PageParamsFV parse(JsonParser jsonParser) throws IOException {
    // The instance is built before the token check, so for non-object input it is dropped and null
    // is returned instead.
    KidsParamsResponse.PageParamsFV instance = new KidsParamsResponse.PageParamsFV();
    // A parser that has not read anything yet sits on no token, and advancing once puts it on the
    // value's first token. A parser handed over mid-stream by an enclosing mapper already sits on
    // the value and is left alone.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null, a string or an array, yields null.
    // skipChildren steps over an array's contents so the caller resumes after it, and does nothing
    // for scalars.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass moves onto a field name. The loop stops on this object's own END_OBJECT and leaves
    // the parser there, so an enclosing mapper can go on with its next key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // parseField expects the parser on the value's first token, not on the key.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField consumed an object or array, the parser now sits on its closing token and
      // this does nothing. For an unknown key whose value is an object or array, it skips the
      // whole value. Example: in {"extra":[1,2],"tusouParams":{}}, the array under extra is
      // skipped and tusouParams is still read.
      jsonParser.skipChildren();
    }
    // Keys missing from the input leave their fields at whatever the PageParamsFV constructor set.
    return instance;
  }

  /**
   * Matching is exact and case-sensitive, and a key with no branch is ignored here. If a key
   * appears twice, the later value overwrites the earlier one. Object fields receive whatever the
   * nested mapper returns for the current value.
   */
  @Override
  public void parseField(KidsParamsResponse.PageParamsFV instance, String fieldName, JsonParser jsonParser) throws IOException {
    // JSON keys do not follow the Java field names: for example, EDU_LEARNING_SPACE_FV fills
    // eduLearnSpaceFV. serialize must use the same spellings, or its output cannot be read back
    // here.
    if ("detailTopRightAd".equals(fieldName)) {
      instance.detailTopRightAd = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_DETAILTOPRIGHTAD__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("EDU_LEARNING_SPACE_FV".equals(fieldName)) {
      instance.eduLearnSpaceFV = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_EDULEARNSPACEFV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("EDU_MODEL_HEADER_FV".equals(fieldName)) {
      instance.eduModeHeaderConfig = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_EDUMODEHEADERCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("EDU_MOVE_UP_IN_GRADE_INTRO_FV".equals(fieldName)) {
      instance.eduUpgradeIntro = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_EDUUPGRADEINTRO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("eduboxActTopInfo".equals(fieldName)) {
      // An array becomes a new ArrayList, so [] gives an empty list rather than null. Any other
      // value, including JSON null or an object, sets the field to null, and parse then skips an
      // object value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActivityInfo> collection1 = new ArrayList<ActivityInfo>();
        // Each nextToken moves onto the next element's first token, which the element mapper
        // consumes. Whatever it returns, null included, is added, so the list keeps the input's
        // element count and order. The loop ends on END_ARRAY, which parse's skipChildren then
        // ignores.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.eduboxActTopInfo = collection1;
      } else {
        instance.eduboxActTopInfo = null;
      }
    } else if ("fitnessModeSelectBgPic_FV".equals(fieldName)) {
      // Same array handling as eduboxActTopInfo, except that FitnessModeSelectBgPic elements are
      // read by their own mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KidsParamsResponse.PageParamsFV.FitnessModeSelectBgPic> collection1 = new ArrayList<KidsParamsResponse.PageParamsFV.FitnessModeSelectBgPic>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_FITNESSMODESELECTBGPIC__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.fitnessModeSelectBgPic = collection1;
      } else {
        instance.fitnessModeSelectBgPic = null;
      }
    } else if ("fitness_category_header_fv".equals(fieldName)) {
      // Uses the shared ActivityInfo mapper, like eduboxActTopInfo and homeActTopInfo.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActivityInfo> collection1 = new ArrayList<ActivityInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.fitness_category_header_fv = collection1;
      } else {
        instance.fitness_category_header_fv = null;
      }
    } else if ("homeActTopInfo".equals(fieldName)) {
      // Third list filled through the shared ActivityInfo mapper, with the same empty-array and
      // non-array rules.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ActivityInfo> collection1 = new ArrayList<ActivityInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.homeActTopInfo = collection1;
      } else {
        instance.homeActTopInfo = null;
      }
    } else if ("HOME_THEATER_LOGIN_FV".equals(fieldName)) {
      instance.homeTheaterLoginFv = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_HOMETHEATERLOGINFV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("JHK_COMMON".equals(fieldName)) {
      // JhkCommon and MemberActivities are nested directly in KidsParamsResponse, not in
      // PageParamsFV like the other object fields.
      instance.jhkCommon = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_JHKCOMMON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("EDU_KID_MODEL_HEADER_FV".equals(fieldName)) {
      // EDU_KID_MODEL_HEADER_FV and EDU_MODEL_HEADER_FV are distinct keys filling
      // kidsModeHeaderConfig and eduModeHeaderConfig, and exact matching keeps them apart.
      instance.kidsModeHeaderConfig = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_KIDSMODEHEADERCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("SEND_MEMBER_ACTIVITIES".equals(fieldName)) {
      instance.memberActivities = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MEMBERACTIVITIES__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("MUSIC_APP_PARAM_FV".equals(fieldName)) {
      instance.musicAppInfoFV = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_MUSICAPPINFOFV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("NATIVE_CRASH_SWITCH_FV".equals(fieldName)) {
      instance.nativeCrashSwitch = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_NATIVECRASHSWITCH__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("PICINPIC_SWITCH_FV".equals(fieldName)) {
      instance.pipInPicSwitch = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_PIPINPICSWITCH__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("PICINPIC_TIP_SWITCH_FV".equals(fieldName)) {
      instance.pipInPicSwitchTip = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_PIPINPICSWITCHTIP__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("publicLaunLoginInfoFV".equals(fieldName)) {
      // The key publicLaunLoginInfoFV is read with the PublicInfoFV mapper, so the field name and
      // its type name differ.
      instance.publicLaunLoginInfoFV = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_PUBLICINFOFV__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("socialtv_hc_common_fv".equals(fieldName)) {
      instance.socialtv_hc_common_fv = COM_JU_SYSONLINE_SCENE_ENTITY_HISINGSECONDPARAM__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("socialtv_home_fv".equals(fieldName)) {
      instance.socialtv_home_fv = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_SOCIALTVHOMEPARAMS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("tusouParams".equals(fieldName)) {
      instance.tusouParams = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_TUSOUPARAMS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("WIDGET_PRODUCT_CONFIGURE_FV".equals(fieldName)) {
      // The only array of WidgetProductConfigureFv, with the same null and empty-array rules as
      // the other list fields.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KidsParamsResponse.PageParamsFV.WidgetProductConfigureFv> collection1 = new ArrayList<KidsParamsResponse.PageParamsFV.WidgetProductConfigureFv>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_WIDGETPRODUCTCONFIGUREFV__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.widgetProductConfigureFv = collection1;
      } else {
        instance.widgetProductConfigureFv = null;
      }
    }
  }

  /**
   * writeStartAndEnd lets a caller write these keys inside an object it has already opened; when
   * true, this method writes the braces itself. Null fields are omitted rather than written as
   * JSON null. Keys come out in this method's fixed order, not in the input's order. A null object
   * argument throws NullPointerException at the first field access.
   */
  @Override
  public void serialize(KidsParamsResponse.PageParamsFV object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.detailTopRightAd != null) {
      jsonGenerator.writeFieldName("detailTopRightAd");
      // Nested values are always written with true, so each becomes a complete JSON object under
      // its key.
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_DETAILTOPRIGHTAD__JSONOBJECTMAPPER.serialize(object.detailTopRightAd, jsonGenerator, true);
    }
    if (object.eduLearnSpaceFV != null) {
      jsonGenerator.writeFieldName("EDU_LEARNING_SPACE_FV");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_EDULEARNSPACEFV__JSONOBJECTMAPPER.serialize(object.eduLearnSpaceFV, jsonGenerator, true);
    }
    if (object.eduModeHeaderConfig != null) {
      jsonGenerator.writeFieldName("EDU_MODEL_HEADER_FV");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_EDUMODEHEADERCONFIG__JSONOBJECTMAPPER.serialize(object.eduModeHeaderConfig, jsonGenerator, true);
    }
    if (object.eduUpgradeIntro != null) {
      jsonGenerator.writeFieldName("EDU_MOVE_UP_IN_GRADE_INTRO_FV");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_EDUUPGRADEINTRO__JSONOBJECTMAPPER.serialize(object.eduUpgradeIntro, jsonGenerator, true);
    }
    // Lists follow three rules: a null list drops the key, an empty list writes [], and null
    // elements are left out. So a parsed [a, null, b] is written back as [a, b], with two
    // elements.
    List<ActivityInfo> lista = object.eduboxActTopInfo;
    if (lista != null) {
      jsonGenerator.writeFieldName("eduboxActTopInfo");
      jsonGenerator.writeStartArray();
      for (ActivityInfo lista_item : lista) {
        if (lista_item != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER.serialize(lista_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Same list rules as eduboxActTopInfo, using the FitnessModeSelectBgPic mapper.
    List<KidsParamsResponse.PageParamsFV.FitnessModeSelectBgPic> lista2 = object.fitnessModeSelectBgPic;
    if (lista2 != null) {
      jsonGenerator.writeFieldName("fitnessModeSelectBgPic_FV");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParamsFV.FitnessModeSelectBgPic lista2_item : lista2) {
        if (lista2_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_FITNESSMODESELECTBGPIC__JSONOBJECTMAPPER.serialize(lista2_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ActivityInfo> lista3 = object.fitness_category_header_fv;
    if (lista3 != null) {
      jsonGenerator.writeFieldName("fitness_category_header_fv");
      jsonGenerator.writeStartArray();
      for (ActivityInfo lista3_item : lista3) {
        if (lista3_item != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER.serialize(lista3_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // homeActTopInfo shares the ActivityInfo mapper with the two ActivityInfo lists above.
    List<ActivityInfo> lista4 = object.homeActTopInfo;
    if (lista4 != null) {
      jsonGenerator.writeFieldName("homeActTopInfo");
      jsonGenerator.writeStartArray();
      for (ActivityInfo lista4_item : lista4) {
        if (lista4_item != null) {
          COM_JU_SYSCOMMON_ENTITY_SYSTEMPARM_ACTIVITYINFO__JSONOBJECTMAPPER.serialize(lista4_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.homeTheaterLoginFv != null) {
      jsonGenerator.writeFieldName("HOME_THEATER_LOGIN_FV");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_HOMETHEATERLOGINFV__JSONOBJECTMAPPER.serialize(object.homeTheaterLoginFv, jsonGenerator, true);
    }
    if (object.jhkCommon != null) {
      jsonGenerator.writeFieldName("JHK_COMMON");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_JHKCOMMON__JSONOBJECTMAPPER.serialize(object.jhkCommon, jsonGenerator, true);
    }
    if (object.kidsModeHeaderConfig != null) {
      jsonGenerator.writeFieldName("EDU_KID_MODEL_HEADER_FV");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_KIDSMODEHEADERCONFIG__JSONOBJECTMAPPER.serialize(object.kidsModeHeaderConfig, jsonGenerator, true);
    }
    // A field that parsing set to null from a JSON null is skipped here. A round trip therefore
    // turns "SEND_MEMBER_ACTIVITIES": null into an absent key, and the same holds for every object
    // field.
    if (object.memberActivities != null) {
      jsonGenerator.writeFieldName("SEND_MEMBER_ACTIVITIES");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MEMBERACTIVITIES__JSONOBJECTMAPPER.serialize(object.memberActivities, jsonGenerator, true);
    }
    if (object.musicAppInfoFV != null) {
      jsonGenerator.writeFieldName("MUSIC_APP_PARAM_FV");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_MUSICAPPINFOFV__JSONOBJECTMAPPER.serialize(object.musicAppInfoFV, jsonGenerator, true);
    }
    if (object.nativeCrashSwitch != null) {
      jsonGenerator.writeFieldName("NATIVE_CRASH_SWITCH_FV");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_NATIVECRASHSWITCH__JSONOBJECTMAPPER.serialize(object.nativeCrashSwitch, jsonGenerator, true);
    }
    if (object.pipInPicSwitch != null) {
      jsonGenerator.writeFieldName("PICINPIC_SWITCH_FV");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_PIPINPICSWITCH__JSONOBJECTMAPPER.serialize(object.pipInPicSwitch, jsonGenerator, true);
    }
    if (object.pipInPicSwitchTip != null) {
      jsonGenerator.writeFieldName("PICINPIC_TIP_SWITCH_FV");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_PIPINPICSWITCHTIP__JSONOBJECTMAPPER.serialize(object.pipInPicSwitchTip, jsonGenerator, true);
    }
    if (object.publicLaunLoginInfoFV != null) {
      jsonGenerator.writeFieldName("publicLaunLoginInfoFV");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_PUBLICINFOFV__JSONOBJECTMAPPER.serialize(object.publicLaunLoginInfoFV, jsonGenerator, true);
    }
    if (object.socialtv_hc_common_fv != null) {
      jsonGenerator.writeFieldName("socialtv_hc_common_fv");
      // socialtv_hc_common_fv is written with the HiSingSecondParam mapper, matching how
      // parseField reads it.
      COM_JU_SYSONLINE_SCENE_ENTITY_HISINGSECONDPARAM__JSONOBJECTMAPPER.serialize(object.socialtv_hc_common_fv, jsonGenerator, true);
    }
    if (object.socialtv_home_fv != null) {
      jsonGenerator.writeFieldName("socialtv_home_fv");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_SOCIALTVHOMEPARAMS__JSONOBJECTMAPPER.serialize(object.socialtv_home_fv, jsonGenerator, true);
    }
    if (object.tusouParams != null) {
      jsonGenerator.writeFieldName("tusouParams");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_TUSOUPARAMS__JSONOBJECTMAPPER.serialize(object.tusouParams, jsonGenerator, true);
    }
    // Last key written, after tusouParams, wherever it appeared in the input.
    List<KidsParamsResponse.PageParamsFV.WidgetProductConfigureFv> lista5 = object.widgetProductConfigureFv;
    if (lista5 != null) {
      jsonGenerator.writeFieldName("WIDGET_PRODUCT_CONFIGURE_FV");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParamsFV.WidgetProductConfigureFv lista5_item : lista5) {
        if (lista5_item != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMSFV_WIDGETPRODUCTCONFIGUREFV__JSONOBJECTMAPPER.serialize(lista5_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Closes the object only when this call opened it, which keeps the braces balanced for callers
    // that pass false.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

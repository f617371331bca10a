/*
 * Converts KidsParamsResponse.PageParams objects to and from JSON under the LoganSquare JsonMapper
 * contract, working directly on Jackson's streaming tokens. parse opens one JSON object, reads
 * each key and passes the parser, positioned on that key's value, to parseField. parseField
 * compares the key with fixed strings and fills the matching field as text, a number, a nested
 * object or a collection. Nested objects and collection elements go to static child mappers
 * fetched from LoganSquare once, when the class is initialized. serialize visits the same fields
 * in the same order, writing text, objects and collections only when non-null and the numeric
 * fields unconditionally.
 */
package com.ju.sysonline.scene.entity;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-call state. All its fields are static final child mappers, and every parse call
 * builds a new PageParams, so one instance can be reused for any number of parse and serialize
 * calls. The generic argument fixes PageParams as both what parse returns and what serialize
 * accepts.
 */
public final class KidsParamsResponse$PageParams$$JsonObjectMapper extends JsonMapper<KidsParamsResponse.PageParams> {
  /**
   * Each child mapper is looked up once, during class initialization, by asking LoganSquare for
   * the mapper of the named class. parseField and serialize then reuse these references for every
   * value and every collection element of that type, so nothing is looked up per field or per
   * call. Adding a nested type takes one constant here, a branch in parseField and a block in
   * serialize, and all three must use the same JSON key and the same constant.
   */
  private static final JsonMapper<KidsParamsResponse.PageParams.DevelopStudyPlan> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_DEVELOPSTUDYPLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.DevelopStudyPlan.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.GuidePics> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_GUIDEPICS__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.GuidePics.class);
  /**
   * Not every child type lives inside PageParams. HomeTileParam here is nested directly in
   * KidsParamsResponse, like the Music types, Distance, EducMode and WidgetMainPage below, and the
   * constant names show this by lacking the PAGEPARAMS segment.
   */
  private static final JsonMapper<KidsParamsResponse.HomeTileParam> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_HOMETILEPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.HomeTileParam.class);
  private static final JsonMapper<KidsParamsResponse.MusicUserCenterPic> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICUSERCENTERPIC__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.MusicUserCenterPic.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.BarrageTextList> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_BARRAGETEXTLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.BarrageTextList.class);
  private static final JsonMapper<KidsParamsResponse.MusicTemplateConfig> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICTEMPLATECONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.MusicTemplateConfig.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.LogoConfigInfo> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_LOGOCONFIGINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.LogoConfigInfo.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.TimeLengthConfig> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_TIMELENGTHCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.TimeLengthConfig.class);
  private static final JsonMapper<KidsParamsResponse.MusicVenderConfig> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICVENDERCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.MusicVenderConfig.class);
  /**
   * The order of these declarations has no effect on behaviour. Each constant is reached only by
   * name from parseField and serialize, so the constants can be reordered or grouped freely.
   */
  private static final JsonMapper<KidsParamsResponse.PageParams.VenderVipMarks> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_VENDERVIPMARKS__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.VenderVipMarks.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.CourseDetailPage> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COURSEDETAILPAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.CourseDetailPage.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.GuidePage> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_GUIDEPAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.GuidePage.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.RestTips> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_RESTTIPS__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.RestTips.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.HTLogoList> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.HTLogoList.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.AuditPage> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_AUDITPAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.AuditPage.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.ContactInfo> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_CONTACTINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.ContactInfo.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.CourseRecord> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COURSERECORD__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.CourseRecord.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.CustomizedPlanPeople> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_CUSTOMIZEDPLANPEOPLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.CustomizedPlanPeople.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.GlobalParam> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_GLOBALPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.GlobalParam.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.TermConfig> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_TERMCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.TermConfig.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.CourseCodeVerifyPage> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COURSECODEVERIFYPAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.CourseCodeVerifyPage.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.LicenseConfig> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_LICENSECONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.LicenseConfig.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.ReplaceWord> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_REPLACEWORD__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.ReplaceWord.class);
  /**
   * Two distinct types sit behind similar keys. This CommonSceneParam mapper backs the key
   * "common", while the CommonParam mapper declared further down backs "commonParam", so the two
   * JSON blocks are read by different mappers into different fields.
   */
  private static final JsonMapper<KidsParamsResponse.PageParams.CommonSceneParam> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COMMONSCENEPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.CommonSceneParam.class);
  private static final JsonMapper<KidsParamsResponse.MusicSetupConfig> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICSETUPCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.MusicSetupConfig.class);
  private static final JsonMapper<KidsParamsResponse.Distance> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_DISTANCE__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.Distance.class);
  private static final JsonMapper<KidsParamsResponse.MusicVipRightTextConfig> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICVIPRIGHTTEXTCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.MusicVipRightTextConfig.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.FaceList> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_FACELIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.FaceList.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.ReplayGenerate> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_REPLAYGENERATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.ReplayGenerate.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.RestVideos> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_RESTVIDEOS__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.RestVideos.class);
  /**
   * VenderMarks elements fill the array field venderMarks, whereas the VenderMarkBean mapper below
   * fills the List field venderMark. The two keys differ only by a final s and are compared
   * exactly, so the key spelling in the payload alone decides which collection is filled and which
   * shape it takes.
   */
  private static final JsonMapper<KidsParamsResponse.PageParams.VenderMarks> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_VENDERMARKS__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.VenderMarks.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.MicroPhoneGuidePage> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_MICROPHONEGUIDEPAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.MicroPhoneGuidePage.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.EduVipPage> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_EDUVIPPAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.EduVipPage.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.GradeConfigWindow> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_GRADECONFIGWINDOW__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.GradeConfigWindow.class);
  private static final JsonMapper<KidsParamsResponse.MusicOtherConfig> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICOTHERCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.MusicOtherConfig.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.BarrageIconList> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_BARRAGEICONLIST__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.BarrageIconList.class);
  private static final JsonMapper<KidsParamsResponse.MusicRankShowConfig> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICRANKSHOWCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.MusicRankShowConfig.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.CopyRightMarks> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COPYRIGHTMARKS__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.CopyRightMarks.class);
  /**
   * The SingHeartParam mapper is reached only through the key "recommendSongs". A search of
   * parseField for the type name therefore finds it under that key rather than under a key that
   * resembles the type.
   */
  private static final JsonMapper<KidsParamsResponse.PageParams.SingHeartParam> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_SINGHEARTPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.SingHeartParam.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.GuideInfo> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_GUIDEINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.GuideInfo.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.KSongWorkShareBean> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_KSONGWORKSHAREBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.KSongWorkShareBean.class);
  private static final JsonMapper<KidsParamsResponse.EducMode> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_EDUCMODE__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.EducMode.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.VenderMarkBean> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_VENDERMARKBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.VenderMarkBean.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.FreeJumpSDKTipTemplate> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_FREEJUMPSDKTIPTEMPLATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.FreeJumpSDKTipTemplate.class);
  /**
   * ShareTitle elements are read from the key "shareTexts", while the ShareText mapper declared
   * below serves "shareTextList". The key name does not predict the element type here, so check
   * parseField and serialize before changing either mapper.
   */
  private static final JsonMapper<KidsParamsResponse.PageParams.ShareTitle> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_SHARETITLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.ShareTitle.class);
  private static final JsonMapper<KidsParamsResponse.MusicVipTextConfig> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICVIPTEXTCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.MusicVipTextConfig.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.CoursePlan> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COURSEPLAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.CoursePlan.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.VideoLogUpload> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_VIDEOLOGUPLOAD__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.VideoLogUpload.class);
  private static final JsonMapper<KidsParamsResponse.MusicReceiveVipText> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICRECEIVEVIPTEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.MusicReceiveVipText.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.VipLevel> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_VIPLEVEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.VipLevel.class);
  private static final JsonMapper<KidsParamsResponse.MusicLoginConfig> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICLOGINCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.MusicLoginConfig.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.StudyCoinSet> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_STUDYCOINSET__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.StudyCoinSet.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.SecondVenderMarks> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_SECONDVENDERMARKS__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.SecondVenderMarks.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.FreeJumpSDKTipVender> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_FREEJUMPSDKTIPVENDER__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.FreeJumpSDKTipVender.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.CommonParam> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COMMONPARAM__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.CommonParam.class);
  private static final JsonMapper<KidsParamsResponse.MusicDefaultPicConfig> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICDEFAULTPICCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.MusicDefaultPicConfig.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.ShareText> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_SHARETEXT__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.ShareText.class);
  private static final JsonMapper<KidsParamsResponse.PageParams.StudyCertification> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_STUDYCERTIFICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.PageParams.StudyCertification.class);
  /**
   * WidgetMainPage is the type behind the key "mainPage". Like every other constant here, it is
   * resolved before the first parse or serialize call can run, because static initialization
   * completes before any instance method executes.
   */
  private static final JsonMapper<KidsParamsResponse.WidgetMainPage> COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_WIDGETMAINPAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(KidsParamsResponse.WidgetMainPage.class);

  /**
   * Reads one JSON object into a new PageParams and returns it. It returns null instead when the
   * first token is not the start of an object, for example a JSON null, a string, a number or an
   * array. On the object path the parser is left on the object's own END_OBJECT, which is the
   * position an enclosing mapper's field loop or array loop expects before it advances.
   */
  @Override
  public KidsParamsResponse.PageParams parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the shape check, so on the null-return path it is discarded
    // unused. Keys absent from the input leave their fields as the PageParams constructor left
    // them, because parseField assigns only the fields whose keys appear.
    KidsParamsResponse.PageParams instance = new KidsParamsResponse.PageParams();
    // A parser freshly created over the input has no current token, so it is advanced once to
    // reach the first token. When this mapper is called for a nested value or an array element,
    // the caller has already moved the parser onto that value, and it is not moved again here.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // skipChildren consumes an entire array or object and leaves a scalar as it is. For input
    // [1,2] the parser ends on the closing bracket, and for input 7 it stays on the number. In
    // both cases the caller's next nextToken lands after the rejected value instead of inside it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass begins on a FIELD_NAME token, and the loop stops at this object's own closing
    // brace. Nested closing braces never end it early, because parseField and skipChildren both
    // leave the parser on the last token of the value they handled. Example: for
    // {"book":"a","seeDuration":5} the body runs twice and the third nextToken returns END_OBJECT.
    // For {} it runs zero times and returns an untouched instance.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      // The key is read from the FIELD_NAME token before advancing. After the next step,
      // parseField receives the parser on the first token of that key's value, which is a scalar,
      // START_OBJECT or START_ARRAY.
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Some values are still unread at this point: those of keys parseField does not recognise,
      // and objects or arrays given to recognised text or number keys. For these, skipChildren
      // jumps to the matching close so that the next nextToken reaches the following key. After a
      // value parseField did consume, the parser sits on a scalar, END_OBJECT or END_ARRAY, and
      // this call changes nothing.
      jsonParser.skipChildren();
    }
    // Reached only after the closing brace, so the result reflects every key in the object. When a
    // key occurs twice, the later value overwrites the one stored for the earlier occurrence.
    return instance;
  }

  /**
   * Stores the value under the parser's current token into the PageParams field named by
   * fieldName. It reads at most that one value and never advances past its last token, which keeps
   * parse's loop aligned. Keys are compared with String.equals, so matching is exact and
   * case-sensitive. Text keys use getValueAsString with a null default: a JSON string is kept as
   * is, a number or boolean is kept as its text (5 becomes "5"), and a JSON null, object or array
   * stores null.
   */
  @Override
  public void parseField(KidsParamsResponse.PageParams instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Branches are ordered by JSON key in character-code order, capitals before lower case, which
    // is why kSongWorkShareConfig precedes kidswitchConcurrentOneTips. The order does not change
    // any result, because a key is compared against the strings one by one until one matches.
    // Keeping it makes a key easy to locate and mirrors the order in which serialize writes the
    // fields.
    if ("afterSaleBgPic".equals(fieldName)) {
      instance.afterSaleBgPic = jsonParser.getValueAsString(null);
    } else if ("afterSaleQRUrl".equals(fieldName)) {
      instance.afterSaleQRUrl = jsonParser.getValueAsString(null);
    } else if ("afterSaleQRUrlOne".equals(fieldName)) {
      instance.afterSaleQRUrlOne = jsonParser.getValueAsString(null);
    } else if ("afterSaleQRUrlTwo".equals(fieldName)) {
      instance.afterSaleQRUrlTwo = jsonParser.getValueAsString(null);
    } else if ("afterSaleTextOne".equals(fieldName)) {
      instance.afterSaleTextOne = jsonParser.getValueAsString(null);
    } else if ("afterSaleTextTwo".equals(fieldName)) {
      instance.afterSaleTextTwo = jsonParser.getValueAsString(null);
    } else if ("appPicture".equals(fieldName)) {
      instance.appPicture = jsonParser.getValueAsString(null);
    } else if ("appointmentText".equals(fieldName)) {
      instance.appointmentText = jsonParser.getValueAsString(null);
    } else if ("auditPage".equals(fieldName)) {
      // Object-valued keys hand the parser to the child mapper while it sits on the value's first
      // token. The child reads through to the value's end, so control returns with nothing left
      // for parse's skipChildren. Whatever the child returns, including null, replaces the field's
      // previous value.
      instance.auditPage = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_AUDITPAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("barrageIconList".equals(fieldName)) {
      // Array-valued keys accept only a JSON array. Any other value, whether null, a lone object
      // or a scalar, sets the field to null rather than being wrapped as a single element, and an
      // unread object is then skipped by parse. Example: "barrageIconList": {} leaves the field
      // null, while "barrageIconList": [] yields a zero-length array rather than null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.BarrageIconList> lista = new ArrayList<KidsParamsResponse.PageParams.BarrageIconList>();
        // Each nextToken moves onto the first token of the next element, so the child mapper sees
        // that element exactly as a top-level parse would. The loop stops on this array's
        // END_ARRAY because each child call ends on the last token of its own element.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Elements are appended in input order, and whatever the child returns for an element is
          // added unchanged, so the list gets one entry per element of the JSON array.
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_BARRAGEICONLIST__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // Elements are gathered in a list first because their count is unknown until END_ARRAY is
        // seen. toArray then copies them into an array of exactly that size. Example: three JSON
        // elements produce a BarrageIconList array of length three.
        instance.barrageIconList = lista.toArray(new KidsParamsResponse.PageParams.BarrageIconList[lista.size()]);
      } else {
        instance.barrageIconList = null;
      }
    } else if ("barrageTextList".equals(fieldName)) {
      // The same array rule as the previous key applies, with BarrageTextList elements: a JSON
      // array fills an exactly sized array, and anything else leaves the field null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.BarrageTextList> lista = new ArrayList<KidsParamsResponse.PageParams.BarrageTextList>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_BARRAGETEXTLIST__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.barrageTextList = lista.toArray(new KidsParamsResponse.PageParams.BarrageTextList[lista.size()]);
      } else {
        instance.barrageTextList = null;
      }
    } else if ("bgPicture".equals(fieldName)) {
      instance.bgPicture = jsonParser.getValueAsString(null);
    } else if ("book".equals(fieldName)) {
      instance.book = jsonParser.getValueAsString(null);
    } else if ("bookWholeTimerHallCreateFailTip".equals(fieldName)) {
      instance.bookWholeTimerHallCreateFailTip = jsonParser.getValueAsString(null);
    } else if ("buttonText".equals(fieldName)) {
      instance.buttonText = jsonParser.getValueAsString(null);
    } else if ("buyBgPic".equals(fieldName)) {
      instance.buyBgPic = jsonParser.getValueAsString(null);
    } else if ("childMediaOfflinePic".equals(fieldName)) {
      instance.childMediaOfflinePic = jsonParser.getValueAsString(null);
    } else if ("childMediaOfflineTip".equals(fieldName)) {
      instance.childMediaOfflineTip = jsonParser.getValueAsString(null);
    } else if ("childVipPayTip1".equals(fieldName)) {
      instance.childVipPayTip1 = jsonParser.getValueAsString(null);
    } else if ("childVipPayTip2".equals(fieldName)) {
      instance.childVipPayTip2 = jsonParser.getValueAsString(null);
    } else if ("cinema".equals(fieldName)) {
      instance.cinema = jsonParser.getValueAsString(null);
    } else if ("common".equals(fieldName)) {
      // "common" is read through the CommonSceneParam mapper, and "commonParam" on the next branch
      // through the CommonParam mapper. Because comparison is exact, "common" never matches the
      // longer key, and the two fields are filled independently.
      instance.common = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COMMONSCENEPARAM__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("commonParam".equals(fieldName)) {
      instance.commonParam = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COMMONPARAM__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("contactInfo".equals(fieldName)) {
      instance.contactInfo = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_CONTACTINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("copyRightMarks".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.CopyRightMarks> lista = new ArrayList<KidsParamsResponse.PageParams.CopyRightMarks>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COPYRIGHTMARKS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.copyRightMarks = lista.toArray(new KidsParamsResponse.PageParams.CopyRightMarks[lista.size()]);
      } else {
        instance.copyRightMarks = null;
      }
    } else if ("corpus".equals(fieldName)) {
      instance.corpus = jsonParser.getValueAsString(null);
    } else if ("couponPeopleCount".equals(fieldName)) {
      // Numeric keys use getValueAsInt, which converts rather than failing. A JSON integer is
      // taken as is, a string such as "12" becomes 12 and true becomes 1. Null, non-numeric text,
      // an object or an array become 0, so an explicit 0 and an unusable value end up
      // indistinguishable.
      instance.couponPeopleCount = jsonParser.getValueAsInt();
    } else if ("courseCodeVerifyPage".equals(fieldName)) {
      instance.courseCodeVerifyPage = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COURSECODEVERIFYPAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("courseDetailPage".equals(fieldName)) {
      instance.courseDetailPage = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COURSEDETAILPAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("coursePlan".equals(fieldName)) {
      instance.coursePlan = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COURSEPLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("courseRecord".equals(fieldName)) {
      instance.courseRecord = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COURSERECORD__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("customizedPlanPeople".equals(fieldName)) {
      instance.customizedPlanPeople = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_CUSTOMIZEDPLANPEOPLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("defaultPicConfig".equals(fieldName)) {
      // defaultPicConfig is one of several keys filled through a KidsParamsResponse-level Music
      // type rather than a PageParams type. loginConfig, otherConfig, rankShowConfig,
      // receiveVipText, setupConfig, templateConfig, vipRightTextConfig and vipTextConfig below
      // work the same way, as do the userCenterPic and venderConfig lists.
      instance.defaultPicConfig = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICDEFAULTPICCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("descPic".equals(fieldName)) {
      instance.descPic = jsonParser.getValueAsString(null);
    } else if ("detailEntranceTicketText".equals(fieldName)) {
      instance.detailEntranceTicketText = jsonParser.getValueAsString(null);
    } else if ("detailLoginPrompt".equals(fieldName)) {
      instance.detailLoginPrompt = jsonParser.getValueAsString(null);
    } else if ("detailWatchWithTickedText".equals(fieldName)) {
      instance.detailWatchWithTickedText = jsonParser.getValueAsString(null);
    } else if ("developStudyPlan".equals(fieldName)) {
      instance.developStudyPlan = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_DEVELOPSTUDYPLAN__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("disclaimers".equals(fieldName)) {
      instance.disclaimers = jsonParser.getValueAsString(null);
    } else if ("distanceDetectMinAge".equals(fieldName)) {
      // Both distance-detection thresholds are read as double and narrowed to float, so precision
      // beyond float is lost. For example, 0.1 becomes the nearest float, about 0.100000001, and a
      // magnitude beyond the float range becomes infinity. A string such as "1.5" is converted to
      // 1.5, and null or text that is not a number gives 0.
      instance.distanceDetectMinAge = (float) jsonParser.getValueAsDouble();
    } else if ("distanceDetectMinDistance".equals(fieldName)) {
      // A JSON integer such as 50 is read as 50.0 and stored as 50.0f without loss, since every
      // whole number up to 2^24 is exact in float.
      instance.distanceDetectMinDistance = (float) jsonParser.getValueAsDouble();
    } else if ("distanceDetectPromptText".equals(fieldName)) {
      instance.distanceDetectPromptText = jsonParser.getValueAsString(null);
    } else if ("distanceDetectSwitch".equals(fieldName)) {
      // distanceDetectSwitch is stored as an int through the same conversion as the counts, so a
      // boolean true in the payload becomes 1 and false becomes 0.
      instance.distanceDetectSwitch = jsonParser.getValueAsInt();
    } else if ("distances".equals(fieldName)) {
      // KidsParamsResponse.Distance elements use the array rule. A JSON array gives a Distance
      // array sized to its element count, and any other value leaves the field null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.Distance> lista = new ArrayList<KidsParamsResponse.Distance>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_DISTANCE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.distances = lista.toArray(new KidsParamsResponse.Distance[lista.size()]);
      } else {
        instance.distances = null;
      }
    } else if ("eduVipPage".equals(fieldName)) {
      instance.eduVipPage = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_EDUVIPPAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("educMode".equals(fieldName)) {
      // educMode holds an array even though its key is singular. A lone object sent for it is not
      // accepted as one element, and the field is left null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.EducMode> lista = new ArrayList<KidsParamsResponse.EducMode>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_EDUCMODE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.educMode = lista.toArray(new KidsParamsResponse.EducMode[lista.size()]);
      } else {
        instance.educMode = null;
      }
    } else if ("emptyPrompt".equals(fieldName)) {
      instance.emptyPrompt = jsonParser.getValueAsString(null);
    } else if ("enjoyVideoTips".equals(fieldName)) {
      instance.enjoyVideoTips = jsonParser.getValueAsString(null);
    } else if ("entranceTicketText".equals(fieldName)) {
      instance.entranceTicketText = jsonParser.getValueAsString(null);
    } else if ("entrySwitch".equals(fieldName)) {
      // entrySwitch is kept as text, not as a number or boolean. A payload value of 1 is stored as
      // "1", and true is stored as "true".
      instance.entrySwitch = jsonParser.getValueAsString(null);
    } else if ("faceList".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.FaceList> lista = new ArrayList<KidsParamsResponse.PageParams.FaceList>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_FACELIST__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.faceList = lista.toArray(new KidsParamsResponse.PageParams.FaceList[lista.size()]);
      } else {
        instance.faceList = null;
      }
    } else if ("fitnessPlanADUrl".equals(fieldName)) {
      instance.fitnessPlanADUrl = jsonParser.getValueAsString(null);
    } else if ("freeJumpSDKTipTemplate".equals(fieldName)) {
      instance.freeJumpSDKTipTemplate = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_FREEJUMPSDKTIPTEMPLATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("freeJumpSDKTipVender".equals(fieldName)) {
      // Some collections are stored as the ArrayList itself instead of being copied into an array,
      // and this key is the first of them. The non-array rule is the same: any value other than a
      // JSON array sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KidsParamsResponse.PageParams.FreeJumpSDKTipVender> lista = new ArrayList<KidsParamsResponse.PageParams.FreeJumpSDKTipVender>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_FREEJUMPSDKTIPVENDER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // The list built above is assigned directly, with no toArray copy. An empty JSON array
        // therefore leaves an empty ArrayList in the field, which serialize later writes back as
        // [].
        instance.freeJumpSDKTipVender = lista;
      } else {
        instance.freeJumpSDKTipVender = null;
      }
    } else if ("globalParam".equals(fieldName)) {
      instance.globalParam = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_GLOBALPARAM__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("gradeConfigWindow".equals(fieldName)) {
      instance.gradeConfigWindow = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_GRADECONFIGWINDOW__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("greetings".equals(fieldName)) {
      instance.greetings = jsonParser.getValueAsString(null);
    } else if ("guideInfo".equals(fieldName)) {
      instance.guideInfo = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_GUIDEINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("guidePage".equals(fieldName)) {
      instance.guidePage = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_GUIDEPAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("guidePics".equals(fieldName)) {
      // guidePics takes an array of GuidePics objects, while guidePage and guideInfo just above
      // each take a single object. A lone object sent for guidePics is not treated as a
      // one-element array and leaves the field null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.GuidePics> lista = new ArrayList<KidsParamsResponse.PageParams.GuidePics>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_GUIDEPICS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.guidePics = lista.toArray(new KidsParamsResponse.PageParams.GuidePics[lista.size()]);
      } else {
        instance.guidePics = null;
      }
    } else if ("homeTile".equals(fieldName)) {
      // homeTile is filled through the HomeTileParam mapper, a KidsParamsResponse-level type, with
      // the same single-object handling as the other nested keys.
      instance.homeTile = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_HOMETILEPARAM__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("instructionText".equals(fieldName)) {
      instance.instructionText = jsonParser.getValueAsString(null);
    } else if ("kSongWorkShareConfig".equals(fieldName)) {
      // The key is compared exactly, lower-case k then capital S, so a payload key spelled with
      // other capitals falls through every branch and leaves the field as the constructor left it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KidsParamsResponse.PageParams.KSongWorkShareBean> lista = new ArrayList<KidsParamsResponse.PageParams.KSongWorkShareBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_KSONGWORKSHAREBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        // As with the other List-typed keys, the ArrayList built here becomes the field value
        // itself. The field is a mutable list whose element order is the JSON order.
        instance.kSongWorkShareConfig = lista;
      } else {
        instance.kSongWorkShareConfig = null;
      }
    } else if ("kidswitchConcurrentOneTips".equals(fieldName)) {
      // The kidswitch keys below are all text. An explicit JSON null sets the field to null, while
      // an absent key leaves the field as the constructor left it, so the two cases can differ.
      instance.kidswitchConcurrentOneTips = jsonParser.getValueAsString(null);
    } else if ("kidswitchConcurrentTwoTips".equals(fieldName)) {
      instance.kidswitchConcurrentTwoTips = jsonParser.getValueAsString(null);
    } else if ("kidswitchContactDesc".equals(fieldName)) {
      instance.kidswitchContactDesc = jsonParser.getValueAsString(null);
    } else if ("kidswitchPopupOneDesc".equals(fieldName)) {
      instance.kidswitchPopupOneDesc = jsonParser.getValueAsString(null);
    } else if ("kidswitchPopupOneTips".equals(fieldName)) {
      instance.kidswitchPopupOneTips = jsonParser.getValueAsString(null);
    } else if ("kidswitchPopupThreeDesc".equals(fieldName)) {
      instance.kidswitchPopupThreeDesc = jsonParser.getValueAsString(null);
    } else if ("kidswitchPopupThreeTips".equals(fieldName)) {
      instance.kidswitchPopupThreeTips = jsonParser.getValueAsString(null);
    } else if ("kidswitchPopupTwoDesc".equals(fieldName)) {
      instance.kidswitchPopupTwoDesc = jsonParser.getValueAsString(null);
    } else if ("kidswitchPopupTwoTips".equals(fieldName)) {
      instance.kidswitchPopupTwoTips = jsonParser.getValueAsString(null);
    } else if ("kidupgradeNpmName".equals(fieldName)) {
      instance.kidupgradeNpmName = jsonParser.getValueAsString(null);
    } else if ("leftButton".equals(fieldName)) {
      instance.leftButton = jsonParser.getValueAsString(null);
    } else if ("licenseConfig".equals(fieldName)) {
      // licenseConfig is another List-typed key. The field receives the ArrayList itself, and any
      // value other than a JSON array sets it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KidsParamsResponse.PageParams.LicenseConfig> lista = new ArrayList<KidsParamsResponse.PageParams.LicenseConfig>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_LICENSECONFIG__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.licenseConfig = lista;
      } else {
        instance.licenseConfig = null;
      }
    } else if ("loginConfig".equals(fieldName)) {
      instance.loginConfig = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICLOGINCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("logoConfig".equals(fieldName)) {
      instance.logoConfig = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_LOGOCONFIGINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mainPage".equals(fieldName)) {
      // mainPage is filled through the WidgetMainPage mapper. The field receives exactly what that
      // mapper returns, with no check, so the presence of the key does not by itself make the
      // field non-null.
      instance.mainPage = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_WIDGETMAINPAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mediaInvalidP".equals(fieldName)) {
      instance.mediaInvalidP = jsonParser.getValueAsString(null);
    } else if ("microphoneGuidePage".equals(fieldName)) {
      instance.microphoneGuidePage = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_MICROPHONEGUIDEPAGE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("mobileFitnessModeBgPic".equals(fieldName)) {
      instance.mobileFitnessModeBgPic = jsonParser.getValueAsString(null);
    } else if ("mobileFitnessText".equals(fieldName)) {
      instance.mobileFitnessText = jsonParser.getValueAsString(null);
    } else if ("mobileFitnessUrl".equals(fieldName)) {
      instance.mobileFitnessUrl = jsonParser.getValueAsString(null);
    } else if ("needOpenKidsModeTips".equals(fieldName)) {
      instance.needOpenKidsModeTips = jsonParser.getValueAsString(null);
    } else if ("noAdvertisingDuration".equals(fieldName)) {
      // The value is stored as a whole number. getValueAsInt truncates a fractional JSON number
      // toward zero, so 2.9 becomes 2, and a string such as "15" is converted to 15.
      instance.noAdvertisingDuration = jsonParser.getValueAsInt();
    } else if ("normalTimerHallCreateFailTip".equals(fieldName)) {
      instance.normalTimerHallCreateFailTip = jsonParser.getValueAsString(null);
    } else if ("normalUserSkipTips".equals(fieldName)) {
      instance.normalUserSkipTips = jsonParser.getValueAsString(null);
    } else if ("otherConfig".equals(fieldName)) {
      instance.otherConfig = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICOTHERCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("params".equals(fieldName)) {
      // The key "params" is matched only as the whole string, and its elements are read through
      // the HTLogoList mapper into an exactly sized array.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.HTLogoList> lista = new ArrayList<KidsParamsResponse.PageParams.HTLogoList>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.params = lista.toArray(new KidsParamsResponse.PageParams.HTLogoList[lista.size()]);
      } else {
        instance.params = null;
      }
    } else if ("payImage".equals(fieldName)) {
      instance.payImage = jsonParser.getValueAsString(null);
    } else if ("payImageOn".equals(fieldName)) {
      // payImageOn is an int, not a boolean. A JSON true is stored as 1 and false as 0, and
      // serialize writes the field back as a number, so a boolean in the input comes out as 1 or
      // 0.
      instance.payImageOn = jsonParser.getValueAsInt();
    } else if ("payTicketPrompt".equals(fieldName)) {
      instance.payTicketPrompt = jsonParser.getValueAsString(null);
    } else if ("payTipsFirstLine".equals(fieldName)) {
      instance.payTipsFirstLine = jsonParser.getValueAsString(null);
    } else if ("payTipsSecondLine".equals(fieldName)) {
      instance.payTipsSecondLine = jsonParser.getValueAsString(null);
    } else if ("pictureBookFollowUpMark".equals(fieldName)) {
      instance.pictureBookFollowUpMark = jsonParser.getValueAsString(null);
    } else if ("playWindowFree".equals(fieldName)) {
      instance.playWindowFree = jsonParser.getValueAsString(null);
    } else if ("playWindowPay".equals(fieldName)) {
      instance.playWindowPay = jsonParser.getValueAsString(null);
    } else if ("privatePeopleCount".equals(fieldName)) {
      instance.privatePeopleCount = jsonParser.getValueAsInt();
    } else if ("privatePolicy".equals(fieldName)) {
      instance.privatePolicy = jsonParser.getValueAsString(null);
    } else if ("publicPeopleCount".equals(fieldName)) {
      instance.publicPeopleCount = jsonParser.getValueAsInt();
    } else if ("qrCodeUrl".equals(fieldName)) {
      instance.qrCodeUrl = jsonParser.getValueAsString(null);
    } else if ("rankShowConfig".equals(fieldName)) {
      instance.rankShowConfig = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICRANKSHOWCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("receiveVipText".equals(fieldName)) {
      instance.receiveVipText = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICRECEIVEVIPTEXT__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("recommendSongs".equals(fieldName)) {
      // recommendSongs is read as a single object through the SingHeartParam mapper, not as a
      // list, even though the key is plural. An array value is handed to that mapper as it stands.
      instance.recommendSongs = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_SINGHEARTPARAM__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("replaceWord".equals(fieldName)) {
      instance.replaceWord = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_REPLACEWORD__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("replayGenerate".equals(fieldName)) {
      instance.replayGenerate = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_REPLAYGENERATE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("restTips".equals(fieldName)) {
      instance.restTips = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_RESTTIPS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("restVideos".equals(fieldName)) {
      // restVideos is one of the List-typed keys, so its field holds the ArrayList built here.
      // restTips just above is a single RestTips object, not a collection.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KidsParamsResponse.PageParams.RestVideos> lista = new ArrayList<KidsParamsResponse.PageParams.RestVideos>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_RESTVIDEOS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.restVideos = lista;
      } else {
        instance.restVideos = null;
      }
    } else if ("rightButton".equals(fieldName)) {
      instance.rightButton = jsonParser.getValueAsString(null);
    } else if ("sampleViedoAddress".equals(fieldName)) {
      // The key is matched with exactly this spelling. A payload using any other spelling does not
      // reach this field, and its value is skipped by parse.
      instance.sampleViedoAddress = jsonParser.getValueAsString(null);
    } else if ("sceneCode".equals(fieldName)) {
      instance.sceneCode = jsonParser.getValueAsString(null);
    } else if ("secondVenderMarks".equals(fieldName)) {
      // secondVenderMarks is independent of venderMarks and venderVipMarks. Each has its own key
      // and element mapper, and filling one never touches the others.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.SecondVenderMarks> lista = new ArrayList<KidsParamsResponse.PageParams.SecondVenderMarks>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_SECONDVENDERMARKS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.secondVenderMarks = lista.toArray(new KidsParamsResponse.PageParams.SecondVenderMarks[lista.size()]);
      } else {
        instance.secondVenderMarks = null;
      }
    } else if ("seeDuration".equals(fieldName)) {
      // seeDuration is read as a whole number, so a fractional value such as 30.5 is truncated to
      // 30 and a string such as "30" is converted to 30.
      instance.seeDuration = jsonParser.getValueAsInt();
    } else if ("setupConfig".equals(fieldName)) {
      instance.setupConfig = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICSETUPCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("shareTextList".equals(fieldName)) {
      // The key "shareTextList" yields an array of ShareText objects. The key "shareTexts" on the
      // next branch yields ShareTitle objects, so the two arrays are built by different mappers.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.ShareText> lista = new ArrayList<KidsParamsResponse.PageParams.ShareText>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_SHARETEXT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.shareTextList = lista.toArray(new KidsParamsResponse.PageParams.ShareText[lista.size()]);
      } else {
        instance.shareTextList = null;
      }
    } else if ("shareTexts".equals(fieldName)) {
      // The key "shareTexts" goes through the ShareTitle mapper into an exactly sized array. Like
      // the other arrays, a non-array value leaves the field null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.ShareTitle> lista = new ArrayList<KidsParamsResponse.PageParams.ShareTitle>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_SHARETITLE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.shareTexts = lista.toArray(new KidsParamsResponse.PageParams.ShareTitle[lista.size()]);
      } else {
        instance.shareTexts = null;
      }
    } else if ("singleCouponBP".equals(fieldName)) {
      instance.singleCouponBP = jsonParser.getValueAsString(null);
    } else if ("singleCouponDP".equals(fieldName)) {
      instance.singleCouponDP = jsonParser.getValueAsString(null);
    } else if ("singleCouponSP".equals(fieldName)) {
      instance.singleCouponSP = jsonParser.getValueAsString(null);
    } else if ("singleCouponTF".equals(fieldName)) {
      instance.singleCouponTF = jsonParser.getValueAsString(null);
    } else if ("studyCertification".equals(fieldName)) {
      instance.studyCertification = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_STUDYCERTIFICATION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("studyCoinSet".equals(fieldName)) {
      instance.studyCoinSet = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_STUDYCOINSET__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("subTitleText".equals(fieldName)) {
      instance.subTitleText = jsonParser.getValueAsString(null);
    } else if ("switchLoginPromptInterval".equals(fieldName)) {
      // This value is read with the same int conversion. Unlike the text keys, an explicit JSON
      // null here stores 0 rather than null, because an int field cannot hold null.
      instance.switchLoginPromptInterval = jsonParser.getValueAsInt();
    } else if ("tabSwitch".equals(fieldName)) {
      instance.tabSwitch = jsonParser.getValueAsString(null);
    } else if ("talePhone".equals(fieldName)) {
      instance.talePhone = jsonParser.getValueAsString(null);
    } else if ("templateConfig".equals(fieldName)) {
      instance.templateConfig = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICTEMPLATECONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("termConfig".equals(fieldName)) {
      // termConfig is a List-typed key. Element order follows the JSON array, and nothing here
      // sorts the elements or removes duplicates.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KidsParamsResponse.PageParams.TermConfig> lista = new ArrayList<KidsParamsResponse.PageParams.TermConfig>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_TERMCONFIG__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.termConfig = lista;
      } else {
        instance.termConfig = null;
      }
    } else if ("timeLengthConfig".equals(fieldName)) {
      instance.timeLengthConfig = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_TIMELENGTHCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("titleText".equals(fieldName)) {
      instance.titleText = jsonParser.getValueAsString(null);
    } else if ("updateGrade".equals(fieldName)) {
      instance.updateGrade = jsonParser.getValueAsString(null);
    } else if ("userCenterPic".equals(fieldName)) {
      // userCenterPic collects MusicUserCenterPic objects into an ArrayList that becomes the field
      // itself, under the same rule that a non-array value sets the field to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KidsParamsResponse.MusicUserCenterPic> lista = new ArrayList<KidsParamsResponse.MusicUserCenterPic>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICUSERCENTERPIC__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.userCenterPic = lista;
      } else {
        instance.userCenterPic = null;
      }
    } else if ("userContract".equals(fieldName)) {
      instance.userContract = jsonParser.getValueAsString(null);
    } else if ("venderConfig".equals(fieldName)) {
      // venderConfig collects MusicVenderConfig objects into the list field. A JSON array with
      // zero elements still yields an empty list, not null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KidsParamsResponse.MusicVenderConfig> lista = new ArrayList<KidsParamsResponse.MusicVenderConfig>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICVENDERCONFIG__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.venderConfig = lista;
      } else {
        instance.venderConfig = null;
      }
    } else if ("venderMark".equals(fieldName)) {
      // "venderMark", singular, fills a List of VenderMarkBean. "venderMarks", plural, on the next
      // branch fills an array of VenderMarks. Both can appear in one payload and are stored
      // separately.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<KidsParamsResponse.PageParams.VenderMarkBean> lista = new ArrayList<KidsParamsResponse.PageParams.VenderMarkBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_VENDERMARKBEAN__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.venderMark = lista;
      } else {
        instance.venderMark = null;
      }
    } else if ("venderMarks".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.VenderMarks> lista = new ArrayList<KidsParamsResponse.PageParams.VenderMarks>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_VENDERMARKS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.venderMarks = lista.toArray(new KidsParamsResponse.PageParams.VenderMarks[lista.size()]);
      } else {
        instance.venderMarks = null;
      }
    } else if ("venderVipMarks".equals(fieldName)) {
      // venderVipMarks follows the array rule with VenderVipMarks elements, producing an array
      // whose length equals the JSON element count.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.VenderVipMarks> lista = new ArrayList<KidsParamsResponse.PageParams.VenderVipMarks>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_VENDERVIPMARKS__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.venderVipMarks = lista.toArray(new KidsParamsResponse.PageParams.VenderVipMarks[lista.size()]);
      } else {
        instance.venderVipMarks = null;
      }
    } else if ("videoLogUpload".equals(fieldName)) {
      instance.videoLogUpload = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_VIDEOLOGUPLOAD__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("vipLevel".equals(fieldName)) {
      // vipLevel holds an array of VipLevel entries in JSON order. Any index-based lookup on it
      // follows that order, since nothing here sorts the elements or removes duplicates.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<KidsParamsResponse.PageParams.VipLevel> lista = new ArrayList<KidsParamsResponse.PageParams.VipLevel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          lista.add(COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_VIPLEVEL__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.vipLevel = lista.toArray(new KidsParamsResponse.PageParams.VipLevel[lista.size()]);
      } else {
        instance.vipLevel = null;
      }
    } else if ("vipRightTextConfig".equals(fieldName)) {
      instance.vipRightTextConfig = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICVIPRIGHTTEXTCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("vipTextConfig".equals(fieldName)) {
      instance.vipTextConfig = COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICVIPTEXTCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("vipUserSkipTips".equals(fieldName)) {
      instance.vipUserSkipTips = jsonParser.getValueAsString(null);
    } else if ("watchWithTickedText".equals(fieldName)) {
      instance.watchWithTickedText = jsonParser.getValueAsString(null);
    } else if ("weChatSubscribeBgPic".equals(fieldName)) {
      instance.weChatSubscribeBgPic = jsonParser.getValueAsString(null);
    } else if ("welcomePic".equals(fieldName)) {
      instance.welcomePic = jsonParser.getValueAsString(null);
    } else if ("welcomeTitle".equals(fieldName)) {
      // This is the last branch, and no else follows. A key that matches none of the strings
      // passes through without changing the instance or the parser position.
      instance.welcomeTitle = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Writes the PageParams fields as JSON in the same key order parseField tests them, and object
   * must be non-null because its first field is read without a check. When writeStartAndEnd is
   * true, the fields are wrapped in their own braces. When it is false, only the key-value pairs
   * are written, so a caller that has already opened an object can place them in it and must close
   * it itself.
   */
  @Override
  public void serialize(KidsParamsResponse.PageParams object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Text and object fields are written only when non-null, so a null field is absent from the
    // output rather than written as a JSON null. Parsing that output back leaves such fields as
    // the constructor left them instead of explicitly setting them to null.
    if (object.afterSaleBgPic != null) {
      jsonGenerator.writeStringField("afterSaleBgPic", object.afterSaleBgPic);
    }
    if (object.afterSaleQRUrl != null) {
      jsonGenerator.writeStringField("afterSaleQRUrl", object.afterSaleQRUrl);
    }
    if (object.afterSaleQRUrlOne != null) {
      jsonGenerator.writeStringField("afterSaleQRUrlOne", object.afterSaleQRUrlOne);
    }
    if (object.afterSaleQRUrlTwo != null) {
      jsonGenerator.writeStringField("afterSaleQRUrlTwo", object.afterSaleQRUrlTwo);
    }
    if (object.afterSaleTextOne != null) {
      jsonGenerator.writeStringField("afterSaleTextOne", object.afterSaleTextOne);
    }
    if (object.afterSaleTextTwo != null) {
      jsonGenerator.writeStringField("afterSaleTextTwo", object.afterSaleTextTwo);
    }
    if (object.appPicture != null) {
      jsonGenerator.writeStringField("appPicture", object.appPicture);
    }
    if (object.appointmentText != null) {
      jsonGenerator.writeStringField("appointmentText", object.appointmentText);
    }
    if (object.auditPage != null) {
      // The key is written first, and the child mapper is then called with true so that it opens
      // and closes its own braces. Without the braces, the child's pairs would land directly in
      // this object after a dangling key.
      jsonGenerator.writeFieldName("auditPage");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_AUDITPAGE__JSONOBJECTMAPPER.serialize(object.auditPage, jsonGenerator, true);
    }

    // The array is read into a local once, and the local is then used for both the null check and
    // the loop.
    KidsParamsResponse.PageParams.BarrageIconList[] barrageIconList = object.barrageIconList;

    // A null array omits the key entirely. A non-null array always produces the key and brackets,
    // so a zero-length array is written as [].
    if (barrageIconList != null) {
      jsonGenerator.writeFieldName("barrageIconList");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.BarrageIconList element : barrageIconList) {
        // Null entries are passed over and leave no trace in the output. An array holding a, null,
        // b is written with two elements, and reading that JSON back yields an array of length
        // two.
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_BARRAGEICONLIST__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    KidsParamsResponse.PageParams.BarrageTextList[] barrageTextList = object.barrageTextList;

    if (barrageTextList != null) {
      jsonGenerator.writeFieldName("barrageTextList");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.BarrageTextList element : barrageTextList) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_BARRAGETEXTLIST__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.bgPicture != null) {
      jsonGenerator.writeStringField("bgPicture", object.bgPicture);
    }
    if (object.book != null) {
      jsonGenerator.writeStringField("book", object.book);
    }
    if (object.bookWholeTimerHallCreateFailTip != null) {
      jsonGenerator.writeStringField("bookWholeTimerHallCreateFailTip", object.bookWholeTimerHallCreateFailTip);
    }
    if (object.buttonText != null) {
      jsonGenerator.writeStringField("buttonText", object.buttonText);
    }
    if (object.buyBgPic != null) {
      jsonGenerator.writeStringField("buyBgPic", object.buyBgPic);
    }
    if (object.childMediaOfflinePic != null) {
      jsonGenerator.writeStringField("childMediaOfflinePic", object.childMediaOfflinePic);
    }
    if (object.childMediaOfflineTip != null) {
      jsonGenerator.writeStringField("childMediaOfflineTip", object.childMediaOfflineTip);
    }
    if (object.childVipPayTip1 != null) {
      jsonGenerator.writeStringField("childVipPayTip1", object.childVipPayTip1);
    }
    if (object.childVipPayTip2 != null) {
      jsonGenerator.writeStringField("childVipPayTip2", object.childVipPayTip2);
    }
    if (object.cinema != null) {
      jsonGenerator.writeStringField("cinema", object.cinema);
    }
    if (object.common != null) {
      jsonGenerator.writeFieldName("common");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COMMONSCENEPARAM__JSONOBJECTMAPPER.serialize(object.common, jsonGenerator, true);
    }
    if (object.commonParam != null) {
      jsonGenerator.writeFieldName("commonParam");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COMMONPARAM__JSONOBJECTMAPPER.serialize(object.commonParam, jsonGenerator, true);
    }
    if (object.contactInfo != null) {
      jsonGenerator.writeFieldName("contactInfo");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_CONTACTINFO__JSONOBJECTMAPPER.serialize(object.contactInfo, jsonGenerator, true);
    }

    KidsParamsResponse.PageParams.CopyRightMarks[] copyRightMarks = object.copyRightMarks;

    if (copyRightMarks != null) {
      jsonGenerator.writeFieldName("copyRightMarks");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.CopyRightMarks element : copyRightMarks) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COPYRIGHTMARKS__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.corpus != null) {
      jsonGenerator.writeStringField("corpus", object.corpus);
    }
    // Numeric fields are primitives with no null state, so they are written every time, even when
    // the input never contained the key. An object parsed from {} serializes this key with
    // whatever value the constructor left, such as 0.
    jsonGenerator.writeNumberField("couponPeopleCount", object.couponPeopleCount);
    if (object.courseCodeVerifyPage != null) {
      jsonGenerator.writeFieldName("courseCodeVerifyPage");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COURSECODEVERIFYPAGE__JSONOBJECTMAPPER.serialize(object.courseCodeVerifyPage, jsonGenerator, true);
    }
    if (object.courseDetailPage != null) {
      jsonGenerator.writeFieldName("courseDetailPage");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COURSEDETAILPAGE__JSONOBJECTMAPPER.serialize(object.courseDetailPage, jsonGenerator, true);
    }
    if (object.coursePlan != null) {
      jsonGenerator.writeFieldName("coursePlan");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COURSEPLAN__JSONOBJECTMAPPER.serialize(object.coursePlan, jsonGenerator, true);
    }
    if (object.courseRecord != null) {
      jsonGenerator.writeFieldName("courseRecord");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_COURSERECORD__JSONOBJECTMAPPER.serialize(object.courseRecord, jsonGenerator, true);
    }
    if (object.customizedPlanPeople != null) {
      jsonGenerator.writeFieldName("customizedPlanPeople");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_CUSTOMIZEDPLANPEOPLE__JSONOBJECTMAPPER.serialize(object.customizedPlanPeople, jsonGenerator, true);
    }
    if (object.defaultPicConfig != null) {
      jsonGenerator.writeFieldName("defaultPicConfig");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICDEFAULTPICCONFIG__JSONOBJECTMAPPER.serialize(object.defaultPicConfig, jsonGenerator, true);
    }
    if (object.descPic != null) {
      jsonGenerator.writeStringField("descPic", object.descPic);
    }
    if (object.detailEntranceTicketText != null) {
      jsonGenerator.writeStringField("detailEntranceTicketText", object.detailEntranceTicketText);
    }
    if (object.detailLoginPrompt != null) {
      jsonGenerator.writeStringField("detailLoginPrompt", object.detailLoginPrompt);
    }
    if (object.detailWatchWithTickedText != null) {
      jsonGenerator.writeStringField("detailWatchWithTickedText", object.detailWatchWithTickedText);
    }
    if (object.developStudyPlan != null) {
      jsonGenerator.writeFieldName("developStudyPlan");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_DEVELOPSTUDYPLAN__JSONOBJECTMAPPER.serialize(object.developStudyPlan, jsonGenerator, true);
    }
    if (object.disclaimers != null) {
      jsonGenerator.writeStringField("disclaimers", object.disclaimers);
    }
    // The two float fields are written from their float values, so the output carries float
    // precision rather than that of the double originally read. For example, a value parsed from
    // 0.1 is written from the float nearest 0.1.
    jsonGenerator.writeNumberField("distanceDetectMinAge", object.distanceDetectMinAge);
    jsonGenerator.writeNumberField("distanceDetectMinDistance", object.distanceDetectMinDistance);
    if (object.distanceDetectPromptText != null) {
      jsonGenerator.writeStringField("distanceDetectPromptText", object.distanceDetectPromptText);
    }
    // distanceDetectSwitch is written as a number even when the input gave a boolean, so true read
    // earlier as 1 is emitted as 1.
    jsonGenerator.writeNumberField("distanceDetectSwitch", object.distanceDetectSwitch);

    KidsParamsResponse.Distance[] distances = object.distances;

    if (distances != null) {
      jsonGenerator.writeFieldName("distances");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.Distance element : distances) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_DISTANCE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.eduVipPage != null) {
      jsonGenerator.writeFieldName("eduVipPage");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_EDUVIPPAGE__JSONOBJECTMAPPER.serialize(object.eduVipPage, jsonGenerator, true);
    }

    KidsParamsResponse.EducMode[] educMode = object.educMode;

    if (educMode != null) {
      jsonGenerator.writeFieldName("educMode");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.EducMode element : educMode) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_EDUCMODE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.emptyPrompt != null) {
      jsonGenerator.writeStringField("emptyPrompt", object.emptyPrompt);
    }
    if (object.enjoyVideoTips != null) {
      jsonGenerator.writeStringField("enjoyVideoTips", object.enjoyVideoTips);
    }
    if (object.entranceTicketText != null) {
      jsonGenerator.writeStringField("entranceTicketText", object.entranceTicketText);
    }
    if (object.entrySwitch != null) {
      jsonGenerator.writeStringField("entrySwitch", object.entrySwitch);
    }

    KidsParamsResponse.PageParams.FaceList[] faceList = object.faceList;

    if (faceList != null) {
      jsonGenerator.writeFieldName("faceList");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.FaceList element : faceList) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_FACELIST__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.fitnessPlanADUrl != null) {
      jsonGenerator.writeStringField("fitnessPlanADUrl", object.fitnessPlanADUrl);
    }
    if (object.freeJumpSDKTipTemplate != null) {
      jsonGenerator.writeFieldName("freeJumpSDKTipTemplate");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_FREEJUMPSDKTIPTEMPLATE__JSONOBJECTMAPPER.serialize(object.freeJumpSDKTipTemplate, jsonGenerator, true);
    }

    // List-typed fields are written exactly like the arrays: the key, brackets, and one child
    // object per non-null entry in iteration order. The JSON therefore cannot show whether the
    // field was a List or an array.
    List<KidsParamsResponse.PageParams.FreeJumpSDKTipVender> freeJumpSDKTipVender = object.freeJumpSDKTipVender;

    if (freeJumpSDKTipVender != null) {
      jsonGenerator.writeFieldName("freeJumpSDKTipVender");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.FreeJumpSDKTipVender element : freeJumpSDKTipVender) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_FREEJUMPSDKTIPVENDER__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.globalParam != null) {
      jsonGenerator.writeFieldName("globalParam");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_GLOBALPARAM__JSONOBJECTMAPPER.serialize(object.globalParam, jsonGenerator, true);
    }
    if (object.gradeConfigWindow != null) {
      jsonGenerator.writeFieldName("gradeConfigWindow");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_GRADECONFIGWINDOW__JSONOBJECTMAPPER.serialize(object.gradeConfigWindow, jsonGenerator, true);
    }
    if (object.greetings != null) {
      jsonGenerator.writeStringField("greetings", object.greetings);
    }
    if (object.guideInfo != null) {
      jsonGenerator.writeFieldName("guideInfo");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_GUIDEINFO__JSONOBJECTMAPPER.serialize(object.guideInfo, jsonGenerator, true);
    }
    if (object.guidePage != null) {
      jsonGenerator.writeFieldName("guidePage");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_GUIDEPAGE__JSONOBJECTMAPPER.serialize(object.guidePage, jsonGenerator, true);
    }

    KidsParamsResponse.PageParams.GuidePics[] guidePics = object.guidePics;

    if (guidePics != null) {
      jsonGenerator.writeFieldName("guidePics");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.GuidePics element : guidePics) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_GUIDEPICS__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.homeTile != null) {
      jsonGenerator.writeFieldName("homeTile");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_HOMETILEPARAM__JSONOBJECTMAPPER.serialize(object.homeTile, jsonGenerator, true);
    }
    if (object.instructionText != null) {
      jsonGenerator.writeStringField("instructionText", object.instructionText);
    }

    List<KidsParamsResponse.PageParams.KSongWorkShareBean> kSongWorkShareConfig = object.kSongWorkShareConfig;

    if (kSongWorkShareConfig != null) {
      jsonGenerator.writeFieldName("kSongWorkShareConfig");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.KSongWorkShareBean element : kSongWorkShareConfig) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_KSONGWORKSHAREBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.kidswitchConcurrentOneTips != null) {
      jsonGenerator.writeStringField("kidswitchConcurrentOneTips", object.kidswitchConcurrentOneTips);
    }
    if (object.kidswitchConcurrentTwoTips != null) {
      jsonGenerator.writeStringField("kidswitchConcurrentTwoTips", object.kidswitchConcurrentTwoTips);
    }
    if (object.kidswitchContactDesc != null) {
      jsonGenerator.writeStringField("kidswitchContactDesc", object.kidswitchContactDesc);
    }
    if (object.kidswitchPopupOneDesc != null) {
      jsonGenerator.writeStringField("kidswitchPopupOneDesc", object.kidswitchPopupOneDesc);
    }
    if (object.kidswitchPopupOneTips != null) {
      jsonGenerator.writeStringField("kidswitchPopupOneTips", object.kidswitchPopupOneTips);
    }
    if (object.kidswitchPopupThreeDesc != null) {
      jsonGenerator.writeStringField("kidswitchPopupThreeDesc", object.kidswitchPopupThreeDesc);
    }
    if (object.kidswitchPopupThreeTips != null) {
      jsonGenerator.writeStringField("kidswitchPopupThreeTips", object.kidswitchPopupThreeTips);
    }
    if (object.kidswitchPopupTwoDesc != null) {
      jsonGenerator.writeStringField("kidswitchPopupTwoDesc", object.kidswitchPopupTwoDesc);
    }
    if (object.kidswitchPopupTwoTips != null) {
      jsonGenerator.writeStringField("kidswitchPopupTwoTips", object.kidswitchPopupTwoTips);
    }
    if (object.kidupgradeNpmName != null) {
      jsonGenerator.writeStringField("kidupgradeNpmName", object.kidupgradeNpmName);
    }
    if (object.leftButton != null) {
      jsonGenerator.writeStringField("leftButton", object.leftButton);
    }

    List<KidsParamsResponse.PageParams.LicenseConfig> licenseConfig = object.licenseConfig;

    if (licenseConfig != null) {
      jsonGenerator.writeFieldName("licenseConfig");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.LicenseConfig element : licenseConfig) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_LICENSECONFIG__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.loginConfig != null) {
      jsonGenerator.writeFieldName("loginConfig");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICLOGINCONFIG__JSONOBJECTMAPPER.serialize(object.loginConfig, jsonGenerator, true);
    }
    if (object.logoConfig != null) {
      jsonGenerator.writeFieldName("logoConfig");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_LOGOCONFIGINFO__JSONOBJECTMAPPER.serialize(object.logoConfig, jsonGenerator, true);
    }
    if (object.mainPage != null) {
      jsonGenerator.writeFieldName("mainPage");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_WIDGETMAINPAGE__JSONOBJECTMAPPER.serialize(object.mainPage, jsonGenerator, true);
    }
    if (object.mediaInvalidP != null) {
      jsonGenerator.writeStringField("mediaInvalidP", object.mediaInvalidP);
    }
    if (object.microphoneGuidePage != null) {
      jsonGenerator.writeFieldName("microphoneGuidePage");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_MICROPHONEGUIDEPAGE__JSONOBJECTMAPPER.serialize(object.microphoneGuidePage, jsonGenerator, true);
    }
    if (object.mobileFitnessModeBgPic != null) {
      jsonGenerator.writeStringField("mobileFitnessModeBgPic", object.mobileFitnessModeBgPic);
    }
    if (object.mobileFitnessText != null) {
      jsonGenerator.writeStringField("mobileFitnessText", object.mobileFitnessText);
    }
    if (object.mobileFitnessUrl != null) {
      jsonGenerator.writeStringField("mobileFitnessUrl", object.mobileFitnessUrl);
    }
    if (object.needOpenKidsModeTips != null) {
      jsonGenerator.writeStringField("needOpenKidsModeTips", object.needOpenKidsModeTips);
    }
    // noAdvertisingDuration is always present in the output. A fractional input that was truncated
    // on read is written back as the truncated integer, so 2.9 round-trips as 2.
    jsonGenerator.writeNumberField("noAdvertisingDuration", object.noAdvertisingDuration);
    if (object.normalTimerHallCreateFailTip != null) {
      jsonGenerator.writeStringField("normalTimerHallCreateFailTip", object.normalTimerHallCreateFailTip);
    }
    if (object.normalUserSkipTips != null) {
      jsonGenerator.writeStringField("normalUserSkipTips", object.normalUserSkipTips);
    }
    if (object.otherConfig != null) {
      jsonGenerator.writeFieldName("otherConfig");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICOTHERCONFIG__JSONOBJECTMAPPER.serialize(object.otherConfig, jsonGenerator, true);
    }

    // The local is named paramsList but holds the params array. It is written under the key
    // "params", the same key parseField reads.
    KidsParamsResponse.PageParams.HTLogoList[] paramsList = object.params;

    if (paramsList != null) {
      jsonGenerator.writeFieldName("params");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.HTLogoList element : paramsList) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_HTLOGOLIST__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.payImage != null) {
      jsonGenerator.writeStringField("payImage", object.payImage);
    }
    // payImageOn, privatePeopleCount and publicPeopleCount below are written unconditionally, so
    // every output object contains these keys regardless of the input.
    jsonGenerator.writeNumberField("payImageOn", object.payImageOn);
    if (object.payTicketPrompt != null) {
      jsonGenerator.writeStringField("payTicketPrompt", object.payTicketPrompt);
    }
    if (object.payTipsFirstLine != null) {
      jsonGenerator.writeStringField("payTipsFirstLine", object.payTipsFirstLine);
    }
    if (object.payTipsSecondLine != null) {
      jsonGenerator.writeStringField("payTipsSecondLine", object.payTipsSecondLine);
    }
    if (object.pictureBookFollowUpMark != null) {
      jsonGenerator.writeStringField("pictureBookFollowUpMark", object.pictureBookFollowUpMark);
    }
    if (object.playWindowFree != null) {
      jsonGenerator.writeStringField("playWindowFree", object.playWindowFree);
    }
    if (object.playWindowPay != null) {
      jsonGenerator.writeStringField("playWindowPay", object.playWindowPay);
    }
    jsonGenerator.writeNumberField("privatePeopleCount", object.privatePeopleCount);
    if (object.privatePolicy != null) {
      jsonGenerator.writeStringField("privatePolicy", object.privatePolicy);
    }
    jsonGenerator.writeNumberField("publicPeopleCount", object.publicPeopleCount);
    if (object.qrCodeUrl != null) {
      jsonGenerator.writeStringField("qrCodeUrl", object.qrCodeUrl);
    }
    if (object.rankShowConfig != null) {
      jsonGenerator.writeFieldName("rankShowConfig");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICRANKSHOWCONFIG__JSONOBJECTMAPPER.serialize(object.rankShowConfig, jsonGenerator, true);
    }
    if (object.receiveVipText != null) {
      jsonGenerator.writeFieldName("receiveVipText");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICRECEIVEVIPTEXT__JSONOBJECTMAPPER.serialize(object.receiveVipText, jsonGenerator, true);
    }
    if (object.recommendSongs != null) {
      jsonGenerator.writeFieldName("recommendSongs");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_SINGHEARTPARAM__JSONOBJECTMAPPER.serialize(object.recommendSongs, jsonGenerator, true);
    }
    if (object.replaceWord != null) {
      jsonGenerator.writeFieldName("replaceWord");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_REPLACEWORD__JSONOBJECTMAPPER.serialize(object.replaceWord, jsonGenerator, true);
    }
    if (object.replayGenerate != null) {
      jsonGenerator.writeFieldName("replayGenerate");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_REPLAYGENERATE__JSONOBJECTMAPPER.serialize(object.replayGenerate, jsonGenerator, true);
    }
    if (object.restTips != null) {
      jsonGenerator.writeFieldName("restTips");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_RESTTIPS__JSONOBJECTMAPPER.serialize(object.restTips, jsonGenerator, true);
    }

    List<KidsParamsResponse.PageParams.RestVideos> restVideos = object.restVideos;

    if (restVideos != null) {
      jsonGenerator.writeFieldName("restVideos");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.RestVideos element : restVideos) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_RESTVIDEOS__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.rightButton != null) {
      jsonGenerator.writeStringField("rightButton", object.rightButton);
    }
    if (object.sampleViedoAddress != null) {
      jsonGenerator.writeStringField("sampleViedoAddress", object.sampleViedoAddress);
    }
    if (object.sceneCode != null) {
      jsonGenerator.writeStringField("sceneCode", object.sceneCode);
    }

    KidsParamsResponse.PageParams.SecondVenderMarks[] secondVenderMarks = object.secondVenderMarks;

    if (secondVenderMarks != null) {
      jsonGenerator.writeFieldName("secondVenderMarks");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.SecondVenderMarks element : secondVenderMarks) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_SECONDVENDERMARKS__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("seeDuration", object.seeDuration);
    if (object.setupConfig != null) {
      jsonGenerator.writeFieldName("setupConfig");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICSETUPCONFIG__JSONOBJECTMAPPER.serialize(object.setupConfig, jsonGenerator, true);
    }

    // shareTextList is written with the ShareText mapper, and shareTexts just below with the
    // ShareTitle mapper. Each pairing mirrors the one in parseField, so a round trip keeps each
    // array under its own key.
    KidsParamsResponse.PageParams.ShareText[] shareTextList = object.shareTextList;

    if (shareTextList != null) {
      jsonGenerator.writeFieldName("shareTextList");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.ShareText element : shareTextList) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_SHARETEXT__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    KidsParamsResponse.PageParams.ShareTitle[] shareTexts = object.shareTexts;

    if (shareTexts != null) {
      jsonGenerator.writeFieldName("shareTexts");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.ShareTitle element : shareTexts) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_SHARETITLE__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.singleCouponBP != null) {
      jsonGenerator.writeStringField("singleCouponBP", object.singleCouponBP);
    }
    if (object.singleCouponDP != null) {
      jsonGenerator.writeStringField("singleCouponDP", object.singleCouponDP);
    }
    if (object.singleCouponSP != null) {
      jsonGenerator.writeStringField("singleCouponSP", object.singleCouponSP);
    }
    if (object.singleCouponTF != null) {
      jsonGenerator.writeStringField("singleCouponTF", object.singleCouponTF);
    }
    if (object.studyCertification != null) {
      jsonGenerator.writeFieldName("studyCertification");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_STUDYCERTIFICATION__JSONOBJECTMAPPER.serialize(object.studyCertification, jsonGenerator, true);
    }
    if (object.studyCoinSet != null) {
      jsonGenerator.writeFieldName("studyCoinSet");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_STUDYCOINSET__JSONOBJECTMAPPER.serialize(object.studyCoinSet, jsonGenerator, true);
    }
    if (object.subTitleText != null) {
      jsonGenerator.writeStringField("subTitleText", object.subTitleText);
    }
    // switchLoginPromptInterval is always written, so an input that gave JSON null for it, stored
    // as 0, is emitted as 0 rather than null.
    jsonGenerator.writeNumberField("switchLoginPromptInterval", object.switchLoginPromptInterval);
    if (object.tabSwitch != null) {
      jsonGenerator.writeStringField("tabSwitch", object.tabSwitch);
    }
    if (object.talePhone != null) {
      jsonGenerator.writeStringField("talePhone", object.talePhone);
    }
    if (object.templateConfig != null) {
      jsonGenerator.writeFieldName("templateConfig");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICTEMPLATECONFIG__JSONOBJECTMAPPER.serialize(object.templateConfig, jsonGenerator, true);
    }

    List<KidsParamsResponse.PageParams.TermConfig> termConfig = object.termConfig;

    if (termConfig != null) {
      jsonGenerator.writeFieldName("termConfig");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.TermConfig element : termConfig) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_TERMCONFIG__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.timeLengthConfig != null) {
      jsonGenerator.writeFieldName("timeLengthConfig");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_TIMELENGTHCONFIG__JSONOBJECTMAPPER.serialize(object.timeLengthConfig, jsonGenerator, true);
    }
    if (object.titleText != null) {
      jsonGenerator.writeStringField("titleText", object.titleText);
    }
    if (object.updateGrade != null) {
      jsonGenerator.writeStringField("updateGrade", object.updateGrade);
    }

    List<KidsParamsResponse.MusicUserCenterPic> userCenterPic = object.userCenterPic;

    if (userCenterPic != null) {
      jsonGenerator.writeFieldName("userCenterPic");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.MusicUserCenterPic element : userCenterPic) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICUSERCENTERPIC__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.userContract != null) {
      jsonGenerator.writeStringField("userContract", object.userContract);
    }

    List<KidsParamsResponse.MusicVenderConfig> venderConfig = object.venderConfig;

    if (venderConfig != null) {
      jsonGenerator.writeFieldName("venderConfig");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.MusicVenderConfig element : venderConfig) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICVENDERCONFIG__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Both venderMark and venderMarks can appear in the same output, each under its own key, since
    // each is written whenever its own field is non-null.
    List<KidsParamsResponse.PageParams.VenderMarkBean> venderMark = object.venderMark;

    if (venderMark != null) {
      jsonGenerator.writeFieldName("venderMark");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.VenderMarkBean element : venderMark) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_VENDERMARKBEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    KidsParamsResponse.PageParams.VenderMarks[] venderMarks = object.venderMarks;

    if (venderMarks != null) {
      jsonGenerator.writeFieldName("venderMarks");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.VenderMarks element : venderMarks) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_VENDERMARKS__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    KidsParamsResponse.PageParams.VenderVipMarks[] venderVipMarks = object.venderVipMarks;

    if (venderVipMarks != null) {
      jsonGenerator.writeFieldName("venderVipMarks");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.VenderVipMarks element : venderVipMarks) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_VENDERVIPMARKS__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.videoLogUpload != null) {
      jsonGenerator.writeFieldName("videoLogUpload");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_VIDEOLOGUPLOAD__JSONOBJECTMAPPER.serialize(object.videoLogUpload, jsonGenerator, true);
    }

    // vipLevel entries are written in array order, skipping null entries, so the output order
    // matches the order the array was filled on parse.
    KidsParamsResponse.PageParams.VipLevel[] vipLevel = object.vipLevel;

    if (vipLevel != null) {
      jsonGenerator.writeFieldName("vipLevel");
      jsonGenerator.writeStartArray();
      for (KidsParamsResponse.PageParams.VipLevel element : vipLevel) {
        if (element != null) {
          COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_PAGEPARAMS_VIPLEVEL__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.vipRightTextConfig != null) {
      jsonGenerator.writeFieldName("vipRightTextConfig");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICVIPRIGHTTEXTCONFIG__JSONOBJECTMAPPER.serialize(object.vipRightTextConfig, jsonGenerator, true);
    }
    if (object.vipTextConfig != null) {
      jsonGenerator.writeFieldName("vipTextConfig");
      COM_JU_SYSONLINE_SCENE_ENTITY_KIDSPARAMSRESPONSE_MUSICVIPTEXTCONFIG__JSONOBJECTMAPPER.serialize(object.vipTextConfig, jsonGenerator, true);
    }
    if (object.vipUserSkipTips != null) {
      jsonGenerator.writeStringField("vipUserSkipTips", object.vipUserSkipTips);
    }
    if (object.watchWithTickedText != null) {
      jsonGenerator.writeStringField("watchWithTickedText", object.watchWithTickedText);
    }
    if (object.weChatSubscribeBgPic != null) {
      jsonGenerator.writeStringField("weChatSubscribeBgPic", object.weChatSubscribeBgPic);
    }
    if (object.welcomePic != null) {
      jsonGenerator.writeStringField("welcomePic", object.welcomePic);
    }
    if (object.welcomeTitle != null) {
      jsonGenerator.writeStringField("welcomeTitle", object.welcomeTitle);
    }
    // The object is closed only when this call opened it. With writeStartAndEnd false, the caller
    // must already have opened an object, because Jackson's generator throws when a field name is
    // written outside one.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

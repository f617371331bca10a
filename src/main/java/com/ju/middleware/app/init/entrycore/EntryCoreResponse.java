/*
 * Builds and caches fixed fallback responses for three app keys, and gives a response a validity
 * check and a readable text form. getDefault checks a static map first, then picks one of three
 * private builders by key, stores what it built and returns it. Later calls get that same instance
 * until removeDefault drops the key. Each builder creates a response with result code 0 and an
 * empty signature, plus a Data object whose entry and core lists hold Entry or Core items. Each
 * item pairs a list of Trigger key/operator/value conditions with a list of parameter names.
 */
package com.ju.middleware.app.init.entrycore;

import com.ju.lib.datareportV2.loginfo.IDataCheck;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @des Entry_Core数据的根数据
 */
public class EntryCoreResponse implements IDataCheck {
    /**
     * Error codes are String constants so they can be compared directly with the String field
     * errorCode without converting types. This class only declares them and never assigns them
     * itself.
     */
    public static final String ERROR_CODE_PARAMETER_ERROR = "203012";
    public static final String ERROR_CODE_NO_POLICY = "203011";
    public static final String ERROR_CODE_SERVICE_EXCEPTION = "203010";
    public static final String ERROR_CODE_DEVICE_ID_ERROR = "203009";
    public static final String ERROR_CODE_POLICY_NOT_CHANGE = "203008";
    /**
     * Each key selects one builder in getDefault, and that builder writes the same string into
     * data.appKey. If a key changes here, the literal inside its builder must change too, or the
     * cached response will carry a different key from the one used to look it up.
     */
    static final String APP_KEY_JUUI = "1175082301";
    static final String APP_KEY_SEARCH = "1194876737";
    static final String APP_KEY_CAROUSEL_TV = "1120130979";

    /**
     * Zero is the only value isOK accepts. The builders also set it to 0 explicitly, so the
     * defaults start in that state.
     */
    int resultCode;
    /**
     * The builders never set errorDesc or errorCode, so both keep the Java default of null in
     * every cached default response.
     */
    String errorDesc;
    String errorCode;

    /**
     * The builders set this to an empty string, not null. getSignatureServer and toString
     * therefore see "" for a default response.
     */
    String signatureServer;
    /**
     * The builders replace this with a fully populated Data object, and isOK hands it to
     * ReportUtils.isOK as the last part of its check.
     */
    Data data;

    /**
     * @return 返回sign
     */
    public String getSignatureServer() {
        // The stored reference is returned without a copy or a null check. For defaults from
        // getDefault this is the empty string the builder assigned.
        return signatureServer;
    }

    @Override
    public boolean isOK() {
        // All three conditions must hold, and they are checked left to right with short-circuit
        // &&. A non-zero resultCode returns false before NullUtils or ReportUtils are called.
        // ReportUtils.isOK(data) only runs once both error fields pass NullUtils.isAllEmpty.
        return resultCode == 0 &&
                NullUtils.isAllEmpty(errorDesc, errorCode) && ReportUtils.isOK(data);
    }

    @Override
    public String toString() {
        // Each string field goes through NullUtils.isEmpty and is printed as "" when that check
        // reports it empty, so empty values show as blanks. A null data prints as the literal
        // "null"; otherwise Data's own toString is used.
        return "EntryCoreResponse{" +
                "resultCode = " + resultCode +
                ",errorDesc =" + (NullUtils.isEmpty(errorDesc) ? "" : errorDesc) +
                ",errorCode =" + (NullUtils.isEmpty(errorCode) ? "" : errorCode) +
                ", signatureServer = " + (NullUtils.isEmpty(signatureServer) ? "" : signatureServer) +
                ", data = " + (data == null ? "null" : data) +
                '}';
    }

    /**
     * This is static state shared by all callers in the process. It maps an app key to the single
     * default instance built for it. Entries appear only through getDefault and leave only through
     * removeDefault. Keys with no builder are never stored.
     */
    private static final Map<String, EntryCoreResponse> appKeyToEntryCoreDefaultMap = new HashMap<>();

    /**
     * Dropping a key forces the next getDefault for that key to run its builder again and produce
     * a new instance. Callers that already hold the old instance keep it.
     */
    public static void removeDefault(String appKey){
        // A key that NullUtils.isEmpty reports empty leaves the map untouched, which matches
        // getDefault, where such a key is never stored.
        if(NullUtils.isEmpty(appKey)){
            return;
        }

        // Removing a key that is not in the map does nothing on a HashMap, so calling this twice
        // or before any getDefault is harmless.
        appKeyToEntryCoreDefaultMap.remove(appKey);
    }

    /**
     * Returns a shared instance: every caller gets the same object for a key until removeDefault
     * is called. Changing its fields or lists therefore changes what later callers see. Example:
     * getDefault("1194876737") on a cold map misses the cache, matches APP_KEY_SEARCH, runs
     * entryCore_1194876737, stores the result and returns it. A second call returns the stored
     * object at the cache check.
     */
    public static EntryCoreResponse getDefault(String appKey){
        // Returning here means an empty key never reaches the map lookup or the switch below.
        if(NullUtils.isEmpty(appKey)) {
            return null;
        }

        // A hit returns the cached object at once, so the builders run at most once per key
        // between removals.
        EntryCoreResponse entryCoreResponse = appKeyToEntryCoreDefaultMap.get(appKey);
        if(entryCoreResponse != null){
            return entryCoreResponse;
        }

        // A switch on String compares with equals, so the key must match one of the three
        // constants character for character. Example: "1175082301" selects the JUUI builder, and
        // "1120130979" selects the carousel builder.
        switch (appKey){
            case APP_KEY_JUUI:
                entryCoreResponse = entryCore_1175082301();
                break;
            case APP_KEY_SEARCH:
                entryCoreResponse = entryCore_1194876737();
                break;
            case APP_KEY_CAROUSEL_TV:
                entryCoreResponse = entryCore_1120130979();
                break;
            // An unmatched key such as "123" leaves entryCoreResponse null. Nothing is cached for
            // it, so each call repeats this switch and returns null.
            default:
                break;
        }

        // The null check keeps unknown keys out of the map, so the map only ever holds built
        // responses.
        if(entryCoreResponse != null){
            appKeyToEntryCoreDefaultMap.put(appKey, entryCoreResponse);
        }

        // Returns either the newly built and cached response or null for an unknown key.
        return entryCoreResponse;
    }


    /**
     * Builds the default for APP_KEY_JUUI: six Entry items and eight Core items. Six of the cores
     * repeat an entry's triggers and parameters with new list objects, so editing one list never
     * changes its twin. Each call returns a brand-new object graph. getDefault calls this only on
     * a cache miss.
     */
    private static EntryCoreResponse entryCore_1175082301() {
        EntryCoreResponse entryCoreResponse = new EntryCoreResponse();
        // The result code is set to 0 explicitly, which is the value isOK requires.
        entryCoreResponse.resultCode = 0;
        // The signature is an empty string rather than null, which is what getSignatureServer
        // returns for this default.
        entryCoreResponse.signatureServer = "";

        Data data = new Data();
        data.appId = 62;
        // This must stay equal to APP_KEY_JUUI so the cached response describes the key it is
        // stored under.
        data.appKey = "1175082301";
        // The value is a fixed literal, not computed at run time, so every rebuild after
        // removeDefault yields the same value.
        data.seq = 1747640624575L;

        // Six adds fill this list. The constructor argument only sets the starting capacity, so
        // adding a seventh entry would still work.
        List<Entry> entryList = new ArrayList<>(6);
        Entry entry;
        // The loop index drives the switch, so list position i always receives case i. Reordering
        // the cases does not reorder the list; the loop order does. A bound larger than the number
        // of cases would match no case and add nothing for the extra indices.
        for( int i = 0; i < 6; i++) {
            switch (i) {
                case 0:
                    entry = new Entry();

                    // Entry 0 has two triggers, both using "=": eventcode with the single value
                    // 201002, and curpagetype with two values.
                    List<Trigger> entry_0_triggerList = new ArrayList<>(2);
                    Trigger trigger_entry_0_0 = new Trigger();
                    trigger_entry_0_0.key = "eventcode";
                    trigger_entry_0_0.operator = "=";
                    List<String> triggerValue_trigger_entry_0_0 = new ArrayList<>(1);
                    triggerValue_trigger_entry_0_0.add("201002");
                    trigger_entry_0_0.value = triggerValue_trigger_entry_0_0;
                    entry_0_triggerList.add(trigger_entry_0_0);

                    // The value list holds two strings, 8000 and 21004, under one "=" operator, so
                    // a single Trigger can list several accepted values.
                    Trigger trigger_entry_0_1 = new Trigger();
                    trigger_entry_0_1.key = "curpagetype";
                    trigger_entry_0_1.operator = "=";
                    List<String> triggerValue_trigger_entry_0_1 = new ArrayList<>(2);
                    triggerValue_trigger_entry_0_1.add("8000");
                    triggerValue_trigger_entry_0_1.add("21004");
                    trigger_entry_0_1.value = triggerValue_trigger_entry_0_1;
                    entry_0_triggerList.add(trigger_entry_0_1);
                    entry.trigger = entry_0_triggerList;

                    // Thirteen parameter names. Core 2 below repeats this exact list in the same
                    // order.
                    List<String> entry_0_params = new ArrayList<>(13);
                    entry_0_params.add("eventcode");
                    entry_0_params.add("objecttype");
                    entry_0_params.add("objectid");
                    entry_0_params.add("thirdobjectid");
                    entry_0_params.add("curpagetype");
                    entry_0_params.add("curpageid");
                    entry_0_params.add("headertype");
                    entry_0_params.add("curpage");
                    entry_0_params.add("elementtype");
                    entry_0_params.add("elementid");
                    entry_0_params.add("extendviewmsg");
                    entry_0_params.add("userpkg");
                    entry_0_params.add("seqid");
                    entry.params = entry_0_params;

                    // The entry is added before continue, so the list grows by exactly one per
                    // matched case.
                    entryList.add(entry);
                    // continue moves to the next index the same way break would here, because
                    // nothing follows the switch inside the loop.
                    continue;
                case 1:
                    entry = new Entry();

                    // Entry 1 holds four triggers despite the 1-based variable names: eventcode
                    // 207001, two srcpackagename triggers and one curpage.pageid trigger.
                    List<Trigger> entry_1_triggerList = new ArrayList<>(4);
                    Trigger trigger_entry_1_1 = new Trigger();
                    trigger_entry_1_1.key = "eventcode";
                    trigger_entry_1_1.operator = "=";
                    List<String> triggerValue_trigger_entry_1_1 = new ArrayList<>(1);
                    triggerValue_trigger_entry_1_1.add("207001");
                    trigger_entry_1_1.value = triggerValue_trigger_entry_1_1;
                    entry_1_triggerList.add(trigger_entry_1_1);

                    // The srcpackagename key appears twice, each time with "!=" and one package
                    // name. Each exclusion is a separate Trigger, not two values in one list.
                    Trigger trigger_entry_1_2 = new Trigger();
                    trigger_entry_1_2.key = "srcpackagename";
                    trigger_entry_1_2.operator = "!=";
                    List<String> triggerValue_trigger_entry_1_2 = new ArrayList<>(1);
                    triggerValue_trigger_entry_1_2.add("com.ju.unifiedsearch");
                    trigger_entry_1_2.value = triggerValue_trigger_entry_1_2;
                    entry_1_triggerList.add(trigger_entry_1_2);

                    Trigger trigger_entry_1_3 = new Trigger();
                    trigger_entry_1_3.key = "srcpackagename";
                    trigger_entry_1_3.operator = "!=";
                    List<String> triggerValue_trigger_entry_1_3 = new ArrayList<>(1);
                    triggerValue_trigger_entry_1_3.add("com.zalmevik.widget.launcher");
                    trigger_entry_1_3.value = triggerValue_trigger_entry_1_3;
                    entry_1_triggerList.add(trigger_entry_1_3);

                    // The curpage.pageid trigger uses "=" with twenty page identifiers. Core 3
                    // repeats the same twenty in the same order.
                    Trigger trigger_entry_1_4 = new Trigger();
                    trigger_entry_1_4.key = "curpage.pageid";
                    trigger_entry_1_4.operator = "=";
                    List<String> triggerValue_trigger_entry_1_4 = new ArrayList<>(20);
                    triggerValue_trigger_entry_1_4.add("LiveTVPlayPage");
                    triggerValue_trigger_entry_1_4.add("FavoriteKeyPopup");
                    triggerValue_trigger_entry_1_4.add("OtherPages");
                    triggerValue_trigger_entry_1_4.add("ImageRecognitionPopup");
                    triggerValue_trigger_entry_1_4.add("ScreensaversPage");
                    triggerValue_trigger_entry_1_4.add("tpqjtsxfc");
                    triggerValue_trigger_entry_1_4.add("tpztbftc");
                    triggerValue_trigger_entry_1_4.add("tpbfsxjfc");
                    triggerValue_trigger_entry_1_4.add("tptcwltc");
                    triggerValue_trigger_entry_1_4.add("ad_ad_float_trv");
                    triggerValue_trigger_entry_1_4.add("ad_ad_recmd_search_top");
                    triggerValue_trigger_entry_1_4.add("ad_ad_recmd_search_result");
                    triggerValue_trigger_entry_1_4.add("ad_ad_on_cv3");
                    triggerValue_trigger_entry_1_4.add("ad_ad_on_cv4");
                    triggerValue_trigger_entry_1_4.add("ad_ad_on_f30cl");
                    triggerValue_trigger_entry_1_4.add("ad_ad_on_30skn");
                    triggerValue_trigger_entry_1_4.add("ad_ad_on_cv30sk");
                    triggerValue_trigger_entry_1_4.add("ad_ad_msg_pip");
                    triggerValue_trigger_entry_1_4.add("HalfWidgetMainActivity");
                    triggerValue_trigger_entry_1_4.add("FullWidgetMainActivity");
                    trigger_entry_1_4.value = triggerValue_trigger_entry_1_4;
                    entry_1_triggerList.add(trigger_entry_1_4);
                    entry.trigger = entry_1_triggerList;

                    // Ten parameter names, including srcpackagename and srcpageinfo, which no
                    // other JUUI entry lists.
                    List<String> entry_1_params = new ArrayList<>(10);
                    entry_1_params.add("eventcode");
                    entry_1_params.add("navid");
                    entry_1_params.add("objecttype");
                    entry_1_params.add("objectid");
                    entry_1_params.add("srcpackagename");
                    entry_1_params.add("srcpageinfo");
                    entry_1_params.add("seqid");
                    entry_1_params.add("elementid");
                    entry_1_params.add("elementtype");
                    entry_1_params.add("curpage");
                    entry.params = entry_1_params;
                    entryList.add(entry);
                    continue;
                case 2:
                    entry = new Entry();

                    // Entry 2 has one trigger, eventcode 201000. Core 0 below mirrors it.
                    List<Trigger> entry_2_triggerList = new ArrayList<>(1);
                    Trigger trigger_entry_2_0 = new Trigger();
                    trigger_entry_2_0.key = "eventcode";
                    trigger_entry_2_0.operator = "=";
                    List<String> triggerValue_trigger_entry_2_0 = new ArrayList<>(1);
                    triggerValue_trigger_entry_2_0.add("201000");
                    trigger_entry_2_0.value = triggerValue_trigger_entry_2_0;
                    entry_2_triggerList.add(trigger_entry_2_0);
                    entry.trigger = entry_2_triggerList;

                    // Twenty-one parameter names, the longest list in this builder. It includes
                    // the feed_form, feed_curpagetype and feed_curpageid fields.
                    List<String> entry_2_params = new ArrayList<>(21);
                    entry_2_params.add("eventcode");
                    entry_2_params.add("navid");
                    entry_2_params.add("channelid");
                    entry_2_params.add("columnid");
                    entry_2_params.add("rowindex");
                    entry_2_params.add("posindex");
                    entry_2_params.add("objecttype");
                    entry_2_params.add("objectid");
                    entry_2_params.add("thirdobjectid");
                    entry_2_params.add("subobjectid");
                    entry_2_params.add("original");
                    entry_2_params.add("feed_form");
                    entry_2_params.add("feed_curpagetype");
                    entry_2_params.add("feed_curpageid");
                    entry_2_params.add("curpage");
                    entry_2_params.add("elementtype");
                    entry_2_params.add("elementid");
                    entry_2_params.add("extendviewmsg");
                    entry_2_params.add("userpkg");
                    entry_2_params.add("recinfo");
                    entry_2_params.add("seqid");
                    entry.params = entry_2_params;
                    entryList.add(entry);
                    continue;
                case 3:
                    entry = new Entry();

                    // Entry 3 has one trigger, eventcode 201004. Core 1 mirrors it with the same
                    // ten parameter names.
                    List<Trigger> entry_3_triggerList = new ArrayList<>(1);
                    Trigger trigger_entry_3_0 = new Trigger();
                    trigger_entry_3_0.key = "eventcode";
                    trigger_entry_3_0.operator = "=";
                    List<String> triggerValue_entry_3_trigger_0 = new ArrayList<>(1);
                    triggerValue_entry_3_trigger_0.add("201004");
                    trigger_entry_3_0.value = triggerValue_entry_3_trigger_0;
                    entry_3_triggerList.add(trigger_entry_3_0);
                    entry.trigger = entry_3_triggerList;

                    List<String> entry_3_params = new ArrayList<>(10);
                    entry_3_params.add("eventcode");
                    entry_3_params.add("navid");
                    entry_3_params.add("objecttype");
                    entry_3_params.add("objectid");
                    entry_3_params.add("curpage");
                    entry_3_params.add("elementtype");
                    entry_3_params.add("elementid");
                    entry_3_params.add("extendviewmsg");
                    entry_3_params.add("userpkg");
                    entry_3_params.add("seqid");
                    entry.params = entry_3_params;
                    entryList.add(entry);
                    continue;
                case 4:
                    entry = new Entry();

                    // Entry 4 has one trigger, eventcode 207003. Its six parameters include vwords
                    // and vtype, and core 6 repeats them.
                    List<Trigger> entry_4_triggerList = new ArrayList<>(1);
                    Trigger trigger_entry_4_0 = new Trigger();
                    trigger_entry_4_0.key = "eventcode";
                    trigger_entry_4_0.operator = "=";
                    List<String> triggerValue_entry_4_trigger_0 = new ArrayList<>(1);
                    triggerValue_entry_4_trigger_0.add("207003");
                    trigger_entry_4_0.value = triggerValue_entry_4_trigger_0;
                    entry_4_triggerList.add(trigger_entry_4_0);
                    entry.trigger = entry_4_triggerList;

                    List<String> entry_4_params = new ArrayList<>(6);
                    entry_4_params.add("eventcode");
                    entry_4_params.add("objecttype");
                    entry_4_params.add("objectid");
                    entry_4_params.add("vwords");
                    entry_4_params.add("vtype");
                    entry_4_params.add("seqid");
                    entry.params = entry_4_params;
                    entryList.add(entry);
                    continue;
                case 5:
                    entry = new Entry();

                    // Entry 5 has two triggers: eventcode 202000 and parenttype 21004.
                    List<Trigger> entry_5_triggerList = new ArrayList<>(2);
                    Trigger trigger_entry_5_0 = new Trigger();
                    trigger_entry_5_0.key = "eventcode";
                    trigger_entry_5_0.operator = "=";
                    List<String> triggerValue_entry_5_trigger_0 = new ArrayList<>(1);
                    triggerValue_entry_5_trigger_0.add("202000");
                    trigger_entry_5_0.value = triggerValue_entry_5_trigger_0;
                    entry_5_triggerList.add(trigger_entry_5_0);

                    Trigger trigger_entry_5_1 = new Trigger();
                    // parenttype is matched here as a trigger key. Core 4 and core 5 only list it
                    // as a parameter.
                    trigger_entry_5_1.key = "parenttype";
                    trigger_entry_5_1.operator = "=";
                    List<String> triggerValue_entry_5_trigger_1 = new ArrayList<>(1);
                    triggerValue_entry_5_trigger_1.add("21004");
                    trigger_entry_5_1.value = triggerValue_entry_5_trigger_1;
                    entry_5_triggerList.add(trigger_entry_5_1);
                    entry.trigger = entry_5_triggerList;

                    List<String> entry_5_params = new ArrayList<>(16);
                    entry_5_params.add("eventcode");
                    entry_5_params.add("columnid");
                    entry_5_params.add("rowindex");
                    entry_5_params.add("posindex");
                    entry_5_params.add("objecttype");
                    entry_5_params.add("objectid");
                    entry_5_params.add("original");
                    entry_5_params.add("curpagetype");
                    entry_5_params.add("curpageid");
                    entry_5_params.add("curpage");
                    entry_5_params.add("elementtype");
                    entry_5_params.add("elementid");
                    entry_5_params.add("extendviewmsg");
                    entry_5_params.add("userpkg");
                    entry_5_params.add("recinfo");
                    entry_5_params.add("seqid");
                    entry.params = entry_5_params;
                    entryList.add(entry);
                    continue;
            }
        }
        // The finished list of six is attached only after the loop, so data.entry is never seen
        // half filled.
        data.entry = entryList;

        // Eight Core items. The order is core 0 to core 7, again fixed by the loop index.
        List<Core> coreList = new ArrayList<>(8);
        Core core;
        for (int i = 0; i < 8; i++) {
            switch (i) {
                // Core 0 is built like entry 2: eventcode 201000 and the same twenty-one parameter
                // names in the same order.
                case 0:
                    core = new Core();

                    List<Trigger> core_0_triggerList = new ArrayList<>(1);
                    Trigger trigger_core_0_0 = new Trigger();
                    trigger_core_0_0.key = "eventcode";
                    trigger_core_0_0.operator = "=";
                    List<String> triggerValue_core_0_trigger_0 = new ArrayList<>(1);
                    triggerValue_core_0_trigger_0.add("201000");
                    trigger_core_0_0.value = triggerValue_core_0_trigger_0;
                    core_0_triggerList.add(trigger_core_0_0);
                    core.trigger = core_0_triggerList;

                    List<String> core_0_params = new ArrayList<>(21);
                    core_0_params.add("eventcode");
                    core_0_params.add("navid");
                    core_0_params.add("channelid");
                    core_0_params.add("columnid");
                    core_0_params.add("rowindex");
                    core_0_params.add("posindex");
                    core_0_params.add("objecttype");
                    core_0_params.add("objectid");
                    core_0_params.add("thirdobjectid");
                    core_0_params.add("subobjectid");
                    core_0_params.add("original");
                    core_0_params.add("feed_form");
                    core_0_params.add("feed_curpagetype");
                    core_0_params.add("feed_curpageid");
                    core_0_params.add("curpage");
                    core_0_params.add("elementtype");
                    core_0_params.add("elementid");
                    core_0_params.add("extendviewmsg");
                    core_0_params.add("userpkg");
                    core_0_params.add("recinfo");
                    core_0_params.add("seqid");
                    core.params = core_0_params;
                    coreList.add(core);
                    continue;
                // Core 1 matches entry 3: eventcode 201004 and ten parameters.
                case 1:
                    core = new Core();
                    List<Trigger> core_1_triggerList = new ArrayList<>(1);
                    Trigger trigger_core_1_0 = new Trigger();
                    trigger_core_1_0.key = "eventcode";
                    trigger_core_1_0.operator = "=";
                    List<String> triggerValue_core_1_trigger_0 = new ArrayList<>(1);
                    triggerValue_core_1_trigger_0.add("201004");
                    trigger_core_1_0.value = triggerValue_core_1_trigger_0;
                    core_1_triggerList.add(trigger_core_1_0);
                    core.trigger = core_1_triggerList;

                    List<String> core_1_params = new ArrayList<>(10);
                    core_1_params.add("eventcode");
                    core_1_params.add("navid");
                    core_1_params.add("objecttype");
                    core_1_params.add("objectid");
                    core_1_params.add("curpage");
                    core_1_params.add("elementtype");
                    core_1_params.add("elementid");
                    core_1_params.add("extendviewmsg");
                    core_1_params.add("userpkg");
                    core_1_params.add("seqid");
                    core.params = core_1_params;
                    coreList.add(core);
                    continue;
                // Core 2 matches entry 0: eventcode 201002 plus curpagetype with the values 8000
                // and 21004, and the same thirteen parameters.
                case 2:
                    core = new Core();
                    List<Trigger> core_2_triggerList = new ArrayList<>(2);
                    Trigger trigger_core_2_0 = new Trigger();
                    trigger_core_2_0.key = "eventcode";
                    trigger_core_2_0.operator = "=";
                    List<String> triggerValue_core_2_trigger_0 = new ArrayList<>(1);
                    triggerValue_core_2_trigger_0.add("201002");
                    trigger_core_2_0.value = triggerValue_core_2_trigger_0;
                    core_2_triggerList.add(trigger_core_2_0);

                    Trigger trigger_core_2_1 = new Trigger();
                    trigger_core_2_1.key = "curpagetype";
                    trigger_core_2_1.operator = "=";
                    List<String> triggerValue_core_2_trigger_1 = new ArrayList<>(2);
                    triggerValue_core_2_trigger_1.add("8000");
                    triggerValue_core_2_trigger_1.add("21004");
                    trigger_core_2_1.value = triggerValue_core_2_trigger_1;
                    core_2_triggerList.add(trigger_core_2_1);
                    core.trigger = core_2_triggerList;

                    List<String> core_2_params = new ArrayList<>(13);
                    core_2_params.add("eventcode");
                    core_2_params.add("objecttype");
                    core_2_params.add("objectid");
                    core_2_params.add("thirdobjectid");
                    core_2_params.add("curpagetype");
                    core_2_params.add("curpageid");
                    core_2_params.add("headertype");
                    core_2_params.add("curpage");
                    core_2_params.add("elementtype");
                    core_2_params.add("elementid");
                    core_2_params.add("extendviewmsg");
                    core_2_params.add("userpkg");
                    core_2_params.add("seqid");
                    core.params = core_2_params;
                    coreList.add(core);
                    continue;
                // Core 3 matches entry 1: four triggers, including the two srcpackagename "!="
                // exclusions and the twenty-value curpage.pageid list.
                case 3:
                    core = new Core();
                    List<Trigger> core_3_triggerList = new ArrayList<>(4);
                    Trigger trigger_core_3_0 = new Trigger();
                    trigger_core_3_0.key = "eventcode";
                    trigger_core_3_0.operator = "=";
                    List<String> triggerValue_core_3_trigger_0 = new ArrayList<>(1);
                    triggerValue_core_3_trigger_0.add("207001");
                    trigger_core_3_0.value = triggerValue_core_3_trigger_0;
                    core_3_triggerList.add(trigger_core_3_0);

                    Trigger trigger_core_3_1 = new Trigger();
                    trigger_core_3_1.key = "srcpackagename";
                    trigger_core_3_1.operator = "!=";
                    List<String> triggerValue_core_3_trigger_1 = new ArrayList<>(1);
                    triggerValue_core_3_trigger_1.add("com.ju.unifiedsearch");
                    trigger_core_3_1.value = triggerValue_core_3_trigger_1;
                    core_3_triggerList.add(trigger_core_3_1);

                    Trigger trigger_core_3_2 = new Trigger();
                    trigger_core_3_2.key = "srcpackagename";
                    trigger_core_3_2.operator = "!=";
                    List<String> triggerValue_core_3_trigger_2 = new ArrayList<>(1);
                    triggerValue_core_3_trigger_2.add("com.zalmevik.widget.launcher");
                    trigger_core_3_2.value = triggerValue_core_3_trigger_2;
                    core_3_triggerList.add(trigger_core_3_2);

                    Trigger trigger_core_3_3 = new Trigger();
                    trigger_core_3_3.key = "curpage.pageid";
                    trigger_core_3_3.operator = "=";
                    List<String> triggerValue_core_3_trigger_3 = new ArrayList<>(20);
                    triggerValue_core_3_trigger_3.add("LiveTVPlayPage");
                    triggerValue_core_3_trigger_3.add("FavoriteKeyPopup");
                    triggerValue_core_3_trigger_3.add("OtherPages");
                    triggerValue_core_3_trigger_3.add("ImageRecognitionPopup");
                    triggerValue_core_3_trigger_3.add("ScreensaversPage");
                    triggerValue_core_3_trigger_3.add("tpqjtsxfc");
                    triggerValue_core_3_trigger_3.add("tpztbftc");
                    triggerValue_core_3_trigger_3.add("tpbfsxjfc");
                    triggerValue_core_3_trigger_3.add("tptcwltc");
                    triggerValue_core_3_trigger_3.add("ad_ad_float_trv");
                    triggerValue_core_3_trigger_3.add("ad_ad_recmd_search_top");
                    triggerValue_core_3_trigger_3.add("ad_ad_recmd_search_result");
                    triggerValue_core_3_trigger_3.add("ad_ad_on_cv3");
                    triggerValue_core_3_trigger_3.add("ad_ad_on_cv4");
                    triggerValue_core_3_trigger_3.add("ad_ad_on_f30cl");
                    triggerValue_core_3_trigger_3.add("ad_ad_on_30skn");
                    triggerValue_core_3_trigger_3.add("ad_ad_on_cv30sk");
                    triggerValue_core_3_trigger_3.add("ad_ad_msg_pip");
                    triggerValue_core_3_trigger_3.add("HalfWidgetMainActivity");
                    triggerValue_core_3_trigger_3.add("FullWidgetMainActivity");
                    trigger_core_3_3.value = triggerValue_core_3_trigger_3;
                    core_3_triggerList.add(trigger_core_3_3);

                    core.trigger = core_3_triggerList;

                    List<String> core_3_params = new ArrayList<>(10);
                    core_3_params.add("eventcode");
                    core_3_params.add("navid");
                    core_3_params.add("objecttype");
                    core_3_params.add("objectid");
                    core_3_params.add("srcpackagename");
                    core_3_params.add("srcpageinfo");
                    core_3_params.add("seqid");
                    core_3_params.add("elementid");
                    core_3_params.add("elementtype");
                    core_3_params.add("curpage");

                    core.params = core_3_params;
                    coreList.add(core);
                    continue;
                // Cores 4 to 7 use their own local variables instead of the shared core variable.
                // The result is the same, since every case creates a new Core before filling it.
                case 4:
                    Core core_4 = new Core();
                    // Core 4 has no entry twin. Its three triggers are eventcode 202000, a
                    // curpage.pageid list and an elementtype list.
                    List<Trigger> core_4_triggerList = new ArrayList<>(3);
                    Trigger trigger_core_4_0 = new Trigger();
                    trigger_core_4_0.key = "eventcode";
                    trigger_core_4_0.operator = "=";
                    List<String> triggerValue_core_4_trigger_0 = new ArrayList<>(1);
                    triggerValue_core_4_trigger_0.add("202000");
                    trigger_core_4_0.value = triggerValue_core_4_trigger_0;
                    core_4_triggerList.add(trigger_core_4_0);

                    Trigger trigger_core_4_1 = new Trigger();
                    trigger_core_4_1.key = "curpage.pageid";
                    trigger_core_4_1.operator = "=";
                    // Twenty-two page identifiers, all accepted under one "=" operator. The
                    // capacity of 22 matches the count of adds below.
                    List<String> triggerValue_core_4_trigger_1 = new ArrayList<>(22);
                    triggerValue_core_4_trigger_1.add("Member_UserRecordActivity");
                    triggerValue_core_4_trigger_1.add("MsData_UserRecordActivity");
                    triggerValue_core_4_trigger_1.add("AlbumActivity");
                    triggerValue_core_4_trigger_1.add("VipAlbumActivity");
                    triggerValue_core_4_trigger_1.add("ShortVideoDetailActivity");
                    triggerValue_core_4_trigger_1.add("FilterCategoryActivity");
                    triggerValue_core_4_trigger_1.add("FilterDualCategoryActivity");
                    triggerValue_core_4_trigger_1.add("FilterPageActivity");
                    triggerValue_core_4_trigger_1.add("HiSing_SongListDetailActivity");
                    triggerValue_core_4_trigger_1.add("Music_MusicRankListActivity");
                    triggerValue_core_4_trigger_1.add("SingleMovieActivity");
                    triggerValue_core_4_trigger_1.add("BroadcastDialog");
                    triggerValue_core_4_trigger_1.add("BookedPushDialog");
                    triggerValue_core_4_trigger_1.add("DetailRankDialog");
                    triggerValue_core_4_trigger_1.add("Child_RankDialog");
                    triggerValue_core_4_trigger_1.add("RankActivity");
                    triggerValue_core_4_trigger_1.add("LabelActivity");
                    triggerValue_core_4_trigger_1.add("ComingSoonActivity");
                    triggerValue_core_4_trigger_1.add("JuDetailActivity");
                    triggerValue_core_4_trigger_1.add("ColumnAlbumActivity");
                    triggerValue_core_4_trigger_1.add("Enetertainment_AppPageActivity");
                    triggerValue_core_4_trigger_1.add("SportCategoryRankingActivity");
                    trigger_core_4_1.value = triggerValue_core_4_trigger_1;
                    core_4_triggerList.add(trigger_core_4_1);

                    // The elementtype trigger accepts two values, PLAY_PAGE and SECOND_PAGE.
                    Trigger trigger_core_4_2 = new Trigger();
                    trigger_core_4_2.key = "elementtype";
                    trigger_core_4_2.operator = "=";
                    List<String> triggerValue_core_4_trigger_2 = new ArrayList<>(2);
                    triggerValue_core_4_trigger_2.add("PLAY_PAGE");
                    triggerValue_core_4_trigger_2.add("SECOND_PAGE");
                    trigger_core_4_2.value = triggerValue_core_4_trigger_2;
                    core_4_triggerList.add(trigger_core_4_2);
                    core_4.trigger = core_4_triggerList;

                    // Nineteen parameters. Unlike entry 5 and core 7, this list adds
                    // thirdobjectid, parenttype and parentid.
                    List<String> core_4_params = new ArrayList<>(19);
                    core_4_params.add("eventcode");
                    core_4_params.add("columnid");
                    core_4_params.add("rowindex");
                    core_4_params.add("posindex");
                    core_4_params.add("objecttype");
                    core_4_params.add("objectid");
                    core_4_params.add("thirdobjectid");
                    core_4_params.add("original");
                    core_4_params.add("parenttype");
                    core_4_params.add("parentid");
                    core_4_params.add("curpagetype");
                    core_4_params.add("curpageid");
                    core_4_params.add("curpage");
                    core_4_params.add("elementtype");
                    core_4_params.add("elementid");
                    core_4_params.add("extendviewmsg");
                    core_4_params.add("userpkg");
                    core_4_params.add("recinfo");
                    core_4_params.add("seqid");
                    core_4.params = core_4_params;
                    coreList.add(core_4);
                    continue;
                // Core 5 also has no entry twin. Its triggers are eventcode 203000, nineteen
                // curpage.pageid values and four elementid values.
                case 5:
                    Core core_5 = new Core();

                    List<Trigger> core_5_triggerList = new ArrayList<>(3);
                    Trigger trigger_core_5_0 = new Trigger();
                    trigger_core_5_0.key = "eventcode";
                    trigger_core_5_0.operator = "=";
                    List<String> triggerValue_core_5_trigger_0 = new ArrayList<>(1);
                    triggerValue_core_5_trigger_0.add("203000");
                    trigger_core_5_0.value = triggerValue_core_5_trigger_0;
                    core_5_triggerList.add(trigger_core_5_0);

                    Trigger trigger_core_5_1 = new Trigger();
                    trigger_core_5_1.key = "curpage.pageid";
                    trigger_core_5_1.operator = "=";
                    List<String> triggerValue_core_5_trigger_1 = new ArrayList<>(19);
                    triggerValue_core_5_trigger_1.add("ContentDetailActivity");
                    triggerValue_core_5_trigger_1.add("CinemaDetailActivity");
                    triggerValue_core_5_trigger_1.add("Entertainment_AppDetailActivity");
                    triggerValue_core_5_trigger_1.add("DetailPlayActivity");
                    triggerValue_core_5_trigger_1.add("KnowledgePointsDetailActivity");
                    triggerValue_core_5_trigger_1.add("Child_ChildVideoDetailActivity");
                    triggerValue_core_5_trigger_1.add("JuDetailActivity");
                    triggerValue_core_5_trigger_1.add("ThemeTrainPlanActivity");
                    triggerValue_core_5_trigger_1.add("FitnessPlayActivity");
                    triggerValue_core_5_trigger_1.add("HiLive_HiLiveDetailActivity");
                    triggerValue_core_5_trigger_1.add("Enetertainment_CommodityDetailActivity");
                    triggerValue_core_5_trigger_1.add("KnowledgeSegmentActivity");
                    triggerValue_core_5_trigger_1.add("ScreenFullLowerKeyDialogNew");
                    triggerValue_core_5_trigger_1.add("Music_ScreenFullLowerKeyBottomView");
                    triggerValue_core_5_trigger_1.add("HiSing_HiSingConsoleDialog");
                    triggerValue_core_5_trigger_1.add("CategorySelectorPopupWindow");
                    triggerValue_core_5_trigger_1.add("ShortVideoBottomDialogView");
                    triggerValue_core_5_trigger_1.add("Child_AfterBroadcastDialog");
                    triggerValue_core_5_trigger_1.add("AIVideoDetailActivity");
                    trigger_core_5_1.value = triggerValue_core_5_trigger_1;
                    core_5_triggerList.add(trigger_core_5_1);

                    // Here the third trigger keys on elementid, where core 4 keys on elementtype.
                    // It lists four element identifiers.
                    Trigger trigger_core_5_2 = new Trigger();
                    trigger_core_5_2.key = "elementid";
                    trigger_core_5_2.operator = "=";
                    List<String> triggerValue_core_5_trigger_2 = new ArrayList<>(4);
                    triggerValue_core_5_trigger_2.add("content_recommand_ele");
                    triggerValue_core_5_trigger_2.add("series_recommend_ele");
                    triggerValue_core_5_trigger_2.add("episode_after_broadcast_ele");
                    triggerValue_core_5_trigger_2.add("after_broadcast_content_recommand_ele");
                    trigger_core_5_2.value = triggerValue_core_5_trigger_2;
                    core_5_triggerList.add(trigger_core_5_2);
                    core_5.trigger = core_5_triggerList;

                    // Nineteen parameters, the same names and order as core 4.
                    List<String> core_5_params = new ArrayList<>(19);
                    core_5_params.add("eventcode");
                    core_5_params.add("columnid");
                    core_5_params.add("rowindex");
                    core_5_params.add("posindex");
                    core_5_params.add("objecttype");
                    core_5_params.add("objectid");
                    core_5_params.add("thirdobjectid");
                    core_5_params.add("original");
                    core_5_params.add("parenttype");
                    core_5_params.add("parentid");
                    core_5_params.add("curpagetype");
                    core_5_params.add("curpageid");
                    core_5_params.add("curpage");
                    core_5_params.add("elementtype");
                    core_5_params.add("elementid");
                    core_5_params.add("extendviewmsg");
                    core_5_params.add("userpkg");
                    core_5_params.add("recinfo");
                    core_5_params.add("seqid");
                    core_5.params = core_5_params;

                    coreList.add(core_5);
                    continue;
                // Core 6 matches entry 4: eventcode 207003 and the six parameters ending with
                // vwords, vtype and seqid.
                case 6:
                    Core core_6 = new Core();
                    List<Trigger> core_6_triggerList = new ArrayList<>(1);
                    Trigger trigger_core_6_0 = new Trigger();
                    trigger_core_6_0.key = "eventcode";
                    trigger_core_6_0.operator = "=";
                    List<String> triggerValue_core_6 = new ArrayList<>(1);
                    triggerValue_core_6.add("207003");
                    trigger_core_6_0.value = triggerValue_core_6;
                    core_6_triggerList.add(trigger_core_6_0);
                    core_6.trigger = core_6_triggerList;

                    List<String> core_6_params = new ArrayList<>(6);
                    core_6_params.add("eventcode");
                    core_6_params.add("objecttype");
                    core_6_params.add("objectid");
                    core_6_params.add("vwords");
                    core_6_params.add("vtype");
                    core_6_params.add("seqid");
                    core_6.params = core_6_params;
                    coreList.add(core_6);
                    continue;
                // Core 7 matches entry 5. It shares eventcode 202000 with core 4 but is narrowed
                // by parenttype 21004 instead of the page and element lists.
                case 7:
                    Core core_7 = new Core();
                    List<Trigger> core_7_triggerList = new ArrayList<>(2);
                    Trigger trigger_core_7_0 = new Trigger();
                    trigger_core_7_0.key = "eventcode";
                    trigger_core_7_0.operator = "=";
                    List<String> triggerValue_core_7_trigger_0 = new ArrayList<>(1);
                    triggerValue_core_7_trigger_0.add("202000");
                    trigger_core_7_0.value = triggerValue_core_7_trigger_0;
                    core_7_triggerList.add(trigger_core_7_0);

                    Trigger trigger_core_7_1 = new Trigger();
                    trigger_core_7_1.key = "parenttype";
                    trigger_core_7_1.operator = "=";
                    List<String> triggerValue_core_7_trigger_1 = new ArrayList<>(1);
                    triggerValue_core_7_trigger_1.add("21004");
                    trigger_core_7_1.value = triggerValue_core_7_trigger_1;
                    core_7_triggerList.add(trigger_core_7_1);
                    core_7.trigger = core_7_triggerList;

                    // Sixteen parameters, identical to entry 5's list.
                    List<String> core_7_params = new ArrayList<>(16);
                    core_7_params.add("eventcode");
                    core_7_params.add("columnid");
                    core_7_params.add("rowindex");
                    core_7_params.add("posindex");
                    core_7_params.add("objecttype");
                    core_7_params.add("objectid");
                    core_7_params.add("original");
                    core_7_params.add("curpagetype");
                    core_7_params.add("curpageid");
                    core_7_params.add("curpage");
                    core_7_params.add("elementtype");
                    core_7_params.add("elementid");
                    core_7_params.add("extendviewmsg");
                    core_7_params.add("userpkg");
                    core_7_params.add("recinfo");
                    core_7_params.add("seqid");
                    core_7.params = core_7_params;
                    coreList.add(core_7);
                    continue;
            }
        }
        // Both lists are attached before data goes onto the response, so the returned object is
        // complete.
        data.core = coreList;
        // The response keeps a reference to this Data, so later changes to data through the cached
        // instance are seen by every caller of getDefault.
        entryCoreResponse.data = data;

        return entryCoreResponse;
    }

    /**
     * Builds the default for APP_KEY_SEARCH. It has no entries and three Core items, one each for
     * eventcodes 205000, 200010 and 200500.
     */
    private static EntryCoreResponse entryCore_1194876737() {
        EntryCoreResponse entryCoreResponse = new EntryCoreResponse();
        entryCoreResponse.resultCode = 0;
        entryCoreResponse.signatureServer = "";

        Data data = new Data();
        data.appId = 260;
        // This must stay equal to APP_KEY_SEARCH for the cache key and the payload to agree.
        data.appKey = "1194876737";
        data.seq = 1725590812854L;
        // Collections.emptyList() is an immutable shared empty list. Calling add on data.entry of
        // this response throws UnsupportedOperationException, unlike the ArrayList the other
        // builders use.
        data.entry = Collections.emptyList();

        // Three Core items, filled in index order by the loop and switch below.
        List<Core> coreList = new ArrayList<>(3);
        Core core;
        for(int i = 0; i < 3; i++){
            switch (i){
                case 0:
                    core = new Core();
                    // Core 0 has one trigger, eventcode 205000.
                    List<Trigger> core_0_triggerList = new ArrayList<>(1);
                    Trigger trigger_core_0 = new Trigger();
                    trigger_core_0.key = "eventcode";
                    trigger_core_0.operator = "=";
                    List<String> triggerValue_core_0 = new ArrayList<>(1);
                    triggerValue_core_0.add("205000");
                    trigger_core_0.value = triggerValue_core_0;
                    core_0_triggerList.add(trigger_core_0);
                    core.trigger = core_0_triggerList;

                    // Twenty parameters, including the search fields searchkey, suggestword,
                    // search_source, searchtab, searchcard and nextscenecode.
                    List<String> core_0_param = new ArrayList<>(20);
                    core_0_param.add("eventcode");
                    core_0_param.add("rowindex");
                    core_0_param.add("posindex");
                    core_0_param.add("objecttype");
                    core_0_param.add("objectid");
                    core_0_param.add("thirdobjectid");
                    core_0_param.add("original");
                    core_0_param.add("curpage");
                    core_0_param.add("elementtype");
                    core_0_param.add("elementid");
                    core_0_param.add("extendviewmsg");
                    core_0_param.add("userpkg");
                    core_0_param.add("recinfo");
                    core_0_param.add("searchkey");
                    core_0_param.add("suggestword");
                    core_0_param.add("search_source");
                    core_0_param.add("searchtab");
                    core_0_param.add("searchcard");
                    core_0_param.add("nextscenecode");
                    core_0_param.add("seqid");

                    core.params = core_0_param;
                    coreList.add(core);
                    continue;
                case 1:

                    core = new Core();

                    // Core 1 has one trigger, eventcode 200010.
                    List<Trigger> core_1_triggerList = new ArrayList<>(1);
                    Trigger trigger_core_1_0 = new Trigger();
                    trigger_core_1_0.key = "eventcode";
                    trigger_core_1_0.operator = "=";
                    List<String> triggerValue_core_1_0 = new ArrayList<>(1);
                    triggerValue_core_1_0.add("200010");
                    trigger_core_1_0.value = triggerValue_core_1_0;
                    core_1_triggerList.add(trigger_core_1_0);
                    core.trigger = core_1_triggerList;


                    // Fifteen parameters. Here elementid and objectid come near the end rather
                    // than next to objecttype, so the order differs from core 0 even where the
                    // names overlap.
                    List<String> core_1_params = new ArrayList<>(15);
                    core_1_params.add("eventcode");
                    core_1_params.add("posindex");
                    core_1_params.add("objecttype");
                    core_1_params.add("thirdobjectid");
                    core_1_params.add("original");
                    core_1_params.add("curpage");
                    core_1_params.add("elementtype");
                    core_1_params.add("extendviewmsg");
                    core_1_params.add("recinfo");
                    core_1_params.add("searchkey");
                    core_1_params.add("suggestword");
                    core_1_params.add("search_source");
                    core_1_params.add("elementid");
                    core_1_params.add("objectid");
                    core_1_params.add("seqid");

                    core.params = core_1_params;
                    coreList.add(core);
                    continue;
                case 2:
                    core = new Core();

                    // Core 2 has one trigger, eventcode 200500.
                    List<Trigger> core_2_triggerList = new ArrayList<>(1);
                    Trigger trigger_core_2_0 = new Trigger();
                    trigger_core_2_0.key = "eventcode";
                    trigger_core_2_0.operator = "=";
                    List<String> triggerValue_core_2_0 = new ArrayList<>(1);
                    triggerValue_core_2_0.add("200500");
                    trigger_core_2_0.value = triggerValue_core_2_0;
                    core_2_triggerList.add(trigger_core_2_0);
                    core.trigger = core_2_triggerList;

                    // Eleven parameters, with no search-specific names.
                    List<String> core_2_params = new ArrayList<>(11);
                    core_2_params.add("eventcode");
                    core_2_params.add("posindex");
                    core_2_params.add("objecttype");
                    core_2_params.add("objectid");
                    core_2_params.add("curpage");
                    core_2_params.add("elementtype");
                    core_2_params.add("extendviewmsg");
                    core_2_params.add("userpkg");
                    core_2_params.add("recinfo");
                    core_2_params.add("elementid");
                    core_2_params.add("seqid");

                    core.params = core_2_params;

                    coreList.add(core);
                    continue;
            }
        }

        // The list is attached after the loop has added all three cores.
        data.core = coreList;
        entryCoreResponse.data = data;

        return entryCoreResponse;
    }

    /**
     * Builds the default for APP_KEY_CAROUSEL_TV: one Entry and one Core. Both carry the same two
     * triggers and eleven parameters, in separate list objects.
     */
    private static EntryCoreResponse entryCore_1120130979() {
        EntryCoreResponse entryCoreResponse = new EntryCoreResponse();
        entryCoreResponse.resultCode = 0;
        entryCoreResponse.signatureServer = "";

        Data data = new Data();
        data.appId = 9;
        // This must stay equal to APP_KEY_CAROUSEL_TV, the key getDefault caches this response
        // under.
        data.appKey = "1120130979";
        data.seq = 1731071604902L;

        // The loop runs once, for i = 0, so exactly one entry is added. It has the same shape as
        // the other builders, so adding a second entry means raising the bound and adding a case
        // 1.
        List<Entry> entryList = new ArrayList<>(1);
        Entry entry;
        for (int i = 0; i < 1; i++) {
            switch (i) {
                case 0:
                    entry = new Entry();

                    // Two triggers, both using "=": eventcode 270000 and curpage.pageid with the
                    // single value yxbPlayPage.
                    List<Trigger> entry_Trigger_0_List = new ArrayList<>(2);

                    Trigger trigger_entry_0_0 = new Trigger();
                    trigger_entry_0_0.key = "eventcode";
                    trigger_entry_0_0.operator = "=";
                    List<String> entry_trigger_0_0_Value = new ArrayList<>(1);
                    entry_trigger_0_0_Value.add("270000");
                    trigger_entry_0_0.value = entry_trigger_0_0_Value;
                    entry_Trigger_0_List.add(trigger_entry_0_0);

                    Trigger trigger_entry_0_1 = new Trigger();
                    trigger_entry_0_1.key = "curpage.pageid";
                    trigger_entry_0_1.operator = "=";
                    List<String> entry_trigger_0_1_Value = new ArrayList<>(1);
                    entry_trigger_0_1_Value.add("yxbPlayPage");
                    trigger_entry_0_1.value = entry_trigger_0_1_Value;
                    entry_Trigger_0_List.add(trigger_entry_0_1);
                    entry.trigger = entry_Trigger_0_List;

                    // Eleven parameter names. Core 0 below uses the same names in the same order.
                    List<String> entry_0_params = new ArrayList<>(11);
                    entry_0_params.add("eventcode");
                    entry_0_params.add("channelid");
                    entry_0_params.add("objectid");
                    entry_0_params.add("objecttype");
                    entry_0_params.add("original");
                    entry_0_params.add("userpkg");
                    entry_0_params.add("curpageid");
                    entry_0_params.add("curpagetype");
                    entry_0_params.add("elementid");
                    entry_0_params.add("elementtype");
                    entry_0_params.add("curpage");
                    entry.params = entry_0_params;
                    entryList.add(entry);
                    continue;
            }
        }

        data.entry = entryList;

        // A single Core, built by a one-pass loop like the entry above.
        List<Core> coreList = new ArrayList<>(1);
        Core core;
        for(int i = 0; i < 1; i++ ){
            switch (i){
                case 0:
                    core = new Core();

                    // The triggers repeat the entry's triggers exactly, but in new Trigger and
                    // list objects.
                    List<Trigger> core_Trigger_0_List = new ArrayList<>(2);

                    Trigger trigger_core_0_0 = new Trigger();
                    trigger_core_0_0.key = "eventcode";
                    trigger_core_0_0.operator = "=";
                    List<String> core_trigger_0_0_Value = new ArrayList<>(1);
                    core_trigger_0_0_Value.add("270000");
                    trigger_core_0_0.value = core_trigger_0_0_Value;
                    core_Trigger_0_List.add(trigger_core_0_0);

                    Trigger trigger_core_0_1 = new Trigger();
                    trigger_core_0_1.key = "curpage.pageid";
                    trigger_core_0_1.operator = "=";
                    List<String> core_trigger_0_1_Value = new ArrayList<>(1);
                    core_trigger_0_1_Value.add("yxbPlayPage");
                    trigger_core_0_1.value = core_trigger_0_1_Value;
                    core_Trigger_0_List.add(trigger_core_0_1);
                    core.trigger = core_Trigger_0_List;

                    List<String> core_0_params = new ArrayList<>(11);
                    core_0_params.add("eventcode");
                    core_0_params.add("channelid");
                    core_0_params.add("objectid");
                    core_0_params.add("objecttype");
                    core_0_params.add("original");
                    core_0_params.add("userpkg");
                    core_0_params.add("curpageid");
                    core_0_params.add("curpagetype");
                    core_0_params.add("elementid");
                    core_0_params.add("elementtype");
                    core_0_params.add("curpage");
                    core.params = core_0_params;
                    coreList.add(core);
                    continue;
            }
        }

        // Both lists are now set, so the response is complete when it is returned and cached by
        // getDefault.
        data.core = coreList;
        entryCoreResponse.data = data;

        return entryCoreResponse;
    }

}

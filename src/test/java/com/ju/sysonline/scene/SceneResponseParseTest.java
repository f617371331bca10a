package com.ju.sysonline.scene;

import com.bluelinelabs.logansquare.LoganSquare;
import com.ju.sysonline.scene.entity.EduGradeSubjectInfoResp;
import com.ju.sysonline.scene.entity.PageParamsBean;
import com.ju.sysonline.scene.entity.RetryConfigureResp;
import com.ju.sysonline.scene.entity.StaticSceneResp;
import com.ju.sysonline.scene.entity.request.KidsSceneParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Scene parameter replies through their generated mappers, and the scene request the param
 * service sends.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneResponseParseTest {

    private static final String GRADE_SUBJECT = "{\"resultCode\":0,\"md5\":\"m1\",\"pageParams\":[7,"
            + "{\"sceneCode\":\"STATIC_EDU_GRADE_SUBJECT_VERSION_CHANMERGE\",\"params\":["
            + "{\"sectionId\":\"s1\",\"subjectVersion\":[{\"subjectId\":\"math\",\"subjectName\":\"Math\","
            + "\"version\":[{\"versionId\":\"v1\",\"versionName\":\"Edition A\"}]}]},"
            + "{\"grade\":{\"gradeId\":\"g3\",\"gradeName\":\"Grade 3\"}}]}]}";

    @Test
    public void gradeAndSubjectLookupsGoThroughParsedParams() throws Exception {
        EduGradeSubjectInfoResp resp = LoganSquare.parse(GRADE_SUBJECT, EduGradeSubjectInfoResp.class);
        // The non-object element stays a null entry and is skipped by the lookups.
        assertEquals(2, resp.getPageParams().size());
        assertEquals("Grade 3", resp.gradeId2Name("g3"));
        assertEquals("Math", resp.subjectId2Name("s1", "math"));
        assertEquals("", resp.subjectId2Name("s1", "physics"));
        assertEquals("", resp.gradeId2Name("unknown"));
        assertEquals("Edition A", resp.getSubjectList("s1").get(0).version.get(0).getVersionName());
        assertNull(resp.getParamsBean(null));
    }

    @Test
    public void staticScenePageParamsKeepTheBaseFields() throws Exception {
        String json = "{\"pageParams\":[{\"sceneCode\":\"STATIC_MARK_GLOBAL_CONFIG_JUUI801\",\"vipId\":\"9\","
                + "\"params\":[{\"musicMark\":{\"freeMarkPic\":\"f.png\",\"vipMarkPic\":\"v.png\"},"
                + "\"venderId\":\"migu\",\"thirdPackageName\":\"com.other.app\",\"pageId\":\"p\"}]}]}";
        StaticSceneResp resp = LoganSquare.parse(json, StaticSceneResp.class);
        StaticSceneResp.PageParams page = resp.pageParams[0];
        // Keys the PageParams mapper does not list reach the PageParamsBean mapper.
        assertEquals("STATIC_MARK_GLOBAL_CONFIG_JUUI801", page.sceneCode);
        assertEquals("9", page.vipId);
        PageParamsBean.ParamsBean row = page.params.get(0);
        assertEquals("v.png", row.musicMark.vipMarkPic);
        assertEquals("migu", row.venderId);
        assertEquals("com.other.app", row.thirdPackageName);
        // Written back, the base fields land in the same object and parse again.
        StaticSceneResp again = LoganSquare.parse(LoganSquare.serialize(resp), StaticSceneResp.class);
        assertEquals("f.png", again.pageParams[0].params.get(0).musicMark.freeMarkPic);
    }

    @Test
    public void kidsSceneRequestSendsCodesButNotTheCacheFlag() {
        KidsSceneParam param = new KidsSceneParam(0, "publicLaunLoginInfoFV", null);
        param.cacheEnabled = true;
        assertTrue(param.isValid());
        Map<String, String> map = param.convertToMap();
        assertEquals("publicLaunLoginInfoFV", map.get("sceneCodeFV"));
        assertEquals("0", map.get("productCode"));
        assertFalse(map.containsKey("cacheEnabled"));

        KidsSceneParam empty = new KidsSceneParam();
        assertFalse(empty.isValid());
        assertTrue(empty.getInValidMessage().startsWith("sceneCode"));
    }

    @Test
    public void retryConfigWithNonObjectItemsPrints() throws Exception {
        String json = "{\"resultCode\":0,\"pageParams\":[{\"sceneCode\":\"s\",\"statusDelayMs\":[7],"
                + "\"retries\":[8]},9]}";
        RetryConfigureResp resp = LoganSquare.parse(json, RetryConfigureResp.class);
        assertNull(resp.pageParams[0].statusDelayMs[0]);
        assertNull(resp.pageParams[0].retries[0]);
        assertNull(resp.pageParams[1]);
        assertTrue(resp.toString().contains("sceneCode: s"));
    }
}

package com.ju.sysmember.ecif.dev.entity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The relation types a save request accepts.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationSaveParamTest {

    @Test
    public void virtualVrRelationIsValid() {
        RelationSaveParam param = new RelationSaveParam(null, RelationSaveParam.RELATION_VIRTUAL_VR, "vr",
                null, null, null, null, RelationSaveParam.STATUS_YES, null);
        assertTrue(param.isValid());

        RelationSaveParam unknown = new RelationSaveParam(null, "5000", "vr",
                null, null, null, null, RelationSaveParam.STATUS_YES, null);
        assertFalse(unknown.isValid());
    }
}

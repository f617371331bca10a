/*
 * Request parameter for saving a relation, with validation rules keyed on the relation type. The
 * public constructor stamps the current time in seconds and formats the birthday; isValid checks
 * fields in a fixed order, records the name of the first bad field through setInvalidMsg and
 * returns false, deferring to BaseParam's checks only when all own rules pass.
 */
package com.ju.sysmember.ecif.dev.entity;

import android.text.TextUtils;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RelationSaveParam extends BaseParam {

    /**
     * The only two values isValid accepts for defaultStatus.
     */
    public static final String STATUS_YES = "Y";
    public static final String STATUS_NO = "N";
    /**
     * The six relation codes isRelationNotExist accepts; any other string is rejected.
     */
    public static final String RELATION_CHILD = "1";
    public static final String RELATION_VIRTUAL = "900";
    public static final String RELATION_HEALTH_ACCOUNT = "1000";
    public static final String RELATION_VOICE_FINGERPRINT = "2000";
    public static final String RELATION_FRIDGE_SCREEN = "3000";
    public static final String RELATION_VIRTUAL_VR = "4000";
	/**
	 * The sex values isSexNotExist accepts: 0, 1 and 2.
	 */
	public static final int SEX_MALE = 1;
	public static final int SEX_FEMALE = 0;
	public static final int SEX_OTHER = 2;

    public Long id;
    public String relationType;
    public String name;
    public Integer sex;
    public String birthday;
    public String avatar;
    public String virtualCharacter;
    public String defaultStatus;
    public String passback;

    /**
     * Package-private so the same-package JSON mapper can build empty instances.
     */
    RelationSaveParam() {
    }

    public RelationSaveParam(Long id, String relationType, String name, Integer sex,
                             Date birthday, String avatar, String virtualCharacter, String defaultStatus, String passback) {
        super(SystemTimeBean.Helper.currentTimeSeconds());

        this.id = id;
        this.relationType = relationType;
        this.name = name;
        this.sex = sex;
        // Stored as yyyy-MM-dd text using the default time zone, so any time of day is dropped; a
        // null date stays null.
        this.birthday = birthday != null ? new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(birthday) : null;
        this.avatar = avatar;
        this.virtualCharacter = virtualCharacter;
        this.defaultStatus = defaultStatus;
        this.passback = passback;
    }

    @Override
    public boolean isValid() {
        // Covers null, empty and unknown codes, so later checks only see a known type.
        if (TextUtils.isEmpty(relationType) || isRelationNotExist(relationType)) {
            setInvalidMsg("relationType");
            return false;
        }
        // "1000" is RELATION_HEALTH_ACCOUNT's value; that type needs a name.
        if ("1000".equals(relationType) && TextUtils.isEmpty(name)) {
            setInvalidMsg("name");
            return false;
        }
        // This null check must stay before isSexNotExist, which unboxes sex and would throw on
        // null.
        if ("1".equals(relationType) && sex == null) {
            setInvalidMsg("sex");
            return false;
        }
        if ("1".equals(relationType) && isSexNotExist()) {
            setInvalidMsg("sex");
            return false;
        }
        // First failure wins: type "1" with sex 2 and no birthday reports birthday, while sex 5
        // would report sex first.
        if ("1".equals(relationType) && TextUtils.isEmpty(birthday)) {
            setInvalidMsg("birthday");
            return false;
        }
        // "900" is RELATION_VIRTUAL's value; that type needs virtualCharacter.
        if ("900".equals(relationType) && TextUtils.isEmpty(virtualCharacter)) {
            setInvalidMsg("virtualCharacter");
            return false;
        }

        // Checked for every type; only "Y" or "N" pass.
        if (TextUtils.isEmpty(defaultStatus) || isStatusNotExist()) {
            setInvalidMsg("defaultStatus");
            return false;
        }
        return super.isValid();
    }

    private boolean isSexNotExist() {
        if (sex != SEX_MALE && sex != SEX_FEMALE && sex != SEX_OTHER) {
            return true;
        } else {
            return false;
        }
    }


    private boolean isStatusNotExist() {
        if (STATUS_YES.equals(defaultStatus) || STATUS_NO.equals(defaultStatus)) {
            return false;
        } else {
            return true;
        }
    }

    public static boolean isRelationNotExist(String relationType) {
        return !RELATION_CHILD.equals(relationType)
                && !RELATION_VIRTUAL.equals(relationType)
                && !RELATION_HEALTH_ACCOUNT.equals(relationType)
                && !RELATION_VOICE_FINGERPRINT.equals(relationType)
                && !RELATION_FRIDGE_SCREEN.equals(relationType)
                && !RELATION_VIRTUAL_VR.equals(relationType);
    }
}

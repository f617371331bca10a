/*
 * Bundles the options passed with a mode change: whether the change is automatic, an id, whether
 * the exit password is checked, whether a password is asked on entry, and an optional sub-mode
 * transition. Every constructor funnels into the three-argument one, which defaults the id to 0
 * and exit verification to true. Entry password input starts as true and changes only through its
 * setter.
 */
package com.ju.middleware.api.service.mode;

public class ModeChangeExtParam {
    private boolean mIsAuto;
    private int mId;
    private boolean mVerifyPasswordOnExit;
    private SubModeChangeParam mSubModeChangeParam;
    /**
     * This field is initialized here rather than in the constructors, so every constructor leaves
     * it true.
     */
    private boolean mInputPasswordOnEnter = true;

    public ModeChangeExtParam(boolean isAuto) {
        this(isAuto, 0, true);
    }

    public ModeChangeExtParam(boolean isAuto, boolean verifyPasswordOnExit) {
        this(isAuto, 0, verifyPasswordOnExit);
    }

    public ModeChangeExtParam(boolean isAuto, int id) {
        this(isAuto, id, true);
    }

    public ModeChangeExtParam(boolean isAuto, int id, boolean verifyPasswordOnExit) {
        mIsAuto = isAuto;
        mId = id;
        mVerifyPasswordOnExit = verifyPasswordOnExit;
    }

    public boolean isAuto() {
        return mIsAuto;
    }

    public int getId() {
        return mId;
    }

    public boolean shouldVerifyPasswordOnExit() {
        return mVerifyPasswordOnExit;
    }

    public SubModeChangeParam getSubModeChangeParam() {
        return mSubModeChangeParam;
    }

    public void setSubModeChangeParam(SubModeChangeParam subModeChangeParam) {
        mSubModeChangeParam = subModeChangeParam;
    }

    /**
     * A sub-mode change needs a SubModeChangeParam whose two values differ. For example, from 1 to
     * 2 gives true, while 1 to 1, or no param at all, gives false.
     */
    public boolean isSubModeChange() {
        if (mSubModeChangeParam == null) {
            return false;
        }

        return mSubModeChangeParam.fromSubMode != mSubModeChangeParam.toSubMode;
    }

    public void setInputPasswordOnEnter(boolean inputPasswordOnEnter) {
        mInputPasswordOnEnter = inputPasswordOnEnter;
    }

    public boolean shouldInputPasswordOnEnter() {
        return mInputPasswordOnEnter;
    }

    @Override
    public String toString() {
        // The exit-verification and entry-password flags are not printed.
        final StringBuffer sb = new StringBuffer("ModeChangeExtParam{");
        sb.append("mIsAuto=").append(mIsAuto);
        sb.append(", mId=").append(mId);
        sb.append(", mSubModeChangeParam=").append(mSubModeChangeParam);
        sb.append('}');
        return sb.toString();
    }

    /**
     * fromSubMode and toSubMode are public and never checked, so any int can be stored in them,
     * not just the three constants.
     */
    public static class SubModeChangeParam {
        public static final int UNDEFINED_MODE = 0;
        public static final int CH_MODE = 1;
        public static final int EN_MODE = 2;
        public int fromSubMode;
        public int toSubMode;

        public SubModeChangeParam(int fromSubMode, int toSubMode) {
            this.fromSubMode = fromSubMode;
            this.toSubMode = toSubMode;
        }

        @Override
        public String toString() {
            final StringBuffer sb = new StringBuffer("SubModeChangeParam{");
            sb.append("fromSubMode=").append(fromSubMode);
            sb.append(", toSubMode=").append(toSubMode);
            sb.append('}');
            return sb.toString();
        }
    }
}

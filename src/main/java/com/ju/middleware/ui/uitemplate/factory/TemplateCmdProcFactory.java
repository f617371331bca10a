/*
 * Routes commands to handlers registered per class name and command id. Handlers live in one
 * static map keyed by CmdInfo. addOneProc registers a handler and getProc looks one up; callers
 * then run the handler through procCmd, which logs and hands off to the subclass's _prcCmd.
 */
package com.ju.middleware.ui.uitemplate.factory;

import com.ju.lib.utils.log.LogUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 命令转发器，转发指定表和命令。
 */
@SuppressWarnings({"rawtypes", "ConstantConditions"})
public class TemplateCmdProcFactory {
    private static final String TAG = "TemplateCmdProcFactory";
    private static Map<CmdInfo, AbsCmdProc> mMap = new HashMap<>();

    /**
     * 添加命令处理器
     *
     * @param cmdInfo 命令信息
     * @param proc    命令处理器
     */
    public static void addOneProc(CmdInfo cmdInfo, AbsCmdProc proc) {
        // A second handler for an equal CmdInfo replaces the first; the replaced handler is only
        // logged.
        AbsCmdProc pre = mMap.put(cmdInfo, proc);
        LogUtil.i(TAG, "addOneProc info=", cmdInfo, ", pre=", pre);
    }

    /**
     * 获取命令处理器
     *
     * @param cmdInfo 命令信息
     * @return AbsCmdProc的子类
     */
    public static AbsCmdProc getProc(CmdInfo cmdInfo) {
        // Returns null when no handler is registered for this class name and command id.
        AbsCmdProc absCmdProc = mMap.get(cmdInfo);
        LogUtil.i(TAG, "getProc info=", cmdInfo, ", proc=", absCmdProc);
        return absCmdProc;
    }

    // Returns the registry map itself rather than a copy, so changes made through it affect later
    // lookups.
    public Map getDumpMessage() {
        return mMap;
    }

    public abstract static class AbsCmdProc {

        // ================================== START 模板 ==================================
        /**
         * 处理命令
         *
         * @param cmdInfo    命令信息
         * @param param      参数
         * @return 返回值
         */
        public final Object procCmd(CmdInfo cmdInfo, Object param) {
            LogUtil.i(TAG, "procCmd info=", cmdInfo, ", param=", param);
            return _prcCmd(cmdInfo, param);
        }

        // ================================== START 接口子类实现 ==================================

        /**
         * 子类重写完成具体的处理，不能对外暴露
         *
         * @param cmdInfo    命令信息
         * @param param      参数
         * @return 返回值
         */
        protected abstract Object _prcCmd(CmdInfo cmdInfo, Object param);
    }

    // Map key: two instances are equal when both cmdId and className match. Its fields are public
    // and mutable, so a CmdInfo must not be changed after it is used as a key, or its hash no
    // longer matches its map slot.
    public static final class CmdInfo {
        public String className;
        public int cmdId;

        public CmdInfo(String className, int cmdId) {
            this.className = className;
            this.cmdId = cmdId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CmdInfo cmdInfo = (CmdInfo) o;
            return cmdId == cmdInfo.cmdId &&
                    className.equals(cmdInfo.className);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{className, cmdId});
        }

        @Override
        public String toString() {
            return "CmdInfo[className=" + className + ",cmdId=" + cmdId + "]";
        }
    }
}

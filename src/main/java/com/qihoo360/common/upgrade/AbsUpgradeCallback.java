package com.qihoo360.common.upgrade;

/**
 * @param <T> 进度信息
 * @param <S> link异常信息
 * @param <R> link状态信息
 */
public abstract class AbsUpgradeCallback<T, S, R> implements IUpgrade.ICallback<T, S, R> {
    /**
     * Stays null until setTaskId is called.
     */
    private Integer id = null;

    @Override
    public void setTaskId(Integer taskId) {
        this.id = taskId;
    }

    @Override
    public Integer getTaskId() {
        return this.id;
    }
}

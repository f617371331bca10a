/*
 * run() invokes handle() at most times times over the object's life, since count is never reset;
 * when times is zero or less, every run() invokes it.
 */
package com.ju.lib.utils.base;

/**
 * 执行多次
 */
public abstract class AbsLimitedNumberHandler {

    protected abstract void handle();

    private int count;
    //handle()多次执行
    private int times;

    /**
     * @param times 重复次数，小于等于0，不进行限制
     */
    public AbsLimitedNumberHandler(int times) {
        this.times = times;
    }

    public void run(){
        if(times > 0){
            if (count >= times) {
                return;
            }
            handle();
            count++;
        }else{
            handle();
        }
    }

}

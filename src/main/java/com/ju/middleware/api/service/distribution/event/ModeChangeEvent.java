/*
 * Event recording a mode switch as source and target mode ints, plus an optional
 * ModeChangeExtParam that may carry a submode change.
 */
package com.ju.middleware.api.service.distribution.event;

import com.ju.middleware.api.service.distribution.ISubscriber;
import com.ju.middleware.api.service.mode.ModeChangeExtParam;

public class ModeChangeEvent implements ISubscriber.IEvent {

    public int mModeFrom;

    public int mModeTo;

    public ModeChangeExtParam mParam;

    public ModeChangeEvent(int mfrom, int to, ModeChangeExtParam extParam){
        this.mModeFrom = mfrom;
        this.mModeTo = to;
        this.mParam = extParam;
    }



    /**
     * The new mode
     */
    public int getModeTo() {
        return mModeTo;
    }

    /**
     * The new submode, or -1 if there is none
     */
    public int getSubModeTo() {
        // Both the param and its submode part must be present; otherwise the result is -1, so a
        // null mParam gives -1.
        if(null != mParam && null != mParam.getSubModeChangeParam()){
            return mParam.getSubModeChangeParam().toSubMode;
        }

        return -1;
    }

    public String toString(){
        return "modeChanged from "+mModeFrom + " to "+mModeTo +", param ="+mParam;
    }
}

/*
 * Wraps one AIVideoElderData as a recycler Item and adds no state of its own.
 */
package com.ju.lb.scene.shortvideo;

import com.ju.lb.view.comm.recycler.Item;

public class AIVideoElderItemData extends Item<AIVideoElderData> {
    public AIVideoElderItemData(AIVideoElderData data){
        super(data);
    }

}

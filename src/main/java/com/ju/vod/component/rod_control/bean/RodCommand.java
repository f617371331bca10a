/*
 * Serializable bean for a rod command message: a numeric id and an optional nested Command with an
 * int type and a string value. The two mapper classes in this package turn it into JSON and back.
 */
package com.ju.vod.component.rod_control.bean;

import java.io.Serializable;

public class RodCommand implements Serializable {
    public Command command;
    public long commandID;
    @Override
    public String toString() {
        return "RodCommand{" +
                "commandID=" + commandID +
                ",Command=" + command +
                '}';
    }

    public static class Command implements Serializable{
        public int type;
        public String value;

        @Override
        public String toString() {
            return "Command{" +
                    "type:" + type +
                    ",value:" + value +
                    '}';
        }
    }

}

/*
 * Holds a circuit-break response: an optional CircuitBreaker carrying an integer breakPeriod, plus
 * startBreak and endBreak as longs. The fields are public and are set directly by the JSON
 * mappers.
 */
package com.ju.sysonline.scene.entity;

import java.io.Serializable;

public class CircuitBreakResp implements Serializable {
    public CircuitBreaker circuitBreaker;
    public long startBreak;
    public long endBreak;

    @Override
    public String toString() {
        // An absent circuitBreaker prints as nothing rather than "null", giving for example
        // {circuitBreaker: , startBreak:0, endBreak:0}.
        return "{" +
                "circuitBreaker: " + (circuitBreaker != null ? circuitBreaker.toString() : "") +
                ", startBreak:" + startBreak +
                ", endBreak:" + endBreak +
                '}';
    }

    public static class CircuitBreaker implements Serializable {
        public int breakPeriod;

        @Override
        public String toString() {
            return "{" +
                    "breakPeriod: " + breakPeriod +
                    '}';
        }
    }
}

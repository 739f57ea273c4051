package com.appodeal.ads.segments;

/**
 * One rule of an ad segment: an operator a and its operand d (a String, String[], Integer[], Integer
 * or Float, depending on the operator).
 */
public final class SegmentRule {

    public final int a;
    public final Object d;

    public SegmentRule(int a, Object d) {
        this.a = a;
        this.d = d;
    }
}

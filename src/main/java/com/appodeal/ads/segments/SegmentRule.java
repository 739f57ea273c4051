/*
 * Pairs an operator code with an untyped operand. Nothing here checks that they match, so the
 * evaluator must cast the operand itself.
 */
package com.appodeal.ads.segments;

/**
 * One rule of an ad segment: an operator and its operand (a String, String[], Integer[], Integer
 * or Float, depending on the operator).
 */
public final class SegmentRule {

    public final int operator;
    public final Object operand;

    public SegmentRule(int operator, Object operand) {
        this.operator = operator;
        this.operand = operand;
    }
}

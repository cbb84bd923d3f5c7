package com.minovex.battle;

/**
 * Why a battle was lost: too many mistakes, or the time ran out.
 */
public enum FailReasonType {
    MISTAKE,
    TIME
}

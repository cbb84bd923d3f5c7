package com.drarania.analytics.common;

/**
 * Stand-in for the analytics SDK's log level (the maker's SDK is not served): how much the
 * analytics stand-in logs.
 */
public enum LogLevel {
    DEBUG, SILENCE
}

// Stand-in for the Adjust SDK (its servers cannot be reached here): LogLevel.
package com.adjust.sdk;

/**
 * The log levels the app chooses from.
 */
public enum LogLevel {
    DEBUG, WARN
}

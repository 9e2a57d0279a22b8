// Stand-in for the Adjust SDK log level.
package com.adjust.sdk;

public enum LogLevel { DEBUG }

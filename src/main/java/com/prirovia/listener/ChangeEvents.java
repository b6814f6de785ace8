/*
 * Lists the kinds of change that an EventObserver broadcast carries alongside its category.
 */
package com.prirovia.listener;

public enum  ChangeEvents {
    IS_CONNECTED,DISPLAY,STATE
}

/*
 * Carries one interception entry: an action string, a message, a boolean flag and an array of
 * stack strings, each of which can be set and read. ACTION_EXIT holds the action value "exit" for
 * comparison.
 */
package com.minovex.hookhandler.bean;

public class InterceptBean {
    public static final String ACTION_EXIT = "exit";

    private String action;
    private String message;
    private boolean isSendFirebase;
    private String[] stack;

    public String getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    public String[] getStack() {
        return stack;
    }

    public boolean isSendFirebase() {
        return isSendFirebase;
    }

    public void setAction(final String action) {
        this.action = action;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setSendFirebase(final boolean sendFirebase) {
        isSendFirebase = sendFirebase;
    }

    public void setStack(final String[] stack) {
        this.stack = stack;
    }
}

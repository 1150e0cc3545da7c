/*
 * Immutable code and message pair; toString prints the message, then the code in parentheses, as
 * in timeout(4002).
 */
package com.vallavel.sdk.library;

/** An SDK error: code and message. */
public class SdkError {
    public final int code;
    public final String msg;

    public SdkError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return String.format("%s(%d)", msg, code);
    }
}

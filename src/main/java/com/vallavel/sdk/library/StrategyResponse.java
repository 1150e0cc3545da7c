/*
 * Strategy replies inherit orderId, settable directly or through setOrderId.
 */
package com.vallavel.sdk.library;

/** Base of the strategy replies: the server's order id. */
public class StrategyResponse {
    public String orderId;

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}

package com.dormelor.sdk.library;

/** Base of the SDK's report beans. */
public class BaseBean {
}

package com.dormelor.sdk;

/**
 * Generated xml resource id. The value must match the packaged table.
 */
public final class R$xml {
    public static final int network_security_config = 2132082701;
}

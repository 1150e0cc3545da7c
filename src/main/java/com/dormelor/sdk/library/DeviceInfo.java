package com.dormelor.sdk.library;

/** Device info sent with every request under these field names (filled in DormeLorConf.loader). */
public class DeviceInfo {
    public String a, c, d, g, h, i, j, m, n, o, p, q, r, s, u, v, w, x, y, z, A, B, C, D, E, F, G, H, I, J, K, L;
}

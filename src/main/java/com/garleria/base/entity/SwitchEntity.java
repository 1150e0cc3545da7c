/*
 * Flat record of server switches, six booleans read through is- getters and four strings read
 * through get- getters; there are no setters, so the public fields are filled from the reply or
 * assigned directly.
 */
package com.garleria.base.entity;

/**
 * Server switches. sfdm_url is the base URL of the third-party barrage server, sfdm_url_id the
 * path prefix to read barrages and sfdm_url_url the path to send one.
 */
public class SwitchEntity {
    /**
     * The booleans default to false, so a switch missing from the reply reads as off.
     */
    public boolean gonggao_site_status;
    public boolean tuiguang_site_status;
    public boolean yk_site_status;
    public boolean qzjl_site_status;
    public boolean sf_status;
    public boolean vip_img;
    public String vip_pic_img;
    /**
     * The three sfdm strings are separate pieces; a read or send request needs sfdm_url combined
     * with one of the two paths.
     */
    public String sfdm_url;
    public String sfdm_url_id;
    public String sfdm_url_url;

    public boolean isGonggao_site_status() {
        return gonggao_site_status;
    }

    public boolean isTuiguang_site_status() {
        return tuiguang_site_status;
    }

    public boolean isYk_site_status() {
        return yk_site_status;
    }

    public boolean isQzjl_site_status() {
        return qzjl_site_status;
    }

    public boolean isSf_status() {
        return sf_status;
    }

    public boolean isVip_img() {
        return vip_img;
    }

    public String getVip_pic_img() {
        return vip_pic_img;
    }

    public String getSfdm_url() {
        return sfdm_url;
    }

    public String getSfdm_url_id() {
        return sfdm_url_id;
    }

    public String getSfdm_url_url() {
        return sfdm_url_url;
    }

    @Override
    public String toString() {
        // Each string field is quoted, so an empty value prints as '' and a null one as 'null',
        // which tells the two apart in a log.
        return "SwitchEntity{gonggao_site_status=" + gonggao_site_status
                + ", tuiguang_site_status=" + tuiguang_site_status
                + ", yk_site_status=" + yk_site_status
                + ", qzjl_site_status=" + qzjl_site_status
                + ", sf_status=" + sf_status
                + ", vip_img=" + vip_img
                + ", vip_pic_img='" + vip_pic_img + '\''
                + ", sfdm_url='" + sfdm_url + '\''
                + ", sfdm_url_id='" + sfdm_url_id + '\''
                + ", sfdm_url_url='" + sfdm_url_url + "'}";
    }
}

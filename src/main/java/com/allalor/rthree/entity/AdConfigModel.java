package com.allalor.rthree.entity;

import java.util.Map;

/**
 * Answer of api/queryConfigByKey; code 200 means obj holds the config entries.
 */
public class AdConfigModel {
    private int code;
    private int closeAd;
    private int vacation;
    private Map<String, String> obj;

    public int getCode() {
        return code;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public int getVacation() {
        return vacation;
    }

    public Map<String, String> getObj() {
        return obj;
    }
}

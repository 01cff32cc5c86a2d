package com.allalor.rthree.entity;

/**
 * Answer of api/getPolicyInfo; with code 200, obj.pageUrl is the page relative to the server.
 */
public class PolicyInfoModel {
    private int code;
    private Obj obj;

    public int getCode() {
        return code;
    }

    public Obj getObj() {
        return obj;
    }

    public static class Obj {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}

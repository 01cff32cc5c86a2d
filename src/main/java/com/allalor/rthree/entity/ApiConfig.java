/*
 * Holds the server base address and endpoint paths; baseUrl ends in a slash and the paths have
 * none, so baseUrl + path gives a full URL.
 */
package com.allalor.rthree.entity;

/**
 * 接口配置
 */
public class ApiConfig {
    //服务器地址
    public static final String baseUrl = "http://203.0.113.10/m/";

    public static final String queryConfigByKey = "api/queryConfigByKey";

    //获取政策
    public static final String getPolicyInfo = "api/getPolicyInfo";

}

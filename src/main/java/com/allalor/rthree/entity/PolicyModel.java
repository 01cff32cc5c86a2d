/*
 * Shape of a server reply: a code that is compared with the constants below, msg, and obj, which
 * carries privContent.
 */
package com.allalor.rthree.entity;

public class PolicyModel {
    public int code;
    public String msg;
    public Obj obj;
    //成功
    public static final int SUCCESSCODE = 200;
    //用户已存在
    public static final int USEREXISTCODE = 1;
    //失败
    public static final int ERRORCODE = 0;

    public static class Obj {
        public String privContent;
    }
}

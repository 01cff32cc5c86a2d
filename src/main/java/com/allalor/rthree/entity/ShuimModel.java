/*
 * Record of four text fields: time, starttime, endtime and sumtime. LitePalSupport lets a caller
 * save it.
 */
package com.allalor.rthree.entity;

import org.litepal.crud.LitePalSupport;

public class ShuimModel extends LitePalSupport {
    public String time;
    public String starttime;
    public String endtime;
    public String sumtime;
}

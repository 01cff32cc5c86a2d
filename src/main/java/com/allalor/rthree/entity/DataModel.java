/*
 * Record with a title and an image string; extending LitePalSupport lets a caller save and query
 * it through LitePal.
 */
package com.allalor.rthree.entity;

import org.litepal.crud.LitePalSupport;

public class DataModel extends LitePalSupport {
    public String title;
    public String image;
}

/*
 * Holds one article for display: a title, des, an image address in img1 and a link in url. Being
 * Serializable, a whole instance can be written out or passed between Android components, for
 * example as an Intent extra.
 */
package com.allalor.rthree.entity;

import java.io.Serializable;

public class ArticleModel implements Serializable {
    public String title;
    public String des;
    public String img1;
    public String url;

    public ArticleModel(String title, String des, String img1, String url) {
        this.title = title;
        this.des = des;
        this.img1 = img1;
        this.url = url;
    }

    /**
     * Leaves des null, so code that reads des must allow for a missing value.
     */
    public ArticleModel(String title, String img1, String url) {
        this.title = title;
        this.img1 = img1;
        this.url = url;
    }
}

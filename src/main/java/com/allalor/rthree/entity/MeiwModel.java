/*
 * Record of five string fields that can be saved through LitePal via LitePalSupport.
 */
package com.allalor.rthree.entity;

import org.litepal.crud.LitePalSupport;

public class MeiwModel extends LitePalSupport {
    public String img;
    public String title;
    public String miaoshu;
    public String content;
    public String type;

    /**
     * Wraps each field in single quotes; a null field prints as null, because string concatenation
     * renders null that way.
     */
    @Override
    public String toString() {
        return "MeiwModel{" +
                "img='" + img + '\'' +
                ", title='" + title + '\'' +
                ", miaoshu='" + miaoshu + '\'' +
                ", content='" + content + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}

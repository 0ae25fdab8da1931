/*
 * Describes one body paragraph as a type string plus a single value object, whose fields are read
 * according to that type.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 正文的一段：type 为 text、img、video
 */
public class NewsHotDetailContentBean implements Serializable {
    private String type;
    /**
     * One ValueBean serves all three paragraph types, so the fields the current type does not use
     * stay null unless set.
     */
    private ValueBean value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    /**
     * text：str 和 attr；img：url；video：url、picurl 和 pixel
     */
    public static class ValueBean implements Serializable {
        private String str;
        private String url;
        private String picurl;
        /**
         * Size data for video paragraphs, held as a PixelBean.
         */
        private PixelBean pixel;
        /**
         * Styled spans over str, each with the inclusive start and end that
         * NewsHotDetailContentAttrBean defines; may be null for an unstyled paragraph.
         */
        private List<NewsHotDetailContentAttrBean> attr;

        public String getStr() {
            return str;
        }

        public void setStr(String str) {
            this.str = str;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public PixelBean getPixel() {
            return pixel;
        }

        public void setPixel(PixelBean pixel) {
            this.pixel = pixel;
        }

        public List<NewsHotDetailContentAttrBean> getAttr() {
            return attr;
        }

        public void setAttr(List<NewsHotDetailContentAttrBean> attr) {
            this.attr = attr;
        }

    }

}

/*
 * Carries everything a points goods detail page shows: identity, images, the points cost and the
 * member's balance, optional text sections each paired with a display switch, and the state of the
 * exchange button.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商品详情；*_switch 为 1 时显示对应的段落，button_type 0 可兑换，1 积分不足，2 库存不足
 */
public class JiFenDetailGood implements Serializable {
    /**
     * The uuid is a string, unlike the int id of JiFenMainListBean.ListBean.GoodsListBean, so the
     * two ids are not interchangeable.
     */
    private String uuid;
    private String name;
    private String subtitle;
    /**
     * Lists are returned by reference, not copied, and a null list stays different from an empty
     * one.
     */
    private List<String> thumbs;
    /**
     * Both are plain ints. Comparing them alone cannot produce button_type, because value 2
     * reports stock, which no field here holds, so read button_type for the button state.
     */
    private int cost_integral;
    private int owner_integral;
    private String description;
    /**
     * Every switch defaults to 0 when unset, so a section with no switch value is not one that the
     * listed rule marks for display.
     */
    private int description_switch;
    /**
     * Content arrives as NewsHotDetailContentBean entries next to content_switch, while the
     * content_imgs list of image strings has no switch of its own.
     */
    private List<NewsHotDetailContentBean> content;
    private int content_switch;
    private List<String> content_imgs;
    private String rule;
    private int rule_switch;
    /**
     * pay_rule and rule are separate texts, each controlled by its own switch.
     */
    private String pay_rule;
    private int pay_rule_switch;
    private int button_type;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<String> getThumbs() {
        return thumbs;
    }

    public void setThumbs(List<String> thumbs) {
        this.thumbs = thumbs;
    }

    public int getCost_integral() {
        return cost_integral;
    }

    public void setCost_integral(int cost_integral) {
        this.cost_integral = cost_integral;
    }

    public int getOwner_integral() {
        return owner_integral;
    }

    public void setOwner_integral(int owner_integral) {
        this.owner_integral = owner_integral;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDescription_switch() {
        return description_switch;
    }

    public void setDescription_switch(int description_switch) {
        this.description_switch = description_switch;
    }

    public List<NewsHotDetailContentBean> getContent() {
        return content;
    }

    public void setContent(List<NewsHotDetailContentBean> content) {
        this.content = content;
    }

    public int getContent_switch() {
        return content_switch;
    }

    public void setContent_switch(int content_switch) {
        this.content_switch = content_switch;
    }

    public List<String> getContent_imgs() {
        return content_imgs;
    }

    public void setContent_imgs(List<String> content_imgs) {
        this.content_imgs = content_imgs;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public int getRule_switch() {
        return rule_switch;
    }

    public void setRule_switch(int rule_switch) {
        this.rule_switch = rule_switch;
    }

    public String getPay_rule() {
        return pay_rule;
    }

    public void setPay_rule(String pay_rule) {
        this.pay_rule = pay_rule;
    }

    public int getPay_rule_switch() {
        return pay_rule_switch;
    }

    public void setPay_rule_switch(int pay_rule_switch) {
        this.pay_rule_switch = pay_rule_switch;
    }

    public int getButton_type() {
        return button_type;
    }

    public void setButton_type(int button_type) {
        this.button_type = button_type;
    }

}

/*
 * Serializable record of one points-exchange order and its goods, holding the goods, the order,
 * the pay type and points, redeem-code data, shop data and a list of ShopInfo entries. There are
 * no @SerializedName annotations, so when Gson fills it each field binds to a key spelled exactly
 * like the field. Every member is a plain getter or setter; none checks its argument or derives
 * one value from another, so callers must keep related fields such as redeem_code_state and
 * redeem_code_state_str in agreement. Unset int fields read 0, and unset String and list fields
 * read null.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

public class JiFenTicketDetailGood implements Serializable{

    /**
     * Because an int that is never filled reads 0, an order whose data lacks this value falls into
     * case 0 and shows the link from the domain.
     */
    private int buy_result_state;//0:显示domain中链接,1:显示兑换码，2:显示兑换码失效;
    private String buy_result;
    private int member_id;
    private String goods_name;
    private String goods_description;
    private int goods_id;

    /**
     * order_id is an int and order_number is a String, so the two are separate values and neither
     * is computed from the other.
     */
    private int order_id;
    private String order_number;
    private String goods_thumbs;
    private int order_state;//订单兑换码状态
    private int pay_type;
    /**
     * The number of points paid, kept as an int with no range check; a negative or missing value
     * is stored as given, and a missing one reads 0.
     */
    private int pay_integral;
    private String redeem_code;//兑换码
    private String redeem_qrcode;//二维码地址
    private int redeem_code_state;//兑换码状态
    private String redeem_code_state_str;//兑换码状态
    /**
     * The raw expiry value and its display string, redeem_code_exp_time_str, are stored apart, so
     * changing one does not update the other.
     */
    private String redeem_code_exp_time;
    private String redeem_code_exp_time_str;//兑换码有效期
    private int buy_type;
    private int order_type;
    private String rule;//详情步骤
    /**
     * Both timestamps are kept as Strings, so code that needs to compare or format them has to
     * parse them first; a null means the value was never set.
     */
    private String order_created_at;//时间戳
    private String order_use_at;//时间戳
    private String member_phone;//用户手机号
    private String shops_opening_hours;
    private String num_cost_str;
    private String shops_shops_address;
    /**
     * An int flag with no accessor logic; it reads 0 when the order data did not set it.
     */
    private int order_delete_switch;

    public int getOrder_delete_switch() {
        return order_delete_switch;
    }

    /**
     * The backing field redeem_code_secret is declared further down, which Java allows because a
     * member's place in the class body does not affect where it can be used.
     */
    public String getRedeem_code_secret() {
        return redeem_code_secret;
    }

    public void setRedeem_code_secret(String redeem_code_secret) {
        this.redeem_code_secret = redeem_code_secret;
    }

    private String redeem_code_secret;//兑换码密文

    public void setOrder_delete_switch(int order_delete_switch) {
        this.order_delete_switch = order_delete_switch;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    /**
     * A null list means no shop data was set, so callers must check for null before they iterate.
     */
    private List<ShopInfo> shops_info;

    public List<ShopInfo> getShops_info() {
        return shops_info;
    }

    public void setShops_info(List<ShopInfo> shops_info) {
        this.shops_info = shops_info;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getGoods_thumbs() {
        return goods_thumbs;
    }

    public void setGoods_thumbs(String goods_thumbs) {
        this.goods_thumbs = goods_thumbs;
    }

    public int getBuy_result_state() {
        return buy_result_state;
    }

    public void setBuy_result_state(int buy_result_state) {
        this.buy_result_state = buy_result_state;
    }

    public String getBuy_result() {
        return buy_result;
    }

    public void setBuy_result(String buy_result) {
        this.buy_result = buy_result;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_description() {
        return goods_description;
    }

    public void setGoods_description(String goods_description) {
        this.goods_description = goods_description;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getNum_cost_str() {
        return num_cost_str;
    }

    public void setNum_cost_str(String num_cost_str) {
        this.num_cost_str = num_cost_str;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getPay_integral() {
        return pay_integral;
    }

    public void setPay_integral(int pay_integral) {
        this.pay_integral = pay_integral;
    }

    public String getRedeem_code() {
        return redeem_code;
    }

    public void setRedeem_code(String redeem_code) {
        this.redeem_code = redeem_code;
    }

    public String getRedeem_qrcode() {
        return redeem_qrcode;
    }

    public void setRedeem_qrcode(String redeem_qrcode) {
        this.redeem_qrcode = redeem_qrcode;
    }

    public int getRedeem_code_state() {
        return redeem_code_state;
    }

    public void setRedeem_code_state(int redeem_code_state) {
        this.redeem_code_state = redeem_code_state;
    }

    public String getRedeem_code_state_str() {
        return redeem_code_state_str;
    }

    public void setRedeem_code_state_str(String redeem_code_state_str) {
        this.redeem_code_state_str = redeem_code_state_str;
    }

    public String getRedeem_code_exp_time() {
        return redeem_code_exp_time;
    }

    public void setRedeem_code_exp_time(String redeem_code_exp_time) {
        this.redeem_code_exp_time = redeem_code_exp_time;
    }

    public String getRedeem_code_exp_time_str() {
        return redeem_code_exp_time_str;
    }

    public void setRedeem_code_exp_time_str(String redeem_code_exp_time_str) {
        this.redeem_code_exp_time_str = redeem_code_exp_time_str;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getOrder_created_at() {
        return order_created_at;
    }

    public void setOrder_created_at(String order_created_at) {
        this.order_created_at = order_created_at;
    }

    public String getOrder_use_at() {
        return order_use_at;
    }

    public void setOrder_use_at(String order_use_at) {
        this.order_use_at = order_use_at;
    }

    public String getMember_phone() {
        return member_phone;
    }

    public void setMember_phone(String member_phone) {
        this.member_phone = member_phone;
    }

    public String getShops_opening_hours() {
        return shops_opening_hours;
    }

    public void setShops_opening_hours(String shops_opening_hours) {
        this.shops_opening_hours = shops_opening_hours;
    }

    public String getShops_shops_address() {
        return shops_shops_address;
    }

    public void setShops_shops_address(String shops_shops_address) {
        this.shops_shops_address = shops_shops_address;
    }

    /**
     * ShopInfo is a non-static inner class, so each instance holds a hidden reference to its
     * enclosing JiFenTicketDetailGood, and Java serialization of a ShopInfo also writes that
     * enclosing object.
     */
    public class ShopInfo implements Serializable{
        private String icon;
        private String content;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

}

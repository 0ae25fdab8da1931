/*
 * Holds one String, express_in, so callers must parse it themselves before using it as a number.
 */
package com.ixberix.cnwest.bean;

public class MsmCodeBean {
    private String express_in;//验证码有效时间

    public String getExpress_in() {
        return express_in;
    }

    public void setExpress_in(String express_in) {
        this.express_in = express_in;
    }
}

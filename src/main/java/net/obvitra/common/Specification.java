package net.obvitra.common;

import java.util.Map;

/**
 * 一次数据请求的描述：请求地址(symbol)与请求参数。
 */
public interface Specification {

    /**
     * @return 请求参数
     */
    Map<String, Object> getParams();

    /**
     * @return 请求地址
     */
    String getSymbol();
}

package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 主题配色（旧接口 ThemeBean 的浅色 / 深色），主程序不读其中的字段
 */
public class AllTheme implements Serializable {
}

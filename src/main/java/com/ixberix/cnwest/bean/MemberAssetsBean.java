package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 签到接口（签到 / 获取签到）返回的 data。调用方只转交这个对象，不读取其中的字段。
 */
public class MemberAssetsBean implements Serializable {
}

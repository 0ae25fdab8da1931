package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 列表中被移除的条目的占位
 */
public class EmptyBean implements Serializable {
}

package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 当前播放的广播（主程序只创建，不读写字段）
 */
public class RadioIntentBean implements Serializable {
}

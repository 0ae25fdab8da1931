package com.ixberix.cnwest.bean;

import java.io.Serializable;

/**
 * 图集稿件中的一张图片（主程序不读其中的字段）
 */
public class PicBean implements Serializable {
}

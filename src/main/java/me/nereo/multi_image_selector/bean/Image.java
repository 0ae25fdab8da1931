package me.nereo.multi_image_selector.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 一张本地图片：路径、名称、时间，以及是否被选中
 */
public class Image implements Serializable {
    public String path;
    public String name;
    public long time;
    public boolean isSelect;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    public Image(String path, boolean isSelect) {
        this.path = path;
        this.isSelect = isSelect;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Image)) {
            return false;
        }
        return TextUtils.equals(this.path, ((Image) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}

/*
 * Lets Room store a List<String> column as one JSON text value and read it back, using a single
 * shared Gson. Null maps to null in both directions, so a missing list stays distinct from an
 * empty one, which is stored as [].
 */
package com.ixberix.cnwest.database;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Room 类型转换：图片地址列表与一列 json 字符串互转
 */
public class Converters {

    private static final Gson GSON = new Gson();

    @TypeConverter
    public String ListToString(List<String> list) {
        if (list == null) {
            return null;
        }
        return GSON.toJson(list);
    }

    @TypeConverter
    public List<String> StringToList(String value) {
        if (value == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the element type, so Gson builds a List<String>
        // and not a list of untyped objects.
        return GSON.fromJson(value, new TypeToken<List<String>>() {
        }.getType());
    }
}

/*
 * Callback for a click on a view at a given list position.
 */
package me.nereo.multi_image_selector.adapter;

import android.view.View;

/**
 * @description: 自定义接口
 */
public interface OnCustomListener {

    void onCustomerListener(View view, int position);
}

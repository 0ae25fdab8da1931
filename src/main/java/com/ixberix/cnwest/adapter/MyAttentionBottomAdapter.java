/*
 * Binds followed-organisation rows. Each row shows the avatar image, or a text badge with the
 * name's first character when the avatar URL is empty, along with the name, the description and a
 * night-mode overlay.
 */
package com.ixberix.cnwest.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.MyAttentionBean;

import java.util.List;

public class MyAttentionBottomAdapter   extends BaseQuickAdapter<MyAttentionBean.OrgListBean.ListBean, BaseViewHolder> {

    public MyAttentionBottomAdapter(int layoutResId, @Nullable List<MyAttentionBean.OrgListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAttentionBean.OrgListBean.ListBean item) {

        // An empty or null avatar needs a non-empty name, since charAt(0) throws otherwise. For
        // example, the name "Lin" puts "L" in tv_photo and hides iv_image.
        if (TextUtils.isEmpty(item.getAvatar())) {
            helper.setText(R.id.tv_photo, String.valueOf(item.getName().charAt(0)))
                    .setGone(R.id.iv_image, false)
                    .setGone(R.id.tv_photo, true);
        } else {
            Glide.with(mContext).load(item.getAvatar()).into((ImageView) helper.getView(R.id.iv_image));
            helper.setGone(R.id.tv_photo, false).setGone(R.id.iv_image, true);
        }
        // setGone(id, true) makes a view visible and false makes it gone, so the overlay shows
        // only in night mode.
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_des,item.getDescription())
                .setGone(R.id.iv_night_bg, ProjectApplication.isInNightMode());

    }
}

/*
 * Binds followed-topic rows with an avatar, loaded through MyGlideUtils together with the
 * topic_photo mipmap, plus the name, the description and a night-mode overlay.
 */
package com.ixberix.cnwest.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.MyAttentionBean;

import java.util.List;

import net.obvitra.common.util.MyGlideUtils;

public class MyAttentionTopAdapter  extends BaseQuickAdapter<MyAttentionBean.RxKwListBean.ListBeanX, BaseViewHolder> {

    public MyAttentionTopAdapter(int layoutResId, @Nullable List<MyAttentionBean.RxKwListBean.ListBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAttentionBean.RxKwListBean.ListBeanX item) {
        MyGlideUtils.loadIv(mContext,item.getAvatar(),R.mipmap.topic_photo,(ImageView) helper.getView(R.id.iv_image));
       // setGone with true shows the view and false hides it, so the overlay is visible only while
       // the app is in night mode.
       helper.setText(R.id.tv_name,item.getName())
               .setText(R.id.tv_des,item.getDescription())
               .setGone(R.id.iv_night_bg, ProjectApplication.isInNightMode());

    }
}

/*
 * Renders each live chat message as one TextView line of HTML: the sender's escaped name, a colon,
 * then the message content. The text colour depends on the message's user type. When the user icon
 * is an http address, the line waits for Glide to load the icon as a bitmap and then puts it in
 * front as a round image. A tag on the TextView records the item it was last bound to, so a late
 * image load can tell whether the view has since been reused.
 */
package com.ixberix.cnwest.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.LiveSocketMsg;

import java.util.List;

import net.obvitra.common.util.DensityUtil;

public class OnLineCommentAdapter extends BaseQuickAdapter<LiveSocketMsg.DataBean.DatalistsBean, BaseViewHolder> {

    public OnLineCommentAdapter(int layoutResId, List<LiveSocketMsg.DataBean.DatalistsBean> data) {
        super(layoutResId, data);
    }

    /**
     * Escapes HTML markup characters in the name so it shows as plain text inside the fromHtml
     * string. String.valueOf turns a null name into the text null.
     */
    private static String htmlEncodeName(Object name) {
        return TextUtils.htmlEncode(String.valueOf(name));
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSocketMsg.DataBean.DatalistsBean item) {

        // Tagging the view with its current item lets the async image callback detect that the
        // view was reused.
        helper.getView(R.id.tv_comment).setTag(R.id.tv_comment, item);
        String userType = item.getUserType();
        // Only member and sys set a colour; any other type leaves the colour the view already has.
        switch (userType) {
            case "member":
                helper.setTextColor(R.id.tv_comment, mContext.getColor(R.color.tffffff));
                break;
            case "sys":
                helper.setTextColor(R.id.tv_comment, mContext.getColor(R.color.color_ffe3a6));
                break;
        }
        // An icon counts as loadable only when it is non-empty and contains http. Otherwise the
        // line is built at once without an avatar.
        if (!TextUtils.isEmpty(item.getUser().getIcon()) && item.getUser().getIcon().contains("http")) {
            // Clears the text while the icon loads, so a reused view does not keep showing the
            // previous message.
            helper.setText(R.id.tv_comment, "");
            Glide.with(mContext).asBitmap().load(item.getUser().getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {


                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // If the view was rebound to another item before the bitmap arrived, the tag
                    // no longer matches and this result is dropped.
                    if (helper.getView(R.id.tv_comment).getTag(R.id.tv_comment) != item) {
                        return;
                    }

                    // The img tag with source 头像 marks where the avatar goes. The content is not
                    // escaped, so img tags inside it also reach the image getter.
                    Spanned fromHtml = Html.fromHtml("<img src=头像> " + htmlEncodeName(item.getUser().getName()) + ": " + item.getContent(), new Html.ImageGetter() {
                        @Override
                        public Drawable getDrawable(String source) {
                            Drawable drawable = null;
                            // The 点赞 source maps to the like icon at 18dp square, and the 头像
                            // source maps to the loaded bitmap cut to a 20dp circle. Any other
                            // source gets null.
                            if (source.equals("点赞")) {
                                drawable = mContext.getResources().getDrawable(R.mipmap.online_msg_like);
                                drawable.setBounds(0, 0, DensityUtil.dip2px(18), DensityUtil.dip2px(18));
                            } else if (source.equals("头像")) {
                                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), resource);
                                roundedBitmapDrawable.setCircular(true);
                                roundedBitmapDrawable.setBounds(0, 0, DensityUtil.dip2px(20), DensityUtil.dip2px(20));
                                return roundedBitmapDrawable;
                            }
                            return drawable;
                        }
                    }, null);

                    helper.setText(R.id.tv_comment, fromHtml);

                }
            });
        } else {
            // Without an avatar, the same name-and-content HTML is used, and only the 点赞 image is
            // resolved.
            helper.setText(R.id.tv_comment, Html.fromHtml(htmlEncodeName(item.getUser().getName()) + ": " + item.getContent(), new Html.ImageGetter() {

                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = null;
                    if (source.equals("点赞")) {
                        drawable = mContext.getResources().getDrawable(R.mipmap.online_msg_like);
                        drawable.setBounds(0, 0, DensityUtil.dip2px(18), DensityUtil.dip2px(18));
                    }
                    return drawable;
                }
            }, null));

        }

    }
}

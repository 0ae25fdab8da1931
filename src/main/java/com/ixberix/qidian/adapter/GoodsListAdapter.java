/*
 * Binds LiveShopBean goods into BaseQuickAdapter rows showing thumbnail, name, description, tag,
 * sale price and a struck-through original price. Tapping a row opens a confirmation dialog
 * warning that the purchase continues in the system browser. Confirming passes the item's link to
 * openBrowser, which launches a browser chooser, or shows a toast when no app can handle the link.
 * The layout id comes from the constructor and must contain every view id that convert reads.
 */
package com.ixberix.qidian.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixberix.cnwest.R;
import com.ixberix.qidian.bean.LiveShopBean;

import java.util.List;

import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.ToastUtil;

public class GoodsListAdapter extends BaseQuickAdapter<LiveShopBean, BaseViewHolder> {

    /**
     * Holds the flag passed to the constructor.
     */
    private boolean isShowMore;

    /**
     * The first argument is the item layout resource, passed on to BaseQuickAdapter.
     */
    public GoodsListAdapter(int i, List<LiveShopBean> list, boolean isShowMore) {
        super(i, list);
        this.isShowMore = isShowMore;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveShopBean liveShopBean) {
        // Null items are not bound, so the row keeps whatever a recycled view last showed.
        if (liveShopBean != null) {

            ImageView ivIcon = (ImageView) helper.getView(R.id.iv_good_icon);
            TextView tvNum = (TextView) helper.getView(R.id.tv_good_num);
            TextView tvName = (TextView) helper.getView(R.id.tv_good_name);
            TextView tvDes = (TextView) helper.getView(R.id.tv_good_des);
            TextView tvRealPrice = (TextView) helper.getView(R.id.tv_real_price);
            TextView tvLastPrice = (TextView) helper.getView(R.id.tv_last_price);
            //给TextView加入删除线
            tvLastPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvLastPrice.getPaint().setAntiAlias(true);//抗锯齿
            // The bean's name and tag replace these position-based texts below, so only the bean
            // values stay on screen.
            tvName.setText(helper.getPosition() + "---");
            tvNum.setText(helper.getPosition() + "");
            MyGlideUtils.loadIvRoundRectBitmap(helper.itemView.getContext(), liveShopBean.getGood_thumb(),
                    ivIcon, 3);
            tvName.setText(liveShopBean.getGood_name());
            tvDes.setText(liveShopBean.getDescription());
            // Prices are shown with a ¥ prefix; a real price of 9.9 reads "¥9.9".
            tvRealPrice.setText("¥" + liveShopBean.getGood_real_price());
            tvLastPrice.setText("¥" + liveShopBean.getGood_price());
            // setFlags replaces all of the paint's flags at once, so strikethrough and
            // anti-aliasing must be set together.
            tvLastPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvLastPrice.getPaint().setAntiAlias(true);//抗锯齿
            tvNum.setText(liveShopBean.getTag());

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(helper.itemView.getContext());
                    builder.setTitle("提示");
                    builder.setMessage("购买该商品，需要跳转到系统默认浏览器，确定前往吗？");
                    // Only the positive button opens the browser; the negative button has no
                    // action and just lets the dialog close.
                    builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            openBrowser(helper.itemView.getContext(), liveShopBean.getGood_link());
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
                    builder.show();
                }
            });
        }
    }

    /**
     * Sends the URL as an ACTION_VIEW intent wrapped in a chooser titled for picking a browser.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri contentUrl = Uri.parse(url);
        intent.setData(contentUrl);
        // Checking for a handling activity first avoids starting an intent that nothing can
        // handle, which would throw. With no match, the user sees a toast saying the link is wrong
        // or no browser is installed.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            LogUtil.d("browser = " + intent.resolveActivity(context.getPackageManager()).getClassName());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            ToastUtil.showToast("链接错误或无浏览器");
        }
    }
}

/*
 * A popup anchored to a news item where the user picks reasons for not liking it. The constructor
 * builds a fixed list of four reasons in a two-column grid. initSanjiao then shows the popup at
 * once, above or below the anchor depending on the space left, and the host window is dimmed to
 * half alpha until dismissal. Each tap toggles a reason and rewrites the count label. The confirm
 * button passes the selected IDs, or "5000" when none are selected, to PopupListener. The context
 * must be an Activity, because it is cast for display metrics and window attributes.
 */
package com.ixberix.cnwest.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.LoseAdapter;
import com.ixberix.cnwest.bean.LoseBean;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.util.DensityUtil;

public class NewsFeedBackPopupWindow extends PopupWindow {

    private RecyclerView mRvLose;
    private LoseAdapter loseAdapter;
    private Context mContext;
    private SanJiaoView sanjiaoView_top;
    private SanJiaoView sanjiaoView_bottom;
    private PopupListener mPopupListener;
    private TextView tv_select_num;
    private TextView tv_ok;

    public NewsFeedBackPopupWindow(Context context, View view, PopupListener popupListener) {
        super(context);
        mContext = context;
        mPopupListener = popupListener;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Together with the transparent background below, lets outside touches and the back key
        // dismiss the popup.
        setOutsideTouchable(true); // 设置可允许在外点击消失
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置使它支持返回键

        // Undoes the 0.5 dimming applied at the end of the constructor, however the popup is
        // closed.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });

        View mMenuView = LayoutInflater.from(context).inflate(R.layout.layout_lose_popupwindow, null, false);
        setContentView(mMenuView);
        // initView must run first, because initSanjiao needs the triangle views and the filled
        // content to measure and show the popup.
        initView(mMenuView);
        initSanjiao(view);

        setBackgroundAlpha(0.5f);
    }

    private void initView(View mMenuView) {
        sanjiaoView_top = (SanJiaoView) mMenuView.findViewById(R.id.sanjiaoView_top);
        sanjiaoView_bottom = (SanJiaoView) mMenuView.findViewById(R.id.sanjiaoView_bottom);
        mRvLose = (RecyclerView) mMenuView.findViewById(R.id.rv_lose);
        tv_select_num = (TextView) mMenuView.findViewById(R.id.tv_select_num);

        tv_ok = (TextView) mMenuView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the IDs of the selected reasons in list order with "-". For example,
                // selecting "标题党" and "其他" gives "4002-4000".
                List<LoseBean> loseBeans = loseAdapter.getData();
                StringBuilder stringBuilder = new StringBuilder();
                for (LoseBean bean : loseBeans) {
                    if (bean.isSelect()) {
                        if (TextUtils.isEmpty(stringBuilder)) {
                            stringBuilder.append(bean.getId());
                        } else {
                            stringBuilder.append("-").append(bean.getId());
                        }
                    }
                }
                // With nothing selected, the fixed ID "5000" is sent. This handler does not
                // dismiss the popup, so the listener is expected to do that.
                if (TextUtils.isEmpty(stringBuilder)) {
                    stringBuilder.append("5000");
                }
                if (mPopupListener != null) {
                    mPopupListener.onPopupListener(stringBuilder.toString());
                }
            }
        });
        // The reason texts and their IDs are fixed here; these IDs are what confirm sends.
        List<LoseBean> loseBeanList = new ArrayList<>();
        loseBeanList.add(new LoseBean("内容质量差", "4001"));
        loseBeanList.add(new LoseBean("标题党", "4002"));
        loseBeanList.add(new LoseBean("重复、旧闻", "4003"));
        loseBeanList.add(new LoseBean("其他", "4000"));
        initData(loseBeanList);
    }

    private void initSanjiao(View view) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int height = outMetrics.heightPixels;

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //三角形与锚点视图左边对齐
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The triangle's left margin equals the anchor's x on screen, so it lines up with the
        // anchor's left edge.
        layoutParams.setMargins(location[0], 0, 0, 0);
        //计算内容视图的高度
        getContentView().measure(0, 0);
        // Despite the name, windowWidth holds the content's natural height, measured with
        // unspecified specs.
        int windowWidth = getContentView().getMeasuredHeight();

        // Compares the space from the anchor's top to the screen bottom with 400 dp. On a 2000 px
        // screen with a density of 3 (1200 px threshold), an anchor at y = 1000 leaves 1000 px, so
        // the popup opens above it.
        if (height - location[1] < DensityUtil.dip2px(400)) {
            //初始化标志:TOP状态
            sanjiaoView_bottom.setLayoutParams(layoutParams);
            sanjiaoView_top.setVisibility(View.GONE);
            sanjiaoView_bottom.setVisibility(View.VISIBLE);

            // The offset -(anchor height + content height) lifts the popup from just below the
            // anchor to just above it, and the bottom triangle points down at the anchor.
            PopupWindowCompat.showAsDropDown(this, view, 0, -(view.getHeight() + windowWidth), Gravity.BOTTOM);
        } else {
            //初始化标志:Bottom状态
            sanjiaoView_top.setLayoutParams(layoutParams);
            sanjiaoView_top.setVisibility(View.VISIBLE);
            sanjiaoView_bottom.setVisibility(View.GONE);

            // Enough room below: drop down directly under the anchor, with the top triangle
            // pointing up at it.
            PopupWindowCompat.showAsDropDown(this, view, 0, 0, Gravity.BOTTOM);
        }
    }

    private void initData(List<LoseBean> loseBeans) {
        loseAdapter = new LoseAdapter(mContext, loseBeans);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        mRvLose.setLayoutManager(gridLayoutManager);
        mRvLose.setAdapter(loseAdapter);
        loseAdapter.setListener(new OnCustomClickListener() {
            @Override
            public void onCustomerListener(View view, int position) {
                ((LoseBean) loseAdapter.getData().get(position)).setSelect(!((LoseBean) loseAdapter.getData().get(position)).isSelect());
                loseAdapter.notifyItemChanged(position);

                int checkCount = 0;
                List<LoseBean> loseBeans = loseAdapter.getData();
                for (LoseBean bean : loseBeans) {
                    if (bean.isSelect()) {
                        checkCount++;
                    }
                }
                if (checkCount > 0) {
                    tv_ok.setText("确定");
                    String msg = "已选择 " + checkCount + " 个原因";
                    SpannableStringBuilder builder = new SpannableStringBuilder(msg);
                    ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.t3b89ff));
                    // Colors only index 4, the count digit right after "已选择 ". With at most four
                    // reasons, the count is always a single digit.
                    builder.setSpan(redSpan, 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_select_num.setText(builder);
                } else {
                    // When all reasons are cleared, the prompt and the button text return to their
                    // initial state.
                    tv_select_num.setText("选择原因 为您优化");
                    tv_ok.setText("不感兴趣");
                }
            }

            @Override
            public void onErrorClick() {
            }
        });
    }

    /**
     * 设置背景半透明
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, which dims everything behind the popup.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


    /**
     * Receives the reason string built by the confirm button.
     */
    public interface PopupListener {
        void onPopupListener(String reason);
    }
}

/*
 * Builds a modal progress box entirely in code: a vertical layout holds a spinner and a caption on
 * a rounded drawable. The dialog window itself is made transparent and undimmed, so only that box
 * shows over the screen. mTextView and mBackground are kept so that setText and setBg can change
 * the live dialog after construction.
 */
package net.obvitra.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.obvitra.common.util.DensityUtil;

/**
 * 加载中对话框：转圈加一行文字（默认“加载中...”），背景为半透明深色圆角框。
 */
public class LoadingDialog extends Dialog {

    private final LinearLayout mContent;
    private final TextView mTextView;
    private final GradientDrawable mBackground;

    public LoadingDialog(Context context) {
        super(context);
        // Called before setContentView, as Dialog requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside do not close it, but the back key still can, since cancelable is left at
        // its default.
        setCanceledOnTouchOutside(false);

        int padding = DensityUtil.dip2px(context, 16);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        mContent.setGravity(Gravity.CENTER);
        mContent.setPadding(padding, padding, padding, padding);
        mContent.setMinimumWidth(DensityUtil.dip2px(context, 100));
        mBackground = new GradientDrawable();
        mBackground.setColor(0xB3000000);
        mBackground.setCornerRadius(DensityUtil.dip2px(context, 8));
        // The same drawable object stays the content background, so setBg recolours the shown box
        // without rebuilding it.
        mContent.setBackground(mBackground);

        ProgressBar progressBar = new ProgressBar(context);
        mContent.addView(progressBar, new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 36),
                DensityUtil.dip2px(context, 36)));

        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(13);
        mTextView.setText("加载中...");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DensityUtil.dip2px(context, 8);
        mContent.addView(mTextView, lp);

        setContentView(mContent);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background stops the default dialog frame from showing around
            // the rounded box, and zero dim keeps the screen behind at full brightness.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    /**
     * 提示文字；空文字时隐藏
     */
    public void setText(String text) {
        mTextView.setText(text);
        // Null or empty text collapses the caption with GONE, leaving just the spinner and its
        // padding.
        mTextView.setVisibility(text == null || text.isEmpty() ? TextView.GONE : TextView.VISIBLE);
    }

    /**
     * 提示框的背景色
     */
    public void setBg(int color) {
        mBackground.setColor(color);
    }
}

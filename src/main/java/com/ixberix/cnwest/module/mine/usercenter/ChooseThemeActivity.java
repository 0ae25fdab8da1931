/*
 * Lists every Constants.Theme as a row with a colour swatch, a name and a check mark on the saved
 * colour, and switches theme with one tap. The current colour is read from preferences in getData
 * and drives both the check marks and the status bar. chooseTheme updates the colour, saves it,
 * posts a sticky SkinChangeEvent, recolours the status bar and redraws the list. Rows are built in
 * code instead of being inflated.
 */
package com.ixberix.cnwest.module.mine.usercenter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.githang.statusbar.StatusBarCompat;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.eventbus.SkinChangeEvent;

import org.greenrobot.eventbus.EventBus;

import net.obvitra.common.template.BaseSlideCloseActivity;
import net.obvitra.common.util.PreferencesUtil;
import net.obvitra.common.util.ToastUtil;

/**
 * 主题色：蓝、红、绿、青、深五种，选中后保存主题色（"themeColor"，颜色值）并发出粘性的 SkinChangeEvent，
 * 各页面据此换色。不读 extras。
 */
public class ChooseThemeActivity extends BaseSlideCloseActivity implements View.OnClickListener {

    /**
     * List order is the enum's declaration order; the adapter indexes this array directly by
     * position.
     */
    private final Constants.Theme[] mThemes = Constants.Theme.values();
    /**
     * Selection is kept as a colour int, and a theme counts as selected when its colour equals
     * this value.
     */
    private int mCurrentColor;
    /**
     * Kept so chooseTheme can redraw the rows after a change.
     */
    private RecyclerView.Adapter mAdapter;

    public ChooseThemeActivity() {
        super(R.layout.act_module_simple_list);
    }

    @Override
    protected void getData() {
        // Blue is the fallback when no colour has been saved.
        mCurrentColor = PreferencesUtil.getIntPreferences(this, Constants.THEME_COLOR_KEY, Constants.THEME_COLOR_BLUE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_simple_list_title)).setText("主题色");
        findViewById(R.id.iv_simple_list_back).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.rv_simple_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ThemeAdapter();
        recyclerView.setAdapter(mAdapter);
        // The status bar takes the current theme colour as soon as the page opens.
        StatusBarCompat.setStatusBarColor(this, mCurrentColor);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_simple_list_back) {
            finish();
        }
    }

    private void chooseTheme(Constants.Theme theme) {
        // Tapping the already-selected theme returns here, so no preference write, event or toast
        // happens.
        if (theme.getColor() == mCurrentColor) {
            return;
        }
        mCurrentColor = theme.getColor();
        PreferencesUtil.setPreferences(this, Constants.THEME_COLOR_KEY, mCurrentColor);
        // A sticky post keeps the last event in EventBus, so subscribers that register after this
        // still receive it.
        EventBus.getDefault().postSticky(new SkinChangeEvent());
        StatusBarCompat.setStatusBarColor(this, mCurrentColor);
        // Redrawing every row moves the check mark from the old theme to the new one.
        mAdapter.notifyDataSetChanged();
        ToastUtil.showToast("已切换为" + theme.getName());
    }

    private class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Sizes are written in dp and multiplied by the screen density. For example, at
            // density 2.0 the 56 dp row is 112 px high and the 28 dp swatch is 56 px square.
            float density = parent.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (56 * density)));
            View swatch = new View(parent.getContext());
            LinearLayout.LayoutParams swatchParams = new LinearLayout.LayoutParams((int) (28 * density), (int) (28 * density));
            swatchParams.rightMargin = (int) (16 * density);
            row.addView(swatch, swatchParams);
            TextView name = new TextView(parent.getContext());
            name.setTextSize(15);
            name.setTextColor(Color.parseColor("#333333"));
            // A zero width with weight 1 lets the name take all the space between the swatch and
            // the check mark.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView check = new TextView(parent.getContext());
            check.setTextSize(15);
            row.addView(check, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new Holder(row, swatch, name, check);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final Constants.Theme theme = mThemes[position];
            holder.swatch.setBackgroundColor(theme.getColor());
            holder.name.setText(theme.getName());
            // A row shows the check mark when its colour matches mCurrentColor; the mark is drawn
            // in that theme's own colour.
            boolean selected = theme.getColor() == mCurrentColor;
            holder.check.setText(selected ? "✓" : "");
            holder.check.setTextColor(theme.getColor());
            // A new listener is set on every bind, so a recycled row always selects the theme at
            // its current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseTheme(theme);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mThemes.length;
        }

        class Holder extends RecyclerView.ViewHolder {
            final View swatch;
            final TextView name;
            final TextView check;

            Holder(View itemView, View swatch, TextView name, TextView check) {
                super(itemView);
                this.swatch = swatch;
                this.name = name;
                this.check = check;
            }
        }
    }
}

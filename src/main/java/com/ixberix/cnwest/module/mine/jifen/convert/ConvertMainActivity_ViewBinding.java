/*
 * Connects ConvertMainActivity's annotated fields and click method to views found by id in a given
 * root view. The constructor looks up each required view, casts it, stores it on the target and
 * attaches debounced click listeners that call onViewClicked. unbind reverses this by nulling the
 * fields and detaching the listeners, and may run only once.
 */
package com.ixberix.cnwest.module.mine.jifen.convert;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.widget.skin.SkinMagicIndicator;

public class ConvertMainActivity_ViewBinding implements Unbinder {
    private ConvertMainActivity target;

    /**
     * The clicked views are kept here so unbind can remove their listeners later.
     */
    private View view7f0901f9;
    private View view7f090160;

    public ConvertMainActivity_ViewBinding(ConvertMainActivity target) {
        // For an activity the root searched is its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ConvertMainActivity_ViewBinding(final ConvertMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090160 = view;
        // DebouncingOnClickListener drops a second click arriving right after the first, so a
        // double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SkinMagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.list_loding_base = Utils.findRequiredViewAsType(source, R.id.list_loding_base, "field 'list_loding_base'", RelativeLayout.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        view7f0901f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ConvertMainActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.indicator = null;
        target.viewPager = null;
        target.list_loding_base = null;
        target.rl_top = null;

        view7f090160.setOnClickListener(null);
        view7f090160 = null;
        view7f0901f9.setOnClickListener(null);
        view7f0901f9 = null;
    }
}

/*
 * Connects DepartmentDetailsActivity's annotated view fields to views looked up by id in a source
 * view. Taps on the follow label, back and search views are routed to onViewClicked through
 * debounced listeners. Every lookup is required, so a layout missing one of these ids makes
 * construction fail with a message naming the field. unbind reverses the work: it nulls every
 * field on the activity, detaches the three click listeners, and may run only once.
 */
package com.ixberix.cnwest.module.hotline.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.util.CircleImageView;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;
import com.ixberix.cnwest.widget.skin.SkinMagicIndicator;
import com.ixberix.cnwest.widget.skin.SkinTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DepartmentDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null marks the bindings as already released.
     */
    private DepartmentDetailsActivity target;

    /**
     * These three views are kept only so unbind can remove the click listeners attached to them.
     */
    private View tvTypeClickView;
    private View ivBackClickView;
    private View ivSearchClickView;

    public DepartmentDetailsActivity_ViewBinding(DepartmentDetailsActivity target) {
        // Without an explicit source, the window's decor view is the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public DepartmentDetailsActivity_ViewBinding(final DepartmentDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CircleImageView.class);
        // The view is fetched untyped first so the same reference can be cast into tvType and also
        // receive the click listener.
        view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
        target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", SkinTextView.class);
        tvTypeClickView = view;
        // The debouncing listener drops a repeat tap that lands before it re-enables, and passes
        // the clicked view through so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", SkinTextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", SkinTextView.class);
        target.tvLy = Utils.findRequiredViewAsType(source, R.id.tv_ly, "field 'tvLy'", SkinTextView.class);
        target.tvSl = Utils.findRequiredViewAsType(source, R.id.tv_sl, "field 'tvSl'", SkinTextView.class);
        target.bj = Utils.findRequiredViewAsType(source, R.id.bj, "field 'bj'", SkinTextView.class);
        target.tvBjl = Utils.findRequiredViewAsType(source, R.id.tv_bjl, "field 'tvBjl'", SkinTextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // Same pattern for the back button, whose click finishes the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", SkinTextView.class);
        // Same pattern for the search icon.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SkinMagicIndicator.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", CoordinatorLayout.class);
        target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", SmartRefreshLayout.class);
        target.list_loding_base = Utils.findRequiredViewAsType(source, R.id.list_loding_base, "field 'list_loding_base'", RelativeLayout.class);
        // night_bg is bound as a plain View, so no cast is needed.
        target.night_bg = Utils.findRequiredView(source, R.id.night_bg, "field 'night_bg'");
        target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
        target.rl_top_bg = Utils.findRequiredViewAsType(source, R.id.rl_top_bg, "field 'rl_top_bg'", RelativeLayout.class);
        target.imageWatcher = Utils.findRequiredViewAsType(source, R.id.iv_watcher, "field 'imageWatcher'", ImageWatcher.class);
        target.tvDurignTime = Utils.findRequiredViewAsType(source, R.id.tv_during_time, "field 'tvDurignTime'", TextView.class);
    }

    @Override
    public void unbind() {
        DepartmentDetailsActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity's null checks, such as those on list_loding_base
        // and imageWatcher, detect released views.
        target.ivPhoto = null;
        target.tvType = null;
        target.tvName = null;
        target.tvDes = null;
        target.tvLy = null;
        target.tvSl = null;
        target.bj = null;
        target.tvBjl = null;
        target.llBottom = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.toolbar = null;
        target.indicator = null;
        target.appBar = null;
        target.viewPager = null;
        target.activityMain = null;
        target.sp = null;
        target.list_loding_base = null;
        target.night_bg = null;
        target.tv_photo = null;
        target.rl_top_bg = null;
        target.imageWatcher = null;
        target.tvDurignTime = null;

        // The listeners are removed so the retained views no longer call back into the released
        // activity.
        tvTypeClickView.setOnClickListener(null);
        tvTypeClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        ivSearchClickView.setOnClickListener(null);
        ivSearchClickView = null;
    }
}

/*
 * Binds the views of the points-mall activity layout to the activity's fields and wires three of
 * them to its onViewClicked. The one-argument constructor searches the window's decor view, and
 * the two-argument constructor searches any given root view. Every lookup is required, so a
 * missing id or wrong view type fails at bind time, and the quoted description names the field.
 * unbind reverses the work: it drops the target, nulls every field and detaches the three click
 * listeners, and a second call throws.
 */
package com.ixberix.cnwest.module.mine.jifen;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.widget.imageWatcher.ImageWatcher;
import com.ixberix.cnwest.widget.skin.SkinMagicIndicator;
import com.ixberix.cnwest.widget.skin.SkinTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.obvitra.common.widget.BannerPager;

public class JiFenMainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind nulls it and uses null to reject a repeated
     * call.
     */
    private JiFenMainActivity target;

    /**
     * The three clickable views are kept here because unbind must remove their listeners after the
     * activity's own fields have already been set to null.
     */
    private View ivBackView;
    private View tvDuihuanView;
    private View tvMeLoginView;

    public JiFenMainActivity_ViewBinding(JiFenMainActivity target) {
        // The decor view is the window's root, so every id in the activity's content view can be
        // found from it once the content has been set.
        this(target, target.getWindow().getDecorView());
    }

    public JiFenMainActivity_ViewBinding(final JiFenMainActivity target, View source) {
        this.target = target;

        View view;
        // A plain lookup followed by castView, rather than findRequiredViewAsType, because the raw
        // view is also needed for the listener and for ivBackView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // All three listeners forward to the same onViewClicked, so the activity has to tell them
        // apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", SkinTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_duihuan, "field 'tv_duihuan' and method 'onViewClicked'");
        target.tv_duihuan = Utils.castView(view, R.id.tv_duihuan, "field 'tv_duihuan'", TextView.class);
        tvDuihuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_me_num = Utils.findRequiredViewAsType(source, R.id.tv_me_num, "field 'tv_me_num'", TextView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", SkinMagicIndicator.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", CoordinatorLayout.class);
        target.sp = Utils.findRequiredViewAsType(source, R.id.sp, "field 'sp'", SmartRefreshLayout.class);
        target.list_loding_base = Utils.findRequiredViewAsType(source, R.id.list_loding_base, "field 'list_loding_base'", RelativeLayout.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        // Bound as a plain View with no cast, so any view type at this id is accepted.
        target.night_bg = Utils.findRequiredView(source, R.id.night_bg, "field 'night_bg'");
        target.jifen_spinner = Utils.findRequiredViewAsType(source, R.id.jifen_spinner, "field 'jifen_spinner'", Spinner.class);
        target.sort_spinner = Utils.findRequiredViewAsType(source, R.id.sort_spinner, "field 'sort_spinner'", Spinner.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", BannerPager.class);
        view = Utils.findRequiredView(source, R.id.tv_me_login, "field 'tv_me_login' and method 'onViewClicked'");
        target.tv_me_login = Utils.castView(view, R.id.tv_me_login, "field 'tv_me_login'", TextView.class);
        tvMeLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tv_me = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tv_me'", TextView.class);
        target.rl_top_bg = Utils.findRequiredViewAsType(source, R.id.rl_top_bg, "field 'rl_top_bg'", RelativeLayout.class);
        target.imageWatcher = Utils.findRequiredViewAsType(source, R.id.iv_watcher, "field 'imageWatcher'", ImageWatcher.class);
    }

    @Override
    public void unbind() {
        JiFenMainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that a later unbind hits the guard above.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tv_duihuan = null;
        target.tv_me_num = null;
        target.ivSearch = null;
        target.toolbar = null;
        target.indicator = null;
        target.appBar = null;
        target.viewPager = null;
        target.activityMain = null;
        target.sp = null;
        target.list_loding_base = null;
        target.rl_top = null;
        target.night_bg = null;
        target.jifen_spinner = null;
        target.sort_spinner = null;
        target.vp = null;
        target.tv_me_login = null;
        target.tv_me = null;
        target.rl_top_bg = null;
        target.imageWatcher = null;

        // The saved references are used because the activity fields pointing to these views are
        // already null at this point.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvDuihuanView.setOnClickListener(null);
        tvDuihuanView = null;
        tvMeLoginView.setOnClickListener(null);
        tvMeLoginView = null;
    }
}

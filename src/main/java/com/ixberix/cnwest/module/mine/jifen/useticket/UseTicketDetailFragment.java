/*
 * Shows one redeemed points ticket. It loads the order by id, then fills either a redeem-code
 * panel or a card-number-and-password panel, marks the order as usable, used or expired, and lists
 * up to nine shops. initView wires the clicks, collects the nine shop slots into three
 * index-aligned lists and starts the first load; pull-to-refresh repeats it. The result arrives in
 * onJiFenDetails, which sets all visibility from the order type and state, while fail only shows a
 * toast. Clicks copy codes to the clipboard, toggle password masking, or open the goods detail
 * screen for the loaded goods id.
 */
package com.ixberix.cnwest.module.mine.jifen.useticket;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.JiFenTicketDetailGood;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.module.mine.jifen.detail.JiFenDetailActivity;
import com.king.zxing.util.CodeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

public class UseTicketDetailFragment extends BaseFragment implements View.OnClickListener, UseTicketDetailUi{
    /**
     * Built in initCommonView and used by both the first load and each pull-to-refresh, so
     * initView relies on it already existing.
     */
    private UseTicketDetailPresenter jiFenDetailPresenter;
    private boolean canRefresh = true ;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_use)
    TextView tv_use;
    @BindView(R.id.tv_duihuan_num)
    TextView tv_duihuan_num;
    @BindView(R.id.tv_duihuan)
    TextView tv_duihuan;
    @BindView(R.id.tv_good_info)
    TextView tv_good_info;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_duihuan_title)
    TextView tv_duihuan_title;
    @BindView(R.id.tv_copy_card)
    TextView tv_copy_card;
    @BindView(R.id.tv_copy_pass)
    TextView tv_copy_pass;
    @BindView(R.id.rl_duihuan)
    RelativeLayout rl_duihuan;
    @BindView(R.id.tv_guize_info)
    TextView tv_guize_info;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.ll_ticket)
    LinearLayout ll_ticket;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.tv_ticket_num)
    TextView tv_ticket_num;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_hexiao_time)
    TextView tv_hexiao_time;
    @BindView(R.id.tv_xiadan_time)
    TextView tv_xiadan_time;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;

    @BindView(R.id.ll_guize)
    LinearLayout ll_guize;
    @BindView(R.id.pb)
    RelativeLayout pb;
    @BindView(R.id.ll_pass)
    LinearLayout ll_pass;
    @BindView(R.id.rl_good_item)
    RelativeLayout rl_good_item;
    @BindView(R.id.list_loding_base)
    RelativeLayout list_loding_base;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.card_num)
    TextView card_num;
    @BindView(R.id.card_password)
    TextView card_password;
    @BindView(R.id.iv_show)
    ImageView iv_show;

    /**
     * Nine shop slots: ll_N is the row, tv_N its text and iv_N its icon. They are only reached
     * through the lists filled in initView.
     */
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.ll_4)
    LinearLayout ll_4;
    @BindView(R.id.ll_5)
    LinearLayout ll_5;
    @BindView(R.id.ll_6)
    LinearLayout ll_6;
    @BindView(R.id.ll_7)
    LinearLayout ll_7;
    @BindView(R.id.ll_8)
    LinearLayout ll_8;
    @BindView(R.id.ll_9)
    LinearLayout ll_9;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_6)
    TextView tv_6;
    @BindView(R.id.tv_7)
    TextView tv_7;
    @BindView(R.id.tv_8)
    TextView tv_8;
    @BindView(R.id.tv_9)
    TextView tv_9;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.iv_5)
    ImageView iv_5;
    @BindView(R.id.iv_6)
    ImageView iv_6;
    @BindView(R.id.iv_7)
    ImageView iv_7;
    @BindView(R.id.iv_8)
    ImageView iv_8;
    @BindView(R.id.iv_9)
    ImageView iv_9;

    /**
     * Label beside the card number; it is greyed together with the number when the order is not
     * usable.
     */
    @BindView(R.id.tv_card_num)
    TextView tv_card_num;

    @BindView(R.id.ll_card)
    LinearLayout ll_card;

    /**
     * Wraps the layout's SmartRefreshLayout, which initView looks up by id rather than binding.
     */
    private SmartRefresh smartRefresh;
    /**
     * Tracks whether the card password is shown in plain text; it starts masked.
     */
    private boolean pwdIsVisible = false;



    /**
     * Order id to load, set by the host activity right after construction; it stays 0 if never
     * set.
     */
    private int id = 0;
    /**
     * Filled from the loaded order. Until the first response arrives, the goods screen opened from
     * this page gets id 0.
     */
    private int goods_id = 0;

    /**
     * The three lists stay index-aligned: position i holds the row, text and icon of the same
     * slot, in order 1 to 9, so initLocation can address a shop by one index.
     */
    private List<LinearLayout> ll_list = new ArrayList<>();
    private List<TextView> tv_list = new ArrayList<>();
    private List<ImageView> iv_list = new ArrayList<>();

    public UseTicketDetailFragment() {
        super(R.layout.frg_use_ticket_detail);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    protected void initCommonView(Bundle parameters) {
        jiFenDetailPresenter = new UseTicketDetailPresenter(this);
    }

    /**
     * The QR bitmap, 70dp with the launcher icon as logo, is built on a background thread. Only
     * setImageBitmap is posted back to the UI thread, through the image view taken before the
     * thread starts, so leaving the screen meanwhile is harmless.
     */
    private void createQRCode(String redeem_qrcode){
        final ImageView codeView = iv_code;
        new Thread(() ->{
            Bitmap logo = BitmapFactory.decodeResource(codeView.getResources(), R.mipmap.ic_launcher);
            //生成二维码
            final Bitmap b = CodeUtils.createQRCode(redeem_qrcode, DensityUtil.dip2px(70), logo);
            //更新UI需要放在主线程。Android 更ui的都需要回到主线程
            codeView.post(() ->{
                codeView.setImageBitmap(b);
            });
        }).start();
    }

    /**
     * Fills slots in list order and ignores data after the ninth shop, so 12 shops show the first
     * 9 and drop 3. Slots are only ever made visible here, never hidden, so slots without data
     * keep the layout's own visibility.
     */
    private void initLocation(List<JiFenTicketDetailGood.ShopInfo> shops_info){
        for (int i = 0; i < shops_info.size(); i++) {
            // The guard matches the nine slots; without it, a tenth shop would index past the end
            // of ll_list and throw.
            if (i < 9){
                JiFenTicketDetailGood.ShopInfo shopInfo = shops_info.get(i);
                ll_list.get(i).setVisibility(View.VISIBLE);
                tv_list.get(i).setText(shopInfo.getContent());
                MyGlideUtils.loadIvCenterCrop(getContext(),shopInfo.getIcon(), iv_list.get(i));
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_back.setOnClickListener(this);
        tv_duihuan.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        tv_copy_card.setOnClickListener(this);
        tv_copy_pass.setOnClickListener(this);
        rl_good_item.setOnClickListener(this);
        // The loading overlay covers the page until a non-null result arrives in onJiFenDetails; a
        // failure leaves it showing.
        list_loding_base.setVisibility(View.VISIBLE);

        iv_show.setOnClickListener(this);
        //防止在顶部遮挡
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
        // The activity runs full screen, so the top bar is pushed down by the status bar height to
        // keep it from sitting under the status bar.
        layoutParams.setMargins(0, Constants.STATUS_BAR_HEIGHT,0,0);
        rl_top.setLayoutParams(layoutParams);

        // Order matters: index 0 must be slot 1 in all three lists.
        ll_list.add(ll_1);
        ll_list.add(ll_2);
        ll_list.add(ll_3);
        ll_list.add(ll_4);
        ll_list.add(ll_5);
        ll_list.add(ll_6);
        ll_list.add(ll_7);
        ll_list.add(ll_8);
        ll_list.add(ll_9);

        tv_list.add(tv_1);
        tv_list.add(tv_2);
        tv_list.add(tv_3);
        tv_list.add(tv_4);
        tv_list.add(tv_5);
        tv_list.add(tv_6);
        tv_list.add(tv_7);
        tv_list.add(tv_8);
        tv_list.add(tv_9);

        iv_list.add(iv_1);
        iv_list.add(iv_2);
        iv_list.add(iv_3);
        iv_list.add(iv_4);
        iv_list.add(iv_5);
        iv_list.add(iv_6);
        iv_list.add(iv_7);
        iv_list.add(iv_8);
        iv_list.add(iv_9);

        // The refresh layout is found by id on rootView, so rootView must already be inflated when
        // initView runs.
        smartRefresh= new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh));
        smartRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull repeats the same request for the same id; the spinner is closed again in
                // onJiFenDetails.
                jiFenDetailPresenter.getDepartmentDetails(id);
            }
        });
        // This is the first load. Results come back through onJiFenDetails or fail.
        jiFenDetailPresenter.getDepartmentDetails(id);
    }





    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Closes the hosting activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.iv_show:
                showPassWord();
                break;

            // The goods row and the redeem button fall through to the same branch and open the
            // points goods detail screen for goods_id.
            case R.id.rl_good_item:
            case R.id.tv_duihuan:{
                Intent intent = new Intent();
                intent.putExtra("id", goods_id);
                intent.setClass(getContext(), JiFenDetailActivity.class);
                IntentUtil.startIntent(getContext(),intent);}

                break;
            case R.id.tv_copy:
                // Copies the redeem code as currently displayed in tv_duihuan_num, so it holds a
                // real code only after details have loaded.
                ClipboardManager clipboardManager = (ClipboardManager) rootView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("兑换码", tv_duihuan_num.getText().toString());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtil.showToast("已经复制到剪贴板");
                break;
            case R.id.tv_copy_card:
                ClipboardManager card_num_Manager = (ClipboardManager) rootView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData card_num_Data = ClipData.newPlainText("卡号", card_num.getText().toString());
                card_num_Manager.setPrimaryClip(card_num_Data);
                ToastUtil.showToast("已经复制到剪贴板");
                break;
            // Copies the password from the text itself. Masking only changes how it is drawn, so
            // the plain password is copied even while it is hidden.
            case R.id.tv_copy_pass:
                ClipboardManager card_pass_Manager = (ClipboardManager) rootView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData card_pass_Data = ClipData.newPlainText("密码", card_password.getText().toString());
                card_pass_Manager.setPrimaryClip(card_pass_Data);
                ToastUtil.showToast("已经复制到剪贴板");
                break;
        }
    }

    /**
     * Flips between plain and masked display of the card password and swaps the eye icon to match.
     * The flag is read before it is flipped, so the first tap reveals the password.
     */
    private void showPassWord() {
        if (!pwdIsVisible) {
            //选择状态 显示明文--设置为可见的密码
            card_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            Drawable drawable = getResources().getDrawable(R.mipmap.iv_good_pass_show);
            iv_show.setImageDrawable(drawable);
        } else {
            //默认状态显示密码
            Drawable drawable = getResources().getDrawable(R.mipmap.iv_good_pass_no_show);
            iv_show.setImageDrawable(drawable);
            card_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        pwdIsVisible = !pwdIsVisible;
    }

    @Override
    public void onJiFenDetails(JiFenTicketDetailGood jiFenTicketDetailGood) {
        // Runs for every response, even null, so the refresh spinner is always closed. A null
        // result does nothing else and leaves the loading overlay and any old content in place.
        canRefresh = true ;
        smartRefresh.close();
        if (jiFenTicketDetailGood != null){
            list_loding_base.setVisibility(View.GONE);
            goods_id = jiFenTicketDetailGood.getGoods_id();
            // Order type 2 is a card with a number and a password: the redeem-code panel and the
            // used-order details are hidden and the card panel is filled. Any other type shows the
            // redeem-code panel and hides the card panel.
            if (jiFenTicketDetailGood.getOrder_type() == 2){
                tv_duihuan_title.setText("卡劵");
                tv_copy.setVisibility(View.VISIBLE);

                ll_guize.setVisibility(View.VISIBLE);
                pb.setVisibility(View.VISIBLE);
                ll_ticket.setVisibility(View.GONE);
                rl_duihuan.setVisibility(View.GONE);
                ll_card.setVisibility(View.VISIBLE);
                card_num.setText(jiFenTicketDetailGood.getRedeem_code());
                card_password.setText(jiFenTicketDetailGood.getRedeem_code_secret());
            }else {
                tv_duihuan_title.setText("兑换码");
                rl_duihuan.setVisibility(View.VISIBLE);
                ll_card.setVisibility(View.GONE);
            }


            // The order state then adjusts the same views: 1 is usable, 2 used, 3 expired, and any
            // other state leaves them as the type branch set them. For example, type 1 in state 1
            // gets the redeem-code title and panel, the copy button and a QR code. Type 2 in state
            // 2 gets the card panel with the used-order details shown below it.
            switch (jiFenTicketDetailGood.getOrder_state()){
                case 1:
                    tv_use.setText("可使用");
                    // The QR code is built only for type 1 orders that are still usable; other
                    // types and states keep whatever iv_code already showed.
                    if (jiFenTicketDetailGood.getOrder_type() == 1){
                        tv_copy.setVisibility(View.VISIBLE);

                        ll_guize.setVisibility(View.VISIBLE);
                        pb.setVisibility(View.VISIBLE);
                        ll_ticket.setVisibility(View.GONE);
                        //设置二维码
                        createQRCode(jiFenTicketDetailGood.getRedeem_qrcode());
                    }
                    break;
                case 2:
                    tv_use.setText("已使用");
                    tv_copy.setVisibility(View.GONE);

                    ll_guize.setVisibility(View.GONE);
                    pb.setVisibility(View.GONE);
                    ll_ticket.setVisibility(View.VISIBLE);

                    // Used orders show the paid points, phone, use time, order time and order
                    // number; the first four are turned into strings with +"".
                    tv_ticket_num.setText(jiFenTicketDetailGood.getPay_integral()+"");
                    tv_phone.setText(jiFenTicketDetailGood.getMember_phone()+"");
                    tv_hexiao_time.setText(jiFenTicketDetailGood.getOrder_use_at()+"");
                    tv_xiadan_time.setText(jiFenTicketDetailGood.getOrder_created_at()+"");
                    tv_order_num.setText(jiFenTicketDetailGood.getOrder_number());

                    // The password row is hidden for both used and expired orders.
                    ll_pass.setVisibility(View.GONE);
                    break;
                case 3:
                    tv_use.setText("已过期");
                    ll_guize.setVisibility(View.VISIBLE);
                    ll_ticket.setVisibility(View.GONE);
                    pb.setVisibility(View.GONE);
                    ll_pass.setVisibility(View.GONE);
                    tv_copy.setVisibility(View.GONE);
                    break;
            }

           // Every state other than usable greys the codes, strikes them through and hides the
           // card-number copy button. setFlags replaces the paint's flags outright, so
           // anti-aliasing is listed again to keep it on.
           if (jiFenTicketDetailGood.getOrder_state() != 1){
               tv_duihuan_num.setTextColor(Color.parseColor("#999999"));
               tv_duihuan_num.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

               card_num.setTextColor(Color.parseColor("#999999"));
               tv_card_num.setTextColor(Color.parseColor("#999999"));
               card_num.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
               tv_copy_card.setVisibility(View.GONE);
           }


            // These fields are filled in every case, after the state handling. The strike-through
            // set above still applies, since it lives on the paint rather than the text.
            tv_name.setText(jiFenTicketDetailGood.getGoods_name());
            tv_jifen.setText(jiFenTicketDetailGood.getNum_cost_str());
            tv_duihuan_num.setText(jiFenTicketDetailGood.getRedeem_code());
            // Shops are optional; a null or empty list leaves all nine slots as they were.
            if (jiFenTicketDetailGood.getShops_info() != null && jiFenTicketDetailGood.getShops_info().size() > 0){
                initLocation(jiFenTicketDetailGood.getShops_info());
            }

            tv_guize_info.setText(jiFenTicketDetailGood.getRule());
            // The goods thumbnail is loaded with rounded corners, using a radius argument of 12.
            MyGlideUtils.loadIvRoundRectBitmap(this.getContext(),jiFenTicketDetailGood.getGoods_thumbs(),iv_pic,12);
        }
    }

    @Override
    public void fail(String error) {
        ToastUtil.showToast(error);
    }
}

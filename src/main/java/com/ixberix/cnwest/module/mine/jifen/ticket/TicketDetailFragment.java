/*
 * Shows the details of one redeemed points-store ticket above a two-column grid of recommended
 * goods that loads page by page. The host passes the ticket and an id through setId and
 * setTopBean. initView reads the ticket once to fill the header, choosing the success or failure
 * block and then the card or redeem-code layout. The header is driven only by the ticket; the id
 * and mPage drive every list request sent through TicketDetailPresenter. The presenter reports
 * back through onTicketDetail or fail, and those callbacks, pull-to-refresh and bottom-reach all
 * share mPage. Every click is handled by one onClick switch.
 */
package com.ixberix.cnwest.module.mine.jifen.ticket;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.jifen.GoodItemAdapter;
import com.ixberix.cnwest.bean.GoodRecommedListBean;
import com.ixberix.cnwest.bean.JiFenTicketDetailGood;
import com.ixberix.cnwest.constant.Constants;
import com.ixberix.cnwest.module.mine.jifen.JiFenMainActivity;
import com.ixberix.cnwest.module.mine.jifen.useticket.UseTicketDetailActivity;
import com.king.zxing.util.CodeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.template.CustomRecyclerScrollListener;
import net.obvitra.common.util.DensityUtil;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.MyGlideUtils;
import net.obvitra.common.util.ToastUtil;
import net.obvitra.common.widget.refresh.Refresh;
import net.obvitra.common.widget.refresh.SmartRefresh;

public class TicketDetailFragment extends BaseFragment implements View.OnClickListener, TicketDetailUi {

    @BindView(R.id.rv_common)
    RecyclerView recycleView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    private GoodItemAdapter newsListAdapter;
    private SmartRefresh smartRefresh;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_duihuan_num)
    TextView tv_duihuan_num;
    @BindView(R.id.tv_jifen)
    TextView tv_jifen;
    @BindView(R.id.tv_duihuan_title)
    TextView tv_duihuan_title;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl_duihuan)
    RelativeLayout rl_duihuan;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @BindView(R.id.card_num)
    TextView card_num;
    @BindView(R.id.card_password)
    TextView card_password;
    @BindView(R.id.tv_fanhui)
    TextView tv_fanhui;

    @BindView(R.id.ll_card)
    LinearLayout ll_card;
    @BindView(R.id.ll_good_success)
    LinearLayout ll_good;
    @BindView(R.id.ll_good_fail)
    LinearLayout ll_good_fail;
    @BindView(R.id.tv_fail_info)
    TextView tv_fail_info;
    @BindView(R.id.tv_copy_card)
    TextView tv_copy_card;
    @BindView(R.id.tv_copy_pass)
    TextView tv_copy_pass;
    @BindView(R.id.iv_show)
    ImageView iv_show;

    @BindView(R.id.tv_use)
    TextView tv_use;
    /**
     * Created in initCommonView and used by initView and both list listeners, so initCommonView
     * must run before initView.
     */
    private TicketDetailPresenter jiFenDetailPresenter;
    @BindView(R.id.list_loding_base)
    RelativeLayout list_loding_base;
    private boolean canRefresh = true;
    /**
     * Tracks whether the card password is shown as plain text. It starts hidden and only
     * showPassWord flips it.
     */
    private boolean pwdIsVisible = false;
    /**
     * Sent unchanged as the first argument of every getDepartmentDetails call. It stays 0 unless
     * setId is called before the first request.
     */
    private int id = 0;
    /**
     * Page of the recommended list that was last requested. Refresh resets it to 1, bottom-reach
     * adds one, and fail takes one back.
     */
    private int mPage = 1;
    /**
     * Header data. When it is null, initView leaves the header exactly as the layout defines it.
     */
    private JiFenTicketDetailGood ticket;

    public TicketDetailFragment(){
        super(R.layout.frg_ticket_detail);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Read only once, in initView, so calling this after the view is built does not redraw the
     * header. onClick also forwards it when the goods block is tapped.
     */
    public void setTopBean(JiFenTicketDetailGood ticket) {
        this.ticket = ticket;
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

        jiFenDetailPresenter = new TicketDetailPresenter(this);

    }

    /**
     * Draws the QR code on a background thread, sized 70dp in pixels with the launcher icon as its
     * centre logo. The finished bitmap is posted back to the view, because views may only be
     * changed on the main thread.
     */
    private void createQRCode(String info) {
        final ImageView codeView = iv_code;
        new Thread(() -> {
            Bitmap logo = BitmapFactory.decodeResource(codeView.getResources(), R.mipmap.ic_launcher);
            Bitmap qrCode = CodeUtils.createQRCode(info, DensityUtil.dip2px(70f), logo);

            codeView.post(() -> codeView.setImageBitmap(qrCode));
        }).start();

    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_back.setOnClickListener(this);
        ll_good.setOnClickListener(this);
        tv_copy.setOnClickListener(this);
        tv_copy_card.setOnClickListener(this);
        tv_copy_pass.setOnClickListener(this);
        iv_show.setOnClickListener(this);

        //顶部栏下移状态栏的高度
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_top.getLayoutParams();
        params.setMargins(0,Constants.STATUS_BAR_HEIGHT,0,0);
        rl_top.setLayoutParams(params);
        list_loding_base.setVisibility(View.VISIBLE);
        // Empty placeholder adapter, so the grid has an adapter before any data arrives.
        // onTicketDetail replaces it when page 1 loads.
        newsListAdapter = new GoodItemAdapter(new ArrayList<>(), getActivity());
        recycleView.setAdapter(newsListAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recycleView.setLayoutManager(gridLayoutManager);



        newsListAdapter.notifyDataSetChanged();
        smartRefresh = new SmartRefresh((SmartRefreshLayout) rootView.findViewById(R.id.smart_refresh));
        smartRefresh.setOnRefreshListener(new Refresh.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes onTicketDetail build a new adapter instead of adding
                // to the old items.
                mPage = 1;
                jiFenDetailPresenter.getDepartmentDetails(id, mPage );
            }
        });
        if(ticket!=null){
            LogUtil.d("ticket.getBuy_result_state() ="+ticket.getBuy_result_state());
            // A state of 1 shows the goods block with its name, cost and code. Any other value
            // hides that block and shows buy_result in the failure block.
            if(ticket.getBuy_result_state()==1){
                ll_good.setVisibility(View.VISIBLE);
                ll_good_fail.setVisibility(View.GONE);
                tv_name.setText(ticket.getGoods_name());
                tv_jifen.setText(ticket.getNum_cost_str());
                tv_duihuan_num.setText(ticket.getRedeem_code());

                // Order type 2 shows the card number and password rows and hides the code row.
                // Every other type shows the redeem code and a QR image built from redeem_qrcode.
                if(ticket.getOrder_type()==2){
                    tv_duihuan_title.setText("卡劵");
                    tv_copy.setVisibility(View.VISIBLE);
                    rl_duihuan.setVisibility(View.GONE);
                    ll_card.setVisibility(View.VISIBLE);
                    card_num.setText(ticket.getRedeem_code());
                    card_password.setText(ticket.getRedeem_code_secret());
                }else{
                    tv_duihuan_title.setText("兑换码");
                    rl_duihuan.setVisibility(View.VISIBLE);
                    ll_card.setVisibility(View.GONE);
                    createQRCode(ticket.getRedeem_qrcode());
                }


                // Loads the thumbnail with rounded corners, passing 12 as the radius.
                MyGlideUtils.loadIvRoundRectBitmap(getContext(),ticket.getGoods_thumbs(),iv_pic,12);
            }else{
                ll_good.setVisibility(View.GONE);
                ll_good_fail.setVisibility(View.VISIBLE);
                tv_fail_info.setText(ticket.getBuy_result());
            }
        }

        tv_use.setOnClickListener(this);
        tv_fanhui.setOnClickListener(this);

        recycleView.addOnScrollListener(new CustomRecyclerScrollListener(getActivity()) {
            @Override
            public void onBottomReach() {
                super.onBottomReach();
                // The page is advanced before the request is sent. If the request fails, fail
                // takes it back, so the next bottom-reach asks for the same page again.
                if (newsListAdapter != null) {
                    mPage++;
                    jiFenDetailPresenter.getDepartmentDetails(id, mPage);
                }
            }
        });
        jiFenDetailPresenter.getDepartmentDetails(id, mPage);
    }

    private void showPassWord(){
        if(!pwdIsVisible){
            // When the password is hidden, HideReturnsTransformationMethod shows the real
            // characters. The else branch masks them again, and the flag is flipped afterwards so
            // the next tap does the opposite.
            card_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_show.setImageDrawable(getResources().getDrawable(R.mipmap.iv_good_pass_show));

        }else{
            iv_show.setImageDrawable(getResources().getDrawable(R.mipmap.iv_good_pass_no_show));
            card_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        pwdIsVisible = !pwdIsVisible;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
           case R.id.iv_back:

               getActivity().finish();
                break;
            case R.id.iv_show:

                showPassWord();
                 break;
            case R.id.ll_good_success:
                Intent intent2 = new Intent();
                // Hands the whole ticket and its order id to UseTicketDetailActivity.
                intent2.putExtra("ticket",ticket);
                intent2.putExtra("id",ticket.getOrder_id());
                intent2.setClass(getContext(), UseTicketDetailActivity.class);
                IntentUtil.startIntent(getContext(),intent2);

                break;
            case R.id.tv_copy:
                // Each copy case puts the current text of its own TextView on the clipboard as a
                // plain-text clip with its own label, then shows the same toast.
                ClipboardManager cnpboardManager = (ClipboardManager) rootView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("兑换码", tv_duihuan_num.getText().toString());
                cnpboardManager.setPrimaryClip(clipData);
                ToastUtil.showToast("已经复制到剪贴板");
                break;
            case R.id.tv_copy_card:
                ClipboardManager cnpboardManager1 = (ClipboardManager) rootView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData1 = ClipData.newPlainText("卡号", card_num.getText().toString());
                cnpboardManager1.setPrimaryClip(clipData1);
                ToastUtil.showToast("已经复制到剪贴板");
                break;
            case R.id.tv_copy_pass:
                ClipboardManager cnpboardManager2 = (ClipboardManager) rootView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData2 = ClipData.newPlainText("密码", card_password.getText().toString());
                cnpboardManager2.setPrimaryClip(clipData2);
                ToastUtil.showToast("已经复制到剪贴板");
                break;
            case R.id.tv_fanhui:
                Intent intent = new Intent();
                intent.setClass(getContext(), JiFenMainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if JiFenMainActivity is already in the task, the
                // activities above it are finished so the user returns to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                IntentUtil.startIntent(getContext(),intent);
                break;
        }
    }

    @Override
    public void onTicketDetail(GoodRecommedListBean recommedListBean) {
        canRefresh = true;
        // Each successful response hides the loading overlay and closes the refresh indicator,
        // whatever page it brings.
        list_loding_base.setVisibility(View.GONE);
        smartRefresh.close();

            // Page 1 gets a new adapter, which drops the old items, so a refresh does not repeat
            // them. Later pages are added to the end of the current list.
            if (mPage == 1) {
                newsListAdapter = new GoodItemAdapter(new ArrayList<>(), getActivity());
                recycleView.setAdapter(newsListAdapter);
            }
            newsListAdapter.addAllData(recommedListBean.getList());
    }

    @Override
    public void fail(String error) {
        // Takes back the increment made on bottom-reach. For example, a failed request for page 4
        // sets mPage back to 3, and the next bottom-reach asks for page 4 again. Page 1 is never
        // taken below 1.
        if (mPage > 1)
            mPage--;
        ToastUtil.showToast(error);
    }
}

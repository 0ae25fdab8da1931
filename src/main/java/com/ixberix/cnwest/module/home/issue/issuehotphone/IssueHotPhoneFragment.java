/*
 * Lets a logged-in user compose a hotline complaint with a title, body, chosen column, chosen
 * division and up to five images, then hands it to the presenter and reacts to the upload result.
 * Images live in the adapter's list, whose final element is the add-image placeholder; dragging,
 * deleting, picking and publishing all index around that tail. Column and division choices come
 * back from bottom-sheet dialogs into hotColumnBean and divisionParentBean, which validate
 * requires before publishing. The upload outcome arrives as an IssueHotEvent over EventBus, which
 * initView registers for and onDestroy releases.
 */
package com.ixberix.cnwest.module.home.issue.issuehotphone;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.adapter.IssueImageAdapter;
import com.ixberix.cnwest.bean.DivisionParentBean;
import com.ixberix.cnwest.bean.HotColumnBean;
import com.ixberix.cnwest.bean.HotPhoneBean;
import com.ixberix.cnwest.eventbus.IssueHotEvent;
import com.ixberix.cnwest.module.home.issue.ShowPicActivity;
import com.ixberix.cnwest.module.mine.usercenter.LoginActivity;
import com.ixberix.cnwest.module.mine.usercenter.userinfo.UserInfoActivity;
import com.ixberix.cnwest.widget.CommonTitleBar;
import com.ixberix.cnwest.widget.wheelDialog.BottomSheet.AddressSelector;
import com.ixberix.cnwest.widget.wheelDialog.BottomSheet.BottomDialog;
import com.ixberix.cnwest.widget.wheelDialog.BottomSheet.OnAddressSelectedListener;
import com.ixberix.cnwest.widget.wheelDialog.MyBottomSheetDialog;
import com.ixberix.cnwest.widget.wheelDialog.WheelPicker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import net.obvitra.common.adapter.OnCustomClickListener;
import net.obvitra.common.template.BaseFragment;
import net.obvitra.common.util.IntentUtil;
import net.obvitra.common.util.LogUtil;
import net.obvitra.common.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IssueHotPhoneFragment extends BaseFragment implements OnCustomClickListener, IssueHotPhoneContract.View {
    /**
     * Request code matched in onActivityResult to recognise the image picker's result.
     */
    protected static final int REQUEST_IMAGE = 0x70;
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 0x65;
    protected static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 0x67;
    private RecyclerView rv_common;
    /**
     * Last list of paths returned by the picker; selectPics resets it to null before each launch.
     */
    private ArrayList<String> mSelectPath;
    private IssueImageAdapter mAdapter;
    private EditText et_title;
    private EditText et_content;
    private CommonTitleBar mTitleBar;
    private BottomDialog divisionBottomSheetDialog;
    private MyBottomSheetDialog cateBottomSheetDialog;
    /**
     * Chosen column; stays null until the user picks one, and validate rejects publishing while it
     * is null.
     */
    private HotColumnBean hotColumnBean;
    private ProgressDialog progressDialog;
    /**
     * Chosen division, set by the address dialog's listener; validate rejects publishing while it
     * is null.
     */
    private DivisionParentBean divisionParentBean;
    private IssueHotPhoneContract.Presenter mPresenter;
    private ImageView iv_division_back;
    private TextView tv_select_cate;
    private TextView tv_select_division;


    /**
     * The system recreates fragments through this no-argument constructor, so it uses the same
     * layout the activity passes in.
     */
    public IssueHotPhoneFragment() {
        super(R.layout.frg_issue_hotphone);
    }

    @SuppressLint("ValidFragment")
    public IssueHotPhoneFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void initCommonView(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registered first so that onEvent can receive upload results; onDestroy unregisters.
        EventBus.getDefault().register(this);
        rv_common = (RecyclerView) rootView.findViewById(R.id.rv_common);
        et_title = (EditText) rootView.findViewById(R.id.et_title);
        et_content = (EditText) rootView.findViewById(R.id.et_content);
        mTitleBar = new CommonTitleBar(rootView);
        mTitleBar.showTitleText("热线投诉");
        mTitleBar.showRightText("发布");
        mTitleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishData();
            }
        });
        divisionBottomSheetDialog = new BottomDialog(getContext());
        cateBottomSheetDialog = new MyBottomSheetDialog(getContext());
        // Only records the selection; the label is updated when the dialog closes.
        divisionBottomSheetDialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(DivisionParentBean beanParent) {
                divisionParentBean = beanParent;
            }
        });
        divisionBottomSheetDialog.setDialogDismisListener(new AddressSelector.OnDialogCloseListener() {
            @Override
            public void dialogclose() {
                // Closing the dialog without a selection leaves the label unchanged.
                if (divisionParentBean != null)
                    tv_select_division.setText(divisionParentBean.getName());
                divisionBottomSheetDialog.dismiss();
            }
        });
        cateBottomSheetDialog.setContentView(R.layout.bottom_wheel_select_column);
        mTitleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // the last item is the placeholder for adding images
        List<String> list = new ArrayList<>();
        list.add("empty");
        // Four images per row; the placeholder cell takes one grid slot.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rv_common.setLayoutManager(gridLayoutManager);
        mAdapter = new IssueImageAdapter(getContext(), list);
        rv_common.setAdapter(mAdapter);
        mAdapter.setListener(this);
        tv_select_cate = (TextView) findViewById(R.id.tv_select_cate);
        tv_select_cate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the presenter for columns; showCateDialog is the view method that displays
                // such a list.
                mPresenter.getColumn();
            }
        });
        tv_select_division = (TextView) findViewById(R.id.tv_select_division);
        tv_select_division.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getDivision("1", false, false);
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // The placeholder at the last position returns no flags, so it can never be
                // dragged. Swiping is disabled for every cell.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager
                        && viewHolder.getAdapterPosition() != mAdapter.getData().size() - 1) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
                return 0;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                int from = source.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Refuses any move from or onto the placeholder, so it stays at the tail.
                if (from == mAdapter.getData().size() - 1 || to == mAdapter.getData().size() - 1) {
                    return false;
                }
                // Moves one item by swapping adjacent neighbours so the items between shift by
                // one. For example, from 0 to 2 in [a,b,c,+] gives [b,a,c,+] and then [b,c,a,+].
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(mAdapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(mAdapter.getData(), i, i - 1);
                    }
                }
                mAdapter.notifyItemMoved(from, to);
                mAdapter.notifyDataSetChanged();
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        itemTouchHelper.attachToRecyclerView(rv_common);
    }

    /**
     * Publishes only when a user is logged in. The bean gets the chosen column and division, the
     * user's phone and nickname, and the typed text, with the source fixed to "2".
     */
    private void publishData() {
        if (ProjectApplication.getCurrentUser() != null) {
            HotPhoneBean hotPhoneBean = new HotPhoneBean();
            hotPhoneBean.setColumn(hotColumnBean);
            hotPhoneBean.setDivision(divisionParentBean);
            hotPhoneBean.setFrom("2");
            hotPhoneBean.setPhone(ProjectApplication.getCurrentUser().getPhoneNum());
            hotPhoneBean.setNickname(ProjectApplication.getCurrentUser().getNickName());
            hotPhoneBean.setTitle(et_title.getText().toString());
            hotPhoneBean.setText(et_content.getText().toString());
            if (validate(hotPhoneBean)) {
                List<String> path = new ArrayList<>();
                // Stops before the last element, so the placeholder string is not sent as an image
                // path.
                for (int x = 0; x < mAdapter.getData().size() - 1; x++) {
                    path.add((String) mAdapter.getData().get(x));
                }
                // Stays visible until onEvent dismisses it when the upload result arrives.
                progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
                progressDialog.setMessage("正在提交中，请稍等...");
                progressDialog.setCancelable(true);
                progressDialog.show();
                mPresenter.issueData(path, hotPhoneBean);
            }

        } else {
            ToastUtil.showToast("请使用手机号登录");
        }

    }

    /**
     * Checks run in order and stop at the first failure with its own toast: title, title length,
     * body, column, division.
     */
    private boolean validate(HotPhoneBean hotPhoneBean) {
        if (hotPhoneBean.getTitle() == null || hotPhoneBean.getTitle().trim().length() == 0) {
            ToastUtil.showToast("标题不能为空");
            return false;
        }
        // The limit applies to the untrimmed length, so a 31-character title is rejected even if
        // it ends in spaces.
        if (hotPhoneBean.getTitle().length() > 30) {
            ToastUtil.showToast("标题不能超过30个字");
            return false;
        }
        if (hotPhoneBean.getText() == null || hotPhoneBean.getText().trim().length() == 0) {
            ToastUtil.showToast("正文不能为空");
            return false;
        }
        if (hotPhoneBean.getColumn() == null) {
            ToastUtil.showToast("栏目不能为空");
            return false;
        }
        if (hotPhoneBean.getDivision() == null) {
            ToastUtil.showToast("部门不能为空");
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }


    /**
     * Only the write-storage request goes on to the picker when the first result is granted. A
     * denial or empty result shows a failure toast, and other request codes are ignored here.
     */
    private void doNext(int requestCode, int[] grantResults) {
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPics();
            } else {
                ToastUtil.showToast("未获取读写权限,上传失败");
            }
        }
    }

    @Override
    public void onCustomerListener(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_image:
                Intent intent = new Intent();
                intent.setClass(getContext(), ShowPicActivity.class);
                // Sends the whole list, placeholder included. imgLength gives the count of real
                // images, e.g. 2 for [a,b,+].
                intent.putExtra("imageList", (Serializable) mAdapter.getData());
                intent.putExtra("position", position);
                intent.putExtra("imgLength", mAdapter.getData().size() - 1);
                IntentUtil.startIntent(getContext(), intent);
                break;
            case R.id.iv_delete:
                // Removes by adapter position and redraws the whole grid.
                mAdapter.getData().remove(position);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.iv_select:
                // Write permission is asked for first; its grant comes back through
                // onRequestPermissionsResult and doNext, which then opens the picker.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                } else {
                    selectPics();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                mSelectPath = data.getStringArrayListExtra("select_result");
                List list = mAdapter.getData();
                // Inserts the picked paths just before the placeholder. For example, [a,+] plus
                // two picks becomes [a,x,y,+]; size 4 gives an insert start of 4-1-2=1 and a count
                // of 2.
                list.addAll(list.size() - 1, mSelectPath);
                mAdapter.notifyItemRangeInserted(list.size() - 1 - mSelectPath.size(), mSelectPath.size());
            }
        }
    }

    @Override
    public void onErrorClick() {

    }

    /**
     * Shows an explanation dialog first when the system says a rationale is due, and requests the
     * permission only if the user confirms. Otherwise it requests straight away.
     */
    private void requestPermission(final String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.mis_permission_dialog_title)
                    .setMessage(rationale)
                    .setPositiveButton(R.string.mis_permission_dialog_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
                        }
                    })
                    .setNegativeButton(R.string.mis_permission_dialog_cancel, null)
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
        }
    }

    @Override
    public void selectPics() {
        // READ_EXTERNAL_STORAGE exists from API 16, so older devices skip the check and open the
        // picker directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
                && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.mis_permission_rationale),
                    REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            // Remaining slots out of five: the list size minus one is the image count, so [+]
            // allows 5 and [a,b,c,+] allows 2.
            int maxNum = 5 - mAdapter.getData().size() + 1;
            mSelectPath = null;
            MultiImageSelector selector = MultiImageSelector.create();
            selector.showCamera(true);
            selector.count(maxNum);
            selector.multi();
            // mSelectPath was just cleared, so the picker opens with nothing preselected.
            selector.origin(mSelectPath);
            selector.start(this, REQUEST_IMAGE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard avoids unregistering when registration never happened, for example if initView
        // did not run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showCateDialog(final List cateList) {
        cateBottomSheetDialog.setData(cateList);
        // Tapping a wheel item stores that column, updates the label and closes the sheet.
        cateBottomSheetDialog.setWheelPickerListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                LogUtil.d("click ");
                hotColumnBean = (HotColumnBean) data;
                tv_select_cate.setText(hotColumnBean.getName());
                cateBottomSheetDialog.dismiss();
            }
        });
        // Runs on every dismissal, so closing without a tap still takes the item currently under
        // the wheel, which cateList is indexed by.
        cateBottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hotColumnBean = (HotColumnBean) cateList.get(cateBottomSheetDialog.getSelectItem());
                tv_select_cate.setText(hotColumnBean.getName());
                LogUtil.d(hotColumnBean.getName());
            }
        });
        cateBottomSheetDialog.show();
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showDivisionDialog(List divisionList, boolean hasChoosen) {
        // A null or empty list leaves the dialog unopened.
        if (divisionList != null && divisionList.size() > 0) {
            divisionBottomSheetDialog.show();
            divisionBottomSheetDialog.setRootData(divisionList);
        }
    }

    /**
     * Expects divisionParentBean to have been set by the address listener before this is called.
     */
    @Override
    public void showSelectedDivision() {
        divisionBottomSheetDialog.dismiss();
        tv_select_division.setText(divisionParentBean.getName());
    }

    @Override
    public void bindPresenter(IssueHotPhoneContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        mPresenter = null;
    }

    @Subscribe
    public void onEvent(IssueHotEvent event) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (event.code == 1) {
            ToastUtil.showToast("上传成功");
            getActivity().finish();
        } else if (event.code == 2) {
            ToastUtil.showToast("上传频率过高，请稍后再传");
        } else if (event.code == 4) {
            IntentUtil.startIntent(getActivity(), LoginActivity.class);
        } else if (event.code == 5) {
            ToastUtil.showToast("手机号未绑定请绑定手机号");
            IntentUtil.startIntent(getActivity(), UserInfoActivity.class);
        } else {
            ToastUtil.showToast("上传失败，请检查网络");
        }
    }

}

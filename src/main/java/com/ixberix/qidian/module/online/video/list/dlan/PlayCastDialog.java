/*
 * Shows a bottom-anchored dialog that lists the cast devices DeviceManager currently knows and
 * hands the given video URL to the device the user taps. The constructor sets up the window, binds
 * the view fields and calls initData. initData either shows the list at once or starts searchDev,
 * which waits ten seconds, fetches the devices again and then shows either the list or a no-device
 * message. The inner adapter reads the shared mData field for every count and row, so each
 * reassignment of mData changes what it shows.
 */
package com.ixberix.qidian.module.online.video.list.dlan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberix.cnwest.R;
import com.ixberix.qidian.util.ThrowUtils;
import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.manager.DeviceManager;

import java.util.ArrayList;
import java.util.List;

import org.fourthline.cling.model.meta.Device;

public class PlayCastDialog extends Dialog {
    private static final String DIDL_LITE_FOOTER = "</DIDL-Lite>";
    private static final String DIDL_LITE_HEADER = "<?xml version=\"1.0\"?><DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" xmlns:dlna=\"urn:schemas-dlna-org:metadata-1-0/\">";
    /**
     * This is the media address a tapped device is given; the constructor always replaces this
     * default with its url argument.
     */
    private String mTestUrl = "http://video19.ifeng.com/video07/2013/11/11/281708-102-007-1138.mp4";
    @BindView(R.id.dialog_castscreen_rv)
    RecyclerView mrv;
    @BindView(R.id.tv_castscreen_hint)
    TextView tv_castscreen_hint;
    @BindView(R.id.tv_dialog_cast_search)
    TextView tvSearch;
    @BindView(R.id.tv_throw_help)
    TextView tvThrowHelp;


    /**
     * The adapter shares this list. initData and searchDev replace it rather than edit it, and it
     * is null whenever DeviceManager returns null.
     */
    public List<ClingDevice> mData = new ArrayList<>();
    /**
     * Holds the device last tapped; it is set just before connectThrow is called.
     */
    private ClingDevice mDevice ;

    public PlayCastDialog(@NonNull Context context,String url, Activity con) {
        super(context, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = View.inflate(context, R.layout.dialog_castscreen_view, null);
        //将布局设置给Dialog
        Window dialogWindow = getWindow();
        dialogWindow.setContentView(inflate);
        dialogWindow.setGravity(Gravity.BOTTOM);
        mTestUrl = url;
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own drawing
        // shows, not the style's window background.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));//<--注意需要设置空的背景
        // Full width and content height, together with bottom gravity, give a full-width sheet
        // along the bottom edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binding must come after inflating and before initData, because initData calls
        // setOnClickListener on tvSearch, which is null until bound.
        ButterKnife.bind(this, inflate);
        initData();
    }

    /**
     * Switches from the hint text to the list and attaches a fresh adapter, so the selected index
     * restarts at -1 each time. Callers run it only when mData holds at least one device.
     */
    private void init() {
        tv_castscreen_hint.setVisibility(View.GONE);
        mrv.setVisibility(View.VISIBLE);
        mrv.setLayoutManager(new LinearLayoutManager(getContext()));
        CastScreenAdapter adapter = new CastScreenAdapter();
        mrv.setAdapter(adapter);
    }

    private void initData() {
        mData = DeviceManager.getInstance().getClingDeviceList();
        // The null test comes first so size() is never called on null; a null or empty list leads
        // to a timed search instead.
        if (mData != null && mData.size() != 0) {
            init();
        } else {
            //未搜索到设备
            searchDev();
        }
        // Each tap starts another searchDev, and runs posted by earlier taps still fire when their
        // delay ends.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //重新搜索设备
                searchDev();
            }
        });
        tvThrowHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void searchDev() {
        tv_castscreen_hint.setVisibility(View.VISIBLE);
        mrv.setVisibility(View.GONE);
        tv_castscreen_hint.setText("正在查找设备...");
        // A Handler built with no argument uses the calling thread's looper, so the delayed run
        // executes on the thread that called searchDev; the view updates in it depend on that
        // being the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The list is fetched again from DeviceManager, since devices may be found during
                // the wait.
                mData = DeviceManager.getInstance().getClingDeviceList();
                if (mData == null || mData.size() == 0) {
                    tv_castscreen_hint.setText("暂无设备");

                } else {
                    init();
                }
            }
        }, 10000);
    }

    /**
     * Lists mData by device friendly name and remembers one selected row in mPosition, where -1
     * means none.
     */
    private class CastScreenAdapter extends RecyclerView.Adapter<CastScreenAdapter.CastScreenVH> {
        public int mPosition = -1;

        @NonNull
        @Override
        public CastScreenVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CastScreenVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_castscreen_dialog, parent, false), CastScreenAdapter.this);
        }

        @Override
        public void onBindViewHolder(@NonNull CastScreenVH holder, int position) {
            // The row index is also captured by the click listener below, so a tap acts on the
            // index the row had when it was bound.
            holder.bindValue(mData.get(position).getDevice().getDetails().getFriendlyName(), position);
            // This replaces the listener the view holder set in its constructor, since a View
            // keeps only one click listener, so a tap connects rather than updating mPosition.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //此处选择电视设备
                    Device dev = mData.get(position).getDevice();
                    if (isNull(dev)) return;
                    if (isNull(dev)) {
                        return;
                    }
                    mDevice = mData.get(position);
                    // Hands the chosen device and mTestUrl to ThrowUtils with null as the third
                    // argument; the dialog stays open afterwards.
                    ThrowUtils.getInstance().connectThrow(mDevice, mTestUrl,null);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the outer mData on every call rather than a copy kept by the adapter.
            return mData.size();
        }


        private class CastScreenVH extends RecyclerView.ViewHolder {
            private TextView mContentTv;
            private CastScreenAdapter mAdapter;

            public CastScreenVH(@NonNull View itemView, CastScreenAdapter adapter) {
                super(itemView);
                // The cast requires the root of the item layout to be a TextView; any other root
                // throws ClassCastException here.
                mContentTv = (TextView) itemView;
                this.mAdapter = adapter;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getLayoutPosition gives the row as currently laid out.
                        // notifyDataSetChanged then rebinds every row, so bindValue can recolor
                        // both the old and the new selection.
                        mAdapter.mPosition = getLayoutPosition();
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }

            private void bindValue(String value, int position) {
                mContentTv.setText(value);
                // Both branches set the same background; only the text color, red or black, marks
                // the row whose index equals mPosition.
                if (mAdapter.mPosition == position) {
                    mContentTv.setBackgroundResource(R.drawable.shape_item_castscreen_dialog);
                    mContentTv.setTextColor(mContentTv.getResources().getColor(R.color.theme_color_red));
                } else {
                    mContentTv.setBackgroundResource(R.drawable.shape_item_castscreen_dialog);
                    mContentTv.setTextColor(mContentTv.getResources().getColor(R.color.black));
                }
            }
        }
    }

    /**
     * Returns true only for null; the row click handler uses it before reading the device.
     */
    public static boolean isNull(Object object) {
        if (object == null) {
            return true;
        }
        return false;
    }
}

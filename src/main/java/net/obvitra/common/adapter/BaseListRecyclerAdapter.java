/*
 * Wraps a plain List of data rows in a RecyclerView adapter that can show, instead of the data, a
 * single whole-page state row (loading, empty or network error), and can add a one-row loading
 * footer after the data. getItemCount and getItemViewType work out the layout from the list and
 * four flags: a state page replaces everything, but only while the list is empty; otherwise rows
 * 0..size-1 are data, and the footer, when on, sits at index size. The negative state viewTypes go
 * to the default builders on create and are bound through holder.setData. All other types go to
 * the subclass hooks, and their lifecycle callbacks are forwarded to mManager. Adding data clears
 * the state flags, showing a state page turns the footer off, and each change is followed by a
 * notify call so RecyclerView reads the counts again.
 */
package net.obvitra.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.obvitra.common.adapter.delegate.AdapterDelegatesManager;
import net.obvitra.common.adapter.delegate.OnCustomLongClickListener;
import net.obvitra.common.util.DensityUtil;

/**
 * Description：列表适配器基类
 * 数据条目的类型、创建与绑定交给子类（一般转给 mManager 中的 AdapterDelegate）；
 * 本类负责整页加载中、空数据、网络错误三种状态页，以及底部“加载更多”条目。
 * 编写参考如下：
 * 1).getCustomItemViewType()-抽象方法
 * 2).onCreateCustomViewHolder()-抽象方法
 * 3).onBindCustomViewHolder()-可覆写，默认调用 holder.setData(position)
 * 4).getDefaultLoadingView()/getDefaultEmptyView()/getDefaultNetErrorView()/getDefaultFooterView()-可覆写
 */
public abstract class BaseListRecyclerAdapter extends RecyclerView.Adapter<AbstractViewHolder> {

    /**
     * 状态条目的 viewType，取负值以免与 AdapterDelegate 的 viewType 冲突
     */
    public static final int TYPE_LOADING = -0x1001;
    public static final int TYPE_EMPTY = -0x1002;
    public static final int TYPE_NET_ERROR = -0x1003;
    /**
     * isStateType counts the footer as a state type, so the footer also gets full span and is kept
     * away from mManager, even though it is not a whole-page state.
     */
    public static final int TYPE_FOOTER = -0x1004;

    protected Context mContext;
    /**
     * Never null after construction. The caller's list is used directly rather than copied, so
     * changes made to it from outside need their own notify call. It is a raw List, so any object
     * can be stored in it.
     */
    protected List mList;
    /**
     * Only data-row holders are forwarded to it in the attach, detach, recycle and failed-recycle
     * callbacks below; state and footer holders never reach it.
     */
    protected AdapterDelegatesManager<List> mManager = new AdapterDelegatesManager<>();
    /**
     * viewType -> 在 GridLayoutManager 中所占的 span 数；未列出的 viewType 占 1
     */
    protected Map<Integer, Integer> mSpanMap = new HashMap<>();
    /**
     * Read when the click happens, not when the click listener is created, so a listener set after
     * rows are bound still receives clicks from setClickListener and from the error page.
     */
    protected OnCustomClickListener mClickListener;
    protected OnCustomLongClickListener mLongClickListener;

    /**
     * Optional; when it is null, the attach and detach callbacks skip it.
     */
    private ViewHolderDetachListener mDetachListener;

    /**
     * 整页状态：同一时刻最多一种
     */
    private boolean mShowLoading = false;
    private boolean mShowEmpty = false;
    private boolean mShowNetError = false;
    /**
     * 底部加载更多
     */
    private boolean mShowFooter = false;

    /**
     * The context is kept for inflateItemView. Passing a null list gives the adapter a new empty
     * ArrayList of its own.
     */
    public BaseListRecyclerAdapter(Context context, List list) {
        mContext = context;
        mList = list == null ? new ArrayList() : list;
    }

    /**
     * Called only for data positions 0..mList.size()-1. It must return a type other than the four
     * negative state types, because onCreateViewHolder checks those first.
     */
    protected abstract int getCustomItemViewType(int position);

    /**
     * Receives every viewType that the state switch in onCreateViewHolder does not handle.
     */
    protected abstract AbstractViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType);

    /**
     * 绑定数据条目；默认交给 holder.setData(position)
     */
    protected void onBindCustomViewHolder(AbstractViewHolder holder, int position) {
        holder.setData(position);
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // A state page is the only row, so the data and the footer are hidden while it shows.
        // Example: an empty list with showLoading(true) gives a count of 1; three rows with the
        // footer on give 4.
        if (isShowingStatePage()) {
            return 1;
        }
        return mList.size() + (mShowFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // If more than one flag were set, loading wins, then network error, then empty.
        if (isShowingStatePage()) {
            if (mShowLoading) {
                return TYPE_LOADING;
            } else if (mShowNetError) {
                return TYPE_NET_ERROR;
            } else {
                return TYPE_EMPTY;
            }
        }
        // The footer takes index size, one past the last data row; with 5 rows, position 5 is the
        // footer.
        if (mShowFooter && position == mList.size()) {
            return TYPE_FOOTER;
        }
        return getCustomItemViewType(position);
    }

    @NonNull
    @Override
    public AbstractViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_LOADING:
                return getDefaultLoadingView(parent);
            case TYPE_EMPTY:
                return getDefaultEmptyView(parent);
            case TYPE_NET_ERROR:
                return getDefaultNetErrorView(parent);
            case TYPE_FOOTER:
                return getDefaultFooterView(parent);
            default:
                return onCreateCustomViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractViewHolder holder, int position) {
        // Uses the holder's own viewType rather than working it out again from position. The
        // default builders return a plain AbstractViewHolder, whose setData does nothing, so state
        // rows show only what was built at creation.
        if (isStateType(holder.getItemViewType())) {
            holder.setData(position);
        } else {
            onBindCustomViewHolder(holder, position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The layout manager has to be set before the adapter is attached; otherwise it is not a
        // GridLayoutManager at this point and no span lookup is installed.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // The earlier lookup is kept so that types with no entry in mSpanMap still use
            // whatever span sizing was set up before.
            final GridLayoutManager.SpanSizeLookup oldLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    // 状态页与底部条目占满一行
                    if (isStateType(viewType)) {
                        // A full row, so the state page or footer is never placed beside data
                        // cells.
                        return gridManager.getSpanCount();
                    }
                    Integer span = mSpanMap.get(viewType);
                    if (span != null) {
                        // Capped at the span count: with 2 spans and an entry of 3, the row spans
                        // 2.
                        return Math.min(span, gridManager.getSpanCount());
                    }
                    return oldLookup != null ? oldLookup.getSpanSize(position) : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull AbstractViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so full width is set on each state or footer holder
        // as it is attached.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isStateType(holder.getItemViewType())) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
        if (!isStateType(holder.getItemViewType())) {
            mManager.onViewAttachedToWindow(holder);
        }
        // Called for every holder, state rows included, after mManager has been told.
        if (mDetachListener != null) {
            mDetachListener.onAttach(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull AbstractViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (!isStateType(holder.getItemViewType())) {
            mManager.onViewDetachedFromWindow(holder);
        }
        if (mDetachListener != null) {
            mDetachListener.onDetach(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull AbstractViewHolder holder) {
        super.onViewRecycled(holder);
        if (!isStateType(holder.getItemViewType())) {
            mManager.onViewRecycled(holder);
        }
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull AbstractViewHolder holder) {
        // Data holders let mManager decide whether the view may be recycled; state and footer
        // holders get RecyclerView's default answer.
        if (!isStateType(holder.getItemViewType())) {
            return mManager.onFailedToRecycleView(holder);
        }
        return super.onFailedToRecycleView(holder);
    }

    // ------------------------------------------------------------------ 数据

    public List getData() {
        return mList;
    }

    /**
     * 替换 position 位置的数据并刷新该条目
     */
    public void setData(int position, Object data) {
        // Out-of-range positions, including a footer position, are ignored without any notify; a
        // single-item notify leaves the other rows as they are.
        if (position >= 0 && position < mList.size()) {
            mList.set(position, data);
            notifyItemChanged(position);
        }
    }

    public void addData(Object data) {
        mList.add(data);
        // Any state flags are cleared, so the new row shows even if a state page had been
        // requested earlier.
        hideStatePages();
        notifyDataSetChanged();
    }

    public void remove(Object data) {
        // List.remove(Object) removes only the first element that equals data, and nothing is
        // notified when no element matched. The state flags are not touched, so if one is still
        // set and this empties the list, that state page appears.
        if (mList.remove(data)) {
            notifyDataSetChanged();
        }
    }

    public void removeAll(List list) {
        // Removes every element equal to any element of list; a null list, or a call that changes
        // nothing, notifies nothing.
        if (list != null && mList.removeAll(list)) {
            notifyDataSetChanged();
        }
    }

    /**
     * @return position 位置的条目在 GridLayoutManager 中所占的 span 数（按 mSpanMap，未列出的为 1）
     */
    public int getItemSpan(int position) {
        // Reads mSpanMap directly, so the value is not capped at the span count and the earlier
        // grid lookup is not consulted; state types return 1 unless they are listed.
        Integer span = mSpanMap.get(getItemViewType(position));
        return span == null ? 1 : span;
    }

    public boolean isEmpty() {
        // Looks only at the data list; the footer and the state flags do not count.
        return mList.isEmpty();
    }

    /**
     * 稳定 id（列表设了 setHasStableIds(true) 时用）：数据条目取条目对象本身的标识，同一对象更新前后不变；
     * 状态条目和底部加载条目取其 viewType
     */
    @Override
    public long getItemId(int position) {
        // While a state page shows, position 0 is not a data row, so the state's viewType becomes
        // the id.
        Object item = isShowingStatePage() ? null : getItem(position);
        if (item == null) {
            // The footer at index size also ends up here, because getItem returns null past the
            // end; a null element stored in the list does too.
            return getItemViewType(position);
        }
        // The identity hash is masked to its low 32 bits, giving a non-negative long. It follows
        // the object, so replacing an element through setData with a different object changes that
        // row's id.
        return System.identityHashCode(item) & 0xffffffffL;
    }

    public Object getItem(int position) {
        if (position < 0 || position >= mList.size()) {
            return null;
        }
        return mList.get(position);
    }

    /**
     * 追加数据；有数据后状态页自动隐藏
     */
    public void addAllData(List list) {
        // A null or empty list adds nothing but still clears the flags and notifies. An empty page
        // of results therefore hides a loading page and leaves a list with no rows and no empty
        // page.
        if (list != null && !list.isEmpty()) {
            mList.addAll(list);
        }
        hideStatePages();
        notifyDataSetChanged();
    }

    /**
     * 把数据插到列表开头
     */
    public void addAllDataBegin(List list) {
        if (list != null && !list.isEmpty()) {
            // The new rows keep their given order and go before the existing rows.
            mList.addAll(0, list);
        }
        hideStatePages();
        notifyDataSetChanged();
    }

    public void clearList() {
        // The state flags are not touched; if one is still set, it becomes visible now that the
        // list is empty.
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * 加载条目布局
     */
    protected View inflateItemView(int layoutId, ViewGroup parent, boolean attachToRoot) {
        // Uses the adapter's context rather than the parent's.
        return LayoutInflater.from(mContext).inflate(layoutId, parent, attachToRoot);
    }

    // ------------------------------------------------------------------ 状态

    /**
     * 整页加载中（仅在没有数据时显示）
     */
    public void showLoading(boolean isShow) {
        setStatePage(isShow, false, false);
    }

    /**
     * 空数据页（仅在没有数据时显示）
     */
    public void showEmptyView(boolean isShow) {
        setStatePage(false, isShow, false);
    }

    /**
     * 网络错误页，点击后回调 OnCustomClickListener.onErrorClick（仅在没有数据时显示）
     */
    public void showNetError(boolean isShow) {
        setStatePage(false, false, isShow);
    }

    /**
     * 底部“加载更多”条目
     */
    public void showLoadingFooter(boolean isShow) {
        // Repeated calls with the same value skip the full refresh.
        if (mShowFooter == isShow) {
            return;
        }
        mShowFooter = isShow;
        notifyDataSetChanged();
    }

    /**
     * @return 是否正在加载更多（底部条目显示中）
     */
    public boolean isLoadingMore() {
        return mShowFooter;
    }

    /**
     * Sets all three flags together, so after any of the three public show calls at most one is
     * on. Asking for a state hides the footer even though the page only appears on an empty list;
     * passing all false leaves the footer as it was.
     */
    private void setStatePage(boolean loading, boolean empty, boolean netError) {
        mShowLoading = loading;
        mShowEmpty = empty;
        mShowNetError = netError;
        if (loading || empty || netError) {
            mShowFooter = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify; each caller notifies after changing the list as well.
     */
    private void hideStatePages() {
        mShowLoading = false;
        mShowEmpty = false;
        mShowNetError = false;
    }

    private boolean isShowingStatePage() {
        // The flags only take effect on an empty list, so a state can be requested while data is
        // present, and it shows once the list becomes empty.
        return mList.isEmpty() && (mShowLoading || mShowEmpty || mShowNetError);
    }

    private static boolean isStateType(int viewType) {
        return viewType == TYPE_LOADING || viewType == TYPE_EMPTY
                || viewType == TYPE_NET_ERROR || viewType == TYPE_FOOTER;
    }

    // ------------------------------------------------------------------ 监听

    public void setListener(OnCustomClickListener listener) {
        mClickListener = listener;
    }

    /**
     * 点击 view 时回调 OnCustomClickListener.onCustomerListener(view, position)
     */
    protected void setClickListener(final View view, final int position) {
        // A null view is skipped, so subclasses can pass the result of getView without checking
        // it.
        if (view == null) {
            return;
        }
        // The position is fixed when the listener is set; a row reports that value until it is
        // bound again.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onCustomerListener(v, position);
                }
            }
        });
    }

    public void setLongClickListener(OnCustomLongClickListener longClickListener) {
        mLongClickListener = longClickListener;
    }

    public void setDetachListener(ViewHolderDetachListener detachListener) {
        mDetachListener = detachListener;
    }

    /**
     * 条目进入、离开屏幕时回调（例如列表中播放的视频需要停止）
     */
    public interface ViewHolderDetachListener {
        void onDetach(AbstractViewHolder holder);

        void onAttach(AbstractViewHolder holder);
    }

    // ------------------------------------------------------------------ 默认状态页

    protected AbstractViewHolder getDefaultLoadingView(ViewGroup parent) {
        FrameLayout layout = new FrameLayout(parent.getContext());
        // Match-parent both ways, so the spinner is centred in the whole list area.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        layout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new AbstractViewHolder(layout);
    }

    protected AbstractViewHolder getDefaultEmptyView(ViewGroup parent) {
        return new AbstractViewHolder(createStateText(parent, "暂无数据"));
    }

    protected AbstractViewHolder getDefaultNetErrorView(ViewGroup parent) {
        TextView textView = createStateText(parent, "网络错误，点击重试");
        // A retry goes through onErrorClick, whose default does nothing, so a listener must
        // override it to react.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onErrorClick();
                }
            }
        });
        return new AbstractViewHolder(textView);
    }

    protected AbstractViewHolder getDefaultFooterView(ViewGroup parent) {
        Context context = parent.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        // 10dp of padding and a 20dp spinner, converted to pixels for this context.
        int padding = DensityUtil.dip2px(context, 10);
        layout.setPadding(padding, padding, padding, padding);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int size = DensityUtil.dip2px(context, 20);
        layout.addView(new ProgressBar(context), new LinearLayout.LayoutParams(size, size));
        TextView textView = new TextView(context);
        textView.setText("正在加载...");
        textView.setTextColor(Color.GRAY);
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);
        return new AbstractViewHolder(layout);
    }

    private TextView createStateText(ViewGroup parent, String text) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.GRAY);
        // The state text has a minimum height of 200dp even if the parent measures it smaller.
        textView.setMinHeight(DensityUtil.dip2px(parent.getContext(), 200));
        textView.setText(text);
        return textView;
    }
}

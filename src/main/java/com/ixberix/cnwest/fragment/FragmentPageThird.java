/*
 * Builds a tools page from two fixed lists of ButtonBean entries: four coloured buttons added one
 * by one into a horizontal layout, and nine icon cells shown in a 3x3 grid through OthersAdapter.
 * onActivityCreated calls initData first, because both the button loop and the adapter read the
 * lists it fills. Every tap starts an activity. The top buttons pass their own index as
 * activity_id. Grid taps either open a dedicated activity or pass an id offset by the length of
 * CommonStaticData.chaClasses.
 */
package com.ixberix.cnwest.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ui.LocalAppListActivity;
import com.ixberix.cnwest.ui.MovieNavigationActivity;
import com.ixberix.cnwest.ui.VariedFragmentActivity;
import com.ixberix.cnwest.ui.WeatherActivity;
import com.ixberix.cnwest.ui.WebsiteListActivity;
import com.solsano.own.base.BaseBean;
import com.solsano.own.base.BaseFragment;
import com.solsano.own.common.CommonStaticData;
import com.solsano.own.tools.UtilTools;

import java.util.ArrayList;
import java.util.List;

public class FragmentPageThird extends BaseFragment {
    /**
     * Top-row entries in display order; each entry's index is what its button sends as
     * activity_id.
     */
    private List<BaseBean> chaList;
    /**
     * Grid entries; their order must match the position checks in the grid click listener and the
     * divider rules in OthersAdapter.
     */
    private List<BaseBean> otherList;

    private LinearLayout LlCha;
    private GridView gvOthers;
    private OthersAdapter othersAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters from XML are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_third, null);
        LlCha = (LinearLayout) view.findViewById(R.id.LlCha);
        gvOthers = (GridView) view.findViewById(R.id.gvDown);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // One view is added per top entry, so adding an entry to chaList adds a button.
        for (int i = 0; i < chaList.size(); i++) {
            addChildPagerView(i);
        }
        othersAdapter = new OthersAdapter(aContext, otherList);
        gvOthers.setAdapter(othersAdapter);
        gvOthers.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                // Positions 5 to 8 open their own activities; positions 0 to 4 open
                // VariedFragmentActivity with activity_id equal to the length of chaClasses plus
                // the position, so with a length of N position 2 sends N + 2.
                if (position == 8) {
                    Intent intent = new Intent(aContext, WeatherActivity.class);
                    startActivity(intent);
                } else if (position == 6) {
                    Intent intent = new Intent(aContext, LocalAppListActivity.class);
                    startActivity(intent);
                }else if (position == 7) {
                    Intent intent = new Intent(aContext, WebsiteListActivity.class);
                    startActivity(intent);
                }else if ( position != 5) {
                    Intent intent = new Intent(aContext, VariedFragmentActivity.class);
                    intent.putExtra("activity_id", CommonStaticData.chaClasses.length + position);
                    startActivity(intent);
                } else  {
                    Intent intentFilm = new Intent(aContext, MovieNavigationActivity.class);
                    startActivity(intentFilm);
                }
            }
        });
    }

    @Override
    public void initData() {
        chaList = new ArrayList<BaseBean>();
        // Each top entry takes a label, an icon drawable and a round background drawable.
        chaList.add(new ButtonBean("随手拍", R.drawable.custom_photo, R.drawable.bg_round_blue));
        chaList.add(new ButtonBean("听新闻", R.drawable.custom_listennews,
                R.drawable.bg_round_orange));
        chaList.add(new ButtonBean("追热点", R.drawable.custom_hot, R.drawable.bg_round_red));
        chaList.add(new ButtonBean("泡论坛", R.drawable.custom_discuz, R.drawable.bg_round_green));
        otherList =new ArrayList<BaseBean>();

        // Grid entries use the two-argument constructor, which leaves bgcolor at 0.
        otherList.add(new ButtonBean("查航班", R.drawable.cha_plane));
        otherList.add(new ButtonBean("查火车", R.drawable.cha_train));
        otherList.add(new ButtonBean("查地铁", R.drawable.cha_subway));
        otherList.add(new ButtonBean("查公交", R.drawable.cha_bus));
        otherList.add(new ButtonBean("查失物", R.drawable.cha_lost));
        otherList.add(new ButtonBean("查电影", R.drawable.cha_film));
        otherList.add(new ButtonBean("本地应用", R.drawable.cha_apps));
        otherList.add(new ButtonBean("查网站", R.drawable.cha_website));
        otherList.add(new ButtonBean("查天气", R.drawable.cha_tianqi));
    }

    public void addChildPagerView(final int position) {
        // Each button gets a quarter of the width from UtilTools.getWidth, so four buttons fill
        // the row; a width of 1080 gives 270 per button.
        int ChaWidth = UtilTools.getWidth(aContext) / 4;

        View view = (RelativeLayout) mInflater.inflate(R.layout.item_helper_cha, null, false);

        view.setTag(position);
        RelativeLayout RlFrame = (RelativeLayout) view.findViewById(R.id.RlFrame);
        LinearLayout LlBackground = (LinearLayout) view.findViewById(R.id.LlBackground);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        ButtonBean bean = (ButtonBean) chaList.get(position);
        ivIcon.setBackgroundResource(bean.getIcon());
        ViewGroup.LayoutParams lparams = RlFrame.getLayoutParams();
        lparams.width = ChaWidth;
        RlFrame.setLayoutParams(lparams);

        LlBackground.setBackgroundResource(bean.getBgcolor());
        // The click is set on the inner background view, and the captured final position makes
        // each button send its own index.
        LlBackground.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(aContext, VariedFragmentActivity.class);
                intent.putExtra("activity_id", position);
                startActivity(intent);
            }
        });
        LlCha.addView(view);
    }

    /**
     * Holds a label, an icon resource and an optional background resource for one button or grid
     * cell.
     */
    class ButtonBean extends BaseBean {
        private String name;
        private int icon;
        private int bgcolor;

        public ButtonBean(String name, int icon, int bgcolor) {
            this.name = name;
            this.icon = icon;
            this.bgcolor = bgcolor;
        }

        public ButtonBean(String name, int icon) {
            this.name = name;
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public int getIcon() {
            return icon;
        }

        public int getBgcolor() {
            return bgcolor;
        }
    }

    public class OthersAdapter extends BaseAdapter {
        private Context context;
        private List<BaseBean> list;

        public OthersAdapter(Context context, List<BaseBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list is shown as an empty grid rather than failing.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the entry; the click listener works from
            // positions only.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Child views are looked up once and cached in a ViewHolder tag. Recycled cells reuse
            // the holder, so every visibility below is set in both branches to clear the previous
            // cell's state.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.item_user_others, null, false);
                holder.RlDownPart = (LinearLayout) convertView.findViewById(R.id.RlDownPart);
                holder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
                holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                holder.viewRight = convertView.findViewById(R.id.viewRight);
                holder.viewBottom = convertView.findViewById(R.id.viewBottom);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // hide the right divider on the last column of the 3x3 grid
            if (position == 2 || position == 5 || position == 8) {
                holder.viewRight.setVisibility(View.INVISIBLE);
            } else {
                holder.viewRight.setVisibility(View.VISIBLE);
            }

            // hide the bottom divider on the last row
            if (position == 6 || position == 7 || position == 8) {
                holder.viewBottom.setVisibility(View.INVISIBLE);
            } else {
                holder.viewBottom.setVisibility(View.VISIBLE);
            }

            ViewGroup.LayoutParams lparams = holder.RlDownPart.getLayoutParams();

            // Each row gets a third of the screen height left after subtracting dip2px of 300; if
            // the screen is 1920 pixels high and dip2px returns 900, each cell is (1920 - 900) / 3
            // = 340 pixels high.
            @SuppressWarnings("deprecation")
			int gvheight = aContext.getWindowManager().getDefaultDisplay()
                    .getHeight()
                    - UtilTools.dip2px(aContext, 300);
            lparams.height = gvheight / 3;
            holder.RlDownPart.setLayoutParams(lparams);

            // The icon background is set only when the icon is non-zero, so a recycled cell would
            // keep its old icon for an entry without one.
            if (list != null && list.size() > 0) {
                ButtonBean bean = (ButtonBean) list.get(position);
                if (bean != null) {
                    holder.tvName.setText(bean.getName());
                    if (bean.getIcon() != 0) {
                        holder.ivIcon.setBackgroundResource(bean.getIcon());
                    }
                }
            }
            return convertView;
        }

        /**
         * Cached child views of one grid cell, including the two divider views whose visibility
         * depends on the cell's row and column.
         */
        private class ViewHolder {
            private LinearLayout RlDownPart;
            private ImageView ivIcon;
            private TextView tvName;

            private View viewRight;
            private View viewBottom;
        }
    }

}

/*
 * Binds a WeatherBean row with the temperature and its unit, the city and the weather text, plus a
 * button that opens CityChannelActivity flagged with isFromWeather. Everything is recomputed from
 * the bean on each bind, and nothing is kept between binds except the cached views.
 */
package com.ixberix.cnwest.adapter.delegate;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;
import com.ixberix.cnwest.bean.WeatherBean;
import com.ixberix.cnwest.module.home.news.channel.city.CityChannelActivity;

import java.util.List;

import net.obvitra.common.adapter.AbstractViewHolder;
import net.obvitra.common.adapter.delegate.AdapterDelegate;
import net.obvitra.common.util.IntentUtil;

/**
 * 新闻列表中的天气卡片：一条 WeatherBean 显示城市、温度和天气。“切换城市”打开城市列表(isFromWeather)，
 * 选中的城市保存为 myCity 并发出 CityChangeEvent；本地频道下次刷新时按它取天气（GetNews 把卡片放在第一页顶上）。
 */
public class WeatherDelegate extends AdapterDelegate<List> {

    public WeatherDelegate(LayoutInflater inflater) {
        super(inflater);
    }

    @Override
    protected boolean isForViewType(List items, int position) {
        Object object = items.get(position);
        // Only the WeatherBean class itself, or a supertype, matches. Subclass instances are not
        // claimed here.
        return object != null && object.getClass().isAssignableFrom(WeatherBean.class);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new WeatherViewHolder(mInflater.inflate(R.layout.item_news_weather, parent, false));
    }

    @Override
    protected void onBindViewHolder(List items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        WeatherViewHolder viewHolder = (WeatherViewHolder) holder;
        WeatherBean bean = (WeatherBean) items.get(position);
        // A null or empty unit falls back to ℃, as TextUtils.isEmpty treats both alike.
        String unit = TextUtils.isEmpty(bean.getNewsTempUnit()) ? "℃" : bean.getNewsTempUnit();
        // An empty temperature shows "--" on its own, without the unit. Otherwise the temperature
        // and unit are joined, so "12" with an empty unit gives "12℃".
        viewHolder.tv_temp.setText(TextUtils.isEmpty(bean.getNewsTemp()) ? "--" : bean.getNewsTemp() + unit);
        viewHolder.tv_city.setText(bean.getNewsCity());
        // tv_desc keeps its layout colour, because only the temperature and city are recoloured
        // below.
        viewHolder.tv_desc.setText(bean.getWeather());
        // Night mode is read on every bind, so a rebind after a mode switch picks up the colours.
        int color = ProjectApplication.isInNightMode() ? Color.parseColor("#e0e0e0") : Color.parseColor("#1A1F25");
        viewHolder.tv_temp.setTextColor(color);
        viewHolder.tv_city.setTextColor(color);
        // The click carries no city data. It only opens CityChannelActivity with the isFromWeather
        // flag.
        viewHolder.tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), CityChannelActivity.class);
                intent.putExtra("isFromWeather", true);
                IntentUtil.startIntent(v.getContext(), intent);
            }
        });
    }

    /**
     * The holder caches the four views, looked up once per inflated card.
     */
    static class WeatherViewHolder extends AbstractViewHolder {
        private final TextView tv_temp;
        private final TextView tv_city;
        private final TextView tv_desc;
        private final TextView tv_change;

        WeatherViewHolder(View itemView) {
            super(itemView);
            tv_temp = itemView.findViewById(R.id.tv_weather_temp);
            tv_city = itemView.findViewById(R.id.tv_weather_city);
            tv_desc = itemView.findViewById(R.id.tv_weather_desc);
            tv_change = itemView.findViewById(R.id.tv_weather_change_city);
        }
    }
}

/*
 * Describes one news or live channel as parsed from the channel list response, keeps local flags
 * for channel management, and builds the page that shows the channel. Gson fills the fields
 * through the no-argument constructor and accepts two spellings for several keys, while LIST_TYPE
 * gives it the wrapped list shape. getFragment picks a fragment and a data use case from classType
 * and creates a fresh page with a presenter on every call. getOnLineFragment does the same for the
 * live list, and isCityClass combines the server flag with typeid.
 */
package com.ixberix.cnwest.bean;

import androidx.fragment.app.Fragment;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ixberix.cnwest.module.home.news.list.H5ListFragment;
import com.ixberix.cnwest.module.home.news.list.NewsListFragment;
import com.ixberix.cnwest.module.home.news.list.NewsListPresenter;
import com.ixberix.cnwest.module.home.news.list.recommend.NewsRecommendListFragment;
import com.ixberix.cnwest.module.home.news.list.recommend.NewsRecommendListPresenter;
import com.ixberix.cnwest.module.home.news.list.usecase.GetH5News;
import com.ixberix.cnwest.module.home.news.list.usecase.GetNews;
import com.ixberix.cnwest.module.home.news.list.usecase.GetNormalNews;
import com.ixberix.cnwest.module.online.video.list.OnLineVideoListFragment;
import com.ixberix.cnwest.module.online.video.list.OnLineVideoListPresenter;
import com.ixberix.cnwest.module.online.video.list.usecase.GetOnLineVideoList;
import net.obvitra.common.indicator.PositionIndicator;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 新闻频道 / 直播频道。classType 决定频道页的类型（见 getFragment），typeid 2 为地市频道。
 */
public class ChannelBean implements Serializable {
    /**
     * 频道接口的返回：ResultBean<List<ChannelBean>>
     */
    public static final transient Type LIST_TYPE = new TypeToken<ResultBean<List<ChannelBean>>>() {
    }.getType();

    /**
     * classType：普通新闻列表
     */
    public static final int CLASS_TYPE_NEWS = 0;
    /**
     * classType：推荐（个性化推荐列表）
     */
    public static final int CLASS_TYPE_RECOMMEND = 1;
    /**
     * classType：H5 频道，整页是一个网页
     */
    public static final int CLASS_TYPE_H5 = 2;
    /**
     * classType：专题频道（全部专题列表）
     */
    public static final int CLASS_TYPE_TOPIC = 3;

    /**
     * typeid：地市频道（getCityChannels 以 typeid=2 请求）
     */
    public static final int TYPE_CITY = 2;

    /**
     * This is also the source of the string id handed to each page and use case in getFragment.
     */
    private int id;
    private String className;
    /**
     * 频道分类，与请求参数 typeid 一致：2 地市
     */
    private int typeid;
    private int sort;
    /**
     * 频道页类型，见 CLASS_TYPE_*
     */
    @SerializedName(value = "classType", alternate = {"newsClassType"})
    private int classType;
    /**
     * Either key, cityClass or isCityClass, lands in this field; isCityClass() also treats typeid
     * 2 as a city channel regardless of this value.
     */
    @SerializedName(value = "cityClass", alternate = {"isCityClass"})
    private boolean cityClass;
    /**
     * 固定在前面的频道（不能移动、删除）
     */
    @SerializedName(value = "top", alternate = {"isTop"})
    private boolean top;
    /**
     * 是否在“我的频道”中（频道管理时本地改动）
     */
    @SerializedName(value = "mine", alternate = {"isMine"})
    private boolean mine = true;
    /**
     * Starts false, and nothing in this class changes it except the setter.
     */
    private boolean select;

    /**
     * Keep this constructor: Gson uses a no-argument constructor when one exists, and that is what
     * lets mine default to true when the response has neither mine nor isMine.
     */
    public ChannelBean() {
    }

    /**
     * @param id        频道 id
     * @param className 频道名
     * @param typeid    频道分类
     * @param sort      排序，-1 为不排序
     */
    public ChannelBean(int id, String className, int typeid, int sort) {
        // Fields not passed here keep their defaults. classType is 0, so getFragment returns a
        // normal news list, cityClass and top are false, and mine is true.
        this.id = id;
        this.className = className;
        this.typeid = typeid;
        this.sort = sort;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    /**
     * 地市频道：服务器标为地市，或 typeid 为 2
     */
    public boolean isCityClass() {
        // For example, typeid 2 with cityClass false gives true, and typeid 1 with cityClass true
        // also gives true. Only cityClass false together with a typeid other than 2 gives false.
        return cityClass || typeid == TYPE_CITY;
    }

    public void setCityClass(boolean cityClass) {
        this.cityClass = cityClass;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isMine() {
        return mine;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * 新闻首页的频道页。每次调用都新建页面和它的 presenter（presenter 在构造时绑定到页面）。
     * 推荐 -> NewsRecommendListFragment；H5 -> H5ListFragment；专题 -> NewsListFragment（全部专题）；
     * 其余（含地市频道） -> NewsListFragment（按频道 id 取新闻）。
     */
    public Fragment getFragment() {
        // Computed once and shared: for id 12 the fragment id and the use case both receive the
        // string 12.
        String classId = String.valueOf(id);
        // Any classType not listed, such as 7, reaches the default branch and is shown as a normal
        // news list.
        switch (classType) {
            case CLASS_TYPE_RECOMMEND: {
                NewsRecommendListFragment fragment = new NewsRecommendListFragment();
                fragment.setFramgentId(classId);
                fragment.setFramgentName(className);
                // The presenter is created only for what its constructor does; without this line
                // the recommendation page would be returned with no presenter.
                new NewsRecommendListPresenter(fragment, new GetNews(classId));
                return fragment;
            }
            case CLASS_TYPE_H5: {
                H5ListFragment fragment = new H5ListFragment();
                fragment.setChannelBean(this);
                // The H5 branch creates no presenter and sets no fragment id or name; the page
                // gets its use case directly.
                fragment.setGetH5News(new GetH5News(classId));
                return fragment;
            }
            case CLASS_TYPE_TOPIC: {
                NewsListFragment fragment = new NewsListFragment();
                fragment.setChannelBean(this);
                fragment.setFramgentId(classId);
                fragment.setFramgentName(className);
                // This branch matches the default one except for the use case, GetNormalNews
                // instead of GetNews.
                new NewsListPresenter(fragment, new GetNormalNews(classId));
                return fragment;
            }
            case CLASS_TYPE_NEWS:
            default: {
                NewsListFragment fragment = new NewsListFragment();
                fragment.setChannelBean(this);
                fragment.setFramgentId(classId);
                fragment.setFramgentName(className);
                new NewsListPresenter(fragment, new GetNews(classId));
                return fragment;
            }
        }
    }

    /**
     * 直播页的频道页：直播列表，按本频道取数据（id 10 为预告频道，见 GetOnLineVideoList）
     */
    public Fragment getOnLineFragment() {
        OnLineVideoListFragment fragment = new OnLineVideoListFragment();
        fragment.setChannelBean(this);
        // Each call passes a new PositionIndicator, so live list pages never share one.
        new OnLineVideoListPresenter(fragment, new GetOnLineVideoList(this, new PositionIndicator()));
        return fragment;
    }
}

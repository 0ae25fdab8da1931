/*
 * Holds the points mall home page: carousel banners, goods grouped by category, the member's
 * points and the sort options. ListBean nests GoodsListBean, which GoodRecommedListBean reuses for
 * its recommendations. Every nested type implements Serializable, so the whole tree can be
 * serialized as long as the list implementations are serializable too.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商城首页：轮播、商品分类、会员积分和排序方式
 */
public class JiFenMainListBean implements Serializable {
    /**
     * All four lists and memberData are null until set, so check them before iterating.
     */
    private List<BannerData> banner;
    private List<ListBean> list;
    private MemberData memberData;
    private List<SortBean> sortType;

    public List<BannerData> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerData> banner) {
        this.banner = banner;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public MemberData getMemberData() {
        return memberData;
    }

    public void setMemberData(MemberData memberData) {
        this.memberData = memberData;
    }

    public List<SortBean> getSortType() {
        return sortType;
    }

    public void setSortType(List<SortBean> sortType) {
        this.sortType = sortType;
    }

    /**
     * 轮播图：newsShowType 4 为外链，否则打开商品
     */
    public static class BannerData implements Serializable {
        /**
         * Only one of goodsId and newsOuturl matters for a given banner, chosen by newsShowType;
         * when unset, goodsId defaults to 0 and newsOuturl to null.
         */
        private String bannerImg;
        private int goodsId;
        /**
         * Defaults to 0, which is not 4, so under the listed rule a banner with no type opens
         * goods.
         */
        private int newsShowType;
        private String newsOuturl;

        public String getBannerImg() {
            return bannerImg;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getNewsShowType() {
            return newsShowType;
        }

        public void setNewsShowType(int newsShowType) {
            this.newsShowType = newsShowType;
        }

        public String getNewsOuturl() {
            return newsOuturl;
        }

        public void setNewsOuturl(String newsOuturl) {
            this.newsOuturl = newsOuturl;
        }

    }

    /**
     * 一个商品分类：integralLevels 为筛选用的积分区间，如 "0-500"
     */
    public static class ListBean implements Serializable {
        private int cateId;
        private int oid;
        private String typeName;
        /**
         * Each range is text such as "0-500"; to compare it with an int balance, split it at the
         * hyphen into "0" and "500" and parse both, after which a balance of 320 falls inside.
         */
        private List<String> integralLevels;
        private List<GoodsListBean> goodsList;

        public int getCateId() {
            return cateId;
        }

        public void setCateId(int cateId) {
            this.cateId = cateId;
        }

        public int getOid() {
            return oid;
        }

        public void setOid(int oid) {
            this.oid = oid;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<String> getIntegralLevels() {
            return integralLevels;
        }

        public void setIntegralLevels(List<String> integralLevels) {
            this.integralLevels = integralLevels;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * 商品
         */
        public static class GoodsListBean implements Serializable {
            private int id;
            private String name;
            /**
             * Image strings for the goods, returned by reference.
             */
            private List<String> thumbs;
            /**
             * The points cost as an int, named cost_integral as in JiFenDetailGood.
             */
            private int cost_integral;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<String> getThumbs() {
                return thumbs;
            }

            public void setThumbs(List<String> thumbs) {
                this.thumbs = thumbs;
            }

            public int getCost_integral() {
                return cost_integral;
            }

            public void setCost_integral(int cost_integral) {
                this.cost_integral = cost_integral;
            }

        }

    }

    /**
     * 排序方式，show 为本地选中状态
     */
    public static class SortBean implements Serializable {
        private String name;
        private String tag;
        /**
         * Local UI state that defaults to false; nothing here keeps only one option shown, so the
         * list owner must clear the others when one is picked.
         */
        private boolean show;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

    }

    /**
     * 会员积分，iCanBuy 为“我能兑换”的积分区间，如 "0-500"
     */
    public static class MemberData implements Serializable {
        /**
         * The member's current points balance, which is 0 both when unset and when truly zero.
         */
        private int integral;
        /**
         * Uses the same text range format as integralLevels; with "0-500" and an integral of 320,
         * the member falls inside the range after splitting and parsing.
         */
        private String iCanBuy;

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        /**
         * The accessor is getiCanBuy with a lowercase i, so a search for getICanBuy finds nothing.
         */
        public String getiCanBuy() {
            return iCanBuy;
        }

        public void setiCanBuy(String iCanBuy) {
            this.iCanBuy = iCanBuy;
        }

    }

}

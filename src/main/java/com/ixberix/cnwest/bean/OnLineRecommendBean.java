/*
 * Holds two groups: lives, a LivesBean that wraps only a plain item list, and prevLives, a
 * PrevLives with its own total and list. Both start null, so reading getLives().getList() needs a
 * null check at each step.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播推荐：本周 / 下周的直播和预告
 */
public class OnLineRecommendBean implements Serializable {
    private LivesBean lives;
    private PrevLives prevLives;

    public LivesBean getLives() {
        return lives;
    }

    public void setLives(LivesBean lives) {
        this.lives = lives;
    }

    public PrevLives getPrevLives() {
        return prevLives;
    }

    public void setPrevLives(PrevLives prevLives) {
        this.prevLives = prevLives;
    }

    /**
     * Static nested, so it needs no outer instance and serializes on its own.
     */
    public static class LivesBean implements Serializable {
        private List<NewsListBean> list;

        public List<NewsListBean> getList() {
            return list;
        }

        public void setList(List<NewsListBean> list) {
            this.list = list;
        }

    }

}

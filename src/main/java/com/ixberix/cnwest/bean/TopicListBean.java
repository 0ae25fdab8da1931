/*
 * Carries a list of topic entries, each an id and a name, as a serializable holder with no logic
 * of its own.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 热线话题列表
 */
public class TopicListBean implements Serializable {
    /**
     * Stays null until set; nothing here creates an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry: id identifies the topic and name is the text shown for it.
     */
    public static class ListBean implements Serializable {
        private int id;
        private String name;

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

    }

}

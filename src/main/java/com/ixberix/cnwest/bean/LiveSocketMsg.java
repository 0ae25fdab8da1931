/*
 * Models a live-room comment message: an event tag and a data object holding two lists, toplists
 * and datalists, that share one comment type. Each comment pairs its text and speaker type with a
 * nested User that gives a name and an icon. Every level stays null until set, so readers walk
 * event, data, list, item and user with null checks. All types are Serializable so a message can
 * be passed as one object.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间长连接的评论消息：event 为 "init" 或 "push"
 */
public class LiveSocketMsg implements Serializable {
    /**
     * Compared as a plain string; the class comment names only two values.
     */
    private String event;
    private DataBean data;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Both lists use the same item type, so one renderer can draw items from either list.
         */
        private List<DatalistsBean> toplists;
        private List<DatalistsBean> datalists;

        public List<DatalistsBean> getToplists() {
            return toplists;
        }

        public void setToplists(List<DatalistsBean> toplists) {
            this.toplists = toplists;
        }

        public List<DatalistsBean> getDatalists() {
            return datalists;
        }

        public void setDatalists(List<DatalistsBean> datalists) {
            this.datalists = datalists;
        }

        /**
         * 一条评论，userType 为发言人的类型
         */
        public static class DatalistsBean implements Serializable {
            private String content;
            /**
             * Kept as a string rather than a number, so checks against it must be string
             * comparisons.
             */
            private String userType;
            private User user;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public User getUser() {
                return user;
            }

            public void setUser(User user) {
                this.user = user;
            }

            /**
             * Nested inside the comment item, so each comment carries its own speaker name and
             * icon.
             */
            public static class User implements Serializable {
                private String name;
                private String icon;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

            }

        }

    }

}

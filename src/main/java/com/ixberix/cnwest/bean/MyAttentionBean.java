/*
 * Models the user's follow lists as two parallel groups, one of departments and one of topics.
 * Each group holds a display name, a count and a list of entries. The two entry types differ only
 * in their key field: oid for departments and id for topics. Nothing here ties count to the list
 * size, so a shown count and a counted list can disagree. Both groups and their lists stay null
 * until set, so readers check each level.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的关注：部门和话题
 */
public class MyAttentionBean implements Serializable {
    private OrgListBean orgList;
    private RxKwListBean rxKwList;

    public OrgListBean getOrgList() {
        return orgList;
    }

    public void setOrgList(OrgListBean orgList) {
        this.orgList = orgList;
    }

    public RxKwListBean getRxKwList() {
        return rxKwList;
    }

    public void setRxKwList(RxKwListBean rxKwList) {
        this.rxKwList = rxKwList;
    }

    public static class OrgListBean implements Serializable {
        private String name;
        /**
         * Primitive int, so a count that is never set reads as 0 even when the list holds entries.
         */
        private int count;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One followed department, keyed by oid, which reads as 0 when never set.
         */
        public static class ListBean implements Serializable {
            private int oid;
            private String name;
            private String avatar;
            private String description;

            public int getOid() {
                return oid;
            }

            public void setOid(int oid) {
                this.oid = oid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

        }

    }

    /**
     * Same shape as the department group, but its entries are ListBeanX, so the two entry types
     * stay distinct.
     */
    public static class RxKwListBean implements Serializable {
        private String name;
        /**
         * Separate from the department count; each group carries its own total.
         */
        private int count;
        private List<ListBeanX> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * One followed topic, keyed by id rather than oid, so code that handles both groups must
         * read the key by type.
         */
        public static class ListBeanX implements Serializable {
            private int id;
            private String name;
            private String avatar;
            private String description;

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

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

        }

    }

}

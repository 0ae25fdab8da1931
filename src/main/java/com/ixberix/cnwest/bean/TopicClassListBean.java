/*
 * Serializable holder of a TopicDetailClassBean list and an int cos that starts at 0; the two are
 * stored independently of each other.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

public class TopicClassListBean implements Serializable {
	
	List<TopicDetailClassBean> list ;
	int cos=0;
	
	public int getCos() {
		return cos;
	}
	public void setCos(int cos) {
		this.cos = cos;
	}
	public List<TopicDetailClassBean> getList() {
		return list;
	}
	public void setList(List<TopicDetailClassBean> list) {
		this.list = list;
	}

}

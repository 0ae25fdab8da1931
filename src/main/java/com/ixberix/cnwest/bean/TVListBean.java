/*
 * Serializable wrapper holding a list of TVBean entries, stored and returned by reference.
 */
package com.ixberix.cnwest.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 *电台列表Bean
 */
public class TVListBean implements  Serializable {

	List<TVBean> tvBeans;
	
	
	public List<TVBean> getTvBeans() {
		return tvBeans;
	}

	public void setTvBeans(List<TVBean> list) {
		this.tvBeans = list;
	}


}

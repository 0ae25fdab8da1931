/*
 * Serializable wrapper around a list of NVideoclassBean. The list starts as an empty ArrayList, so
 * getList returns non-null unless setList is given null.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频分类List
 */
public class NVideoclassListBean extends BaseBean implements Serializable{
	private List<NVideoclassBean> list = new ArrayList<NVideoclassBean>();

	public List<NVideoclassBean> getList() {
		return list;
	}

	public void setList(List<NVideoclassBean> list) {
		this.list = list;
	}
	

}

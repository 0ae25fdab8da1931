/*
 * Data holder for a news category with its id, type id, name, picture URL, sort order and bookable
 * flag.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

public class NNewsclassBean extends BaseBean{
	private Integer id;
	private Integer typeid;
	private String newsclassname;
	private String newsclasspicurl;
	private Integer sort;
	private Integer isbookable;
	/**
	 * Sets only the id, type id and name; the picture URL, sort and isbookable stay null.
	 */
	public NNewsclassBean(Integer id,Integer typeid,String newsclassname){
		this.id = id;
		this.typeid = typeid;
		this.newsclassname = newsclassname;
	}
	/**
	 * Sets everything except isbookable, which only setIsbookable can fill.
	 */
	public NNewsclassBean(Integer id,Integer typeid,String newsclassname,String newsclasspicurl,Integer sort){
		this.id = id;
		this.typeid = typeid;
		this.newsclassname = newsclassname;
		this.newsclasspicurl = newsclasspicurl;
		this.sort = sort;
	}
	
	/**
	 * Every field starts null; values are then filled in through the setters.
	 */
	public NNewsclassBean(){
		
	}
	
	public Integer getIsbookable() {
		return isbookable;
	}
	public void setIsbookable(Integer isbookable) {
		this.isbookable = isbookable;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getTypeid() {
		return typeid;
	}
	public void setTypeid(Integer typeid) {
		this.typeid = typeid;
	}
	public String getNewsclassname() {
		return newsclassname;
	}
	public void setNewsclassname(String newsclassname) {
		this.newsclassname = newsclassname;
	}
	public String getNewsclasspicurl() {
		return newsclasspicurl;
	}

	public void setNewsclasspicurl(String newsclasspicurl) {
		this.newsclasspicurl = newsclasspicurl;
	}

	public Integer getSort() {
		return sort;
	}
	public void setSort(Integer sort) {
		this.sort = sort;
	}
	
	
}

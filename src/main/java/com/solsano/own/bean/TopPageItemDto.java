/*
 * A video list row whose fields keep the upper-case names ID, TITLE, PICLINKS and MULTIATTACH,
 * with accessors such as getID to match. Any mapping that matches fields by name must use these
 * exact spellings. ID is a String here, not a number.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 视频列表项（服务器字段为大写）
 */
public class TopPageItemDto extends BaseBean {
	private String ID;
	private String TITLE;
	private String PICLINKS;
	private String MULTIATTACH;

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getTITLE() {
		return TITLE;
	}

	public void setTITLE(String TITLE) {
		this.TITLE = TITLE;
	}

	public String getPICLINKS() {
		return PICLINKS;
	}

	public void setPICLINKS(String PICLINKS) {
		this.PICLINKS = PICLINKS;
	}

	public String getMULTIATTACH() {
		return MULTIATTACH;
	}

	public void setMULTIATTACH(String MULTIATTACH) {
		this.MULTIATTACH = MULTIATTACH;
	}

}

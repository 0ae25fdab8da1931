/*
 * One broadcast schedule entry: a name with start and end times. The times are kept as Strings, so
 * nothing here parses them or checks that end comes after start.
 */
package com.solsano.own.bean;

import com.solsano.own.base.BaseBean;

/**
 * 广播节目单中的一项
 */
public class RadioMenuBean extends BaseBean {
	private String name;
	private String start;
	private String end;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

}

/*
 * Callback that receives the current and previous horizontal and vertical sizes each time a scroll
 * is reported.
 */
package com.handmark.pulltorefresh.library;

public interface ScrollCallBack {
	
public void onScroll(int curHSize,int curVSize,int oldHSize,int oldVSize);
	
}

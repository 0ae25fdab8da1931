/*
 * Lets the user drag a grid item to a new place, either within this grid or into one linked grid.
 * On a down event over an item, the grid records where the touch sits inside the item and where
 * the grid sits on screen, snapshots the item into a bitmap and shows it in a floating window.
 * Move events then reposition that window and track the item under the finger, and the up event
 * removes the window and reorders this adapter or moves the item to the other adapter.
 * addRelatedGridView has to be called before any drop, because onDrop reads the linked grid, its
 * adapter and its title layout unconditionally.
 */
package com.solsano.own.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberix.cnwest.R;
import com.ixberix.cnwest.ui.NewsCustomActivity.DragGridAdapter;
import com.solsano.own.base.BaseBean;
import com.solsano.own.bean.CustomBean;
import com.solsano.own.tools.WindowTools;

public class DragGridView extends GridView {
	private int dragSrcPosition;      // 被拖动的item索引  
    private int dragPosition;         // 正在拖动的item索引  
    
    private int dragPointX;           // 在当前子项内的位置  
    private int dragPointY;           // 在当前子项内的位置  
    private int dragOffsetX;          // 当前视图与屏幕的距离  
    private int dragOffsetY;          // 当前视图与屏幕的距离  
    /**
     * Last window position accepted by onDrag; when a drag limited to this grid leaves its bounds,
     * the snapshot is put back here, so it stays at the edge.
     */
    private int oldWindowX;
    private int oldWindowY;
  
    private ImageView dragImageView;   // 被拖动的item的视图：快照  
  
    private WindowManager windowManager;         // windows管理器  
    private WindowManager.LayoutParams windowParams; // window布局参数  
  
    private int scaledTouchSlop;      // 判断滑动的距离  
    private int upScrollBounce;       // 向上滚动的偏移量  
    private int downScrollBounce;	  // 向下滚动的偏移径。
    
    /**
     * The linked grid, its adapter and the title bar between the two grids; onDrop uses all three
     * to map a drop point into the other grid.
     */
    private DragGridView otherGridView;
	private DragGridAdapter otherAdapter;
	private LinearLayout otherTitleLayout;
	private int gridViewLevel;		   // 本view所在的层级，1为上面的，2为下面的。

	private boolean isLimitInSelf = false; // true禁止拖动的时候，gridView之间的移动，false为可以移动item。
	/**
	 * Raw screen y minus this height is compared with getHitRect rectangles in onDrag and onDrop.
	 */
	private int statusBarHeight;
	
	public DragGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		statusBarHeight = WindowTools.getStatusBarHeight(context);
	}
	
	 /** 
     * 关联另一个gridView，item可以拖动到该gridView中
     * @param otherGridView 
     */   
	public void addRelatedGridView(int gridViewLevel, DragGridView otherGridView, 
			LinearLayout otherTitleLayout, DragGridAdapter otherAdapter) {
		this.otherGridView = otherGridView;
		this.otherAdapter = otherAdapter;
		this.otherTitleLayout = otherTitleLayout;
		this.gridViewLevel = gridViewLevel;
	}
  
    /** 
     * 判断是否拖动 
     */  
	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a down event can start a drag; every other action goes straight to the default
        // handling.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            // Both the source and the current position start at the touched item; later moves
            // change only dragPosition.
            dragSrcPosition = dragPosition = pointToPosition(x, y);
            if (dragPosition == AdapterView.INVALID_POSITION) {
                return super.onInterceptTouchEvent(ev);
            }else{
            	// Children are indexed from the first visible row, so adapter position 7 with
            	// first visible position 4 is child 3.
            	ViewGroup itemView = (ViewGroup) getChildAt(dragPosition  
                        - getFirstVisiblePosition());  
                dragPointX = x - itemView.getLeft();  
                dragPointY = y - itemView.getTop();  
                // Raw minus local gives the grid's own screen origin, which converts local touch
                // points into window coordinates for the floating snapshot.
                dragOffsetX = (int) (ev.getRawX() - x);  
                dragOffsetY = (int) (ev.getRawY() - y);  
                
                View dragger = itemView.findViewById(R.id.RlItem);
                DragGridAdapter adapter = (DragGridAdapter) this.getAdapter();
				CustomBean bean = (CustomBean) adapter.getItemBean(dragPosition);
				// The item with this fixed name can never be dragged; returning false leaves the
				// event to the children and no snapshot is made.
				if(bean.getName().equals("头条")){
						return false;
				}
				// 禁止拖动的判断。
				if(bean.getIsBookable().equals("0")){					
					isLimitInSelf = true;
				}else{
					isLimitInSelf = false;
				}
                
                TextView tv = (TextView) dragger.findViewById(R.id.tvItemText);
                
                // The drag starts only when the touch falls inside the item's RlItem view,
                // allowing 20 px of extra height below it.
                if(     dragger != null  
                        && dragPointX > dragger.getLeft()  
                        && dragPointX < dragger.getRight()  
                        && dragPointY > dragger.getTop()  
                        && dragPointY < dragger.getBottom() + 20
                        ){  
                    // Scroll bands are the top and bottom quarters, widened by the touch slop
                    // around the start point: with height 800 and y 300, upScrollBounce is min(300
                    // - slop, 200) and downScrollBounce is max(300 + slop, 600).
                    upScrollBounce = Math.min(y - scaledTouchSlop, getHeight() / 4);  
                    downScrollBounce = Math.max(y + scaledTouchSlop, getHeight() * 3 / 4);  
                    // The old cache is destroyed first, so the snapshot shows the item as it looks
                    // now and not a stale cached image.
                    itemView.destroyDrawingCache();  
                    itemView.setDrawingCacheEnabled(true);  
                    Bitmap bm = Bitmap.createBitmap(itemView.getDrawingCache());  
                    startDrag(bm, x, y);  
                }
            }
        }else{
        	return super.onInterceptTouchEvent(ev);
        }
        // Returns false even after a drag starts, so the down event still reaches the children;
        // the drag itself is driven by onTouchEvent.
        return false;  
    }  
  
    @SuppressWarnings("deprecation")
	@Override  
    public boolean onTouchEvent(MotionEvent ev) {  
        // Events are consumed here only while a snapshot is showing over a valid item; otherwise
        // the grid scrolls and clicks as usual.
        if (dragImageView != null && dragPosition != AdapterView.INVALID_POSITION) {  
            int action = ev.getAction();  
            switch (action) {  
            case MotionEvent.ACTION_UP:  
                int upX = (int) ev.getX();  
                int upY = (int) ev.getY();  
                int upRawX = (int)ev.getRawX();
                int upRawY = (int)ev.getRawY();
                // The floating window is removed before onDrop changes the adapters.
                stopDrag();  
                onDrop(upX, upY, upRawX, upRawY);
                break;  
            case MotionEvent.ACTION_CANCEL:  
                // A cancelled gesture removes the snapshot without dropping, so the data stays
                // unchanged.
                stopDrag();  
                break;  
            case MotionEvent.ACTION_MOVE:  
                int moveX = (int) ev.getX();  
                int moveY = (int) ev.getY();  
                int moveRawX = (int)ev.getRawX();
                int moveRawY = (int)ev.getRawY();
                onDrag(moveX, moveY, moveRawX, moveRawY);  
                break;  
            default:  
                break;  
            }  
            return true;  
        }  
        return super.onTouchEvent(ev);  
    }  
  
    /** 
     * 准备拖动，初始化拖动项的图像 
     * 
     * @param bm  
     * @param x  
     * @param y  
     */  
    public void startDrag(Bitmap bm, int x, int y) {  
        // Removes any earlier snapshot so only one floating window exists at a time.
        stopDrag();  
  
        windowParams = new WindowManager.LayoutParams();  
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;  
        // Touch point minus the offset inside the item plus the grid's screen origin puts the
        // snapshot over the item: x 150, dragPointX 30, dragOffsetX 10 gives window x 130.
        windowParams.x = x - dragPointX + dragOffsetX;  
        windowParams.y = y - dragPointY + dragOffsetY;  
  
        windowParams.width = LayoutParams.WRAP_CONTENT;  
        windowParams.height = LayoutParams.WRAP_CONTENT;  
          
        // The window takes neither focus nor touches, so the following move and up events keep
        // reaching this grid.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE  
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE  
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON  
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;  
        windowParams.format = PixelFormat.TRANSLUCENT;  
        windowParams.windowAnimations = 0;  
  
        ImageView imageView = new ImageView(getContext());  
        imageView.setImageBitmap(bm);  
        // "window" is the name of the window manager system service.
        windowManager = (WindowManager) getContext().getSystemService("window");  
        windowManager.addView(imageView, windowParams);  
        dragImageView = imageView;  
    }  
    
    /** 
     * 拖动执行，在Move方法中执行 
     * 
     * @param rawY 
     * @param rawX 
     */  
    public void onDrag(int x, int y, int rawX, int rawY) {  
        if (dragImageView != null) {  
            windowParams.alpha = 0.8f;  
            // Same mapping as startDrag, so the snapshot keeps its grip point under the finger.
            windowParams.x = x - dragPointX + dragOffsetX;  
            windowParams.y = y - dragPointY + dragOffsetY;  
            
            if(isLimitInSelf){
            	//限制不能拖出该层gridView
            	Rect rect = new Rect();
            	this.getHitRect(rect);
            	// The raw point, shifted by the status bar height, is tested against this grid's
            	// rectangle; outside it, the last position is kept and the snapshot freezes at the
            	// edge.
            	if(!rect.contains(rawX, rawY-statusBarHeight)){
            		windowParams.x = oldWindowX;
            		windowParams.y = oldWindowY;
            	}
            }
            oldWindowX = windowParams.x;
            oldWindowY = windowParams.y;
            windowManager.updateViewLayout(dragImageView, windowParams);
        }
  
        // Over a gap between cells the position is invalid, so dragPosition keeps the last item
        // passed.
        int tempPosition = pointToPosition(x, y);  
        if (tempPosition != AdapterView.INVALID_POSITION) {  
            dragPosition = tempPosition;  
        }  
          
        // Inside the top or bottom band, selecting the current item scrolls the grid toward it.
        if(y < upScrollBounce || y > downScrollBounce){  
            setSelection(dragPosition);  
        }  
  
    }  
  
    /** 
     * 拖动完毕 
     *  
     * @param y 
     * @param x 
     * @param rawY 
     * @param rawX 
     */  
    @SuppressWarnings("deprecation")
	public void onDrop(int x, int y, int rawX, int rawY) {        
    	
    	// The raw drop point decides the case: inside the linked grid it is a move between grids,
    	// anywhere else a reorder within this grid.
    	Rect rect = new Rect();
    	otherGridView.getHitRect(rect);
    	if(rect.contains(rawX, rawY-statusBarHeight)){
    		
    		// An item limited to this grid is not moved; both adapters are only refreshed, which
    		// redraws the views while the data stays unchanged.
    		if(isLimitInSelf){    		
    		
    			DragGridAdapter adapter = (DragGridAdapter) this.getAdapter();
            	adapter.notifyDataSetChanged();
            	otherAdapter.notifyDataSetChanged();
            	
    		}else{
    			// Converts y from this grid's coordinates into the other grid's across the title
    			// bar: above this grid, with other height 400, title 50 and y -100, y becomes 350;
    			// below it, with this height 300, title 50 and y 420, y becomes 70.
    			if(y < 0){
    				y = otherGridView.getHeight() + y + otherTitleLayout.getHeight();
    			}else{
    				y = y - this.getHeight() - otherTitleLayout.getHeight();
    			}            	
    			int tempPosition = otherGridView.pointToPosition(x, y);
    	        if(tempPosition != AdapterView.INVALID_POSITION){
    	        	dragPosition = tempPosition;
    	        }
    	        
    	        // A drop above the first child, or on an empty grid, inserts at the start; past
    	        // the last child's bottom, or right of it on the last row, appends at getCount().
    	        if(otherGridView.getChildAt(0) == null || y < otherGridView.getChildAt(0).getTop()){
    	        	dragPosition = 0;
    	        }else if(y > otherGridView.getChildAt(otherGridView.getChildCount()-1).getBottom() || 
    	        		(y > otherGridView.getChildAt(otherGridView.getChildCount()-1).getTop() && 
    	        		 x > otherGridView.getChildAt(otherGridView.getChildCount()-1).getRight() )){
    	        	dragPosition = otherAdapter.getCount();
    	        }
    	        // 上面的gridView
    	        if(gridViewLevel == 2){
    	        	if(otherGridView.getChildAt(0) == null || y < otherGridView.getChildAt(0).getTop()
    	        			|| ((    	        				
    	        				x < otherGridView.getChildAt(0).getRight() && 
        					y < otherGridView.getChildAt(0).getBottom()
    	        			))){
    	        		dragPosition = 1;
    	        	}
        		}
    	        
    	        // The accepted range is 0 to getCount() inclusive; the item is inserted at that
    	        // position.
    	        if(dragPosition > -1 && dragPosition < otherAdapter.getCount() + 1){
        	        DragGridAdapter adapter = (DragGridAdapter) this.getAdapter();
        	        // The bean is read before remove, because removing shifts every later
        	        // position.
        	        BaseBean dragItemBean = adapter.getItemBean(dragSrcPosition);
        	        adapter.remove(dragSrcPosition);
        	        otherAdapter.insert(dragItemBean, dragPosition);
        	        
        	        adapter.notifyDataSetChanged();
        	        otherAdapter.notifyDataSetChanged();
    	        }
    		}
    		
    	}else{
    		
    		// Dropping within this grid reorders its own adapter.
    		int tempPosition = pointToPosition(x, y);  
            if(tempPosition != AdapterView.INVALID_POSITION){  
            	dragPosition = tempPosition;  
            }
            
            // Above the first child the target is position 1; past the last child it is the last
            // position, getCount() - 1.
            if(y < getChildAt(0).getTop()){
	        	dragPosition = 1;
	        }else if(y > getChildAt(getChildCount()-1).getBottom() || 
	        		(y > getChildAt(getChildCount()-1).getTop() && 
	        		 x > getChildAt(getChildCount()-1).getRight() )){
	        	dragPosition = getAdapter().getCount() - 1;
	        }
            
            // In the level 1 grid, a drop above or into the first cell goes to position 0 instead,
            // overriding the value chosen above.
            if(gridViewLevel == 1){
            	if(getChildAt(0) == null || y < getChildAt(0).getTop()
            			|| ((    	        				
    	        				x < getChildAt(0).getRight() && 
				y < getChildAt(0).getBottom()
	        			))){
            		dragPosition = 0;
            	}
    		}
            
            // Remove then insert at the target index: moving position 2 to 5 in a, b, c, d, e, f,
            // g removes c and inserts it at index 5, giving a, b, d, e, f, c, g.
            if(dragPosition != dragSrcPosition && dragPosition > -1 && dragPosition < getAdapter().getCount()){
            	DragGridAdapter adapter = (DragGridAdapter) this.getAdapter();
                BaseBean dragItemBean = adapter.getItemBean(dragSrcPosition);
                adapter.remove(dragSrcPosition);
                adapter.insert(dragItemBean, dragPosition);
                
                adapter.notifyDataSetChanged();
            }
    		
    	}
    }  
  
    /** 
     * 拖动结束，删除拖动item图像 
     */  
    public void stopDrag() {  
        // Does nothing when no snapshot is showing, so startDrag and a cancel can both call it at
        // any time.
        if (dragImageView != null) {  
            windowManager.removeView(dragImageView);  
            dragImageView = null;  
        }  
    }  
}

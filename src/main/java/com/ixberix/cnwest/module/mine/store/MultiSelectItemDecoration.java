/*
 * Draws a multi-select gutter on a RecyclerView. In edit mode, every item is shifted right, and a
 * selected or unselected bitmap is painted beside each visible child. Selection is a set of
 * adapter positions that clickPosition and clickAll change and resetIds empties. None of these
 * methods requests a redraw or relayout, so the caller must trigger one before changes appear.
 * Positions are not remapped when items are inserted or removed.
 */
package com.ixberix.cnwest.module.mine.store;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixberix.cnwest.ProjectApplication;
import com.ixberix.cnwest.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.obvitra.common.util.DensityUtil;

public class MultiSelectItemDecoration extends RecyclerView.ItemDecoration {
  private boolean                 mIsInEditMode    = false;
  /**
   * Holds adapter positions. remove(position) boxes the int and removes by value, because this is
   * a Set and not a List.
   */
  private final HashSet<Integer>  mSelectPosition  = new HashSet<>();
  private Bitmap                  mSelectedDrawable;
  private Bitmap                  mNormalDrawable;
  private Paint                   mPaint;
  /**
   * Converted from dp to pixels once, when the object is created. The 38dp margin equals the 16dp
   * bitmap start plus the 22dp bitmap size, so the mark fills the gutter exactly.
   */
  private int                     mLeftMargin      = DensityUtil.dip2px(38);
  private int                     mBitmapStartX    = DensityUtil.dip2px(16);
  private int                     mBitmapLength    = DensityUtil.dip2px(22);

  {
    // The initializer runs before the constructor body, and it needs the ProjectApplication
    // instance to exist already.
    Resources resources = ProjectApplication.getInstance().getResources();
    mSelectedDrawable = BitmapFactory.decodeResource(resources, R.mipmap.iv_is_selection);
    mNormalDrawable = BitmapFactory.decodeResource(resources, R.mipmap.iv_selection);
    mPaint = new Paint();
  }

  public MultiSelectItemDecoration() {
    super();
  }

  public boolean isInEditMode() {
    return mIsInEditMode;
  }

  public void setInEditMode(boolean inEditMode) {
    mIsInEditMode = inEditMode;
  }

  public final List<Integer> getSelectPosition() {
    // Returns a copy, so the caller cannot change the selection through it. Its order follows
    // HashSet iteration and is not sorted.
    return new ArrayList<>(mSelectPosition);
  }

  @Override public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(c, parent, state);
  }

  @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    // In edit mode, draw a selected/unselected mark vertically centred left of each item
    if (!mIsInEditMode) {
      return;
    }
    int childCount = parent.getChildCount();
    View _child;
    int _offsetTop;
    for (int i = 0; i < childCount; i++) {
      _child = parent.getChildAt(i);
      // A child that is being removed can report NO_POSITION. Unless that value was added to the
      // set, such a child gets the unselected mark.
      int _position = parent.getChildAdapterPosition(_child);
      if (mSelectPosition.contains(_position)) {
        // Centres the mark vertically on the child. For example, with top 100, height 80 and a
        // 44px mark (22dp at density 2): 100 + 40 − 22 = 118. This assumes the decoded bitmap is
        // mBitmapLength tall, because drawBitmap draws at the bitmap's own size.
        _offsetTop = _child.getTop() + _child.getHeight() / 2 - mBitmapLength / 2;
        c.drawBitmap(mSelectedDrawable, mBitmapStartX, _offsetTop, mPaint);
      } else {
        _offsetTop = _child.getTop() + _child.getHeight() / 2 - mBitmapLength / 2;
        c.drawBitmap(mNormalDrawable, mBitmapStartX, _offsetTop, mPaint);
      }
    }
  }

  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // Shift items right in edit mode to make room for the selection mark
    outRect.set(mIsInEditMode ? mLeftMargin: 0, 0, 0, 0);
  }

//******************************************************************************************************//
//**********************************************按钮选择************************************************//
//******************************************************************************************************//

  public boolean clickPosition(int position) {
    // Toggles the position in or out of the set. The result is false in both branches, so it tells
    // the caller nothing.
    if (mSelectPosition.contains(position)) {
      mSelectPosition.remove(position);
      return false;
    } else {
      mSelectPosition.add(position);
      return false;
    }
  }

  public boolean clickAll(int position) {
    // Adds the position only and never removes it, so calling this for every position selects all
    // items without undoing earlier picks.
    if (mSelectPosition.contains(position)) {
      return false;
    } else {
      mSelectPosition.add(position);
      return false;
    }
  }

  public void resetIds() {
    if (mSelectPosition != null) {
      mSelectPosition.clear();
    }
  }

}

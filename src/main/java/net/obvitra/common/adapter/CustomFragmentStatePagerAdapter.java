/*
 * Shows one Fragment per ViewPager position and adds each one under a tag built from its position.
 * When a page leaves, its Fragment is removed and its saved instance state is kept, so a
 * re-created Fragment resumes where it was. Within one pass, instantiateItem and destroyItem queue
 * their adds and removes in a single shared FragmentTransaction, and finishUpdate commits it at
 * once. mFragments and mSavedState are lists indexed by position and padded with nulls, and
 * saveState and restoreState carry both through recreation.
 */
package net.obvitra.common.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 与 FragmentStatePagerAdapter 相同：离开的页面销毁 Fragment 并保存其状态，回来时恢复；
 * 不同之处是 Fragment 以 getFragmentTag(position) 为 tag 加入，
 * 之后可用 FragmentManager.findFragmentByTag 找到某一页。
 * 当前页的 Fragment 可见（setUserVisibleHint(true)），其余页不可见。
 */
public abstract class CustomFragmentStatePagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    /**
     * Pending transaction shared by every add and remove in one update pass; it is null between
     * passes.
     */
    private FragmentTransaction mCurTransaction = null;

    /**
     * Saved state for each position, filled when a page is destroyed; a null slot means the page
     * starts fresh.
     */
    private final ArrayList<Fragment.SavedState> mSavedState = new ArrayList<>();
    /**
     * Live Fragment for each position, or null once destroyed, so that a repeated request for a
     * position returns the same Fragment.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private Fragment mCurrentPrimaryItem = null;

    public CustomFragmentStatePagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * 返回 position 位置的新 Fragment
     */
    public abstract Fragment getItem(int position);

    /**
     * position 位置的 Fragment 加入 FragmentManager 时所用的 tag
     */
    public String getFragmentTag(int position) {
        // Position 2 yields the class name followed by ":2", so different adapter subclasses get
        // different tags.
        return getClass().getName() + ":" + position;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // Fragments are added to the container by its id, so a pager without an id cannot host
        // them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                    + " requires a view id");
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // 已存在的 Fragment 直接返回
        if (mFragments.size() > position) {
            Fragment f = mFragments.get(position);
            if (f != null) {
                return f;
            }
        }

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        Fragment fragment = getItem(position);
        // State saved when this position was destroyed is applied before the Fragment is added, so
        // it is restored on creation.
        if (mSavedState.size() > position) {
            Fragment.SavedState fss = mSavedState.get(position);
            if (fss != null) {
                fragment.setInitialSavedState(fss);
            }
        }
        // Pads with nulls so that set(position) works; for example, a list of size 1 and position
        // 3 gets three nulls.
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        // New pages start with their menu and visibility hint off; only setPrimaryItem turns them
        // on for the current page.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        mFragments.set(position, fragment);
        mCurTransaction.add(container.getId(), fragment, getFragmentTag(position));
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        while (mSavedState.size() <= position) {
            mSavedState.add(null);
        }
        // State can be saved only while the Fragment is added to the FragmentManager; otherwise
        // the slot is cleared and the page will start fresh.
        mSavedState.set(position, fragment.isAdded()
                ? mFragmentManager.saveFragmentInstanceState(fragment) : null);
        if (position < mFragments.size()) {
            mFragments.set(position, null);
        }

        mCurTransaction.remove(fragment);
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // This is called repeatedly during scrolling; the identity check means the visibility swap
        // happens only when the current page actually changes.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            // The commit is synchronous, so the added Fragments have their views by the end of the
            // pass. State loss is allowed so that a commit after the state has been saved does not
            // throw.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        Bundle state = null;
        if (mSavedState.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[mSavedState.size()];
            mSavedState.toArray(fss);
            // Saved states go under the "states" key as one array, null slots included, so that
            // the indices survive.
            state.putParcelableArray("states", fss);
        }
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment f = mFragments.get(i);
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                // Each live Fragment is stored as a FragmentManager reference under "f" plus its
                // position, for example "f3"; restoreState parses the position back out of this
                // key.
                String key = "f" + i;
                mFragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            mSavedState.clear();
            mFragments.clear();
            if (fss != null) {
                for (Parcelable fs : fss) {
                    mSavedState.add((Fragment.SavedState) fs);
                }
            }
            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = mFragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (mFragments.size() <= index) {
                            mFragments.add(null);
                        }
                        // Restored Fragments start with the menu hidden until setPrimaryItem
                        // selects one.
                        f.setMenuVisibility(false);
                        mFragments.set(index, f);
                    }
                }
            }
        }
    }
}

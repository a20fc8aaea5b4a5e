/*
 * Supplies the main screen's three tab fragments by index (HomeFragment, ClassListFragment and
 * MineFragment) and caches each one, so later calls for the same index return the same instance.
 */
package com.minobex.organ.teacher.tabs;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.minobex.organ.classmodule.view.ClassListFragment;
import com.minobex.organ.mainmodule.view.HomeFragment;
import com.minobex.organ.profilemodule.view.MineFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * A cache keyed by page index; an entry is created on the first getItem for that index and
     * kept for the adapter's lifetime.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public TabPagerAdapter(FragmentManager fm) {
        // 只有当前页面的 Fragment 进入 resumed 状态
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            switch (position) {
                case 0:
                    fragment = HomeFragment.newInstance();
                    break;
                case 1:
                    fragment = ClassListFragment.newInstance();
                    break;
                case 2:
                    fragment = MineFragment.newInstance();
                    break;
                default:
                    // Indexes outside 0 to 2 return null and are not cached; a getCount of 3 keeps
                    // the pager within range.
                    return null;
            }
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the number of cases in getItem.
        return 3;
    }
}

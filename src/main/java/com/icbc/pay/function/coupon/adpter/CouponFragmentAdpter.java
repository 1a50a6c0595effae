/*
 * FragmentPagerAdapter for a coupon pager. Page creation, page count and instantiation all come
 * from JniLib1642059715 calls. Only destroyItem runs in Java: it prints the position to standard
 * output before the default removal.
 */
package com.icbc.pay.function.coupon.adpter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bangcle.andJni.JniLib1642059715;

public class CouponFragmentAdpter extends FragmentPagerAdapter {
    private final int PAGER_COUNT = 3;

    public CouponFragmentAdpter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The returned Object is cast to Fragment, so anything else would fail here with a
        // ClassCastException.
        return (Fragment) JniLib1642059715.cL(this, position, 3072);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        System.out.println("position Destory" + position);
        // super.destroyItem must still run so that FragmentPagerAdapter can detach the page's
        // fragment.
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return JniLib1642059715.cI(this, 3071);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return JniLib1642059715.cL(this, container, position, 3073);
    }
}

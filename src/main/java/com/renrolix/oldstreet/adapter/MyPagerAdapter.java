/*
 * Feeds a ViewPager with fragments held in one list, built either as a three-page book of
 * BookPageFragment instances or from fragments passed in. Pages can be inserted or removed at an
 * index, and each change calls notifyDataSetChanged. Because getItemPosition returns
 * POSITION_NONE, the pager drops and recreates its pages after such a change instead of keeping
 * fragments at shifted positions. getCount and getItem read straight from the list, and
 * getFragmentlists hands out that same list.
 */
package com.renrolix.oldstreet.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.renrolix.oldstreet.fragment.BookPageFragment;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentStatePagerAdapter {

    @Override
    public int getItemPosition(Object object) {
        //防止notifydatasetChange,fragment不刷新
        return POSITION_NONE;
    }

    private ArrayList<Fragment> fragmentlists;
    /**
     * Reassigned for each page, so after a constructor only the last page's bundle stays
     * referenced.
     */
    private Bundle mBundle;

    public MyPagerAdapter(FragmentManager fm, String bookname) {
        super(fm);
        fragmentlists = new ArrayList<>();


        // Pages 0, 1 and 2 get the types first, center and last; only the first carries the book
        // name, only the center carries state edit, and each stores its index as a string.
        for (int i = 0; i < 3; i++) {

            if (i == 0) {
                mBundle = new Bundle();
                mBundle.putString("type", "first");

                mBundle.putString("bookname", bookname);

            } else if (i == 2) {
                mBundle = new Bundle();
                mBundle.putString("type", "last");

            } else {
                mBundle = new Bundle();
                mBundle.putString("type", "center");
                mBundle.putString("state", "edit");

            }

            mBundle.putString("position", "" + i);


            fragmentlists.add(BookPageFragment.newInstance(mBundle));
        }

    }

    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentlists) {
        super(fm);
        // A fresh list is made and the passed fragments copied in, so later changes to the
        // caller's list don't reach this adapter.
        if (this.fragmentlists==null){
            this.fragmentlists = new ArrayList<>();
        }
        this.fragmentlists.addAll(fragmentlists);
    }

    /**
     * Unlike the constructor, this keeps the caller's list object itself, so the caller's later
     * changes show after the next notify.
     */
    public void setFragmentlists(ArrayList<Fragment> fragmentlists) {
        this.fragmentlists = fragmentlists;
        notifyDataSetChanged();
    }

    /**
     * Builds the same three pages as the two-argument constructor, with the first page also given
     * imghead as firstpic and createtime.
     */
    public MyPagerAdapter(FragmentManager fm, String bookname, String imghead, String createtime) {
        super(fm);

        fragmentlists = new ArrayList<>();

        for (int i = 0; i < 3; i++) {

            if (i == 0) {
                mBundle = new Bundle();
                mBundle.putString("type", "first");

                mBundle.putString("bookname", bookname);
                mBundle.putString("firstpic", imghead);
                mBundle.putString("createtime", createtime);
                mBundle.putString("position", "" + i);

                fragmentlists.add(BookPageFragment.newInstance(mBundle));
            } else if (i == 2) {
                mBundle = new Bundle();
                mBundle.putString("type", "last");
                mBundle.putString("position", "" + i);

                fragmentlists.add(BookPageFragment.newInstance(mBundle));

            } else if (i == 1) {
                mBundle = new Bundle();
                mBundle.putString("type", "center");
                mBundle.putString("state", "edit");
                mBundle.putString("position", "" + i);

                fragmentlists.add(BookPageFragment.newInstance(mBundle));
            }

        }

    }


    @Override
    public int getCount() {   //获得size
        return fragmentlists.size();
    }


    @Override
    public Fragment getItem(int i) //获得当前Item
    {
        return fragmentlists.get(i);

    }

    /**
     * Removes the page at index only when the list is non-empty; an index outside the list still
     * throws from ArrayList.remove.
     */
    public void deletePage(int index) {

        if (canDelete()) {

            fragmentlists.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * pageIndex may run from 0 to the current size; later pages shift up by one, so inserting at 1
     * in a three-page book moves the old center page to index 2.
     */
    public void addFragment(int pageIndex, Fragment fragment) {

        fragmentlists.add(pageIndex, fragment);
        notifyDataSetChanged();
    }

    public ArrayList<Fragment> getFragmentlists() {
        return fragmentlists;
    }

    /**
     * True only when at least one page exists; on an empty list deletePage does nothing.
     */
    boolean canDelete() {
        if (fragmentlists.size() > 0) {
            return true;
        }
        return false;
    }

}

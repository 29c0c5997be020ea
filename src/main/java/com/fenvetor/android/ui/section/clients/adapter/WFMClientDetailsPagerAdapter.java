/*
 * Pager adapter for a client's details, with two pages built from clientId: an info page and a
 * jobs page. getItem creates a new fragment for each position. instantiateItem records whatever
 * fragment FragmentPagerAdapter returns, which may be new or restored, and destroyItem clears that
 * reference. getInfoFragment and getJobsFragment therefore return null while their page is not
 * instantiated.
 */
package com.fenvetor.android.ui.section.clients.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.section.clients.WFMClientInfoFragment;
import com.fenvetor.android.ui.section.clients.WFMClientJobsFragment;

/**
 * Two tabs for a client: 0 info (details and contacts), 1 the client's jobs.
 */
public class WFMClientDetailsPagerAdapter extends FragmentPagerAdapter {

    public final Context context;
    /**
     * Passed to the newInstance method of both page fragments.
     */
    public final long clientId;

    /**
     * Set when a page is instantiated and cleared when it is destroyed.
     */
    public WFMClientInfoFragment infoFragment;
    public WFMClientJobsFragment jobsFragment;

    public WFMClientDetailsPagerAdapter(Context context, FragmentManager fm, long clientId) {
        super(fm);
        this.context = context;
        this.clientId = clientId;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // getCount fixes the positions at 0 and 1, so any position other than 0 gets the jobs
        // title.
        return context.getString(position == 0 ? R.string.info : R.string.jobs);
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the manager has no fragment for the position; every position other than
        // 0 builds the jobs page.
        if (position == 0) {
            return WFMClientInfoFragment.newInstance(clientId);
        }
        return WFMClientJobsFragment.newInstance(clientId);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The manager may hand back a restored fragment instead of calling getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 0) {
            infoFragment = (WFMClientInfoFragment) fragment;
        } else {
            // Any position other than 0 is cast to the jobs fragment.
            jobsFragment = (WFMClientJobsFragment) fragment;
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        if (position == 0) {
            infoFragment = null;
        } else {
            jobsFragment = null;
        }
    }

    public WFMClientInfoFragment getInfoFragment() {
        return infoFragment;
    }

    public WFMClientJobsFragment getJobsFragment() {
        return jobsFragment;
    }
}

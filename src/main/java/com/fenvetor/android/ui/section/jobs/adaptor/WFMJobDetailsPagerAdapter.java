/*
 * Supplies the pages of a job's detail screen, one per entry in sections, so the list order is the
 * tab order. getItem builds the fragment for a section from jobId, and only when no reference is
 * held. instantiateItem records whichever fragment the base class returns, and destroyItem clears
 * that reference, so each getter returns null while its page is not instantiated. Every switch
 * throws an IllegalStateException for a section value it does not handle.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.section.jobs.WFMJobCostsFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobDocumentsFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobInfoFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobNotesFragment;

import java.util.List;

/**
 * Section values: 0 info, 1 notes, 2 documents, 3 costs.
 */
public class WFMJobDetailsPagerAdapter extends FragmentPagerAdapter {

    /**
     * Maps each page position to a section value; getCount is its size.
     */
    public List<Integer> sections;
    /**
     * Passed to the newInstance call of whichever fragment getItem creates.
     */
    public Long jobId;
    public Context context;

    /**
     * Reference to the live fragment for its section; null before instantiation and after its page
     * is destroyed.
     */
    public WFMJobInfoFragment infoFragment;
    public WFMJobNotesFragment notesFragment;
    public WFMJobDocumentsFragment documentsFragment;
    public WFMJobCostsFragment costsFragment;

    public WFMJobDetailsPagerAdapter(Context context, FragmentManager fm, List<Integer> sections, Long jobId) {
        super(fm);
        this.context = context;
        this.sections = sections;
        this.jobId = jobId;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Clears the reference after the base class removes the page, so getters do not hand out a
        // fragment whose page is gone.
        switch (sections.get(position)) {
            case 0:
                infoFragment = null;
                break;
            case 1:
                notesFragment = null;
                break;
            case 3:
                costsFragment = null;
                break;
            case 2:
                documentsFragment = null;
                break;
            default: throw new IllegalStateException("Unhandled Fragment section: " + sections.get(position));
        }
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (sections.get(position)) {
            case 0: return context.getString(R.string.info);
            case 1: return context.getString(R.string.notes);
            case 2: return context.getString(R.string.documents);
            case 3: return context.getString(R.string.costs);
            default: throw new IllegalStateException("Unhandled Fragment section: " + sections.get(position));
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter may return a fragment the FragmentManager already holds, such as
        // one restored after recreation, without calling getItem, so the reference is set here
        // from the fragment actually used.
        Fragment fragment = (Fragment)super.instantiateItem(container, position);
        switch (sections.get(position)) {
            case 0:
                infoFragment = (WFMJobInfoFragment)fragment;
                break;
            case 1:
                notesFragment = (WFMJobNotesFragment)fragment;
                break;
            case 3:
                costsFragment = (WFMJobCostsFragment)fragment;
                break;
            case 2:
                documentsFragment = (WFMJobDocumentsFragment)fragment;
                break;
            default: throw new IllegalStateException("Unhandled Fragment section: " + sections.get(position));
        }
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        switch (sections.get(position)) {
            case 0:
                // Reuses a held fragment instead of creating a second one for the same section.
                if (infoFragment == null) {
                    infoFragment = WFMJobInfoFragment.newInstance(jobId);
                }
                return infoFragment;
            case 1:
                if (notesFragment == null) {
                    notesFragment = WFMJobNotesFragment.newInstance(jobId);
                }
                return notesFragment;
            case 2:
                if (documentsFragment == null) {
                    documentsFragment = WFMJobDocumentsFragment.newInstance(jobId);
                }
                return documentsFragment;
            case 3:
                if (costsFragment == null) {
                    costsFragment = WFMJobCostsFragment.newInstance(jobId);
                }
                return costsFragment;
            default: throw new IllegalStateException("Unhandled Fragment section: " + sections.get(position));
        }
    }

    /**
     * Returns null while the costs page is not instantiated.
     */
    public WFMJobCostsFragment getCostsFragment() {
        return costsFragment;
    }

    public WFMJobDocumentsFragment getDocumentsFragment() {
        return documentsFragment;
    }

    public WFMJobInfoFragment getInfoFragment() {
        return infoFragment;
    }

    public WFMJobNotesFragment getNotesFragment() {
        return notesFragment;
    }

}

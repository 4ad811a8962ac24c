/*
 * Supplies the guide pager's pages. Each page inflates a layout and shows one image from
 * activity.pageImages, and the page count comes from activity.pageCount. Pages are added to the
 * ViewPager when created and removed when destroyed.
 */
package com.zalrotro.korea.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;

import com.zalrotro.korea.guideview.GuideView;
import com.zalrotro.korea.scrabble.ia.R;

public class GuidePagerAdapter extends PagerAdapter {
	final Guide_Activity activity;
    private LayoutInflater inflater;

    public GuidePagerAdapter(Guide_Activity activity) {
    	this.activity = activity;
        // The inflater is taken once from the activity's context and reused for every page.
        inflater = LayoutInflater.from(activity.context);
    }

    @Override
    public int getCount() {
        return activity.pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This works because instantiateItem returns the inflated page view itself as the key
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // pageImages needs an entry for every position below pageCount.
        View view = inflater.inflate(R.layout.guide_view, null);
        GuideView imageView = (GuideView) view.findViewById(R.id.iv_guide_view);
        // Page 2, for example, shows pageImages[2].
        imageView.setImageResource(activity.pageImages[position]);
        ViewPager pager = (ViewPager) container;
        // Inserting at index 0 adds the page without changing how the pager orders its pages,
        // since the pager tracks them by key object and not by child position.
        pager.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ViewPager pager = (ViewPager) container;
        View view = (View) object;
        // The object is the view returned by instantiateItem, so removing it undoes exactly that
        // addView.
        pager.removeView(view);
    }
}

package com.bravaza.draw.boboiboy;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the step images, inflated from activity_detail. ViewPager's canScroll asks each
 * Bravaza_Touch canScrollHorizontally, so a zoomed image pans before the page turns.
 */
public class Bravaza_View extends ViewPager {
	/**
	 * Inflation from activity_detail calls this two-argument constructor.
	 */
	public Bravaza_View(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

package com.app.micai.zhichi.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The home screen's pager; the screen itself blocks swiping, so pages change only by tab.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Only the XML constructor exists, so this pager is built by layout inflation.
     */
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A title bar view that inflates layout_common_title into itself. It reads the title text, and
 * whether the action button shows, from the CommonTitle XML attributes. It wires two buttons: back
 * finishes the hosting activity, and the action button forwards clicks to a listener that
 * setClickListener can supply at any time.
 */
package com.app.micai.zhichi.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.dialog.ClickListener;

import com.blankj.utilcode.util.ActivityUtils;

import com.app.micai.zhichi.R;

public class CommonTitle extends FrameLayout {
    public ImageView actionButton;
    public TextView titleView;
    public ClickListener clickListener;

    public CommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // Passing this as root attaches the inflated layout to this FrameLayout, so the
        // findViewById lookups below search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_common_title, this);
        this.titleView = view.findViewById(R.id.title_text);
        this.actionButton = view.findViewById(R.id.action_button);
        view.findViewById(R.id.btn_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context may be a wrapper; getActivityByContext finds the activity behind it,
                // and a null result makes back do nothing.
                Activity activity = ActivityUtils.getActivityByContext(context);
                if (activity == null) {
                    return;
                }
                activity.finish();
            }
        });
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonTitle);
        String titleText = typedArray.getString(R.styleable.CommonTitle_title);
        this.titleView.setText(titleText);
        // Without the attribute, the action button stays hidden as GONE.
        boolean visibility = typedArray.getBoolean(R.styleable.CommonTitle_action_visible, false);
        this.actionButton.setVisibility(visibility ? View.VISIBLE : View.GONE);
        this.actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after inflation still gets
                // clicks; with none set, the click is dropped.
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        // Recycled once every attribute is read; the TypedArray must not be used after this.
        typedArray.recycle();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTitle(String title) {
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
    }

    public CommonTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}

// Stand-in for the bottom-bar library's BottomBar, which no package registry serves: a row whose
// child views, as the layout lays them out, are the tabs.
package com.roughike.bottombar;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BottomBar extends LinearLayout {
    private OnTabSelectListener listener;
    private int selectedTabId = View.NO_ID;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final View tab = getChildAt(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    markSelected(view.getId());
                    if (listener != null) {
                        listener.onTabSelected(view.getId());
                    }
                }
            });
        }
        if (getChildCount() > 0) {
            markSelected(getChildAt(0).getId());
        }
    }

    /**
     * The listener is told at once of the tab now selected.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (listener != null && selectedTabId != View.NO_ID) {
            listener.onTabSelected(selectedTabId);
        }
    }

    /**
     * Moves the selection to the tab without telling the listener; the caller shows the screen.
     */
    public void selectTabWithId(@IdRes int tabId) {
        markSelected(tabId);
    }

    private void markSelected(int tabId) {
        selectedTabId = tabId;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i).getId() == tabId);
        }
    }
}

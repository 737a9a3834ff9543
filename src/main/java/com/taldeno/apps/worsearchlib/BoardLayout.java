/*
 * A RelativeLayout that is always measured square, with its height taken from the width constraint
 * its parent offers.
 */
package com.taldeno.apps.worsearchlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BoardLayout extends RelativeLayout {

    public BoardLayout(Context context) {
        super(context);
    }

    public BoardLayout(Context context, AttributeSet attributeSet){
        super(context,attributeSet);
    }

    public BoardLayout(Context context, AttributeSet attributeSet, int defStyleAttr){
        super(context,attributeSet,defStyleAttr);
    }

    public BoardLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes){
        super(context,attributeSet,defStyleAttr,defStyleRes);
    }

    /**
     * Passing widthMeasureSpec twice discards the parent's height constraint, so a board given an
     * exact 900 px width in a 600 px tall slot still measures 900 tall.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // this function force to have a and onmeasure with dimenssion width and height the same.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}

/*
 * Captures screen metrics once, at construction from an Activity, and derives pixel sizes from
 * them: equal cell sizes for an n by n board, and widths or heights from percentages. The stored
 * height excludes the status bar, so every height-based result is computed against the space below
 * it.
 */
package com.taldeno.apps.worsearchlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Window;

public class DrawUtils {
    private int deviceWidth = 0;
    private int deviceHeight = 0;
    private int deviceHalfWidth = 0;
    private int deviceHalfHeight = 0;
    private int statusBarHeight = 0;
    private Context context;


    public DrawUtils(Activity mainActivity, Context context){
        Rect rect = new Rect();
        Window win = mainActivity.getWindow();
        win .getDecorView().getWindowVisibleDisplayFrame(rect);
        this.context = context;

        // Looks up the platform's status_bar_height dimension by name; when the lookup returns 0,
        // no bar height is subtracted.
        int resourceId = this.context.getResources().getIdentifier("status_bar_height","dimen","android");
        this.statusBarHeight = resourceId > 0 ? this.context.getResources().getDimensionPixelSize(resourceId):0;

        Display display = mainActivity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        this.deviceWidth = point.x;
        this.deviceHeight = point.y - this.statusBarHeight;
        // Integer halves round down, e.g. a 1081 px width gives 540.
        this.deviceHalfWidth = this.deviceWidth / 2;
        this.deviceHalfHeight = this.deviceHeight / 2;
    }

    public float getDeviceWidth(){
        return this.deviceWidth;
    }

    public float getDeviceHeight() {
        return this.deviceHeight;
    }

    public float getDeviceHalfWidth(){
        return this.deviceHalfWidth;
    }

    public float getDeviceHalfHeight(){
        return this.deviceHalfHeight;
    }

    public int getBarStatusHeight(){
        return  this.statusBarHeight;
    }

    /**
     * Example: width 1080, 40 px left out, value 14 gives floor(1040) / 14 = 74.28, truncated to
     * 74 px per cell. A value of 0 divides as a double to infinity and casts to Integer.MAX_VALUE.
     */
    public int getProportionalWidthDivision(int value, float pixelsToLeftInDeviceWidth){
        // value is the value to get the proportion eg: 14 for a board size of 14 x 14
        double joinedWidth = Math.floor(this.getDeviceWidth() - pixelsToLeftInDeviceWidth);
        return (int)(joinedWidth / value);
    }

    public int getProportionalHeightDivision(int value, float pixelsToLeftInDeviceHeight){
        // value is the value to get the proportion eg: 14 for a board size of 14 x 14
        double joinedHeight = Math.floor(this.getDeviceHeight() - pixelsToLeftInDeviceHeight);
        return (int)(joinedHeight / value);
    }

    /**
     * Multiplies before dividing so integer math keeps precision: 33 percent of 1080 is 35640 /
     * 100 = 356.
     */
    public int getProportionalWidth(int widthPercentage){
        return (widthPercentage * this.deviceWidth) / 100 ;
    }

    public int getPercentageFromWidth(int value){
        return  (value * 100) / this.deviceWidth;
    }

    public int getProportionalHeight(int heightPercentage){
        return (heightPercentage * this.deviceHeight) / 100;
    }
}

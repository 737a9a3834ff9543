/*
 * Stateless helpers for the board: random numbers, finding a LetterView inside a panel of rows by
 * its "y-x" tag, colour parsing and interpolation, dp/sp/pixel conversion, angles between points
 * and a few float constants. Each random call builds a new Random, so results cannot be reproduced
 * from a seed. Colour interpolation is built on the integer percentage helper, so it advances in
 * whole-percent steps.
 */
package com.taldeno.apps.worsearchlib;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.LinearLayout;

import java.util.Arrays;
import java.util.Random;
import java.util.Timer;

            /*
             **********************
             *   MATH UTILS       *
             **********************
             */

public class MathUtils {

    private final double NUMBER_PI = 3.14159265359;
    private final double G_GRAVITY = 9.81;
    private final double NUMBER_AUREO = 1.818;

    /**
     * The result lies in [0, limit); limit must be positive or nextInt throws
     * IllegalArgumentException.
     */
    public int getRandomNumber(int limit) {
        return new Random().nextInt(limit);
    }

    public boolean getRandomTrueFalse() {
        // nextInt(2) yields 0 or 1, and only 1 maps to true.
        int rn = this.getRandomNumber(2);
        return rn == 1;
    }

    public LetterView returnLetterViewFromXY(LinearLayout panel, int x, int y) {
        try {
            // Children of panel are rows indexed by y, and the cell inside row y carries the tag
            // "y-x": x=3, y=2 looks in row 2 for tag "2-3". A missing row leads to an exception
            // that is caught, giving null.
            if (panel != null && panel.getChildCount() > 0) {
                return (LetterView) panel.getChildAt(y).findViewWithTag(y + "-" + x);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public int getIntervalRandomNumber(int min, int max) {
        // Both ends are inclusive: min 3, max 5 gives nextInt(3) + 3, so 3, 4 or 5; max below min
        // makes nextInt throw.
        return new Random().nextInt((max - min) + 1) + min;
    }

    public int getIntFromHexadecimal(String hexadecimal) {
        // The text is parsed as a 64-bit value and its 32 bits are kept, so "FF336699" is opaque.
        // Anything wider returns 0.
        long longColor = Long.parseLong(hexadecimal, 16);
        // Negative text is also accepted: "-1" parses to -1, masks to 0xffffffff and casts back to
        // -1, while "FF336699" casts to the negative int -13408615. Non-hex text throws
        // NumberFormatException.
        if (longColor >= Integer.MIN_VALUE && longColor <= 0xffffffffL)
            longColor = longColor & 0xffffffffL;
        else
            longColor = 0;
        return (int) longColor;
    }

    /**
     * Generate a color between the two colors passed like parameters
     * @param fc: first color
     * @param sc: second color
     * @param frameNumber: current position in the interval
     * @param total: length of the interval
     * @return the interpolated color
     */
    public int getNumberIntermediateFromInterval(int fc, int sc, int frameNumber, int total) {
        // The percentage is truncated before dividing: frame 1 of 3 gives 33, so fraction 0.33;
        // total 0 throws ArithmeticException. ArgbEvaluator blends each channel, returning fc at 0
        // and sc at 1.
        float fraction = (float) this.getPercentageFromDistance(total, frameNumber) / 100;
        ArgbEvaluator evaluator = new ArgbEvaluator();
        return (int)evaluator.evaluate(fraction, fc, sc);
    }

    public String removeFirstElement(String text) {
        // Throws StringIndexOutOfBoundsException on an empty string; one character gives "".
        return text.substring(1);
    }

    public int getPercentageFromDistance(int total, int current) {
        // Integer division truncates: 2 of 3 gives 66.
        return (current * 100) / total;
    }

    public float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi / 160 is the scale factor: at 480 dpi, 10 dp becomes 30 px.
        return dp * (metrics.densityDpi / 160f);
    }

    public float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / (metrics.densityDpi / 160f);
    }

    public int convertSpToPixels(float sp, Context context) {
        // applyDimension applies the user's font scaling, and the cast truncates toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public float getAngle(Point A, Point B) {
        // atan2 on A minus B gives degrees in (-180, 180], and negatives are shifted into [0,
        // 360): A=(0,-1), B=(0,0) gives -90, returned as 270.
        float angle = (float) Math.toDegrees(Math.atan2(A.y - B.y, A.x - B.x));
        return angle  < 0 ? angle + 360 : angle;
    }

    public boolean elementExistsInArray(String[] array, String element) {
        return Arrays.asList(array).contains(element);
    }

    public void waitXTime(int milliseconds) {
        try {
            // This blocks the calling thread.
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    void destroyTime(Timer timer) {
        if (timer != null) {
            // Cancelling stops any future runs of the timer's tasks; null is ignored.
            timer.cancel();
        }
    }

    /*
     **********************
     *   PHYSICS VALUES   *
     **********************
     */

    public float getNUMBER_PI() {
        return (float) NUMBER_PI;
    }

    public float getNUMBER_G() {
        return (float) G_GRAVITY;
    }

    public float getNUMBER_AUREO() {
        return (float) NUMBER_AUREO;
    }
}

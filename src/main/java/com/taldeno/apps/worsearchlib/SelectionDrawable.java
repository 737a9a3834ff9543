/*
 * Paints a capsule-shaped highlight over each selected word on a board of boardSize by boardSize
 * cells that fills the drawable's bounds. Each list entry holds a start cell, an end cell and an
 * RGB colour, and draw() paints them in list order. Every capsule is drawn twice with the same
 * outline: a stroked edge at alpha 160 and a faint fill at alpha 32. The list is stored as passed,
 * so entries the caller adds later appear on the next draw.
 */
package com.taldeno.apps.worsearchlib;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.util.List;

public class SelectionDrawable extends Drawable {
    private final static String TAG = "SelectionDrawable";

    /**
     * Each entry is {start, end, colour}: start and end are {column, row} cell indexes, colour is
     * {r, g, b}, each 0 to 255.
     */
    private final List<int[][]> selectedWords;
    private int boardSize;

    /**
     * @param boardSize:      board size (needed to know the dimensions of the view when drawing)
     */
    public SelectionDrawable(List<int[][]> selectedWords, int boardSize) {
        this.selectedWords = selectedWords;
        this.boardSize = boardSize;
    }

    @Override
    public void draw(Canvas canvas) {
        for (int[][] sw : selectedWords) {
            // Each entry must hold at least three arrays or the indexing throws.
            drawSelection(canvas, sw[0], sw[1], sw[2]);
        }
    }

    @Override public void setAlpha(int alpha) {}

    @Override public void setColorFilter(ColorFilter cf) {}

    @Override public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private void drawSelection(Canvas canvas, int[] start, int[] end, int[] color) {
        // The radius of the selection "pill" is a fraction of half the cell size
        float canvasWidth = getBounds().width();
        float canvasHeight = getBounds().height();
        // Half the smaller cell edge, then scaled to about 0.67: bounds 900 by 900 with boardSize
        // 10 give cell 90, half 45, radius about 30.15.
        float radius = Math.min(canvasWidth /boardSize, canvasHeight /boardSize) / 2;
        float ratio = 1.1f;
        radius = radius * ratio / ratio * 0.66999996f;

        float strokeRatio = 0.1f;
        // Both passes trace the same outline; only alpha, style and stroke width differ.
        abstractDraw(canvas, radius, strokeRatio, start, end, color, 160, Paint.Style.STROKE);
        abstractDraw(canvas, radius, 0, start, end, color, 32, Paint.Style.FILL);
    }

    private void abstractDraw(Canvas canvas, float radius, float strokeRatio, int[] start, int[] end, int[] color, int alpha, Paint.Style style) {
        Paint paint = new Paint();
        paint.setARGB(alpha, color[0], color[1], color[2]);
        paint.setStyle(style);

        float canvasWidth = getBounds().width();
        float canvasHeight = getBounds().height();

        float wSquareEdge = canvasWidth / boardSize;
        float hSquareEdge = canvasHeight / boardSize;

        // Width is r - r/(1 + s): r 30.15 and s 0.1 give about 2.74 px. The fill pass uses s 0,
        // giving width 0, which FILL ignores.
        paint.setStrokeWidth(radius - radius / (1 + strokeRatio));

        Log.d(TAG, String.format("canvas = [%f, %f]", canvasWidth, canvasHeight));
        Log.d(TAG, String.format("edges = [%f, %f], radius = %f", wSquareEdge, hSquareEdge, radius));

        // Each circle is centred on its cell's centre, (index + 0.5) times the cell edge, so the
        // capsule's round ends sit on the first and last letters.
        RectF circle1 = new RectF(
                (start[0] + 0.5f) * wSquareEdge - radius,
                (start[1] + 0.5f) * hSquareEdge - radius,
                (start[0] + 0.5f) * wSquareEdge + radius,
                (start[1] + 0.5f) * hSquareEdge + radius);
        RectF circle2 = new RectF(
                (end[0] + 0.5f) * wSquareEdge - radius,
                (end[1] + 0.5f) * hSquareEdge - radius,
                (end[0] + 0.5f) * wSquareEdge + radius,
                (end[1] + 0.5f) * hSquareEdge + radius);

        float angle;
        float startAngle;
        double sweepAngle;
        float oppositeStartAngle;

        // Direction from start to end in radians. Vertical words are handled apart to avoid
        // dividing by zero, and atan only covers (-pi/2, pi/2), so pi is added when the word runs
        // leftward: start (3,0) to end (0,0) gives 0 + pi.
        if (start[0] - end[0] == 0) {
            if (end[1] - start[1] < 0) {
                angle = (float) (3 * Math.PI / 2);
            } else {
                angle = (float) (Math.PI / 2);
            }
        } else {
            angle = (float) Math.atan((float) (end[1] - start[1]) /
                    (float) (end[0] - start[0]));
            if (end[0] - start[0] < 0) {
                angle += (float) Math.PI;
            }
        }

        // Starting a quarter turn past the direction and sweeping a half circle traces the end cap
        // behind start. The opposite half circle around end then forms the front cap.
        startAngle = angle + (float) (Math.PI/2);
        sweepAngle = Math.PI;
        oppositeStartAngle = (float) (startAngle + Math.PI);

        Path path = new Path();
        path.reset();
        // forceMoveTo starts the path fresh at the first arc. The second arcTo joins with a
        // straight line, and close() adds the other side, giving a closed capsule.
        path.arcTo(circle1, rad2deg(startAngle), rad2deg(sweepAngle), true);
        path.arcTo(circle2, rad2deg(oppositeStartAngle), rad2deg(sweepAngle));
        path.close();

        canvas.drawPath(path, paint);

    }

    /**
     * Overloads for double and float radians both return degrees as float, the unit Path.arcTo
     * takes.
     */
    private float rad2deg(double rad) {
        return (float) (rad / Math.PI * 180);
    }

    private float rad2deg(float rad) {
        return (float) (rad / Math.PI * 180);
    }
}

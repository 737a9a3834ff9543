/*
 * Draws one letter, centred both ways, in a square cell of side size, and carries the cell's grid
 * position and a flag marking it as part of a word. The constructor builds a Handler whose
 * callback runs update() then invalidate(). In RUNNING mode, update() posts message 0 again after
 * mMoveDelay ms, so each delivery schedules the next and the view redraws about every 30 ms. The
 * loop runs until destroyHandlers() empties the queue.
 */
package com.taldeno.apps.worsearchlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

public class LetterView extends View {

    ///////////////////////////////////
    // CONSTANTS
    ///////////////////////////////////
    public static final String TAG = "LetterView";
    /**
     * Mode values for mMode; the constructor sets RUNNING, and both update() and onDraw() act only
     * in that mode.
     */
    public static final int PAUSE   = 0;
    public static final int READY   = 1;
    public static final int RUNNING = 2;
    public static final int NOTHING = 3;

    ///////////////////////////////////
    // ANIMATION PER CELL & CONTROL TIME
    ///////////////////////////////////
    private long mLastMove;
    /**
     * Used both as the delay of each queued redraw message and as the threshold update() compares
     * against mLastMove.
     */
    private long mMoveDelay = 30;               // Time in milliseconds between each draw

    ///////////////////////////////////
    // ANIMATION & Paint
    ///////////////////////////////////
    private Handler mRedrawHandler = null;

    private Paint paintTextBlack = null;
    private float scaledMetrics;
    private float scaledHalfMetrics;

    private int cellHeight;
    private int cellHalfHeight;
    private int cellHalfWidth;
    private String letter;
    private int size;
    private int mMode;
    private int arrayX;
    private int arrayY;

    /**
     * Only ever set to true; nothing here clears it.
     */
    private boolean isWord = false;

    public void setIsWord() {
        isWord = true;
    }

    public boolean getIsWord() {
        return isWord;
    }

    /**
     * Canvas Constructor
     *
     * @param context: The context of this canvas
     */
    public LetterView(Context context, int size, String letter, int arrayX, int arrayY, float scaledMetrics) {

        super(context);

        setFocusable(true);

        this.size = size;
        this.letter = letter;
        this.arrayX = arrayX;
        this.arrayY = arrayY;

        this.paintTextBlack = new Paint();
        this.paintTextBlack.setColor(Color.BLACK);
        this.paintTextBlack.setTextSize(scaledMetrics);
        this.paintTextBlack.setTextAlign(Paint.Align.CENTER);
        this.paintTextBlack.setFakeBoldText(true);

        Log.d(TAG, String.format("CELL SIZE: [%d, %d], scaledMetrics=%f", size, size, scaledMetrics));
        Log.d(TAG, String.format("paintText.ascent: %f, paintText.descent: %f", paintTextBlack.ascent(), paintTextBlack.descent()));

        // ANIMATION --------------------
        mRedrawHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                update();
                invalidate();
                return true;
            }
        });

        this.mMode = RUNNING;

        // mMode is set first because update() schedules the first redraw message only in RUNNING
        // mode.
        update();
    }

    public void update() {

        // ### ANIMACION ###
        if (this.mMode == RUNNING) {

            // Momento actual
            long now = System.currentTimeMillis();

            // Comparamos con mMoveDelay
            if (now - this.mLastMove > this.mMoveDelay) {

                // Guardamos el momento en el que redibujamos
                this.mLastMove = now;
            }

            // Dropping any pending message 0 before posting keeps at most one redraw queued, so
            // repeated update() calls don't start parallel loops.
            this.mRedrawHandler.removeMessages(0);
            this.mRedrawHandler.sendMessageDelayed(this.mRedrawHandler.obtainMessage(0), this.mMoveDelay);
        }
    }

    /**
     * Draw the new update screen
     */
    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // The baseline is the cell centre minus half of ascent plus descent, with ascent negative,
        // which centres the glyph box: size 100, ascent -30 and descent 8 give y = 50 + 11 = 61.
        if (this.mMode == RUNNING) {
            // TEXT
            canvas.drawText(letter, size / 2.0f, size / 2.0f - (paintTextBlack.ascent() + paintTextBlack.descent()) / 2, paintTextBlack);
        }
    }

    public void destroyHandlers() {
        // Clears every queued message and callback, so redraws stop until update() is called
        // again.
        if (this.mRedrawHandler != null)
            this.mRedrawHandler.removeCallbacksAndMessages(null);
    }

    public String getLetter() {
        return letter;
    }

    public int getArrayX() {
        return arrayX;
    }

    public int getArrayY() {
        return arrayY;
    }
}

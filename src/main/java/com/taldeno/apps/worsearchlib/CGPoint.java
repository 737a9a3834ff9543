package com.taldeno.apps.worsearchlib;

/**
 * A board position: x is the column and y the row.
 */
public class CGPoint {
    public float x;
    public float y;

    public CGPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

/*
 * Checked throwable raised when a word's letter clashes with one already placed.
 */
package com.taldeno.apps.worsearchlib;

public class WordCollisionException extends Throwable {
    public WordCollisionException(String message) {
        super(message);
    }
}

/*
 * Wraps a square char matrix as the puzzle grid and offers text and nested-list views plus a deep
 * copy. getMat() returns the live matrix, so writes through it change this grid;
 * WordSearchFactory.addWord clones before writing for that reason.
 */
package com.taldeno.apps.worsearchlib;

import java.util.ArrayList;

public class WordSearch {
    public final static int LEVEL_EASY = 0;
    public final static int LEVEL_MEDIUM = 1;
    public final static int LEVEL_HARD = 2;

    private char[][] mat;

    public WordSearch (char[][] mat) {
        this.mat = mat;
    }

    public char[][] getMat() {
        return mat;
    }

    /**
     * The row count, which the whole class treats as the side of a square grid.
     */
    public int size() {
        return mat.length;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        for (int i=0; i < mat.length; i++) {
            // The inner loop stops one short so the last letter of a row gets a newline instead of
            // a trailing space: row {A,B,C} prints "A B C\n".
            for (int j=0; j < mat[i].length-1; j++) {
                sb.append(mat[i][j]).append(" ");
            }
            sb.append(mat[i][mat[i].length-1]).append("\n");
        }

        return sb.toString();
    }

    public ArrayList<ArrayList<String>> toArrayListArrayListString() {
        ArrayList<ArrayList<String>> resp = new ArrayList<>();

        for (int i=0; i < this.size(); i++) {
            ArrayList<String> a = new ArrayList<>();
            for (int j=0; j < this.size(); j++) {
                a.add(String.valueOf(mat[i][j]));
            }
            resp.add(a);
        }

        return resp;
    }

    @Override
    protected WordSearch clone() {
        // The copy is sized by row count on both sides, matching the square-grid rule.
        char[][] mat_clone = new char[getMat().length][getMat().length];

        for (int i=0; i < this.mat.length; i++) {
            System.arraycopy(getMat()[i], 0, mat_clone[i], 0, this.mat[i].length);
        }

        return new WordSearch(mat_clone);
    }
}

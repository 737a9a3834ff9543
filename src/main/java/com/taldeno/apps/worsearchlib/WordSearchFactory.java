/*
 * Builds word-search grids from a word list, with every choice drawn from the injected Random.
 * build() starts from a grid of spaces and places each word through addWord(). addWord copies the
 * grid, picks a direction allowed by the level, picks a start from which the whole word fits, and
 * writes letters where cells are blank or already hold the same letter. A clash throws
 * WordCollisionException, and build() retries that word on the unchanged grid. Once clashes in one
 * pass pass the limit, build() drops the grid and starts again, returning only when every word is
 * placed.
 */
package com.taldeno.apps.worsearchlib;

import java.util.ArrayList;
import java.util.Random;

public class WordSearchFactory {

    /**
     * Same values as the WordSearch level constants, so callers can pass either.
     */
    private final static int LEVEL_EASY = 0;
    private final static int LEVEL_MEDIUM = 1;
    private final static int LEVEL_HARD = 2;

    private final Random random;

    /**
     * A seeded Random here makes the generated grids repeatable.
     */
    WordSearchFactory(Random random) {
        this.random = random;
    }

    public WordSearch empty(int size) {
        // Spaces mark free cells, which addWord() relies on.
        return fill(size, ' ');
    }

    public WordSearch fill(int size, char c) {
        char[][] mat = new char[size][size];

        for (int i=0; i < size; i++) {
            for (int j=0; j < size; j++) {
                mat[i][j] = c;
            }
        }

        return new WordSearch(mat);
    }

    public WordSearch zeros(int size) {
        return fill(size, '0');
    }

    public WordSearch build(int size, ArrayList<String> words, int level) throws InvalidLevelException {
        while (true) {
            // Each outer pass begins from a fresh empty grid, dropping every word placed before
            // the giving-up point.
            WordSearch ws = this.empty(size);
            try {
                // i counts clashes across all words in this pass, not per word; the check sees the
                // value before the increment, so the 1002nd clash ends the pass.
                int i = 0;
                for (String word : words) {
                    boolean collision = true;
                    while (collision) {
                        try {
                            // ws is replaced only on success, so a failed attempt leaves the grid
                            // as it was and the same word is tried again with a new direction and
                            // start.
                            ws = this.addWord(ws, word, level);
                            collision = false;
                        } catch (WordCollisionException e) {
                            System.err.println("collision detected");
                            if (i++ > 1000) {
                                // Caught by the outer catch below, which lets the while loop start
                                // a new pass.
                                throw new WordCollisionException("bigger collision detected");
                            }
                        }
                    }
                }
                return ws;
            } catch (WordCollisionException e) {
                e.printStackTrace();
            }
        }
    }

    private int choice(int[] arr) {
        // Uniform pick of one element; arr must not be empty.
        return arr[random.nextInt(arr.length)];
    }

    /*
        level: WordSearch.LEVEL_X (0-2)

        step holds the word's step along each axis of the matrix.

        easy: steps from {0|1}; exactly one axis moves (no diagonals, no reversed words).

        medium: steps from {0|1}; at least one axis moves (diagonals allowed).

        hard: steps from {-1|0|1}; at least one axis moves (reversed words allowed).
     */
    public WordSearch addWord(WordSearch ws, String word, int level) throws WordCollisionException, InvalidLevelException {
        // Working on a copy means letters written before a clash never reach the caller's grid.
        ws = ws.clone();

        // step[0] moves along rows, the first matrix index, downward; step[1] moves along columns,
        // rightward.
        int[] step = new int[]{0, 0};

        switch (level) {
            case LEVEL_EASY:
                step[0] = choice(new int[] {0, 1});
                step[1] = choice(new int[] {0, 1});

                // Easy allows only (1,0) or (0,1): a pair of zeros gains a 1 and a pair of ones
                // loses one, so words run straight down or right.
                if (step[0] == step[1] && step[0] == 0) {
                    if (random.nextBoolean()) {
                        step[0] = 1;
                    } else {
                        step[1] = 1;
                    }
                } else if (step[0] == step[1] && step[0] == 1) {
                    if (random.nextBoolean()) {
                        step[0] = 0;
                    } else {
                        step[1] = 0;
                    }
                }
                break;
            case LEVEL_MEDIUM:
                step[0] = choice(new int[] {0, 1});
                step[1] = choice(new int[] {0, 1});

                // Medium fixes only (0,0), so (1,1) stays and a diagonal down-right word is
                // possible.
                if (step[0] == step[1] && step[0] == 0) {
                    if (random.nextBoolean()) {
                        step[0] = 1;
                    } else {
                        step[1] = 1;
                    }
                }
                break;
            case LEVEL_HARD:
                step[0] = choice(new int[] {-1, 0, 1});
                step[1] = choice(new int[] {-1, 0, 1});

                // Hard allows any of the eight directions; (0,0) is turned into one axis of -1 or
                // 1.
                if (step[0] == step[1] && step[0] == 0) {
                    if (random.nextBoolean()) {
                        step[0] = random.nextBoolean() ? -1 : 1;
                    } else {
                        step[1] = random.nextBoolean() ? -1 : 1;
                    }
                }
                break;
            default:
                throw new InvalidLevelException("Invalid level, options: 0|1|2");
        }

        // A negative step needs length - 1 cells behind the start, so the lowest start becomes
        // length - 1.
        int[] start = new int[] {
                step[0] < 0 ? word.length() - 1 : 0,
                step[1] < 0 ? word.length() - 1 : 0,
        };

        // A positive step needs the word to end inside the grid, so the highest start is size -
        // length. With size 10 and length 4, step +1 allows 0 to 6, step -1 allows 3 to 9, and
        // step 0 allows 0 to 9.
        int[] end = new int[] {
                step[0] > 0 ? ws.size() - word.length() : ws.size() - 1,
                step[1] > 0 ? ws.size() - word.length() : ws.size() - 1,
        };

        // The start is drawn from [start, end]. With size 10 and length 4 that is 0 to 6. An empty
        // range keeps start.
        int sx = start[0] + (end[0] - start[0] > 0 ? random.nextInt(end[0] - start[0] + 1) : 0);
        int sy = start[1] + (end[1] - start[1] > 0 ? random.nextInt(end[1] - start[1] + 1) : 0);

        for (int i=0; i < word.length(); i++) {
            // A cell is accepted if blank or already holding this letter, so words may cross on a
            // shared letter. On a clash the letters already written stay only in the copy, which
            // is discarded.
            if (ws.getMat()[sx + i*step[0]][sy + i*step[1]] == ' ' ||
                    ws.getMat()[sx + i*step[0]][sy + i*step[1]] == word.charAt(i)) {
                ws.getMat()[sx + i*step[0]][sy + i*step[1]] = word.charAt(i);
            } else {
                throw new WordCollisionException("Word cannot take this place");
            }
        }

        return ws;
    }

}

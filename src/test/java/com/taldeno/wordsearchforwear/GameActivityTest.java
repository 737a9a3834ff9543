/*
 * Drives whole games under Robolectric. It opens LevelsActivity, taps a level, starts the
 * GameActivity that tap launches, and then feeds touch events onto board cells. find locates each
 * listed word by trying every cell with all eight directions. drag turns a start cell, a step and
 * a length into a down, move and up sequence, so tests can select words forwards, backwards,
 * diagonally or with a quick swipe. The checks read the counter text, the listed words, the
 * chronometer and the finish dialog.
 */
package com.taldeno.wordsearchforwear;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /** Lays windows out below a status bar, as a watch does; Robolectric draws none by default. */
    static void showStatusBar() throws Exception {
        // Looks up SystemUi and its members by name and calls them reflectively to give the
        // default display a standard status bar. The board then no longer starts at the top of the
        // window, which touch must account for.
        Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
        Method forDisplay = systemUi.getMethod("systemUiForDefaultDisplay");
        Method setBehavior = systemUi.getMethod("setStatusBarBehavior",
                Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior"));
        Field standard = systemUi.getField("STANDARD_STATUS_BAR");
        forDisplay.setAccessible(true);
        setBehavior.setAccessible(true);
        standard.setAccessible(true);
        setBehavior.invoke(forDisplay.invoke(null), standard.get(null));
    }

    static void idle() {
        // Runs the main-looper tasks that fall due within the next 50 ms of the looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps a level button on LevelsActivity opened for the theme, then waits for the board. */
    static GameActivity startGame(String theme, String level) throws Exception {
        showStatusBar();
        Intent intent = new Intent().putExtra(MainActivity.TYPE_THEMATIC_TAG, theme);
        LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class, intent).setup().get();
        MainActivityTest.button(levels, level).performClick();
        // The levels screen closes itself on a tap, and the intent it started is what the game is
        // built from.
        assertTrue(levels.isFinishing());

        GameActivity game = Robolectric.buildActivity(GameActivity.class,
                shadowOf(levels).getNextStartedActivity()).setup().get();
        // Waits up to 500 rounds of a 10 ms sleep plus an idle for the board's first row view;
        // after that the test goes on even if none has appeared.
        for (int i = 0; i < 500 && game.boardLinearLayout.getChildCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
        return game;
    }

    static List<String> listedWords(GameActivity game) {
        String listed = game.showActiveTextview.getText().toString().trim();
        // The word list is one text split on runs of whitespace; an empty text gives an empty list
        // rather than one empty word.
        return listed.isEmpty() ? new ArrayList<>() : Arrays.asList(listed.split("\\s+"));
    }

    /** {row, column, row step, column step} of the word on the board, or null. */
    static int[] find(GameActivity game, String word) {
        int size = game.board.size();
        for (int row = 0; row < size; row++) {
            for (int column = 0; column < size; column++) {
                // Tries all nine step pairs for each start cell. fits rules out the 0,0 pair,
                // which would keep every letter on one cell.
                for (int rowStep = -1; rowStep <= 1; rowStep++) {
                    for (int columnStep = -1; columnStep <= 1; columnStep++) {
                        int last = word.length() - 1;
                        // End cell of the word. Every cell lies on the line between start and end,
                        // so checking that the end is inside the board keeps each get in bounds.
                        int endRow = row + last * rowStep, endColumn = column + last * columnStep;
                        boolean fits = (rowStep != 0 || columnStep != 0) && endRow >= 0 && endRow < size
                                && endColumn >= 0 && endColumn < size;
                        for (int i = 0; fits && i <= last; i++) {
                            // Each board cell holds a one-letter string, compared with the word's
                            // letter at the same index.
                            fits = game.board.get(row + i * rowStep).get(column + i * columnStep)
                                    .equals(word.substring(i, i + 1));
                        }
                        // Returns the first match in row, column, row-step, column-step scan
                        // order.
                        if (fits) {
                            return new int[]{row, column, rowStep, columnStep};
                        }
                    }
                }
            }
        }
        return null;
    }

    /** One touch event on the cell at row and column. */
    static void touch(GameActivity game, long down, int action, int row, int column) {
        Rect board = new Rect(), cell = new Rect();
        game.boardLinearLayout.getGlobalVisibleRect(board);
        ((LinearLayout) game.boardLinearLayout.getChildAt(row)).getChildAt(column).getGlobalVisibleRect(cell);
        // Event coordinates are relative to the board view, so the cell's centre is shifted by the
        // board's own global offset. For example, a cell centred at (120, 90) on a board whose
        // top-left is (10, 40) is touched at (110, 50).
        game.boardLinearLayout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                cell.centerX() - board.left, cell.centerY() - board.top, 0));
    }

    /** A finger put down on the first cell, moved over the others and lifted on the last. */
    static void drag(GameActivity game, int row, int column, int rowStep, int columnStep, int cells) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells; i++) {
            // For cells = 3, i = 0 is DOWN on the first cell, i = 1 and 2 are MOVE on the second
            // and third, and i = 3 is UP. at is capped at cells − 1 so the UP lands on the last
            // cell rather than one past it.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int at = Math.min(i, cells - 1);
            touch(game, down, action, row + at * rowStep, column + at * columnStep);
        }
    }

    @Test
    public void aBoardIsPlayedFromTheFirstWordToTheFinishDialog() throws Exception {
        GameActivity game = startGame("animals", "Normal");
        List<String> words = new ArrayList<>(listedWords(game));
        assertEquals(9, game.board.size());
        assertEquals(9, words.size());
        assertEquals("0/9", game.numWordsTextView.getText().toString());
        // Sleeps in real time so the chronometer has moved off its starting text before any word
        // is found.
        Thread.sleep(300);
        idle();
        assertNotEquals("  0 s", game.chronometerTextView.getText().toString());

        for (int found = 1; found <= words.size(); found++) {
            String word = words.get(found - 1);
            int[] at = find(game, word);
            drag(game, at[0], at[1], at[2], at[3], word.length());
            assertFalse(listedWords(game).contains(word));
            assertEquals(found + "/9", game.numWordsTextView.getText().toString());
            // Each found word leaves a drawn highlight behind.
            assertNotNull(game.finalSelectedWordsView.getDrawable());
        }
        idle();

        // After the last word the chronometer must stop, so its text is unchanged 300 ms later.
        String stoppedAt = game.chronometerTextView.getText().toString();
        Thread.sleep(300);
        idle();
        assertEquals(stoppedAt, game.chronometerTextView.getText().toString());
        // One finished game takes the ad counter down to 1.
        assertEquals(1, new SaveHelper(game).getActualTotalNumToShowAds());

        DialogFragment finish = (DialogFragment) game.getSupportFragmentManager()
                .findFragmentByTag("FinishGameDialogFragment");
        AlertDialog dialog = (AlertDialog) finish.getDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        // The message ends in the time with one decimal and " s", after the label's colon.
        assertTrue(message.getText().toString().matches(".*: +[0-9]+\\.[0-9] s"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void aSelectionIsReadBackwardsAndDiagonallyAndNeedsAListedWord() throws Exception {
        for (int tries = 0; tries < 20; tries++) {
            GameActivity game = startGame("animals", "Difficult");
            for (String word : listedWords(game)) {
                int[] at = find(game, word);
                // Only diagonal words are used; the test expects Difficult to place one within 20
                // boards.
                if (at[2] == 0 || at[3] == 0) {
                    continue;
                }
                int last = word.length() - 1;
                int endRow = at[0] + last * at[2], endColumn = at[1] + last * at[3];
                // Two cells spell no animal; the drag ends where the next one starts.
                int besideColumn = endColumn == 0 ? 1 : endColumn - 1;
                drag(game, endRow, besideColumn, 0, endColumn - besideColumn, 2);
                assertEquals("0/9", game.numWordsTextView.getText().toString());
                assertEquals(9, listedWords(game).size());

                // Starts on the word's last letter and walks back with negated steps, so the
                // selection spells the word in reverse.
                drag(game, endRow, endColumn, -at[2], -at[3], word.length());
                assertEquals("1/9", game.numWordsTextView.getText().toString());
                assertFalse(listedWords(game).contains(word));
                return;
            }
        }
        throw new AssertionError("no board with a diagonal word");
    }

    @Test
    public void aQuickSwipeBackToAWordsFirstLetterFindsIt() throws Exception {
        GameActivity game = startGame("animals", "Easy");
        for (String word : listedWords(game)) {
            int[] at = find(game, word);
            // Only words with non-negative steps are used, so the computed last cell is the far
            // end of a forward spelling.
            if (at[2] < 0 || at[3] < 0) {
                continue;
            }
            int last = word.length() - 1;
            // Down on the last letter and up on the first, with no move between.
            long down = SystemClock.uptimeMillis();
            touch(game, down, MotionEvent.ACTION_DOWN, at[0] + last * at[2], at[1] + last * at[3]);
            touch(game, down, MotionEvent.ACTION_UP, at[0], at[1]);
            // The counter rises though only the two end cells were touched, so the game takes the
            // cells between them as selected.
            assertEquals("1/9", game.numWordsTextView.getText().toString());
            assertFalse(listedWords(game).contains(word));
            return;
        }
        throw new AssertionError("no word written forwards");
    }
}

/*
 * Checks the board-building rules without Android. It covers which step directions each difficulty
 * level uses, how theme and language choose the word list, that a board never repeats a word, that
 * a second board or shuffle lists only its own words, and how hexadecimal colour text is parsed.
 * Directions are found by writing a two-letter word 300 times on a fresh 9x9 board and collecting
 * the offset from its first letter to its second.
 */
package com.taldeno.apps.worsearchlib;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class BoardRulesTest {

    /** The steps, as "row,column", in which each level writes words. */
    private static Set<String> directions(int level) throws Throwable {
        // A fixed seed makes the collected set the same on every run.
        WordSearchFactory factory = new WordSearchFactory(new Random(7));
        Set<String> steps = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            char[][] mat = factory.addWord(factory.empty(9), "AB", level).getMat();
            int[] a = null, b = null;
            for (int row = 0; row < 9; row++) {
                for (int column = 0; column < 9; column++) {
                    if (mat[row][column] == 'A') a = new int[]{row, column};
                    if (mat[row][column] == 'B') b = new int[]{row, column};
                }
            }
            // Offset from A to B as "row,column". For example, A at (2,3) and B at (3,4) gives
            // "1,1", the down-right diagonal, and B left of A gives "0,-1".
            steps.add((b[0] - a[0]) + "," + (b[1] - a[1]));
        }
        return steps;
    }

    @Test
    public void eachLevelWritesWordsInItsDirections() throws Throwable {
        // Level 0 writes only right and down. Level 1 adds the down-right diagonal, and level 2
        // allows all eight steps, backwards ones included.
        assertEquals(new HashSet<>(Arrays.asList("0,1", "1,0")), directions(0));
        assertEquals(new HashSet<>(Arrays.asList("0,1", "1,0", "1,1")), directions(1));
        assertEquals(new HashSet<>(Arrays.asList("0,1", "1,0", "1,1", "0,-1", "-1,0", "-1,-1", "1,-1", "-1,1")),
                directions(2));
        // A level above 2 must raise InvalidLevelException; reaching fail means addWord accepted
        // it.
        try {
            WordSearchFactory factory = new WordSearchFactory(new Random());
            factory.addWord(factory.empty(9), "AB", 3);
            fail("level 3 is no level");
        } catch (InvalidLevelException expected) {
        }
    }

    @Test
    public void theThemeAndLanguagePickTheWordList() {
        assertTrue(new LetterUtils("food", 0, "EN").words.contains("BREAD"));
        assertTrue(new LetterUtils("food", 0, "ES").words.contains("PAN"));
        assertTrue(new LetterUtils("clothing", 0, "ES").words.contains("FALDA"));
        // An unknown theme plays animals, and only "EN" is English.
        assertEquals(new LetterUtils("animals", 0, "EN").words, new LetterUtils("space", 0, "EN").words);
        // The language check is case-sensitive, so lowercase "en" gets the same list as "ES".
        assertEquals(new LetterUtils("animals", 0, "ES").words, new LetterUtils("animals", 0, "en").words);
    }

    @Test
    public void aBoardNeverHoldsAWordTwice() throws Throwable {
        // The Spanish food list holds DULCE twice.
        for (int i = 0; i < 100; i++) {
            // Level 2 on a 9x9 board lists nine words here. A set of them must also hold nine,
            // which catches a repeated DULCE that a plain list count would miss.
            LetterUtils letterUtils = new LetterUtils("food", 2, "ES");
            letterUtils.getBoardSearch(9, 9);
            List<String> words = new ArrayList<>();
            for (ArrayList<String> word : letterUtils.getWordsAvailable()) {
                // The test takes the first element of each entry as the word itself.
                words.add(word.get(0));
            }
            assertEquals(9, new HashSet<>(words).size());
        }
    }

    @Test
    public void aSecondBoardOrShuffleListsOnlyItsOwnWords() throws Throwable {
        LetterUtils letterUtils = new LetterUtils("animals", 1, "EN");
        letterUtils.getBoardSearch(9, 9);
        // Shuffling twice must not grow the list, and a second getBoardSearch must reset the total
        // to nine rather than add to it.
        assertEquals(9, letterUtils.getWordsAvailableRandom().size());
        assertEquals(9, letterUtils.getWordsAvailableRandom().size());
        letterUtils.getBoardSearch(9, 9);
        assertEquals(9, letterUtils.getNumTotalWordToSearch());
    }

    @Test
    public void anOpaqueColourIsReadFromItsHexadecimalText() {
        // An eight-digit value keeps FF as its top byte; a six-digit value gives an int whose top
        // byte is zero, as 0x336699 shows.
        assertEquals(0xFF336699, new MathUtils().getIntFromHexadecimal("FF336699"));
        assertEquals(0x336699, new MathUtils().getIntFromHexadecimal("336699"));
    }
}

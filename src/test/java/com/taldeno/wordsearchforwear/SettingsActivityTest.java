/*
 * Checks that the Spanish words switch in settings stores "ES" through SaveHelper and that a
 * reopened settings screen shows it on. A colors game started afterwards must list only Spanish
 * colour words, and tapping the switch's label turns it back to "EN".
 */
package com.taldeno.wordsearchforwear;

import android.view.View;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static Switch languageSwitch(SettingsActivity settings) {
        return settings.findViewById(R.id.languageSwitch);
    }

    @Test
    public void theLanguageIsSavedRestoredAndPlayed() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SaveHelper saveHelper = new SaveHelper(settings);
        // A fresh install starts in English, with the switch off.
        assertFalse(languageSwitch(settings).isChecked());

        languageSwitch(settings).performClick();
        assertEquals("ES", saveHelper.getTypeLanguage());
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(languageSwitch(reopened).isChecked());

        List<String> spanishColors = Arrays.asList("NEGRO", "AZUL", "GRIS", "VERDE", "ROSA", "ROJO",
                "CYAN", "BEIGE", "OLIVA", "LILA", "TEAL", "CLARO");
        // The game started afterwards takes up the saved language, so its words come from the
        // Spanish colours list.
        List<String> listed = GameActivityTest.listedWords(GameActivityTest.startGame("colors", "Easy"));
        assertEquals(9, listed.size());
        assertTrue(listed.toString(), spanishColors.containsAll(listed));

        ArrayList<View> label = new ArrayList<>();
        reopened.getWindow().getDecorView().findViewsWithText(label, "Words in Spanish", View.FIND_VIEWS_WITH_TEXT);
        // The label is a separate view found by its text; clicking it also toggles the switch.
        label.get(0).performClick();
        assertFalse(languageSwitch(reopened).isChecked());
        assertEquals("EN", saveHelper.getTypeLanguage());
    }
}

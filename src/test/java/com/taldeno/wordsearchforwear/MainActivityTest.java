/*
 * Checks the main menu under Robolectric. Every theme button is shown, each button starts the
 * expected screen with the expected extras, and the store buttons neither crash nor close the menu
 * when nothing can handle their intent. Buttons are found by walking the content view tree and
 * matching their exact text; the other screen tests reuse button for this.
 */
package com.taldeno.wordsearchforwear;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Depth-first walk. A Button is returned on its own without looking inside it, any other
     * ViewGroup is searched child by child, and any other view adds nothing.
     */
    static List<Button> buttons(View view) {
        List<Button> found = new ArrayList<>();
        if (view instanceof Button) {
            found.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    static Button button(Activity activity, String text) {
        for (Button button : buttons(activity.findViewById(android.R.id.content))) {
            // Matches the whole displayed text, case included, so the English strings must be in
            // use; the first match in tree order wins.
            if (button.getText().toString().equals(text)) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Display texts of the theme buttons. Each one's lowercase form is the theme extra it sends,
     * as eachButtonOpensItsScreen checks.
     */
    static final String[] THEMES = {"Animals", "Food", "Music", "Plants", "Motor", "Computing",
            "Colors", "Football", "Objects", "Names", "Countries", "Cities", "Clothing"};

    @Test
    public void startsWithItsThemeButtons() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        for (String theme : THEMES) {
            assertTrue(button(activity, theme).isShown());
        }
    }

    private static Intent tap(Activity activity, String text) {
        button(activity, text).performClick();
        // Robolectric records started intents rather than launching them; each call takes the next
        // one, and a tap that started nothing gives null.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachButtonOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String theme : THEMES) {
            Intent levels = tap(main, theme);
            assertEquals(LevelsActivity.class.getName(), levels.getComponent().getClassName());
            // The theme extra is the button text lowercased, so "Computing" sends "computing".
            assertEquals(theme.toLowerCase(), levels.getStringExtra(MainActivity.TYPE_THEMATIC_TAG));
        }
        assertEquals(SettingsActivity.class.getName(), tap(main, "Settings").getComponent().getClassName());
        Intent credits = tap(main, "Credits");
        assertEquals(CreditsActivity.class.getName(), credits.getComponent().getClassName());
        CreditsActivity creditsActivity = Robolectric.buildActivity(CreditsActivity.class, credits).setup().get();
        // The credits text is taken as the first child of the content view.
        TextView text = (TextView) ((ViewGroup) creditsActivity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("Word Search for Wear"));

        String[] levelButtons = {"Easy", "Normal", "Difficult"};
        for (int difficulty = 0; difficulty < levelButtons.length; difficulty++) {
            // A fresh levels screen is built for each difficulty, because every level tap finishes
            // the screen.
            LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class, tap(main, "Food")).setup().get();
            Intent game = tap(levels, levelButtons[difficulty]);
            assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
            assertEquals("food", game.getStringExtra(MainActivity.TYPE_THEMATIC_TAG));
            // The difficulty extra is the button's index: Easy 0, Normal 1, Difficult 2. The −1
            // default would show that the extra is absent.
            assertEquals(difficulty, game.getIntExtra(LevelsActivity.DIFFICULT_TAG, -1));
            assertTrue(levels.isFinishing());
        }
    }

    @Test
    public void theStoreButtonsViewTheirAddressesAndNeverCrash() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent noAds = tap(main, "Version without ads");
        assertEquals(Intent.ACTION_VIEW, noAds.getAction());
        // Both store buttons use ACTION_VIEW with an address; only part of the query is checked.
        assertTrue(noAds.getDataString().contains("details?id="));
        assertTrue(tap(main, "More apps").getDataString().contains("dev?id="));

        // Nothing on this machine opens a store address.
        shadowOf(main.getApplication()).checkActivities(true);
        button(main, "Version without ads").performClick();
        button(main, "More apps").performClick();
        // With activity checking on, an intent that nothing handles throws when started; the
        // clicks pass and the menu stays open, so the buttons handle that case.
        assertFalse(main.isFinishing());
    }
}

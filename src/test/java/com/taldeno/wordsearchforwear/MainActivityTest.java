package com.taldeno.wordsearchforwear;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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
            if (button.getText().toString().equals(text)) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void startsWithItsThemeButtons() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        for (String theme : new String[]{"Animals", "Food", "Music", "Plants", "Motor", "Computing",
                "Colors", "Football", "Objects", "Names", "Countries", "Cities", "Clothing"}) {
            assertTrue(button(activity, theme).isShown());
        }
    }
}

/*
 * Exercises list rows on a themed activity. An operation row placed in a ThinkList reports its
 * list position and item id to its click listener, and a toggle row asks its listener before it
 * changes. Both tests record callbacks as strings in the events list, which starts empty because
 * JUnit makes a new instance for each test.
 */
package com.welvelix.common.ui.thinklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.toolkit.common.ui.thinklist.ThinkListAdapter;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import testsupport.Device;

@RunWith(RobolectricTestRunner.class)
public class ThinkListItemViewTest {
    @Rule
    public final Device device = new Device();

    private Activity context;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        context = Robolectric.buildActivity(Activity.class).setup().get();
        context.setTheme(R.style.AppTheme);
    }

    @Test
    public void rowClickReportsItsPositionInTheListAndItsItemId() {
        ThinkListItemViewOperation share = new ThinkListItemViewOperation(context, 11, "Share");
        ThinkListItemViewOperation about = new ThinkListItemViewOperation(context, 24, "About");
        ThinkListItemView.OnItemClickListener listener =
                (view, position, id) -> events.add((view == about) + " " + position + " " + id);
        share.setThinkItemClickListener(listener);
        about.setThinkItemClickListener(listener);
        // Putting both rows in the adapter is what gives them positions: share is 0 and about is
        // 1, so the click below reports 1 with about's id 24.
        new ThinkList(context, null).setAdapter(new ThinkListAdapter(new ArrayList<>(Arrays.asList(share, about))));

        about.performClick();
        assertEquals(Arrays.asList("true 1 24"), events);
    }

    @Test
    public void toggleAsksFirstAndChangesOnlyWhenAllowed() {
        // The toggle starts unchecked, so each click asks canToggle with the state it would move
        // to, which is true.
        ThinkListItemViewToggle toggle = new ThinkListItemViewToggle(context, 3, "Use Test Ads", false);
        final boolean[] allow = {false};
        toggle.setToggleButtonClickListener(new ThinkListItemViewToggle.ToggleButtonClickListener() {
            @Override
            public boolean canToggle(View view, int position, int id, boolean isToggled) {
                events.add("can " + id + " " + isToggled);
                return allow[0];
            }

            @Override
            public void onToggleChanged(View view, int position, int id, boolean isToggled) {
                events.add("changed " + id + " " + isToggled);
            }
        });

        toggle.performClick();
        assertFalse(toggle.toggleView.isChecked());
        allow[0] = true;
        toggle.performClick();
        assertTrue(toggle.toggleView.isChecked());
        // The refused first click asks once and changes nothing. The allowed second click asks
        // again, then reports the change with the new state true.
        assertEquals(Arrays.asList("can 3 true", "can 3 true", "changed 3 true"), events);
    }
}

/*
 * Follows the launch as Android runs it: SplashActivity finishes and starts MainActivity, whose
 * tabs switch between the home and user fragments. The first test prints the backend url and a
 * text dump of the screen it reached. describe builds that dump by walking the visible view tree
 * depth first and collecting each non-empty TextView text in layout order. The tab test also
 * recreates the activity, to check that fragments restored by the FragmentManager are reused
 * rather than added a second time.
 */
package com.melneza.doufenproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrinex.common.Config;
import com.talrinex.data.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The start, as Android runs it: the launcher activity, then the screen it opens, with the backend
 * stand-in running. It prints the screen it reached, which is what the README's start command
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensMainWithHomeTabSelected() throws Exception {
        // Config.sApiUrl is pointed at the running server before any screen starts.
        Backend.start();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        // getNextStartedActivity takes the Intent the splash started; MainActivity is then built
        // from it, as Android would build it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.tvHome.isSelected());
        assertTrue(main.homeFragment.isVisible());
        System.out.println("Backend: " + Config.sApiUrl);
        System.out.println("Screen reached: " + describe(main));
    }

    @Test
    public void tabsShowOneFragmentAtATime() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.llMine.performClick();
        // Idling the main looper lets any fragment transaction queued by the click run before
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.userFragment.isVisible());
        assertFalse(main.homeFragment.isVisible());
        assertTrue(main.tvMy.isSelected());
        assertFalse(main.tvHome.isSelected());

        main.llHome.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.homeFragment.isVisible());
        assertFalse(main.userFragment.isVisible());
        assertTrue(main.tvHome.isSelected());
        assertFalse(main.tvMy.isSelected());

        // A rotation recreates the screen: the restored fragments are reused, not added again.
        main.llMine.performClick();
        // Mine was selected before the rotation, yet afterwards home is the visible tab, so the
        // tab choice is not restored. The count of two shows the restored fragments were not added
        // again.
        main = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.getSupportFragmentManager().getFragments().size());
        assertTrue(main.homeFragment.isVisible());
        assertFalse(main.userFragment.isVisible());
    }

    /**
     * Gives the activity's simple class name, followed by the list of texts a user would see, in
     * the order they appear in the layout.
     */
    static String describe(Activity activity) {
        List<CharSequence> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return activity.getClass().getSimpleName() + " " + texts;
    }

    private static void collectTexts(View view, List<CharSequence> texts) {
        // isShown is false when any ancestor is hidden, so returning here also skips the whole
        // subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so only text with content shows up in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

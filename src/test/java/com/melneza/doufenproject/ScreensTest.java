/*
 * Tests the app's screen base classes and its web page by writing small subclasses of the bases,
 * then driving them through Robolectric's activity lifecycle. Each nested activity overrides only
 * the hooks its test checks: the layout, toolbar title, bottom line, background color, double-back
 * exit or presenter. RecordingPresenter counts start calls, and the MVP subclasses note in
 * initView whether the presenter was already attached and not yet started. Together these pin down
 * the order the MVP bases keep: the presenter is bound and attached before initView, started once
 * after it, and detached when the screen is destroyed.
 */
package com.melneza.doufenproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melneza.doufenproject.base.BaseActivity;
import com.melneza.doufenproject.base.BaseMvpFragment;
import com.melneza.doufenproject.base.BasePresenter;
import com.melneza.doufenproject.base.BaseToolbarActivity;
import com.melneza.doufenproject.base.BaseToolbarMvpActivity;
import com.melneza.doufenproject.base.IMvpView;
import com.melneza.doufenproject.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The web page and the base screens, through subclasses as a screen of the app would write them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void webActivityShowsTheTitleAndStepsBackThroughThePages() {
        // WebActivity.start needs a running activity to launch from; the Intent it starts is taken
        // back and used to build the web screen, so the title and url reach it through the
        // Intent's extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebActivity.start(main, "帮助", "https://example.com/a");
        Intent intent = shadowOf(main).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("帮助", ((TextView) web.findViewById(R.id.Toolbar_tv_title)).getText().toString());
        // The WebView is made in code and added as the first child of the frame, so it is taken by
        // position rather than by id.
        WebView webView = (WebView) ((ViewGroup) web.findViewById(R.id.WebActivity_fl)).getChildAt(0);
        assertEquals("https://example.com/a", shadowOf(webView).getLastLoadedUrl());

        // The shadow WebView keeps no history of its own: the two pages are put into it.
        shadowOf(webView).pushEntryToHistory("https://example.com/a");
        shadowOf(webView).pushEntryToHistory("https://example.com/b");
        // With two pages in the history, the back press goes back one page and the screen stays
        // open.
        web.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        // After that step back only one page is left, so this press finishes the screen instead.
        web.onBackPressed();
        assertTrue(web.isFinishing());
    }

    /**
     * The smallest BaseActivity possible: one layout, with double-back exit turned on in initView.
     */
    public static class DoubleBackActivity extends BaseActivity {
        @Override
        protected int bindLayout() {
            return R.layout.activity_splash;
        }

        @Override
        protected void initView() {
            setDoubleBackPressExit(true);
        }
    }

    @Test
    public void doubleBackExitsOnlyWithinTwoSeconds() {
        DoubleBackActivity activity = Robolectric.buildActivity(DoubleBackActivity.class).setup().get();
        // The clock is moved well past its start so that no earlier press time can fall within two
        // seconds of the first press.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        // A single press only shows the toast telling the user to press again.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.tip_one_more_press_to_exit), ShadowToast.getTextOfLatestToast());
        // 2.5 s is past the two-second window, so this press counts as a first press again and the
        // screen stays; the next press comes 1.5 s later, inside the window, and finishes it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Gives every toolbar hook a value that differs from what the base shows by default, so each
     * one can be checked: the title, a hidden bottom line and a background color resource.
     */
    public static class ToolbarActivity extends BaseToolbarActivity {
        @Override
        protected int getContentLayout() {
            return R.layout.activity_wx_login;
        }

        @Override
        protected String toolbarTitle() {
            return "标题";
        }

        @Override
        protected boolean toolbarBottomLineVisible() {
            return false;
        }

        @Override
        protected int backgroundColorResId() {
            return R.color.textMain;
        }
    }

    @Test
    public void toolbarActivityAppliesItsHooksAndSwapsItsContent() {
        ToolbarActivity activity = Robolectric.buildActivity(ToolbarActivity.class).setup().get();
        assertEquals("标题", ((TextView) activity.findViewById(R.id.Toolbar_tv_title)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.Toolbar_bottom_line).getVisibility());
        assertNotNull(activity.findViewById(R.id.btnWxLogin));
        // The status bar comes out white, whatever resource backgroundColorResId returns.
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());

        // On this base, setContentView swaps only what is inside contentLayout. The earlier
        // layout's views disappear, exactly one child is left, and the toolbar stays in place.
        activity.setContentView(R.layout.activity_to_car);
        FrameLayout content = activity.findViewById(R.id.contentLayout);
        assertEquals(1, content.getChildCount());
        assertNull(activity.findViewById(R.id.btnWxLogin));
        assertNotNull(activity.findViewById(R.id.tvCarNo));
        assertNotNull(activity.getToolbar());

        // The toolbar's navigation icon is its ImageButton child; clicking it finishes the
        // activity.
        for (int i = 0; i < activity.getToolbar().getChildCount(); i++) {
            if (activity.getToolbar().getChildAt(i) instanceof ImageButton) {
                activity.getToolbar().getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    /**
     * Counts start calls, so a test can tell whether the base started its presenter and how many
     * times.
     */
    public static class RecordingPresenter extends BasePresenter<IMvpView> {
        int starts;

        @Override
        public void start() {
            starts++;
        }
    }

    /**
     * An MVP toolbar screen whose initView notes whether the presenter was attached but not yet
     * started, then passes on to the base initView.
     */
    public static class MvpActivity extends BaseToolbarMvpActivity<IMvpView, RecordingPresenter> {
        boolean attachedAtInitView;

        @Override
        protected RecordingPresenter bindPresenter() {
            return new RecordingPresenter();
        }

        @Override
        protected void initView() {
            attachedAtInitView = getPresenter().isAttached2View() && getPresenter().starts == 0;
            super.initView();
        }

        @Override
        protected int getContentLayout() {
            return R.layout.activity_bind_douyin;
        }

        @Override
        protected String toolbarTitle() {
            return "MVP";
        }
    }

    @Test
    public void mvpActivityAttachesStartsAndDetachesItsPresenter() throws Exception {
        // setup runs create through resume; by its end, start has been called exactly once.
        ActivityController<MvpActivity> controller = Robolectric.buildActivity(MvpActivity.class).setup();
        MvpActivity activity = controller.get();
        RecordingPresenter presenter = activity.getPresenter();
        assertTrue(activity.attachedAtInitView);
        assertEquals(1, presenter.starts);
        assertSame(activity, presenter.getMvpView());
        assertEquals("MVP", ((TextView) activity.findViewById(R.id.Toolbar_tv_title)).getText().toString());
        // Doesn't throw while the screen is alive.
        presenter.checkAttached2View();

        // Destroying the screen detaches the presenter; after that, checkAttached2View throws
        // MvpViewNotAttachedException.
        controller.destroy();
        assertFalse(presenter.isAttached2View());
        try {
            presenter.checkAttached2View();
            fail();
        } catch (BasePresenter.MvpViewNotAttachedException expected) {
        }
    }

    /**
     * The fragment version of the MVP screen. It is hosted by a plain AppCompatActivity, so only
     * BaseMvpFragment's own lifecycle handling is tested.
     */
    public static class MvpFragment extends BaseMvpFragment<IMvpView, RecordingPresenter> {
        boolean attachedAtInitView;

        @Override
        protected int bindLayout() {
            return R.layout.fragment_home;
        }

        @Override
        protected RecordingPresenter bindPresenter() {
            return new RecordingPresenter();
        }

        @Override
        protected void initView() {
            attachedAtInitView = getPresenter().isAttached2View() && getPresenter().starts == 0;
        }
    }

    @Test
    public void mvpFragmentAttachesStartsAndDetachesItsPresenter() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        MvpFragment fragment = new MvpFragment();
        // commitNow runs the fragment through its lifecycle before it returns, so the presenter is
        // ready on the next line.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecordingPresenter presenter = fragment.getPresenter();
        assertTrue(fragment.attachedAtInitView);
        assertEquals(1, presenter.starts);
        assertSame(fragment, presenter.getMvpView());

        // Destroying the host activity destroys the fragment too, and with it the presenter's
        // attachment.
        controller.destroy();
        assertFalse(presenter.isAttached2View());
    }
}

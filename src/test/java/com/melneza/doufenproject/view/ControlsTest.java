/*
 * Shows CustomPopup and RequestResultStatusView on a running MainActivity and checks what they
 * display and which callback a click reaches. Each callback writes its name into mChoice. It is
 * set back to null before each new popup, so a value left from the last click can't satisfy the
 * next check.
 */
package com.melneza.doufenproject.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melneza.doufenproject.MainActivity;
import com.melneza.doufenproject.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The two controls, shown on a screen as the README's examples show them.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    private Activity mActivity;
    private String mChoice;

    @Before
    public void setUp() {
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Builds a popup for the given amount, wires each ISelectValue method to record its own name,
     * and shows it; showing adds it to the activity's content view.
     */
    private CustomPopup showPopup(String money) {
        CustomPopup popup = new CustomPopup(mActivity, money);
        popup.setISelectValue(new CustomPopup.ISelectValue() {
            @Override
            public void pay() {
                mChoice = "pay";
            }

            @Override
            public void kaiche() {
                mChoice = "kaiche";
            }
        });
        popup.show();
        return popup;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void customPopupRoutesByAmount() {
        // An amount of 12 hides the error line, and the button sends the click to kaiche.
        CustomPopup popup = showPopup("12");
        assertSame(mActivity.findViewById(android.R.id.content), popup.getParent());
        assertEquals("12", text(popup, R.id.tvMoney));
        assertEquals(View.GONE, popup.findViewById(R.id.tvError).getVisibility());
        assertEquals("确定上车", text(popup, R.id.tvOk));
        popup.findViewById(R.id.tvOk).performClick();
        assertEquals("kaiche", mChoice);

        // Each of these amounts, including an empty one, shows the error line and sends the click
        // to pay instead.
        for (String money : new String[]{"9.5", "0", ""}) {
            mChoice = null;
            popup = showPopup(money);
            assertEquals(View.VISIBLE, popup.findViewById(R.id.tvError).getVisibility());
            assertEquals("去充值", text(popup, R.id.tvOk));
            popup.findViewById(R.id.tvOk).performClick();
            assertEquals("pay", mChoice);
        }

        // The close icon takes the popup off its parent.
        popup.findViewById(R.id.ivClose).performClick();
        assertNull(popup.getParent());
    }

    @Test
    public void requestResultStatusViewShowsRetryOnlyForBadNetwork() {
        RequestResultStatusView status = new RequestResultStatusView(mActivity);
        ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(status);
        // badNetwork with a retry action shows the action view, and clicking it runs that action.
        status.badNetwork(() -> mChoice = "retry");
        assertEquals(mActivity.getString(R.string.bad_network), text(status, R.id.layout_request_result_status_tv_hint));
        View action = status.findViewById(R.id.layout_request_result_status_tv_action);
        assertEquals(View.VISIBLE, action.getVisibility());
        action.performClick();
        assertEquals("retry", mChoice);

        // empty hides the action again. Chaining badNetwork(null) into empty shows that the calls
        // return the view, and that the hint passed by the last call is the one shown.
        status.empty(R.mipmap.img_bad_network);
        assertEquals(mActivity.getString(R.string.empty), text(status, R.id.layout_request_result_status_tv_hint));
        assertEquals(View.GONE, action.getVisibility());
        status.badNetwork(null).empty(R.mipmap.img_bad_network, "还没有车");
        assertEquals("还没有车", text(status, R.id.layout_request_result_status_tv_hint));
        assertEquals(View.GONE, action.getVisibility());
    }
}

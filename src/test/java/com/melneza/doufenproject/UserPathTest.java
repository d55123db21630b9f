/*
 * Follows MainActivity's center button through the four screens it can open, chosen from the
 * stored state. It opens WXLoginActivity without a login, and DouYinEntryActivity with a login but
 * no Douyin record. With Douyin but no center it opens BindDouYinActivity, and with a center bound
 * it opens ToCarActivity for a car. Each test builds its state with Backend's login and
 * authorizeDouyin, clicks the button, then drives the opened screen until it finishes or stores
 * its record. WeChat's reply is built with the WeChat SDK's own classes, so WXEntryActivity
 * receives it in the same form a real reply has.
 */
package com.melneza.doufenproject;

import static com.talrinex.data.Backend.authorizeDouyin;
import static com.talrinex.data.Backend.login;
import static com.talrinex.data.Backend.map;
import static com.talrinex.data.Backend.run;
import static com.talrinex.data.Backend.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melneza.doufenproject.car.ToCarActivity;
import com.melneza.doufenproject.douyinapi.DouYinEntryActivity;
import com.melneza.doufenproject.home.BindDouYinActivity;
import com.melneza.doufenproject.login.WXLoginActivity;
import com.melneza.doufenproject.wxapi.WXEntryActivity;
import com.talrinex.data.Backend;
import com.talrinex.data.task.BindCenterTask;
import com.talrinex.data.task.PutFansCarTask;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/**
 * The center button's four steps, each from its start to the stored state or the screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPathTest {

    @Before
    public void setUp() throws Exception {
        // Backend.start creates the server only once per run but points Config at it on every
        // call, so each test starts with a usable url.
        Backend.start();
    }

    /** Clicks the center button and returns the Intent of the screen it opened. */
    private static Intent clickCenter() {
        // A fresh MainActivity for each click, so the button decides from whatever state is stored
        // at that moment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.llCenter.performClick();
        // The next screen may start only after a backend answer, so the main looper is idled until
        // an Intent shows up; peek leaves it in place for getNextStartedActivity to take.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    /** WeChat's answer to SendAuth.Req, built as WeChat builds it, starting WXEntryActivity. */
    private static Intent weChatAnswer(int errCode, String code) {
        // The response is written into a Bundle with the SDK's own toBundle, along with the token
        // key and value that mark it as a WeChat message.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // MMessageActV2.send starts targetClassName in targetPkgName with this bundle; under
        // Robolectric that start is only recorded, so it is read back from the application's
        // shadow.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = MyApplication.getInstance().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + MyApplication.WX_APP_ID;
        args.bundle = bundle;
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        MMessageActV2.send(MyApplication.getInstance(), args);
        return shadowOf(MyApplication.getInstance()).getNextStartedActivity();
    }

    @Test
    public void weChatLoginStoresTheLogin() {
        Intent opened = clickCenter();
        assertEquals(WXLoginActivity.class.getName(), opened.getComponent().getClassName());
        WXLoginActivity login = Robolectric.buildActivity(WXLoginActivity.class, opened).setup().get();
        // The click sends the auth request; the two replies built below play WeChat's answers to
        // it.
        login.findViewById(R.id.btnWxLogin).performClick();

        // A cancelled reply closes the entry page without logging anyone in. The OK reply carries
        // a fresh code, so it logs in a new user, and the login screen finishes once that login is
        // stored.
        Activity cancelled = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null)).setup().get();
        assertTrue(cancelled.isFinishing());
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK, UUID.randomUUID().toString())).setup().get();
        assertTrue(entry.isFinishing());
        waitUntil(login::isFinishing);
        assertTrue(MyApplication.getInstance().isLogin());
        assertFalse(MyApplication.getInstance().getLoginUserId().isEmpty());
    }

    @Test
    public void loginFailureClosesTheWeChatPageOnTop() {
        // Built with create only; a WX_LOGIN_FAILED broadcast closes it, and idling the looper
        // delivers that broadcast.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).create().get();
        MyApplication.getInstance().sendBroadcast(new Intent(WXEntryActivity.WX_LOGIN_FAILED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void douyinAuthorisationStoresTheRecord() {
        // With a login but no Douyin record, the button opens DouYinEntryActivity, which finishes
        // once it has stored the Douyin record.
        login();
        Intent answer = clickCenter();
        assertEquals(DouYinEntryActivity.class.getName(), answer.getComponent().getClassName());
        Activity entry = Robolectric.buildActivity(DouYinEntryActivity.class, answer).setup().get();
        waitUntil(entry::isFinishing);
        assertTrue(MyApplication.getInstance().isBindDouYin());
    }

    @Test
    public void centerBindingStoresTheLinkAndShowsARefusal() {
        login();
        authorizeDouyin();
        Intent opened = clickCenter();
        assertEquals(BindDouYinActivity.class.getName(), opened.getComponent().getClassName());
        BindDouYinActivity bind = Robolectric.buildActivity(BindDouYinActivity.class, opened).setup().get();

        // The url field is still empty, so the bind is refused with a toast; the screen stays open
        // and no center is stored.
        bind.findViewById(R.id.btnBind).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(bind.isFinishing());
        assertFalse(MyApplication.getInstance().isBindCenter());

        ((EditText) bind.findViewById(R.id.etCenterUrl)).setText("https://v.douyin.com/center/");
        // With a url entered, the bind goes through and the screen finishes once the center is
        // stored.
        bind.findViewById(R.id.btnBind).performClick();
        waitUntil(bind::isFinishing);
        assertTrue(MyApplication.getInstance().isBindCenter());
    }

    @Test
    public void centerButtonOpensTheFirstCar() {
        login();
        authorizeDouyin();
        // The first user takes a seat so that a car exists. A second user is then logged in,
        // authorised and bound to a center, and for that user the button opens the car with the id
        // passed as an extra.
        assertTrue(run(new PutFansCarTask(), new PutFansCarTask.RequestValues(map("appexpId", "YOUR_APPEXP_ID"))).isOk());
        login();
        authorizeDouyin();
        assertTrue(run(new BindCenterTask(), new BindCenterTask.RequestValues(map("centerUrl", "https://v.douyin.com/me/"))).isOk());

        Intent opened = clickCenter();
        assertEquals(ToCarActivity.class.getName(), opened.getComponent().getClassName());
        assertNotNull(opened.getStringExtra(ToCarActivity.EXTRA_KEY_ID));
        ToCarActivity car = Robolectric.buildActivity(ToCarActivity.class, opened).setup().get();
        TextView people = car.findViewById(R.id.tvPeople);
        // The people text is filled from a backend answer, so the test waits for it before reading
        // the car fields.
        waitUntil(() -> people.getText().length() > 0);
        // The car number must be digits after its label, and the seat count a number from 1 to 5
        // out of 5.
        assertTrue(((TextView) car.findViewById(R.id.tvCarNo)).getText().toString().matches("车号：\\d+"));
        assertTrue(((TextView) car.findViewById(R.id.tvSeats)).getText().toString().matches("座位：[1-5]/5"));
        assertTrue(people.getText().toString().startsWith("抖音用户"));
    }
}

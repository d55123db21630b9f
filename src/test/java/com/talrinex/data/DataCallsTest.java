/*
 * Runs each use case against the server, then checks both the answer and what the app stores
 * afterwards, through MyApplication's getters and PreferencesRepository. Tests make their own
 * users with login and authorizeDouyin, and use random app ids, codes and phone numbers, because
 * the server keeps its data for the whole run. The stored token always belongs to the user logged
 * in last, so the order of login calls decides who acts. The last tests go below the tasks to
 * CommonCallback, LoginRepository and HttpMgr, and check how failures reach the caller: server
 * codes, the expired-login code, and -1 when nothing answers.
 */
package com.talrinex.data;

import static com.talrinex.data.Backend.authorizeDouyin;
import static com.talrinex.data.Backend.login;
import static com.talrinex.data.Backend.map;
import static com.talrinex.data.Backend.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.melneza.doufenproject.MyApplication;
import com.talrinex.common.Config;
import com.talrinex.common.prefrences.PreferencesRepository;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.common.login.LoginRemoteDataSource;
import com.talrinex.data.common.login.LoginRepository;
import com.talrinex.data.http.CommonCallback;
import com.talrinex.data.http.HttpMgr;
import com.talrinex.data.http.data.LoginData;
import com.talrinex.data.http.response.BaseResp;
import com.talrinex.data.model.CarListModel;
import com.talrinex.data.model.CarPeopleListModel;
import com.talrinex.data.model.DouyinModel;
import com.talrinex.data.task.BindCenterTask;
import com.talrinex.data.task.CarPeopleListTask;
import com.talrinex.data.task.DyMemberListTask;
import com.talrinex.data.task.FansCarListTask;
import com.talrinex.data.task.GoldInfoListTask;
import com.talrinex.data.task.GoodsListTask;
import com.talrinex.data.task.LoginOutTask;
import com.talrinex.data.task.LoginPhoneTask;
import com.talrinex.data.task.LoginSmsTask;
import com.talrinex.data.task.LoginSocialTask;
import com.talrinex.data.task.MoneyDetailTask;
import com.talrinex.data.task.MyFansCarListTask;
import com.talrinex.data.task.PutFansCarTask;
import com.talrinex.data.task.SelectDYTask;
import com.talrinex.data.task.SmsTask;
import com.talrinex.data.task.ToFocusTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Response;

import backend.BackendServer;

/**
 * Every data call of the app, as the app joins it: task -> repository -> remote data source ->
 * HttpMgr's Retrofit Api -> the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCallsTest {

    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        // Kept so the error test can stop the server and start it again.
        mServer = Backend.start();
    }

    private static MyApplication app() {
        return MyApplication.getInstance();
    }

    /**
     * Seats the current login in the car for this appexpId and asserts that the call succeeded.
     */
    private static void takeSeat(String appexpId) {
        assertTrue(run(new PutFansCarTask(), new PutFansCarTask.RequestValues(map("appexpId", appexpId))).isOk());
    }

    @Test
    public void loginStoresTheLogin() {
        // No login is stored at the start of the test, so the true value below can only come from
        // this login.
        assertFalse(app().isLogin());
        LoginData loginData = login();
        assertTrue(app().isLogin());
        assertEquals(loginData.getId(), app().getLoginUserId());
        // The stored login yields a non-empty authorization value.
        assertFalse(LoginData.getAuthorization(app().getLoginData()).isEmpty());
    }

    @Test
    public void logoutEndsTheToken() {
        login();
        // After logout, the same token is refused on the next call with the expired-login code.
        assertTrue(run(new LoginOutTask(), new LoginOutTask.RequestValues()).isOk());
        assertEquals(BackendServer.CODE_LOGIN_EXPIRED, run(new MoneyDetailTask(), new MoneyDetailTask.RequestValues(map())).errorCode);
    }

    @Test
    public void smsTaskSendsEachKindOfCode() {
        // Each of the five kinds of code must come back as exactly six digits.
        for (SmsTask.RequestValues values : Arrays.asList(SmsTask.RequestValues.smsRegister("13800000001"),
                SmsTask.RequestValues.smsLogin("13800000002"), SmsTask.RequestValues.smsBindPhone("13800000003"),
                SmsTask.RequestValues.smsModifyPassword("13800000004"), SmsTask.RequestValues.smsCurrentMobile("13800000005"))) {
            Backend.Result<SmsTask.ResponseValue> result = run(new SmsTask(), values);
            assertTrue(result.errorMessage, result.isOk());
            assertTrue(result.response.getCode().matches("\\d{6}"));
        }
    }

    @Test
    public void smsLoginAfterTheCodeStoresTheLogin() {
        // Made unique for each run from nanoTime: for example, a nanoTime ending in 12345678 gives
        // 13912345678, a number the server has sent no code to yet.
        String phone = "139" + (System.nanoTime() % 100000000);
        String code = run(new SmsTask(), SmsTask.RequestValues.smsLogin(phone)).response.getCode();
        // Adding a 0 to the right code makes a wrong one; the server's refusal message comes back
        // as errorMessage, and no login is stored.
        assertEquals("验证码错误", run(new LoginSmsTask(), new LoginSmsTask.RequestValues(phone, code + "0")).errorMessage);
        assertFalse(app().isLogin());
        assertTrue(run(new LoginSmsTask(), new LoginSmsTask.RequestValues(phone, code)).isOk());
        assertTrue(app().isLogin());
    }

    @Test
    public void socialLoginStoresTheLogin() {
        // A random code gives a new social user, and the stored user id matches the one returned.
        Backend.Result<LoginSocialTask.ResponseValue> result = run(new LoginSocialTask(),
                new LoginSocialTask.RequestValues(1, UUID.randomUUID().toString(), null));
        assertTrue(result.errorMessage, result.isOk());
        assertEquals(result.response.getData().getId(), app().getLoginUserId());
    }

    @Test
    public void authBindStoresTheDouyinRecord() {
        // Authorising stores a Douyin record whose openId matches the answer; no center is bound
        // yet.
        login();
        DouyinModel douyin = authorizeDouyin();
        assertTrue(app().isBindDouYin());
        assertEquals(douyin.getOpenId(), app().getOpenId());
        assertFalse(app().isBindCenter());
    }

    @Test
    public void bindCenterUrlStoresTheCenter() {
        login();
        authorizeDouyin();
        Backend.Result<BindCenterTask.ResponseValue> result = run(new BindCenterTask(),
                new BindCenterTask.RequestValues(map("centerUrl", "https://v.douyin.com/abc/")));
        assertEquals("https://v.douyin.com/abc/", result.response.getData().getCenterUrl());
        assertTrue(app().isBindCenter());
    }

    @Test
    public void selectDyMemberStoresTheUsersRecord() {
        login();
        String openId = authorizeDouyin().getOpenId();
        // The stored record is cleared first, so an openId read afterwards can only have been
        // stored by SelectDYTask.
        PreferencesRepository.getDefaultInstance().setString("PREFERENCE_DOUYIN_DATA", "");
        assertTrue(run(new SelectDYTask(), new SelectDYTask.RequestValues(map())).isOk());
        assertEquals(openId, app().getOpenId());
    }

    @Test
    public void dyMemberListHoldsTheOtherUsersRecords() {
        login();
        // Two users each authorise. The list, fetched as the second user, includes the first user
        // and never the caller.
        String first = authorizeDouyin().getOpenId();
        login();
        String second = authorizeDouyin().getOpenId();
        List<DouyinModel> members = run(new DyMemberListTask(), new DyMemberListTask.RequestValues(map())).response.getData();
        boolean firstListed = false;
        for (DouyinModel member : members) {
            firstListed |= member.getOpenId().equals(first);
            assertFalse(member.getOpenId().equals(second));
        }
        assertTrue(firstListed);
    }

    @Test
    public void goodsListHoldsTheGoods() {
        login();
        // The server holds three goods.
        assertEquals(3, run(new GoodsListTask(), new GoodsListTask.RequestValues(map())).response.getData().size());
    }

    @Test
    public void putFansCarChargesTheFareAndMoneyDetailShowsIt() {
        login();
        // A new user starts with 100; one seat costs 10, so the usable score afterwards is 90.
        assertEquals("100", run(new MoneyDetailTask(), new MoneyDetailTask.RequestValues(map())).response.getData().getScore());
        takeSeat(UUID.randomUUID().toString());
        assertEquals("90", run(new MoneyDetailTask(), new MoneyDetailTask.RequestValues(map())).response.getData().getUsableScore());
    }

    @Test
    public void goldInfoPagesTheGoldChanges() {
        login();
        // After one seat the user has two gold entries; with pageSize 1, page 2 holds exactly one
        // of them.
        takeSeat(UUID.randomUUID().toString());
        assertEquals(2, run(new GoldInfoListTask(), new GoldInfoListTask.RequestValues(map())).response.getData().getDataList().size());
        assertEquals(1, run(new GoldInfoListTask(), new GoldInfoListTask.RequestValues(map("pageNo", "2", "pageSize", "1")))
                .response.getData().getDataList().size());
    }

    @Test
    public void fansCarListShowsTheOpenCarOfTheApp() {
        String appexpId = UUID.randomUUID().toString();
        login();
        takeSeat(appexpId);
        // A fresh appexpId has exactly one car, and one seat taken puts its progress at 1.
        List<CarListModel> cars = run(new FansCarListTask(), new FansCarListTask.RequestValues(map("appexpId", appexpId, "pageNo", "1", "pageSize", "20")))
                .response.getData().getDataList();
        assertEquals(1, cars.size());
        assertEquals(appexpId, cars.get(0).getAppexpId());
        assertEquals(Integer.valueOf(1), cars.get(0).getProgress());
        // A car whose answer leaves out totalNum has none, and reading it doesn't throw.
        assertNull(GsonUtils.toObject("{\"id\":\"1\"}", CarListModel.class).getTotalNum());
    }

    @Test
    public void commonCallbackReadsTheBase64Body() {
        login();
        AtomicReference<BaseResp> read = new AtomicReference<>();
        AtomicBoolean done = new AtomicBoolean();
        // Calls the Retrofit Api directly; CommonCallback.onResponse decodes the body, and
        // getBaseResp is read only after the super call.
        HttpMgr.getApi().goodList(map()).enqueue(new CommonCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // super has to run first, because it is what fills getBaseResp.
                super.onResponse(call, response);
                read.set(getBaseResp());
                done.set(true);
            }
        });
        Backend.waitUntil(done::get);
        assertTrue(read.get().isSuccess());
    }

    @Test
    public void myFansCarListShowsTheUsersCars() {
        login();
        // A new user has no cars until they take a seat.
        assertTrue(run(new MyFansCarListTask(), new MyFansCarListTask.RequestValues(map())).response.getData().getDataList().isEmpty());
        String appexpId = UUID.randomUUID().toString();
        takeSeat(appexpId);
        List<CarListModel> cars = run(new MyFansCarListTask(), new MyFansCarListTask.RequestValues(map())).response.getData().getDataList();
        assertEquals(appexpId, cars.get(0).getAppexpId());
    }

    @Test
    public void fansCarPeopleListShowsThePeopleSeated() {
        String appexpId = UUID.randomUUID().toString();
        login();
        authorizeDouyin();
        // The first user, who has a Douyin record, takes the seat. A second user then logs in and
        // lists the car: one person is listed, and since this user isn't seated, getIsIncar is 0.
        takeSeat(appexpId);
        login();
        Backend.Result<FansCarListTask.ResponseValue> list = run(new FansCarListTask(), new FansCarListTask.RequestValues(map("appexpId", appexpId)));
        String carId = list.response.getData().getDataList().get(0).getId();
        CarPeopleListModel car = run(new CarPeopleListTask(), new CarPeopleListTask.RequestValues(map("id", carId))).response.getData();
        assertEquals(1, car.getPeoplelist().size());
        assertTrue(car.getPeoplelist().get(0).getNickname().startsWith("抖音用户"));
        assertEquals(0, car.getIsIncar());
    }

    @Test
    public void toFocusFollowsTheMember() {
        String appexpId = UUID.randomUUID().toString();
        login();
        String openId = authorizeDouyin().getOpenId();
        // The first user sits; a second user authorises, sits in the same car and follows the
        // first by openId. Seen by the second user, the car has them inside, lists the first user
        // first with abfous 1, and gives the second entry abfous 0.
        takeSeat(appexpId);
        login();
        authorizeDouyin();
        takeSeat(appexpId);
        assertTrue(run(new ToFocusTask(), new ToFocusTask.RequestValues(map("openId", openId))).isOk());
        String carId = run(new MyFansCarListTask(), new MyFansCarListTask.RequestValues(map())).response.getData().getDataList().get(0).getId();
        CarPeopleListModel car = run(new CarPeopleListTask(), new CarPeopleListTask.RequestValues(map("id", carId))).response.getData();
        assertEquals(1, car.getIsIncar());
        assertEquals(openId, car.getPeoplelist().get(0).getOpenId());
        assertEquals(1, car.getPeoplelist().get(0).getAbfous());
        assertEquals(0, car.getPeoplelist().get(1).getAbfous());
    }

    @Test
    public void loginRepositoryLogsInWithPhoneAndPasswordAndOut() {
        // Goes through the repository and remote data source with no task; the callback gets
        // LoginData on success or the error message on failure.
        LoginRepository repository = LoginRepository.getInstance(LoginRemoteDataSource.getInstance());
        AtomicReference<Object> answer = new AtomicReference<>();
        // A fresh phone number each run, built from nanoTime as above, so the login makes a new
        // user.
        repository.loginPhone("137" + (System.nanoTime() % 100000000), "secret", new DataSourceCallbacks.LoginDataCallback() {
            @Override
            public void onOk(LoginData data) {
                answer.set(data);
            }

            @Override
            public void onError(int code, String msg) {
                answer.set(msg);
            }
        });
        Backend.waitUntil(() -> answer.get() != null);
        LoginData loginData = (LoginData) answer.get();
        assertFalse(loginData.getId().isEmpty());

        // The returned login is stored as JSON, as the app stores it, so that logout has a token
        // to end.
        PreferencesRepository.getDefaultInstance().setString("PREFERENCE_LOGIN_DATA", GsonUtils.fromObject(loginData));
        // Cleared so that the wait below ends only on the logout answer.
        answer.set(null);
        repository.logout(new DataSourceCallbacks.Callback() {
            @Override
            public void onOk() {
                answer.set("ok");
            }

            @Override
            public void onError(int code, String msg) {
                answer.set(msg);
            }
        });
        Backend.waitUntil(() -> answer.get() != null);
        assertEquals("ok", answer.get());
    }

    @Test
    public void httpMgrRefusesAnEmptyBaseUrl() throws Exception {
        // HttpMgr's singleton is emptied by reflection so getApi has to build it again from
        // Config.sApiUrl, which is empty here; building it throws NullPointerException.
        Field instance = HttpMgr.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        Object kept = instance.get(null);
        instance.set(null, null);
        Config.sApiUrl = "";
        try {
            HttpMgr.getApi();
            fail();
        } catch (NullPointerException expected) {
        } finally {
            // The kept instance is put back so later tests reuse the Api aimed at the server.
            // Config.sApiUrl is left empty, and setUp's Backend.start sets it again.
            instance.set(null, kept);
        }
    }

    @Test
    public void errorsReachTheCallerWithTheirCodes() throws Exception {
        // The server's own code and message, from a typed answer and from a Base64 one.
        Backend.Result<LoginPhoneTask.ResponseValue> badLogin = run(new LoginPhoneTask(), new LoginPhoneTask.RequestValues("{}"));
        // An empty login body is refused with CODE_REFUSED and the server's message, and no login
        // is stored.
        assertEquals(BackendServer.CODE_REFUSED, badLogin.errorCode);
        assertEquals("缺少登录参数", badLogin.errorMessage);
        assertFalse(app().isLogin());
        // -10002 without a login, read from the error body.
        assertEquals(BackendServer.CODE_LOGIN_EXPIRED, run(new LoginOutTask(), new LoginOutTask.RequestValues()).errorCode);
        // Without a login, both logout and the goods list come back with the expired-login code.
        assertEquals(BackendServer.CODE_LOGIN_EXPIRED, run(new GoodsListTask(), new GoodsListTask.RequestValues(map())).errorCode);

        login();
        // A logged-in user without a Douyin record is refused, and no Douyin record is stored.
        Backend.Result<BindCenterTask.ResponseValue> noDouyin = run(new BindCenterTask(), new BindCenterTask.RequestValues(map("centerUrl", "x")));
        assertEquals(BackendServer.CODE_REFUSED, noDouyin.errorCode);
        assertEquals("请先授权抖音", noDouyin.errorMessage);
        assertNull(PreferencesRepository.getDefaultInstance().getString("PREFERENCE_DOUYIN_DATA", null));

        // -1 when no server answers.
        mServer.stop();
        try {
            // With the server stopped, the call fails with -1 and the fixed message "Network
            // Failed".
            Backend.Result<MoneyDetailTask.ResponseValue> offline = run(new MoneyDetailTask(), new MoneyDetailTask.RequestValues(map()));
            assertEquals(-1, offline.errorCode);
            assertEquals("Network Failed", offline.errorMessage);
        } finally {
            // Restarted on the same port, so Config.sApiUrl and the HttpMgr built from it still
            // reach the server in later tests.
            mServer.start(mServer.port());
        }
    }
}

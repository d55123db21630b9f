/*
 * Gives tests one running server and a way to run use cases synchronously. start makes the server
 * on first use and points Config.sApiUrl at it on every call. run hands a use case to
 * UseCaseHandler, then loops in waitUntil, idling the main looper, until a callback marks the
 * Result done. login and authorizeDouyin are built on run, so they leave behind the same stored
 * records the app writes. Any wait for a use case answer must go through waitUntil, since the
 * answer only arrives while the main looper is idled.
 */
package com.talrinex.data;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talrinex.common.Config;
import com.talrinex.data.http.data.LoginData;
import com.talrinex.data.model.DouyinModel;
import com.talrinex.data.schedul.UseCase;
import com.talrinex.data.schedul.UseCaseHandler;
import com.talrinex.data.task.AuthTask;
import com.talrinex.data.task.LoginPhoneTask;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Test helper: the backend stand-in, started once for the run, and use cases run as the app runs
 * them, through UseCaseHandler, waiting on the main looper for the result.
 */
public final class Backend {

    /**
     * Static, so every test in the run shares one server and the data it has built up; that is why
     * callers use random codes and ids.
     */
    private static BackendServer sServer;

    /**
     * Starts the backend once and points Config at it; HttpMgr takes the url at its first call.
     */
    public static BackendServer start() throws IOException {
        if (sServer == null) {
            sServer = new BackendServer();
            // Port 0 lets the server take any free port; url() and port() report the one it got,
            // which lets a stopped server be restarted at the same address.
            sServer.start(0);
        }
        // Set on every call, not only the first, because a test may have changed Config.sApiUrl in
        // between.
        Config.sApiUrl = sServer.url();
        return sServer;
    }

    /**
     * Filled by run's callback: response on success, errorCode and errorMessage on error; ok is
     * set only on success.
     */
    public static final class Result<R> {
        public R response;
        public int errorCode;
        public String errorMessage;
        /**
         * volatile so that a write from the callback's thread is seen by the loop polling it in
         * waitUntil.
         */
        volatile boolean done;
        boolean ok;

        public boolean isOk() {
            return ok;
        }
    }

    public static <Q extends UseCase.RequestValues, R extends UseCase.ResponseValue> Result<R> run(UseCase<Q, R> useCase, Q values) {
        Result<R> result = new Result<>();
        UseCaseHandler.getInstance().execute(useCase, values, new UseCase.UseCaseCallback<R>() {
            @Override
            public void onSuccess(R response) {
                result.response = response;
                result.ok = true;
                // done is written last, so the other fields are already in place when the polling
                // loop sees it.
                result.done = true;
            }

            @Override
            public void onError(int code, String errMsg) {
                result.errorCode = code;
                result.errorMessage = errMsg;
                result.done = true;
            }
        });
        waitUntil(() -> result.done);
        return result;
    }

    /** Idles the main looper until the condition holds, for 10 s at most. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline uses wall-clock time, so the 10 s limit holds even while Robolectric's own
        // clock stands still.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Each pass runs the main-looper work that is due, then sleeps 5 ms to give background
            // threads time to post their results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs a new user in with a new WeChat code; the login is stored as the app stores it. */
    public static LoginData login() {
        // The error message doubles as the assertion's failure text, so a refused login shows the
        // server's reason.
        Result<LoginPhoneTask.ResponseValue> result = run(new LoginPhoneTask(),
                new LoginPhoneTask.RequestValues("{\"code\":\"" + UUID.randomUUID() + "\"}"));
        assertTrue(result.errorMessage, result.isOk());
        return result.response.getData();
    }

    /** Authorises a new Douyin account for the stored login; the record is stored as the app stores it. */
    public static DouyinModel authorizeDouyin() {
        Result<AuthTask.ResponseValue> result = run(new AuthTask(), new AuthTask.RequestValues(map("code", UUID.randomUUID().toString())));
        assertTrue(result.errorMessage, result.isOk());
        return result.response.getData();
    }

    /**
     * Reads the arguments as key, value, key, value; map() gives an empty map, and a repeated key
     * keeps its last value. An odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    public static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}

/*
 * Checks what MyApplication keeps track of and what it reads for the app, all under Robolectric.
 * It follows the activity list as activities are created and destroyed. It checks the device id
 * and name taken from system settings and build fields, and the login and Douyin state it derives
 * from JSON records in PreferencesRepository. It also checks which files directory it returns for
 * each external storage state. Every check goes through the single instance from getInstance, so a
 * record a test writes is seen by the getters it calls next.
 */
package com.melneza.doufenproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.provider.Settings;

import com.talrinex.common.prefrences.PreferencesRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * The same application object the activities register with, so the activity list checked below
     * is the one they fill.
     */
    private final MyApplication mApp = MyApplication.getInstance();

    @Test
    public void activityListKeepsTheNewestFirst() {
        // setup takes MainActivity through resume, while SplashActivity is only created; it still
        // becomes top, so an activity is listed from creation, not from resume.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class).create();
        assertSame(second.get(), mApp.getTopActivity());
        assertTrue(mApp.isActivityAtTop(second.get()));
        assertFalse(mApp.isActivityAtTop(first.get()));

        // Destroying the top activity takes it off the list, so the one below is top again.
        second.destroy();
        assertTrue(mApp.isActivityAtTop(first.get()));
        // finishAllActivities only marks the activity as finishing; it leaves the list when it is
        // destroyed, which is why the empty list is checked only after first.destroy().
        mApp.finishAllActivities();
        assertTrue(first.get().isFinishing());
        first.destroy();
        assertNull(mApp.getTopActivity());
        // A null activity is never reported as top, even when the list is empty.
        assertFalse(mApp.isActivityAtTop((Activity) null));
    }

    @Test
    public void deviceIdAndName() {
        // ANDROID_ID is written to the shadow settings, and getDeviceNo returns it unchanged.
        Settings.Secure.putString(mApp.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", mApp.getDeviceNo());
        ShadowBuild.setManufacturer("Maker");
        ShadowBuild.setModel("Model");
        ShadowBuild.setBrand("Brand");
        // The name joins manufacturer, model and brand in that order, with two spaces between
        // each.
        assertEquals("Maker  Model  Brand", mApp.getDeviceName());
    }

    @Test
    public void stateComesFromTheStoredRecords() {
        // With no stored records, isLogin is false and both ids read as empty strings, not null.
        assertFalse(mApp.isLogin());
        assertEquals("", mApp.getLoginUserId());
        assertEquals("", mApp.getOpenId());
        PreferencesRepository preferences = PreferencesRepository.getDefaultInstance();
        // Writing the JSON login record is enough for isLogin to turn true, and its id field
        // becomes the user id.
        preferences.setString("PREFERENCE_LOGIN_DATA", "{\"id\":\"7\",\"token\":\"t\"}");
        assertTrue(mApp.isLogin());
        assertEquals("7", mApp.getLoginUserId());

        preferences.setString("PREFERENCE_DOUYIN_DATA", "{\"openId\":\"dy_1\"}");
        // A Douyin record with only an openId counts as bound to Douyin but not to a center;
        // adding centerUrl to the same record makes isBindCenter true.
        assertTrue(mApp.isBindDouYin());
        assertFalse(mApp.isBindCenter());
        assertEquals("dy_1", mApp.getOpenId());
        preferences.setString("PREFERENCE_DOUYIN_DATA", "{\"openId\":\"dy_1\",\"centerUrl\":\"https://v.douyin.com/x/\"}");
        assertTrue(mApp.isBindCenter());
    }

    @Test
    public void externalFilesDirFallsBackToInternalFiles() {
        // With storage removed, the result is a folder of that name under the internal files dir;
        // once mounted, it equals Context.getExternalFilesDir for the same name.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(new File(mApp.getFilesDir(), "logs"), mApp.getExternalFilesDirEx(mApp, "logs"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertEquals(mApp.getExternalFilesDir("logs"), mApp.getExternalFilesDirEx(mApp, "logs"));
    }
}

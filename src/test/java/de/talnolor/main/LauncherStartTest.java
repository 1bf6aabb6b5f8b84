package de.talnolor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import de.talnolor.android.sbahnberlin.R;
import de.talnolor.app.TalnolorBaseApp;
import de.talnolor.home.editor.HomeScreenFragment;
import de.talnolor.onboarding.TutorialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host starts the activity the manifest declares for the launcher; its startup chain runs and
 * ends on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

    @Test
    public void launcherIntentStartsTheAppOnItsHomeScreen() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // The user's part: the permissions the app asks for on its first start are granted.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest declares no launcher activity", launch);
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        AppDriver.bindServices(context);
        TalnolorBaseApp app = (TalnolorBaseApp) Robolectric.buildActivity(launcher, launch).setup().get();

        // The startup tasks run on their own threads and post their results to the main looper.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!(app.getCurrentFragment() instanceof HomeScreenFragment) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // The user's part: the tutorial that a first start shows is closed.
            if (ShadowDialog.getLatestDialog() instanceof TutorialDialog && ShadowDialog.getLatestDialog().isShowing()) {
                ShadowDialog.getLatestDialog().findViewById(R.id.text_tutorial_close).performClick();
            }
            Thread.sleep(20);
        }

        assertTrue("current screen: " + app.getCurrentFragment(), app.getCurrentFragment() instanceof HomeScreenFragment);
        assertEquals("home", app.getCurrentStackName());
    }
}

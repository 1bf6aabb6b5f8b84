package de.talnolor.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the stand-in server and then runs the app in its host,
 * Robolectric, through AppDriver: the launcher intent, the startup chain, the host's part. Prints
 * the activity's title and the texts on screen and writes a PNG of the window to
 * target/start.png. Not a test (surefire runs it only when named with -Dtest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppDriver driver = AppDriver.start();
        driver.idle(5_000);
        System.out.println("Title: " + driver.activity().getTitle());
        for (String text : driver.texts()) {
            System.out.println("Text: " + text);
        }
        System.out.println("Window: " + driver.png("start").getAbsolutePath());
    }
}

package de.talnolor.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import de.talnolor.data.clientinfo.ClientInfo;
import de.talnolor.data.clientinfo.ClientInfoCode;
import de.talnolor.data.clientinfo.ClientInfoHandler;
import de.talnolor.main.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The update dialog follows the version state that the server reported last: a request error
 * asks for it only when the version is denied, the start for any state but OK.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionDialogHelperTest {

    @Test
    public void showsTheDialogOnlyForAReportedStateAtLeastTheAskedOne() throws Exception {
        Activity activity = AppDriver.start().activity();
        // The tutorial that the first start shows.
        int shown = ShadowDialog.getShownDialogs().size();
        ClientInfoHandler.handle(activity, new ClientInfo(ClientInfoCode.OK, null, null));
        VersionDialogHelper.showVersionDialog(activity, ClientInfoCode.DENIED, null);
        VersionDialogHelper.showVersionDialog(activity, ClientInfoCode.ANNOTATED, null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        ClientInfoHandler.handle(activity, new ClientInfo(ClientInfoCode.ANNOTATED, null, null));
        VersionDialogHelper.showVersionDialog(activity, ClientInfoCode.DENIED, null);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        VersionDialogHelper.showVersionDialog(activity, ClientInfoCode.ANNOTATED, null);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());

        ClientInfoHandler.handle(activity, new ClientInfo(ClientInfoCode.DENIED, null, null));
        VersionDialogHelper.showVersionDialog(activity, ClientInfoCode.DENIED, null);
        assertEquals(shown + 2, ShadowDialog.getShownDialogs().size());
    }
}

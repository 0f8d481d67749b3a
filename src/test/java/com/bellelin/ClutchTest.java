/*
 * Checks, under Robolectric, that ClutchCallback loads its result into a ClutchView as a
 * javascript: URL, and that ClutchUtils encodes JSON and finds assets.
 */
package com.bellelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ClutchTest {

    @Test
    public void callbackRunsClutchCoreWithTheJsonResultOrNothing() {
        ClutchView view = new ClutchView(RuntimeEnvironment.getApplication());
        ClutchCallback callback = new ClutchCallback(view, "42");

        // The quotes come out escaped inside a JSON string, and the id 42 goes in unquoted.
        callback.call("say \"moo\"");
        assertEquals("javascript:Clutch.Core.callCallback(42, \"say \\\"moo\\\"\")", shadowOf(view).getLastLoadedUrl());

        String mapCall = "javascript:Clutch.Core.callCallback(42, {\"milk\":3})";
        callback.call(Collections.singletonMap("milk", 3));
        assertEquals(mapCall, shadowOf(view).getLastLoadedUrl());

        // 7L can't be encoded, so no URL is loaded, the last one stays the map call, and a
        // ClutchCallback log line reports it.
        callback.call(7L);
        assertEquals(mapCall, shadowOf(view).getLastLoadedUrl());
        assertTrue(ShadowLog.getLogsForTag("ClutchCallback").get(0).msg.contains("couldn't be sent"));
    }

    @Test
    public void jsonEncodeQuotesListsAndTellsNullFromUnsupported() {
        assertEquals("\"a\\\\b\\nc\"", ClutchUtils.jsonEncode("a\\b\nc"));
        assertEquals("[1,\"x\",true]", ClutchUtils.jsonEncode(Arrays.asList(1, "x", true)));
        // null encodes to the text null, while an unsupported object gives a Java null, which
        // keeps the two cases apart.
        assertEquals("null", ClutchUtils.jsonEncode(null));
        assertNull(ClutchUtils.jsonEncode(new Object()));
    }

    @Test
    public void findAssetJoinsPathsFromTheRootAndBelowIt() {
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        assertEquals("udders/www/index.html", ClutchUtils.findAsset(assets, "", "index.html"));
        assertEquals("udders/www/index.html", ClutchUtils.findAsset(assets, "udders/www", "index"));
        assertNull(ClutchUtils.findAsset(assets, "", "no-such-asset"));
    }
}

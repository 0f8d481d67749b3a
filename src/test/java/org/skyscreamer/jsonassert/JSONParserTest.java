/*
 * Checks that JSONParser.parseJSON returns a JSONObject or a JSONArray for object or array text,
 * even after leading spaces, and throws JSONException for a bare string.
 */
package org.skyscreamer.jsonassert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONParserTest {

    @Test
    public void parsesObjectsAndArraysAndRejectsTheRest() throws JSONException {
        assertEquals(1, ((JSONObject) JSONParser.parseJSON("{\"cows\":1}")).getInt("cows"));
        assertEquals(2, ((JSONArray) JSONParser.parseJSON("  [1, 2]")).length());
        assertThrows(JSONException.class, () -> JSONParser.parseJSON("\"moo\""));
    }
}

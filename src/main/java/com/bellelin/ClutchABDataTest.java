/*
 * Accepts a JSON object in action and does nothing with it.
 */
package com.bellelin;

import org.json.JSONObject;

public class ClutchABDataTest {

    public void action(JSONObject testData) {
    }

}

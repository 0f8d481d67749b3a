package org.skyscreamer.jsonassert;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {
	/**
	 * Take the input string, and parse it as either a JSONObject
	 * (starting with {) or an JSONArray (starting with [).
	 * 
	 * @param input JSON string
	 * @return JSONObject or JSONArray, depending on input string
	 * @throws JSONException
	 */
	public static Object parseJSON(String input) throws JSONException
	{
		// Leading whitespace is ignored when choosing the type, but the untrimmed input is parsed.
		// A null input throws NullPointerException from trim().
		if (input.trim().startsWith("{"))
		{
			return new JSONObject(input);
		}
		if (input.trim().startsWith("["))
		{
			return new JSONArray(input);
		}
		throw new JSONException("Unparsable JSON string: " + input);
	}
}

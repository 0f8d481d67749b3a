package com.bellelin;

/**
 * Base of the Clutch API response handlers.
 */
public class ClutchAPIResponseHandler {

}

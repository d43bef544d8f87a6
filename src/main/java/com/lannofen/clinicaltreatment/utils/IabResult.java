/*
 * Wraps a service response code with a message. Only code 0 counts as success, and toString joins
 * the two, for example "Setup successful. (response: 0)".
 */
package com.lannofen.clinicaltreatment.utils;

/**
 * The outcome of a billing operation: the service's response code and a message.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public boolean isSuccess() {
        return mResponse == 0;
    }

    public String toString() {
        return mMessage + " (response: " + mResponse + ")";
    }
}

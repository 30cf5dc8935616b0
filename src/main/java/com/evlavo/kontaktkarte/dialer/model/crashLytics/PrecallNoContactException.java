/*
 * Carries network state with a precall failure so that getMessage reports it all on one line; the
 * constructor only stores its arguments, and getMessage rebuilds the text on each call.
 */
package com.evlavo.kontaktkarte.dialer.model.crashLytics;

public class PrecallNoContactException extends Exception
{
    private String mGetMessage;
    private boolean mIsNetworkConnected;
    private boolean mIsNetworkAvailable;
    private String mNetworkType;
    private int mNetworkID;
    private String mExceptionType;

    public PrecallNoContactException(String exceptionType,String message, boolean isNetworkConnected, boolean isNetworkAvailable,
                                    String networkType, int networkId)
    {
        // No detail message is passed up, so all text comes from the getMessage override below.
        super();
        this.mGetMessage = message;
        this.mIsNetworkAvailable = isNetworkAvailable;
        this.mIsNetworkConnected = isNetworkConnected;
        this.mNetworkType = networkType;
        this.mExceptionType = exceptionType;
        this.mNetworkID = networkId;
    }

    @Override
    public String getMessage() {

        // For type "WIFI", id 3, available true, connected false, exception type "X" and message
        // "m", this yields "NetworkType = WIFI | NetworkID = 3 | IsAvaiable = true | IsConected =
        // false | ExceptionType = X | Message = m".
        return String.format("NetworkType = %1$s | NetworkID = %2$s | IsAvaiable = %3$s | IsConected = %4$s | ExceptionType = %5$s | Message = %6$s",
                mNetworkType, Integer.toString(mNetworkID), mIsNetworkAvailable, mIsNetworkConnected, mExceptionType, mGetMessage);
    }
}

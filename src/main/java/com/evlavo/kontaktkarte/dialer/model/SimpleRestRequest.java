/*
 * Holds the parts of one REST call: HTTP method, target uri, expected response class and a data
 * object, plus a request id, and every field can be replaced later through its setter.
 */
package com.evlavo.kontaktkarte.dialer.model;

import android.net.Uri;

import com.google.gson.Gson;
import com.evlavo.kontaktkarte.dialer.util.GsonFactory;
import com.evlavo.kontaktkarte.dialer.model.api.http.HttpMethod;

public class SimpleRestRequest {

    private final Gson gson = GsonFactory.create();
    private Uri mUri;
    private HttpMethod mHttpMethod;
    private Class mResponseType;
    private Object mData;


    public SimpleRestRequest(HttpMethod method, Uri url, Class responseType, String jsonBody) {

        mHttpMethod = method;
        mUri = url;
        mResponseType = responseType;

        // The json body is parsed straight into an instance of responseType while the object is
        // built; with a null responseType no parsing happens and data stays null.
        mData = responseType != null ? gson.fromJson(jsonBody, responseType) : null;
    }


    public HttpMethod getHttpMethod() {
        return mHttpMethod;
    }

    public void setHttpMethod(HttpMethod httpMethod) {
        this.mHttpMethod = httpMethod;
    }

    public Uri getUri() {
        return mUri;
    }

    public void setUri(Uri uri) {
        this.mUri = uri;
    }

    /**
     * Starts at -1 and only changes through setRequestID.
     */
    private long requestID = -1;

    public long getRequestID() {
        return requestID;
    }

    public void setRequestID(long requestID) {
        this.requestID = requestID;
    }

    public Class getResponseType() {
        return mResponseType;
    }

    public void setResponseType(Class modelType) {
        this.mResponseType = modelType;
    }

    public Object getData() {
        return mData;
    }

    public void setData(Object modelObject) {
        this.mData = modelObject;
    }

}

package de.talnolor.data.request;

/**
 * Each provider is restricted to one RequestParams subclass T.
 */
public interface RequestProvider<T extends RequestParams> {

    /**
     * @return params used for the last request, or null if none were used
     */
    T getRequestParams();

    /**
     * Set request params.
     *
     * @param requestParams the params to set
     */
    void setRequestParams(T requestParams);
}

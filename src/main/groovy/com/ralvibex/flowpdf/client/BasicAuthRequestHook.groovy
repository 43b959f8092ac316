/*
 * Sets a Basic Authorization header built from the optional username and password, then returns
 * the same request object it was given.
 */
package com.ralvibex.flowpdf.client

/**
 * Adds Basic auth to the HTTP request
 */
class BasicAuthRequestHook implements RequestHook {
    /**
     * Username for Basic auth
     * @optional
     */
    String username

    /**
     * Password for Basic auth
     * @optional
     */
    String password

    /**
     * Implementation of the #RequestHook for Basic auth
     * @param hr - HTTP request to be modified
     * @return the same request with the Authorization header set
     */
    @Override
    HTTPRequest call(HTTPRequest hr) {
        // A missing username or password becomes an empty part rather than the text null, so the
        // colon separator is always present.
        def authString = (this.username ?: '') + ':' + (this.password ?: '')
        hr.setHeader('Authorization', 'Basic ' + authString.bytes.encodeBase64().toString())
        return hr
    }
}

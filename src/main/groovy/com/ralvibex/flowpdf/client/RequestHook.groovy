/*
 * A hook receives an HTTPRequest, may change it, and returns the request to send.
 */
package com.ralvibex.flowpdf.client

interface RequestHook {
    /**
     * a hook to modify an HTTP request before it is sent (e.g. to add auth)
     *
     * @param {HTTPRequest} hr - HTTP request object
     * @return {HTTPRequest}
     */
    HTTPRequest call(HTTPRequest hr)
}

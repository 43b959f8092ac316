/*
 * Sets an Authorization header of the form prefix, space, token on the request it receives. The
 * token is required when the hook is built, and the prefix falls back to Bearer.
 */
package com.ralvibex.flowpdf.client

import com.ralvibex.flowpdf.exceptions.MissingFunctionArgument

/**
 * Adds Bearer auth to the HTTP request
 */
class BearerAuthRequestHook implements RequestHook {

    /**
     * Authorization token (after the prefix)
     */
    String token

    /**
     * prefix for the Authorization header
     * @optional
     */
    String prefix

    BearerAuthRequestHook(Map<String, String> initArgs) {
        this.prefix = 'Bearer'
        // Groovy truth rejects a null or empty token here, before any field is set.
        if (!initArgs['token']) {
            throw new MissingFunctionArgument("Token should be specified for the Bearer authentication")
        }
        // The default is written back into the caller's map, so that map holds a prefix entry
        // after construction.
        if (!initArgs['prefix']) {
            initArgs['prefix'] = 'Bearer'
        }
        this.token = initArgs['token'] as String
        this.prefix = initArgs['prefix'] as String
    }

    /**
     * Implementation of the #RequestHook for Bearer auth
     * @param hr - HTTP request to be modified
     * @return the same request with the Authorization header set
     */
    @Override
    HTTPRequest call(HTTPRequest hr) {
        // The header value is built fresh on each call from the current prefix and token fields.
        hr.setHeader('Authorization', "${prefix} ${token}")
        return hr
    }
}

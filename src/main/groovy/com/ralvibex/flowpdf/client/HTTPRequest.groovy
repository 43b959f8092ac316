/*
 * Holds a mutable description of an HTTP request that request hooks edit before it is sent:
 * method, content type, path, query map, body text and header map. The constructor turns method
 * and content type names given as strings into groovyx enum values, and defaults the content type
 * to JSON. Each header name keeps one string, with several values joined into it.
 */
package com.ralvibex.flowpdf.client

import groovyx.net.http.ContentType

import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

class HTTPRequest {

    public groovyx.net.http.Method method
    public ContentType contentType
    public String path
    public Map<String, String> query
    public String content
    public Map<String, String> headers

    HTTPRequest(Map args) {
        query = [:]
        headers = [:]

        // String names are converted with valueOf, so an unknown or wrongly cased name throws
        // IllegalArgumentException. The converted enum is written back into the caller's args map.
        if (args['method'] && args['method'] instanceof String) {
            args['method'] = groovyx.net.http.Method.valueOf(args['method'])
        }
        if (args['contentType'] && args['contentType'] instanceof String) {
            args['contentType'] = ContentType.valueOf(args['contentType'])
        }
        // A missing or empty content type becomes JSON.
        if (!args['contentType']) {
            args['contentType'] = ContentType.JSON
        }

        this.method = args.method as groovyx.net.http.Method
        this.contentType = args.contentType as ContentType
        this.path = args.path as String
        this.content = args.content as String

        // The cast keeps the caller's map instance, so later setQueryParameter calls also change
        // that map.
        if (args.query) {
            this.query = (Map<String, String>) args.query
        }
        if (args.headers) {
            this.headers = args.headers as Map<String, String>
        }
    }

    /**
     * A null value removes the parameter instead of storing null; for example,
     * setQueryParameter('page', null) drops an existing page entry.
     */
    void setQueryParameter(String parameterName, @Nullable String parameterValue) {
        if (parameterValue == null) {
            this.query.remove(parameterName)
        } else {
            this.query.put(parameterName, parameterValue)
        }
    }

    void setContent(String content) {
        this.content = content
    }

    /**
     * Replaces any earlier value for the name; for example, ['a', 'b'] is stored as 'a; b'.
     */
    void setHeader(@NotNull String name, ArrayList<String> values) {
        this.headers[name] = values.join('; ')
    }

    // Wraps a single value into a list and sets it as the header value
    void setHeader(@NotNull String name, String value) {
        // The one-element list goes through the list overload, so the single value is stored
        // unchanged.
        setHeader(name, [value])
    }

    groovyx.net.http.Method getMethod() {
        return method
    }

    void setMethod(groovyx.net.http.Method method) {
        this.method = method
    }

    void setMethod(String method) {
        this.method = groovyx.net.http.Method.valueOf(method)
    }

    ContentType getContentType() {
        return contentType
    }

    void setContentType(ContentType contentType) {
        this.contentType = contentType
    }

    String getPath() {
        return path
    }

    void setPath(String path) {
        this.path = path
    }

    Map<String, String> getQuery() {
        return query
    }

    void setQuery(Map<String, String> query) {
        this.query = query
    }

    String getContent() {
        return content
    }

    Map<String, String> getHeaders() {
        return headers
    }

    void setHeaders(Map<String, String> headers) {
        this.headers = headers
    }
}

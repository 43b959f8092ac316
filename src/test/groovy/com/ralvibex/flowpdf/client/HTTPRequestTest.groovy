/*
 * An HTTP request as a step describes it, and the Basic and Bearer hooks that add its auth.
 */
package com.ralvibex.flowpdf.client

import com.ralvibex.flowpdf.exceptions.MissingFunctionArgument

import groovyx.net.http.ContentType
import groovyx.net.http.Method

import org.junit.Test

import static groovy.test.GroovyAssert.shouldFail

class HTTPRequestTest {

    @Test
    void describesARequestFromStrings() {
        // The query map is kept by reference, so the later edits show up in this same map.
        Map<String, String> query = [page: '1', size: '10']
        HTTPRequest request = new HTTPRequest(method: 'POST', contentType: 'XML', path: '/items', content: '<a/>',
                query: query, headers: [Accept: 'text/xml'])
        // Setting a query parameter to null removes it. A list of header values is joined with ';
        // '.
        request.setQueryParameter('page', null)
        request.setQueryParameter('sort', 'name')
        request.setHeader('Accept', ['text/xml', 'application/xml'] as ArrayList)
        request.setHeader('X-Id', '7')

        // Method and content type are given as strings and come back as the library's enums. They
        // are matched by exact name, so lowercase 'get' fails, and content type defaults to JSON.
        assert [request.method, request.contentType, request.path, request.content] ==
                [Method.POST, ContentType.XML, '/items', '<a/>']
        assert query.is(request.query) && query == [size: '10', sort: 'name']
        assert request.headers == [Accept: 'text/xml; application/xml', 'X-Id': '7']
        assert new HTTPRequest(method: 'GET').contentType == ContentType.JSON
        shouldFail(IllegalArgumentException) { new HTTPRequest(method: 'get') }
    }

    @Test
    void basicHookSetsTheAuthorizationHeader() {
        HTTPRequest request = new HTTPRequest(method: 'GET')

        // Each hook changes the request in place and returns that same object.
        assert new BasicAuthRequestHook(username: 'admin', password: 's3cret').call(request).is(request)
        // The header is 'Basic ' plus the Base64 of user:password. A missing password leaves an
        // empty part after the colon.
        assert request.headers.Authorization == 'Basic ' + 'admin:s3cret'.bytes.encodeBase64()
        new BasicAuthRequestHook(username: 'admin').call(request)
        assert request.headers.Authorization == 'Basic ' + 'admin:'.bytes.encodeBase64()
    }

    @Test
    void bearerHookSetsTheAuthorizationHeaderAndNeedsAToken() {
        HTTPRequest request = new HTTPRequest(method: 'GET')

        assert new BearerAuthRequestHook(token: 'abc').call(request).is(request)
        assert request.headers.Authorization == 'Bearer abc'
        // The prefix replaces the word Bearer. A hook with no token fails when it is built, not
        // when it is called.
        new BearerAuthRequestHook(token: 'abc', prefix: 'Token').call(request)
        assert request.headers.Authorization == 'Token abc'
        shouldFail(MissingFunctionArgument) { new BearerAuthRequestHook(prefix: 'Token') }
    }
}

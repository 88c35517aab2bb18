/*
 * Checks that TokenInterceptor, built with the shared test key, lets a request with a valid
 * run3token header through and leaves its response body empty. Requests with a missing or wrongly
 * signed token return false, and the error reply is written into the response.
 */
package com.britevel.runwork.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.HandlerInterceptor;

class TokenInterceptorTest {

    HandlerInterceptor interceptor = new TokenInterceptor(JWTTokenUtilTest.KEY);

    @Test
    void validTokenPassesOthersAreStoppedWithErrorReply() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest();
        MockHttpServletResponse response = new MockHttpServletResponse();
        request.addHeader("run3token", JWTTokenUtilTest.valid());
        assertTrue(interceptor.preHandle(request, response, null));
        // A request that passes must leave nothing in the response for the handler to collide
        // with.
        assertEquals("", response.getContentAsString());

        response = new MockHttpServletResponse();
        // No header at all is read as a null token, hence E0S0A108.
        assertFalse(interceptor.preHandle(new MockHttpServletRequest(), response, null));
        assertEquals(ReturnCode.E0S0A108, JWTTokenUtilTest.code(response.getContentAsString()));

        request = new MockHttpServletRequest();
        response = new MockHttpServletResponse();
        // A null expiry is passed, so the only fault is the other signing key, and the expected
        // code is E0S0A105.
        request.addHeader("run3token", JWTTokenUtilTest.sign("other-key", null));
        assertFalse(interceptor.preHandle(request, response, null));
        assertEquals(ReturnCode.E0S0A105, JWTTokenUtilTest.code(response.getContentAsString()));
    }
}

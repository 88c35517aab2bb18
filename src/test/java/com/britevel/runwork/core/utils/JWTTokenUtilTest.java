/*
 * Tests JWTTokenUtil by signing real HMAC256 tokens whose userDataObj claim carries a fixed user's
 * data, then checking what getTokenInfo returns. On success the claim string comes back unchanged.
 * On failure the result is a JSON reply whose RESPONSE.RETURN_CODE names the cause, which code()
 * pulls out. Other tests cover reading the token from the run3token header, telling user data
 * apart from an error reply, and mapping user data to a user id.
 */
package com.britevel.runwork.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import com.alibaba.fastjson.JSON;
import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpServletRequest;

class JWTTokenUtilTest {

    static final String KEY = "test-key";
    static final String ALICE = "{\"user_id\":\"alice\"}";

    static String sign(String key, Date expiresAt) {
        return JWT.create().withClaim("userDataObj", ALICE).withExpiresAt(expiresAt).sign(Algorithm.HMAC256(key));
    }

    static String valid() {
        // Expires 60,000 ms (one minute) from now, long enough to stay valid through a test run.
        return sign(KEY, new Date(System.currentTimeMillis() + 60_000));
    }

    /**
     * Fails with an exception if the reply has no RESPONSE object, so the call also checks the
     * reply's shape.
     */
    static String code(String reply) {
        return JSON.parseObject(reply).getJSONObject("RESPONSE").getString("RETURN_CODE");
    }

    @Test
    void verifiesTokenAndReturnsUserData() {
        assertEquals(ALICE, JWTTokenUtil.getTokenInfo(valid(), KEY));
    }

    @Test
    void failingTokensGetTheirErrorCode() {
        assertEquals(ReturnCode.E0S0A108, code(JWTTokenUtil.getTokenInfo((String) null, KEY)));
        // The token is fine but the key is empty, and the expected code differs from the wrong-key
        // case below.
        assertEquals(ReturnCode.E0S0A109, code(JWTTokenUtil.getTokenInfo(valid(), "")));
        // The expiry is one minute in the past, so the expected code is E0S0A104 even though the
        // signature matches.
        assertEquals(ReturnCode.E0S0A104, code(JWTTokenUtil.getTokenInfo(sign(KEY, new Date(System.currentTimeMillis() - 60_000)), KEY)));
        assertEquals(ReturnCode.E0S0A105, code(JWTTokenUtil.getTokenInfo(valid(), "other-key")));
        assertEquals(ReturnCode.E0S0A106, code(JWTTokenUtil.getTokenInfo("not-a-jwt", KEY)));
        // This token is correctly signed but has no userDataObj claim, and it is expected to fail
        // with the same code as a malformed token.
        String noClaim = JWT.create().withSubject("alice").sign(Algorithm.HMAC256(KEY));
        assertEquals(ReturnCode.E0S0A106, code(JWTTokenUtil.getTokenInfo(noClaim, KEY)));
    }

    @Test
    void readsTokenFromRequestHeader() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("run3token", valid());
        assertEquals(ALICE, JWTTokenUtil.getTokenInfo(request, KEY));
    }

    @Test
    void tellsUserDataFromErrorReply() {
        assertFalse(JWTTokenUtil.isInvalidToken(ALICE));
        assertTrue(JWTTokenUtil.isInvalidToken(JWTTokenUtil.getTokenInfo(valid(), "other-key")));
        // Blank input counts as invalid, just as an error reply does.
        assertTrue(JWTTokenUtil.isInvalidToken(" "));
    }

    @Test
    void readsUser() {
        assertEquals("alice", JWTTokenUtil.toRunUserVo(ALICE).getUserId());
        assertEquals("alice", JWTTokenUtil.getLdap(ALICE));
        // Empty user data gives an empty id rather than an error.
        assertEquals("", JWTTokenUtil.getLdap(""));
    }
}

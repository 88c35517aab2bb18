/*
 * Verifies an HMAC256-signed JWT and returns the JSON text stored in its userDataObj claim. The
 * token comes from the run3token request header or is passed in directly. On any failure it
 * returns a JSON error body built by ResponseData with a ReturnCode instead. Both outcomes are
 * plain strings, so callers pass the result to isInvalidToken, which accepts it only when it
 * contains user_id. Accepted text can then be mapped to RunUserVo and its user id.
 */
package com.britevel.runwork.core.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.SignatureVerificationException;
import com.auth0.jwt.exceptions.TokenExpiredException;
import com.auth0.jwt.interfaces.DecodedJWT;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 *
 *通过请求获取token,如果token有效则从token中获取账号信息,校验失败则返回错误码
 */
public class JWTTokenUtil {

    /**
     * Name of the claim whose string value is returned as the user data on success.
     */
    private static final String USER_TOKEN_KEY = "userDataObj";
    private static final String RUN3_TOKEN = "run3token";

    /**
     *
     * 通过请求获取token，如果token有效则从token中获取账号信息，校验失败则返回错误码
     * @param request request
     * @param secretKey secretKey
     * @return jsonObj
     */
    public static String getTokenInfo(HttpServletRequest request, String secretKey) {
        // A missing header gives null, which the overload reports as E0S0A108.
        String run3token = request.getHeader(RUN3_TOKEN);
        return getTokenInfo(run3token, secretKey);
    }

    /**
     *
     * 通过请求获取token，如果token有效则从token中获取账号信息，校验失败则返回错误码
     * @param run3token run3token
     * @param secretKey secretKey
     * @return jsonObj
     */
    public static String getTokenInfo(String run3token, String secretKey) {
        // The checks run in order, so when both the token and the key are empty the caller gets
        // E0S0A108, not E0S0A109.
        if (StringUtils.isEmpty(run3token)) {
            System.out.printf("JWTTokenUtil error: %s",ReturnCode.E0S0A108_DESC);
            return ResponseData.getResponseData(ReturnCode.E0S0A108,ReturnCode.E0S0A108_DESC);
        }
        if (StringUtils.isEmpty(secretKey)) {
            System.out.printf("JWTTokenUtil error: %s",ReturnCode.E0S0A109_DESC);
            return ResponseData.getResponseData(ReturnCode.E0S0A109,ReturnCode.E0S0A109_DESC);
        }
        try {
            // Verification checks the signature against the shared key and, through the library,
            // the expiry claim; each kind of failure surfaces as one of the exceptions caught
            // below.
            DecodedJWT decodedJWT = JWT.require(Algorithm.HMAC256(secretKey)).build().verify(run3token);
            // If a verified token lacks userDataObj, get returns null and asString throws, which
            // the generic catch turns into E0S0A106.
            return decodedJWT.getClaims().get(USER_TOKEN_KEY).asString();
        } catch (TokenExpiredException e) {
            System.out.printf("JWTTokenUtil error: %s, %s",ReturnCode.E0S0A104_DESC, e.getMessage());
            return ResponseData.getResponseData(ReturnCode.E0S0A104,ReturnCode.E0S0A104_DESC);
        } catch (SignatureVerificationException e) {
            System.out.printf("JWTTokenUtil error: %s, %s",ReturnCode.E0S0A105_DESC, e);
            return ResponseData.getResponseData(ReturnCode.E0S0A105,ReturnCode.E0S0A105_DESC);
        } catch (Exception e) {
            System.out.printf("JWTTokenUtil error: %s, %s",ReturnCode.E0S0A106_DESC, e);
            return ResponseData.getResponseData(ReturnCode.E0S0A106,ReturnCode.E0S0A106_DESC);
        }
    }

    /**
     *
     *将userDataObj 转对象
     *@param userDataJsonObj userDataObj 转json
     *@return RunUserVo
     */
    public static RunUserVo toRunUserVo(String userDataJsonObj) {
        JSONObject jsonObject = JSON.parseObject(userDataJsonObj);
        return JSONObject.toJavaObject(jsonObject, RunUserVo.class);
    }
    
    /**
     * 
     *将userDataJsonObj 转ldap
     *@param userDataJsonObj userDataObj 转json
     *@return String
     */
    public static String getLdap(String userDataJsonObj) {
        // Returns an empty string rather than null when parsing yields no object.
        RunUserVo runUserVo = toRunUserVo(userDataJsonObj);
        if (null == runUserVo) {
            System.out.printf("JWTTokenUtil error: runUserVo is null");
            return "";
        }
        return runUserVo.getUserId();
    }

    /**
     *
     *校验token是否有效
     *@param tokenInfo getTokenInfo 的结果
     *@return boolean
     */
    public static boolean isInvalidToken(String tokenInfo) {
        // A blank result is invalid; otherwise validity rests only on the substring user_id, which
        // the error bodies from getTokenInfo do not contain.
        if (StringUtils.isBlank(tokenInfo)) {
            return true;
        }
        if (tokenInfo.contains("user_id")) {
            return false;
        }
        return true;
    }
}

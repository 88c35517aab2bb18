/*
 * Spring MVC interceptor that checks the run3token header against the key given at construction
 * before each handler runs, letting the request through only when JWTTokenUtil yields user data.
 */
package com.britevel.runwork.core.utils;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.HandlerInterceptor;

/**
 *
 *auth对3token的校验
 */
public class TokenInterceptor implements HandlerInterceptor {

    private String secretKey;

    public TokenInterceptor(String secretKey) {
        this.secretKey = secretKey;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        //获取token中的用户信息，校验失败时为错误信息
        String result = JWTTokenUtil.getTokenInfo(request,secretKey);
        if (JWTTokenUtil.isInvalidToken(result)) {
            PrintWriter out = response.getWriter();
            out.print(result);
            // Returning false stops the handler chain, so the error JSON already written is the
            // whole response body.
            return false;
        }
        return true;
    }
}

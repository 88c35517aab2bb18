/*
 * Runnable Spring Boot app where the single secretKey property feeds both the interceptor and the
 * endpoint's own read of the token.
 */
package com.britevel.runwork.example;

import javax.servlet.http.HttpServletRequest;

import com.britevel.runwork.core.utils.JWTTokenUtil;
import com.britevel.runwork.core.utils.TokenInterceptor;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * The README's example app: guards every request with TokenInterceptor and answers the caller's user id.
 * Start it with -DsecretKey=... (and -Dserver.port=...).
 */
@SpringBootApplication
@RestController
public class ExampleApp implements WebMvcConfigurer {

    @Value("${secretKey}")
    private String key;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Added with no path patterns, so the interceptor applies to every handler, /ldap
        // included.
        registry.addInterceptor(new TokenInterceptor(key));
    }

    @GetMapping("/ldap")
    public String ldap(HttpServletRequest request) {
        // The token is read a second time here. Because the interceptor has already accepted it,
        // getLdap receives user data rather than an error reply.
        return JWTTokenUtil.getLdap(JWTTokenUtil.getTokenInfo(request, key));
    }

    public static void main(String[] args) {
        SpringApplication.run(ExampleApp.class, args);
    }
}

/*
 * Holds paired auth error codes and English descriptions that JWTTokenUtil passes to ResponseData;
 * the value of each code constant equals its own name.
 */
package com.britevel.runwork.core.utils;

/**
 *
 *auth错误码
 */
public class ReturnCode {
    /**
     * Codes 104, 105 and 106 cover expired tokens, bad signatures and other verification failures;
     * 108 and 109 cover an empty token or an empty key.
     */
    public static final String E0S0A104 = "E0S0A104";
    public static final String E0S0A104_DESC = "The Token has expired";

    public static final String E0S0A105 = "E0S0A105";
    public static final String E0S0A105_DESC = "The Token's Signature resulted invalid";

    public static final String E0S0A106 = "E0S0A106";
    public static final String E0S0A106_DESC = "The Token's error";

    public static final String E0S0A107 = "E0S0A107";
    public static final String E0S0A107_DESC = "appCode's  invalid";


    public static final String E0S0A108 = "E0S0A108";
    public static final String E0S0A108_DESC = "run3token is null";

    public static final String E0S0A109 = "E0S0A109";
    public static final String E0S0A109_DESC = "secretKey is null";


}

/*
 * Builds the JSON error text returned to clients, nesting a code, the description (written into
 * both RETURN_DATA and RETURN_DESC) and a local timestamp under RESPONSE.
 */
package com.britevel.runwork.core.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 *错误信息返回
 */
public class ResponseData {
    public static String getResponseData(String returnCode, String returnDesc) {
        return "{\n" +
                "    \"RESPONSE\":{\n" +
                "        \"RETURN_CODE\":\"" + returnCode + "\",\n" +
                "        \"RETURN_DATA\":\"" + returnDesc + "\",\n" +
                "        \"RETURN_DESC\":\"" + returnDesc + "\",\n" +
                "        \"RETURN_STAMP\":\"" + getTimeStamp() + "\"\n" +
                "    }\n" +
                "}";
    }

    private static String getTimeStamp() {
        // A single S prints milliseconds unpadded, so 7 ms after 10:15:30 reads 10:15:30:7.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:S");
        return df.format(new Date());
    }
}

package com.solnelix.ftx.utils;

/**
 * An Alipay result string such as "resultStatus={9000};memo={...};result={...}", split into its
 * parts. A part that is missing reads as "".
 */
public class AliPayResult {

    private String resultStatus = "";
    private String memo = "";
    private String result = "";

    public AliPayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int open = part.indexOf("={");
            int close = part.lastIndexOf('}');
            if (open < 0 || close < open) {
                continue;
            }
            String key = part.substring(0, open).trim();
            String value = part.substring(open + 2, close);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("memo")) {
                memo = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    /** The status code, e.g. "9000" for paid or "6001" for cancelled by the user. */
    public String getStatus() {
        return resultStatus;
    }

    /** The message to show: the memo, or the result part when the memo is empty. */
    public String getResult() {
        return memo.isEmpty() ? result : memo;
    }
}

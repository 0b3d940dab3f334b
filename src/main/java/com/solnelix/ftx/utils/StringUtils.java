/*
 * Offers string checks and cleanup: an emptiness test, removal of punctuation from text, and
 * validation of an 18-character ID number by its check character.
 */
package com.solnelix.ftx.utils;

import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Covers ASCII punctuation and full-width Chinese punctuation; letters, digits and spaces
     * survive, and trim() then drops any spaces left at the ends.
     */
    private static final Pattern SPECIAL_CHARS = Pattern.compile(
            "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\"\\\\！￥…（）—【】‘’；：”“。，、？《》]");
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private StringUtils() {
    }

    public static boolean notNullOrEmpty(String str) {
        return str != null && str.length() > 0;
    }

    /** str with punctuation and other special characters removed, for showing server messages. */
    public static String getFilterStr(String str) {
        if (str == null) {
            return "";
        }
        return SPECIAL_CHARS.matcher(str).replaceAll("").trim();
    }

    /** Whether idCard is an 18-character resident ID number whose check character is right. */
    public static boolean checkIdCard(String idCard) {
        if (idCard == null || !ID_CARD.matcher(idCard).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight and the products are summed; sum
        // % 11 picks the check code, so a sum of 189 gives index 2 and the 18th character must be
        // X or x.
        return Character.toUpperCase(idCard.charAt(17)) == ID_CARD_CHECK_CODES[sum % 11];
    }
}

/*
 * Checks bank card numbers with the Luhn algorithm. checkBankCard accepts 15 to 19 characters,
 * works out the expected check digit from every character except the last, and compares it with
 * the last character.
 */
package com.torvatro.util;

/**
 * 银行卡校验
 */
public class CheckBankCard {

    public static boolean checkBankCard(String bankCard) {
        boolean flag = false;
        if (bankCard.length() >= 15 && bankCard.length() <= 19) {
            char bit = getBankCardCheckCode(bankCard.substring(0, bankCard.length() - 1));
            // 'N' means the prefix held something other than digits, so the card is rejected.
            if (bit == 'N') {
                flag = false;
            } else {
                flag = (bankCard.charAt(bankCard.length() - 1) == bit);
            }
        } else {
            flag = false;
        }
        return flag;
    }


    /**
     * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
     */
    public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        if (nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim().length() == 0
                || !nonCheckCodeBankCard.matches("\\d+")) {
            //如果传的不是数据返回N
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhmSum = 0;
        // Walks from the rightmost digit. Positions with an even j are doubled and their two
        // digits added, e.g. 7 → 14 → 1 + 4 = 5.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // Picks the digit that brings the total up to a multiple of ten. A sum of 67 gives 10 - 7
        // = 3, and a sum of 70 gives '0'.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }

}

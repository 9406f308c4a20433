/*
 * Inserts grouping commas into the decimal digits of a long by picking a digit pattern sized to
 * the digit count. Each 0 in the pattern takes the next digit and each comma is copied, so the
 * pattern length must match the digit count exactly. Up to five digits both styles agree. From six
 * to ten digits the indian flag picks Indian grouping (last three digits, then pairs) instead of
 * groups of three.
 */
package com.lanrefen.ivrphone.corba.server;

public class NumberFormat{

    private static final String ONE = "0";
    private static final String TWO = "00";
    private static final String THREE = "000";
    private static final String FOUR = "0,000";
    private static final String FIVE = "00,000";
    private static final String SIXINDIAN = "0,00,000";
    private static final String SIX = "000,000";
    private static final String SEVENINDIAN = "00,00,000";
    private static final String SEVEN = "0,000,000";
    private static final String EIGHTINDIAN = "0,00,00,000";
    private static final String EIGHT = "00,000,000";
    private static final String NINEINDIAN = "00,00,00,000";
    private static final String NINE = "000,000,000";
    private static final String TENINDIAN = "000,00,00,000";
    private static final String TEN = "0,000,000,000";

    /**
     * For 1234567 (seven digits) the Indian pattern 00,00,000 gives 12,34,567, while the other
     * pattern 0,000,000 gives 1,234,567.
     */
    public static String formatNumber(long number, boolean indian){
        char numberCharArray[] = Long.toString(number).toCharArray();
        String formatString = null;
        if (numberCharArray.length == 1)
            formatString = new String(ONE);
        if (numberCharArray.length == 2)
            formatString = new String(TWO);
        if (numberCharArray.length == 3)
            formatString = new String(THREE);
        if (numberCharArray.length == 4)
            formatString = new String(FOUR);
        if (numberCharArray.length == 5)
            formatString = new String(FIVE);
        if (numberCharArray.length == 6){
            if (indian)
                formatString = new String(SIXINDIAN);
            else
                formatString = new String(SIX);
        }
        if (numberCharArray.length == 7){
            if (indian)
                formatString = new String(SEVENINDIAN);
            else
                formatString = new String(SEVEN);
        }
        if (numberCharArray.length == 8){
            if (indian)
                formatString = new String(EIGHTINDIAN);
            else
                formatString = new String(EIGHT);
        }
        if (numberCharArray.length == 9){
            if (indian)
                formatString = new String(NINEINDIAN);
            else
                formatString = new String(NINE);
        }
        if (numberCharArray.length == 10){
            if (indian)
                formatString = new String(TENINDIAN);
            else
                formatString = new String(TEN);
        }
        // j indexes the digits and moves forward only on a pattern digit, so it ends on the last
        // digit when the lengths match.
        StringBuffer formattedStringBuffer = new StringBuffer();
        int j = 0;
        for (int i = 0; i < formatString.length(); i++){
            if (formatString.substring(i, i + 1).compareTo(",") != 0){
                formattedStringBuffer.append(numberCharArray[j]);
                j++;
            }
            else{
                formattedStringBuffer.append(",");
            }
        }
        return formattedStringBuffer.toString();
    }

}

/*
 * Converts a long into an ordered list of English number words for voice playback.
 * convertNumberVoiceKey formats the number with NumberFormat and splits it at the commas. It
 * speaks each non-zero group through the one-, two- or three-digit helpers and adds a scale word
 * after the group. All helpers append to the shared result vector, which is cleared at the start
 * of each conversion. toArray copies the vector, so an instance can be reused for several
 * conversions.
 */
package com.lanrefen.ivrphone.corba.server;

import java.util.Vector;

public class NumberVoiceKey{

    private Vector<Object> result = new Vector<Object>();
    
    /**
     * With indian true, 1234567 formats as 12,34,567, giving Twelve Lakh Thirty Four Thousand Five
     * Hundred Sixty Seven. Groups that are all zeros are skipped, scale word included, so 0 yields
     * an empty array.
     */
    public Object[] convertNumberVoiceKey(long number, boolean indian){
        result.removeAllElements();
        String formattedString = NumberFormat.formatNumber(number, indian);
        // The scale word comes from the group's position counted from the right: 2 is Thousand, 3
        // is Lakh or Million, 4 is Crore or Billion, and the last group gets none.
        String split[] = formattedString.split(",", 0);
        for (int i = 0; i < split.length; i++){
            // The group's length after stripping zeros picks the helper, so 090 goes to the
            // two-digit path as 90 and 007 to the single-digit path as 7.
            if (new Integer(split[i]).intValue() != 0){
                if (stripLeadingZeroes(split[i]).length() == 1)
                    convertSingleDigitNumber(new Integer(split[i]));
                if (stripLeadingZeroes(split[i]).length() == 2)
                    convertTwoDigitNumber(new Integer(split[i]));
                if (stripLeadingZeroes(split[i]).length() == 3)
                    convertThreeDigitNumber(new Integer(split[i]));
                if ((split.length - i) == 2){
                    result.add("Thousand");
                }
                if ((split.length - i) == 3){
                    if (indian)
                        result.add("Lakh");
                    else
                        result.add("Million");
                }
                if ((split.length - i) == 4){
                    if (indian)
                        result.add("Crore");
                    else
                        result.add("Billion");
                }
            }
        }
        return result.toArray();
    }

    /**
     * Splits at 10 and 20 because ten to nineteen have their own words. Zero adds nothing, which
     * lets a hundreds value like 500 end after Hundred.
     */
    private void convertTwoDigitNumber(int number){
        if (number != 0){
            if (number < 10)
                convertSingleDigitNumber(number);
            else{
                if (number < 20)
                    convertTenToNineteenNumber(number);
                else
                    convertTwentyToNinetyNineNumber(number);
            }
        }
    }

    /**
     * Only reached with a group that has no leading zero, so the first character is the hundreds
     * digit. 567 gives Five Hundred, then 67 goes to the two-digit path.
     */
    private void convertThreeDigitNumber(int number){
        String numberString = Integer.toString(number);
        if (number != 0){
            convertSingleDigitNumber(
            new Integer(numberString.substring(0, 1)));
            result.add("Hundred");
            number = number - (new Integer(numberString.substring(0, 1)).
            intValue() * 100);
            convertTwoDigitNumber(number);
        }
    }

    /**
     * Any value other than 0 to 8 falls through to Nine; callers pass digits 0 to 9.
     */
    private void convertSingleDigitNumber(int number){
        if (number == 0)
            result.add("Zero");
        else if (number == 1)
            result.add("One");
        else if (number == 2)
            result.add("Two");
        else if (number == 3)
            result.add("Three");
        else if (number == 4)
            result.add("Four");
        else if (number == 5)
            result.add("Five");
        else if (number == 6)
            result.add("Six");
        else if (number == 7)
            result.add("Seven");
        else if (number == 8)
            result.add("Eight");
        else
            result.add("Nine");
    }

    private void convertTenToNineteenNumber(int number){
        if (number == 10)
            result.add("Ten");
        else if (number == 11)
            result.add("Eleven");
        else if (number == 12)
            result.add("Twelve");
        else if (number == 13)
            result.add("Thirteen");
        else if (number == 14)
            result.add("Fourteen");
        else if (number == 15)
            result.add("Fifteen");
        else if (number == 16)
            result.add("Sixteen");
        else if (number == 17)
            result.add("Seventeen");
        else if (number == 18)
            result.add("Eighteen");
        else
            result.add("Nineteen");
    }

    /**
     * Speaks the tens word, then the units digit if it is non-zero, so 47 gives Forty Seven; the
     * final branch covers 90 to 99.
     */
    private void convertTwentyToNinetyNineNumber(int number){
        if (number >= 20 && number < 30){
            result.add("Twenty");
            if (number > 20)
                convertSingleDigitNumber(number - 20);
        }
        else if (number >= 30 && number < 40){
            result.add("Thirty");
            if (number > 30)
                convertSingleDigitNumber(number - 30);
        }
        else if (number >= 40 && number < 50){
            result.add("Forty");
            if (number > 40)
                convertSingleDigitNumber(number - 40);
        }
        else if (number >= 50 && number < 60){
            result.add("Fifty");
            if (number > 50)
                convertSingleDigitNumber(number - 50);
        }
        else if (number >= 60 && number < 70){
            result.add("Sixty");
            if (number > 60)
                convertSingleDigitNumber(number - 60);
        }
        else if (number >= 70 && number < 80){
            result.add("Seventy");
            if (number > 70)
                convertSingleDigitNumber(number - 70);
        }
        else if (number >= 80 && number < 90){
            result.add("Eighty");
            if (number > 80)
                convertSingleDigitNumber(number - 80);
        }
        else{
            result.add("Ninety");
            if (number > 90)
                convertSingleDigitNumber(number - 90);
        }
    }

    /**
     * Returns the substring from the first non-zero character; an all-zero string comes back
     * unchanged, though callers only pass non-zero groups.
     */
    private String stripLeadingZeroes(String string){
        for (int i = 0; i < string.length(); i++){
            if (string.substring(i, i + 1).compareTo("0") != 0){
                return string.substring(i);
            }
        }
        return string;
    }

}

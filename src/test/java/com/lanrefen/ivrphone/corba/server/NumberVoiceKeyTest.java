/*
 * Pins the words NumberVoiceKey gives in Indian grouping (crore, lakh, thousand) and international
 * grouping (billion, million, thousand), and the commas NumberFormat.formatNumber places for each
 * style.
 */
package com.lanrefen.ivrphone.corba.server;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class NumberVoiceKeyTest{

    private final NumberVoiceKey numberVoiceKey = new NumberVoiceKey();

    private void assertKeys(long number, boolean indian, String... expected){
        assertArrayEquals(expected, numberVoiceKey.convertNumberVoiceKey(number, indian));
    }

    @Test
    void scaleWordsFollowTheGrouping(){
        // Indian grouping splits 123456789 as 12,34,56,789: Twelve Crore, Thirty Four Lakh, Fifty
        // Six Thousand, Seven Hundred Eighty Nine.
        assertKeys(123456789, true, "Twelve", "Crore", "Thirty", "Four", "Lakh", "Fifty", "Six",
            "Thousand", "Seven", "Hundred", "Eighty", "Nine");
        assertKeys(1234567890, false, "One", "Billion", "Two", "Hundred", "Thirty", "Four",
            "Million", "Five", "Hundred", "Sixty", "Seven", "Thousand", "Eight", "Hundred", "Ninety");
    }

    @Test
    void zeroGroupsAndWithinGroupWords(){
        // Zero groups add no words: 10,00,090 has no Thousand or Hundred.
        assertKeys(1000090, true, "Ten", "Lakh", "Ninety");
        assertKeys(13, true, "Thirteen");
        assertKeys(17, true, "Seventeen");
        assertKeys(40, false, "Forty");
        assertKeys(600, true, "Six", "Hundred");
        // Zero gives an empty array, with no Zero key.
        assertKeys(0, true);
    }

    @Test
    void formatNumberPlacesIndianAndInternationalCommas(){
        assertEquals("12,34,567", NumberFormat.formatNumber(1234567, true));
        assertEquals("1,234,567", NumberFormat.formatNumber(1234567, false));
    }
}

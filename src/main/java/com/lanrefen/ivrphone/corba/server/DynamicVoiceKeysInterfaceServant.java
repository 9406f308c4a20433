/*
 * Answers voice-prompt requests over CORBA by turning validated input, the current date or time,
 * or fixed amounts into ordered lists of spoken-word keys. validateData accepts one of two fixed
 * values for one IVR level and keeps the accepted value in a field. A later getVoiceKeys call for
 * the value level reads that field, so validation must come first. getVoiceKeys builds its answer
 * in the shared voiceKeyVector, using NumberVoiceKey with Indian grouping for each number and
 * putting unit or month words between the numbers. getStringArrayOfVoiceKeys then copies and
 * empties that vector, so each request starts from an empty list.
 */
package com.lanrefen.ivrphone.corba.server;

import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.omg.CORBA.ORB;

public class DynamicVoiceKeysInterfaceServant extends DynamicVoiceKeysInterfacePOA{

    private ORB orb;
    private Vector<Object> voiceKeyVector = new Vector<Object>();
    private String data = null;

    public void setORB(ORB orb_val){
        orb = orb_val;
    }

    /**
     * Only the DataValidationIVR and FirstLevel pair can succeed; a rejected value returns false
     * and leaves the previously stored data unchanged.
     */
    public boolean validateData(String ivrName, String levelName, String data) {
        System.out.println(ivrName);
        System.out.println(levelName);
        System.out.println(data);
        if (ivrName.compareTo("DataValidationIVR") == 0 && levelName.compareTo("FirstLevel") == 0){
            if (data.compareTo("15672349") == 0){
                this.data = data;
                return true;
            } else if (data.compareTo("23472408") == 0){
                this.data = data;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty array when no branch matches, such as an unknown IVR name or an index other
     * than 1 or 3.
     */
    public String[] getVoiceKeys(String ivrName, String levelName, int index) {
        System.out.println(ivrName);
        System.out.println(levelName);
        System.out.println(new Integer(index).toString());
        NumberVoiceKey numberVoiceKey = new NumberVoiceKey();
        if (ivrName.compareTo("DateTimeIVR") == 0){
            Calendar calendar = new GregorianCalendar();
            if (levelName.compareTo("FirstLevel") == 0){
                // Index 1 speaks the date as day, month name, then year.
                if (index == 1){
                    int day = calendar.get(Calendar.DATE);
                    appendVoiceKeys(numberVoiceKey.convertNumberVoiceKey(day, true));
                    // Calendar months are zero-based constants, which getMonthVoiceKey maps to
                    // names.
                    int month = calendar.get(Calendar.MONTH);
                    voiceKeyVector.add(getMonthVoiceKey(month));
                    int year = calendar.get(Calendar.YEAR);
                    appendVoiceKeys(numberVoiceKey.convertNumberVoiceKey(year, true));
                }
                // Index 3 speaks the time: 14:05:09 gives Fourteen Hour Five Minute Nine Second. A
                // zero field adds no number words, so zero minutes yields just Minute.
                if (index == 3){
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    appendVoiceKeys(numberVoiceKey.convertNumberVoiceKey(hour, true));
                    voiceKeyVector.add("Hour");
                    int minute = calendar.get(Calendar.MINUTE);
                    appendVoiceKeys(numberVoiceKey.convertNumberVoiceKey(minute, true));
                    voiceKeyVector.add("Minute");
                    int second = calendar.get(Calendar.SECOND);
                    appendVoiceKeys(numberVoiceKey.convertNumberVoiceKey(second, true));
                    voiceKeyVector.add("Second");
                }
            }
        }
        // Reads the value saved by validateData; with Indian grouping 1000090 becomes Ten Lakh
        // Ninety.
        if (ivrName.compareTo("DataValidationIVR") == 0 && levelName.compareTo("ValueLevel") == 0){
            if (data.compareTo("15672349") == 0){
                appendVoiceKeys(numberVoiceKey.convertNumberVoiceKey(985621, true));
            }
            if (data.compareTo("23472408") == 0){
                appendVoiceKeys(numberVoiceKey.convertNumberVoiceKey(1000090, true));
            }
        }
        return getStringArrayOfVoiceKeys();
    }

    private void appendVoiceKeys(Object array[]){
        for(int i = 0; i < array.length; i++){
            voiceKeyVector.add(array[i]);
        }
    }

    /**
     * Every element added is a String, so the cast holds; emptying the vector afterwards keeps
     * keys from one request out of the next.
     */
    private String[] getStringArrayOfVoiceKeys(){
        String retVal[] = new String[voiceKeyVector.size()];
        int i = 0;
        for(Enumeration en=voiceKeyVector.elements(); en.hasMoreElements(); i++){
            retVal[i] = (String)en.nextElement();
        }
        voiceKeyVector.removeAllElements();
        return retVal;
    }

    /**
     * Calendar.JANUARY through DECEMBER are 0 to 11, covering every value Calendar.MONTH returns,
     * so the final null is reached only for other inputs.
     */
    private String getMonthVoiceKey(int month){
        switch(month){
            case(Calendar.JANUARY):
                return "January";
            case(Calendar.FEBRUARY):
                return "February";
            case(Calendar.MARCH):
                return "March";
            case(Calendar.APRIL):
                return "April";
            case(Calendar.MAY):
                return "May";
            case(Calendar.JUNE):
                return "June";
            case(Calendar.JULY):
                return "July";
            case(Calendar.AUGUST):
                return "August";
            case(Calendar.SEPTEMBER):
                return "September";
            case(Calendar.OCTOBER):
                return "October";
            case(Calendar.NOVEMBER):
                return "November";
            case(Calendar.DECEMBER):
                return "December";
        }
        return null;
    }
}

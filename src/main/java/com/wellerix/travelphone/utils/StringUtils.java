package com.wellerix.travelphone.utils;

public class StringUtils {


    /**
     * Checks if a string is null or empty
     * @param str - String to check
     * @return true if the String is null or empty
     */
    public static boolean isNullOrEmpty(String str){

        return !(str != null && !str.isEmpty());
    }
}

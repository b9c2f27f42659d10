/*
 * Holds the API base URL, which a system property can override, the request numbers WebApiHelper
 * switches on, and public mutable static fields for coordinates and device identifiers.
 */
package com.bralerex.map.anir.utils;

public class Constant {
    // BASE URL
    public static final String base_url = System.getProperty("base_url", "https://www.api-host.example/webservice/pokemon_map/v1/api/");


    // Request Number
    public static final int createpokemon = 101;
    public static final int getpokemon = 102;
    public static final int likeunlike=103;
    public static double latitude = 0.0;
    public static double longitude = 0.0;
    public static String devicetoken = "";
    public static String Android_id = "";

}

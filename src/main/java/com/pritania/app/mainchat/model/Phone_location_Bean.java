package com.pritania.app.mainchat.model;

/**
 * Where a phone number is registered.
 */
public class Phone_location_Bean {
    public String country;
    public String province;
    public String city;
}

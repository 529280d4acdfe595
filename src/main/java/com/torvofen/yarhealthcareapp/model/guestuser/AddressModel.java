/*
 * Holds a postal address with both display names and numeric ids for city, state and country, set
 * field by field through its setters. It has no Gson annotations, so if Gson maps it, the JSON
 * keys are the field names exactly as written, including capitalised ones such as City and
 * AddressLine1.
 */
package com.torvofen.yarhealthcareapp.model.guestuser;

import java.io.Serializable;

public class AddressModel implements Serializable {

    /**
     * The ids are primitive ints, so an id that was never set reads as 0 rather than null, and
     * that cannot be told apart from a real id of 0.
     */
    private int cityID;
    private String City;
    private String Country;
    private int stateID;
    private String State;
    private int CountryID;
    /**
     * The three address lines and ZipCode are independent strings with no length or format checks.
     */
    private String AddressLine1;
    private String AddressLine2;
    private String AddressLine3;
    private String ZipCode;

    public String getAddressLine1() {
        return AddressLine1;
    }

    public String getAddressLine2() {
        return AddressLine2;
    }

    public String getAddressLine3() {
        return AddressLine3;
    }

    public String getCity() {
        return City;
    }

    public int getCityID() {
        return cityID;
    }

    public String getCountry() {
        return Country;
    }

    public int getCountryID() {
        return CountryID;
    }

    public String getState() {
        return State;
    }

    public int getStateID() {
        return stateID;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setAddressLine1(String addressLine1) {
        AddressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        AddressLine2 = addressLine2;
    }

    public void setAddressLine3(String addressLine3) {
        AddressLine3 = addressLine3;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setCountryID(int countryID) {
        CountryID = countryID;
    }

    public void setState(String state) {
        State = state;
    }

    public void setStateID(int stateID) {
        this.stateID = stateID;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }
}

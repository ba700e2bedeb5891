// Stand-in for the Baidu map SDK: the city and address of a geocode request.
package com.baidu.mapapi.search.geocode;

/** The stand-in's place addresses are whole, so only the address is kept; the city is not. */
public class GeoCodeOption {
    String address;

    public GeoCodeOption city(String city) {
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}

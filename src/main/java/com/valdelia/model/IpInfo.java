/*
 * Gson target for an IP lookup response, mapping location, network and query fields one-to-one
 * from JSON keys, with no behavior of its own. NetworkInfoFetcher stores it only when status
 * equals "success", ignoring case.
 */
package com.valdelia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IpInfo {

    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("country")
    public String country;
    @Expose
    @SerializedName("countryCode")
    public String countryCode;
    @Expose
    @SerializedName("region")
    public String region;
    @Expose
    @SerializedName("regionName")
    public String regionName;
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("timezone")
    public String timezone;
    @Expose
    @SerializedName("isp")
    public String isp;
    @Expose
    @SerializedName("org")
    public String org;
    @Expose
    @SerializedName("as")
    public String asNumber;
    @Expose
    @SerializedName("query")
    public String query;
    /**
     * Boxed Double keeps lat and lon null when those keys are missing from the JSON.
     */
    @Expose
    @SerializedName("lat")
    public Double latitude;
    @Expose
    @SerializedName("lon")
    public Double longitude;

}

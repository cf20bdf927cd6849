/*
 * Stores a location's code, name and id, with all three fields marked for ORMLite so they are
 * saved and loaded as columns.
 */
package com.bramevel.domain.beans.jsonreceive;

import com.j256.ormlite.field.DatabaseField;

public class Location {
    @DatabaseField
    private String LocationCode;

    @DatabaseField
    private String LocationName;

    @DatabaseField
    private int LocationId;




    /**
     * ORMLite creates objects through a no-argument constructor, so this one has to stay even
     * though it is empty.
     */
    public Location() {

    }



    /**
     * Leaves LocationCode null; it has to be set separately when the code is needed.
     */
    public Location(String LocationName, int LocationId) {
        this.LocationName = LocationName;
        this.LocationId = LocationId;
    }

    public String getLocationCode() {
        return LocationCode;
    }

    public int getLocationId() {
        return LocationId;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationCode(String LocationCode) {
        this.LocationCode = LocationCode;
    }

    public void setLocationId(int LocationId) {
        this.LocationId = LocationId;
    }

    public void setLocationName(String LocationName) {
        this.LocationName = LocationName;
    }
}

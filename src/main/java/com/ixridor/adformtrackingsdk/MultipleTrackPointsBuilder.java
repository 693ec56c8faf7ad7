/*
 * Chained setters fill one template TrackPoint; generateTrackPoints then clones it once per
 * identifier and gives each clone that identifier as its id in decimal text.
 */
package com.ixridor.adformtrackingsdk;

import com.ixridor.adformtrackingsdk.entities.Order;
import com.ixridor.adformtrackingsdk.entities.Products;

import java.util.HashMap;

public class MultipleTrackPointsBuilder {
    /**
     * The template's id of -1 is always overwritten in the clones.
     */
    private TrackPoint trackPoint = new TrackPoint(-1L);

    public TrackPoint[] generateTrackPoints(long ... identifiers) {
        TrackPoint[] rv = new TrackPoint[identifiers.length];

        for(int i = 0; i < identifiers.length; i++) {
            try {
                // For identifiers 5 and 7 the result is two points with ids "5" and "7"; a failed
                // clone leaves its slot null, and an empty call returns an empty array.
                TrackPoint t = trackPoint.clone();
                t.setTrackPointId(String.valueOf(identifiers[i]));
                rv[i] = t;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        return rv;
    }

    public MultipleTrackPointsBuilder setOrder(Order order) {
        trackPoint.setOrder(order);
        return this;
    }

    public MultipleTrackPointsBuilder setProducts(Products products) {
        trackPoint.setProducts(products);
        return this;
    }

    public MultipleTrackPointsBuilder setSectionName(String sectionName) {
        trackPoint.setSectionName(sectionName);
        return this;
    }

    public MultipleTrackPointsBuilder setAppName(String appName) {
        trackPoint.setAppName(appName);
        return this;
    }

    public MultipleTrackPointsBuilder setParametersName(String parametersName) {
    	trackPoint.setParametersName(parametersName);
    	return this;
    }
    
    @Deprecated
    public MultipleTrackPointsBuilder setParameters(HashMap<String, String> parameters) {
        trackPoint.setParameters(parameters);
        return this;
    }
}

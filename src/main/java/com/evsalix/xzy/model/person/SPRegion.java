package com.evsalix.xzy.model.person;

import java.io.Serializable;

/**
 * A region level: province, city, district or town.
 */
public class SPRegion implements Serializable {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // Only the name, so any list or picker that shows toString shows the region by its name.
        return name;
    }
}

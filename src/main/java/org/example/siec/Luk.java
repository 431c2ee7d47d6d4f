/*
 * Holds one connection as three strings (its id, a source and a target), all fixed in the
 * constructor and exposed only through getters, with no setters.
 */
package org.example.siec;

public class Luk {

    private String id;
    private String suource;
    private String target;

    public Luk(String id, String suource, String target) {
        this.id = id;
        this.suource = suource;
        this.target = target;
    }

    public String getId() {
        return id;
    }

    public String getSuource() {
        return suource;
    }

    public String getTarget() {
        return target;
    }
}

/*
 * Net transition that extends Node with input and output place lists and a counter. SiecMacierze
 * turns the lists into matrix rows and uses the counter as a weight or priority when picking a
 * transition.
 */
package org.example.siec;

import java.util.ArrayList;
import java.util.List;

public class Tranzycja extends Node {

    /**
     * Starts at 0 and increase adds one. Under PRIORYTET, the sum over the enabled transitions
     * must be positive.
     */
    private int ilosc = 0;
    private List<Miejsce> wejsciowe = new ArrayList<>();
    private List<Miejsce> wyjsciowe = new ArrayList<>();


    public Tranzycja(String id, String nazwa) {
        super(id, nazwa);
    }

    public void increase() {
        ilosc ++;
    }

    public int getIlosc() {
        return ilosc;
    }

    public void setIlosc(int ilosc) {
        this.ilosc = ilosc;
    }

    @Override
    public String toString() {
        return "Tranzycja{" +
                "ilosc=" + ilosc +
                ", wejsciowe=" + wejsciowe +
                ", wyjsciowe=" + wyjsciowe +
                ", id='" + id + '\'' +
                ", nazwa='" + nazwa + '\'' +
                ", orderId=" + orderId +
                '}';
    }

    /**
     * True when the first two places are among the inputs and the last two among the outputs.
     * contains uses Miejsce.equals, so places match by id, marking, piece id and position, not by
     * identity.
     */
    public boolean porownaj(Miejsce ruch1, Miejsce skad, Miejsce ruch2, Miejsce dokad) {
        return wejsciowe.contains(ruch1) && wejsciowe.contains(skad) && wyjsciowe.contains(ruch2) && wyjsciowe.contains(dokad);
    }

    public List<Miejsce> getWejsciowe() {
        return wejsciowe;
    }

    public void setWejsciowe(List<Miejsce> wejsciowe) {
        this.wejsciowe = wejsciowe;
    }

    public List<Miejsce> getWyjsciowe() {
        return wyjsciowe;
    }

    public void setWyjsciowe(List<Miejsce> wyjsciowe) {
        this.wyjsciowe = wyjsciowe;
    }
}

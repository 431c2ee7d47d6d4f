/*
 * Net place that extends Node with an initial token count and, optionally, a piece id and a board
 * position; the short constructor leaves those two null. SiecMacierze uses each place's orderId as
 * a column index and reads initMarking into its start marking. Tranzycja.porownaj finds places
 * through the equals defined here.
 */
package org.example.siec;

import java.util.Objects;

import org.example.util.Pozycja;

public class Miejsce extends Node {

    /**
     * Tokens at the start. SiecMacierze copies the value only when it is positive.
     */
    private int initMarking;
    private String bierkaId;
    private Pozycja pozycja;

    public Miejsce(String id, String nazwa, int initMarking, String bierkaId, Pozycja pozycja) {
        super(id, nazwa);
        this.initMarking = initMarking;
        this.bierkaId = bierkaId;
        this.pozycja = pozycja;
    }

    public Miejsce(String id, String nazwa, int initMarking) {
        super(id, nazwa);
        this.initMarking = initMarking;
    }

    public String getBierkaId() {
        return bierkaId;
    }

    public void setBierkaId(String bierkaId) {
        this.bierkaId = bierkaId;
    }

    public Pozycja getPozycja() {
        return pozycja;
    }

    public void setPozycja(Pozycja pozycja) {
        this.pozycja = pozycja;
    }

    public int getInitMarking() {
        return initMarking;
    }

    public void setInitMarking(int initMarking) {
        this.initMarking = initMarking;
    }

    /**
     * True only when the position is equal and the piece id matches. Both arguments are
     * dereferenced, so neither may be null.
     */
    public boolean czyRowne(Pozycja pozycja, String id) {
        return pozycja.equals(this.getPozycja()) && id.equals(this.bierkaId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Miejsce miejsce = (Miejsce)o;
        // Requires the same concrete class. It compares id plus all three fields; bierkaId and
        // pozycja may be null, but id is dereferenced.
        return id.equals(miejsce.id) && initMarking == miejsce.initMarking && Objects.equals(bierkaId, miejsce.bierkaId) && Objects.equals(
                pozycja, miejsce.pozycja);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the equals fields, so places that differ only in id share a hash yet
        // compare unequal.
        return Objects.hash(initMarking, bierkaId, pozycja);
    }

    @Override
    public String toString() {
        return "Miejsce{" +
                "initMarking=" + initMarking +
                ", bierkaId='" + bierkaId + '\'' +
                ", pozycja=" + pozycja +
                ", id='" + id + '\'' +
                ", nazwa='" + nazwa + '\'' +
                ", orderId=" + orderId +
                '}';
    }
}

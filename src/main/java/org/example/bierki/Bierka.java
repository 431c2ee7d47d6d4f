/*
 * Abstract chess piece that holds an identifier, a display name, a one-letter symbol, its current
 * board position, an associated net place and a colour. Each subclass sets the name and letter in
 * its constructor and implements the two position tests. czyRuch checks whether a target position
 * fits the piece's movement pattern, and czyBicie checks whether the piece could capture there.
 * Neither test looks at other pieces or at board edges.
 */
package org.example.bierki;

import org.example.siec.Miejsce;
import org.example.util.Pozycja;

public abstract class Bierka {
    protected String id;
    protected String nazwa;
    protected String litera;

    protected Pozycja pozycjaAkt;

    /**
     * Net place linked to the piece, kept apart from pozycjaAkt with its own setter; nothing here
     * keeps the two in step.
     */
    protected Miejsce miejsceAkt;

    /**
     * Not set by the constructor, so it stays null until setKolor is called.
     */
    protected Kolor kolor;


    public Bierka(Pozycja pozycjaAkt, Miejsce miejsceAkt, String id) {
        this.pozycjaAkt = pozycjaAkt;
        this.miejsceAkt = miejsceAkt;
        this.id = id;
    }

    public String getNazwa() {
        return nazwa;
    }

    public void setNazwa(String nazwa) {
        this.nazwa = nazwa;
    }

    public String getLitera() {
        return litera;
    }

    public void setLitera(String litera) {
        this.litera = litera;
    }

    public Pozycja getPozycjaAkt() {
        return pozycjaAkt;
    }

    public void setPozycjaAkt(Pozycja pozycjaAkt) {
        this.pozycjaAkt = pozycjaAkt;
    }

    public Miejsce getMiejsceAkt() {
        return miejsceAkt;
    }

    public void setMiejsceAkt(Miejsce miejsceAkt) {
        this.miejsceAkt = miejsceAkt;
    }

    @Override
    public String toString() {
        return "Bierka{" +
                "nazwa='" + nazwa + '\'' +
                ", litera=" + litera +
                ", pozycjaAkt=" + pozycjaAkt +
                ", miejsceAkt=" + miejsceAkt +
                '}';
    }

    public abstract boolean czyRuch(Pozycja nowa);

    public abstract boolean czyBicie(Pozycja przeszkoda);

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Kolor getKolor() {
        return kolor;
    }

    public void setKolor(Kolor kolor) {
        this.kolor = kolor;
    }
}

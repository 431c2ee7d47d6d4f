/*
 * Holds a net's places, transitions and arcs as mutable lists. The getters return the live lists,
 * so callers can fill them directly. SiecMacierze reads the place and transition lists once, when
 * it is built.
 */
package org.example.siec;

import java.util.ArrayList;
import java.util.List;

public class Siec {

    /**
     * The setters replace a whole list. Arrays in SiecMacierze are sized from these lists at
     * construction, so later changes don't reach an existing SiecMacierze.
     */
    private List<Miejsce> miejsca = new ArrayList<>();
    private List<Tranzycja> tranzycje = new ArrayList<>();
    private List<Luk> luki = new ArrayList<>();

    public List<Miejsce> getMiejsca() {
        return miejsca;
    }

    public void setMiejsca(List<Miejsce> miejsca) {
        this.miejsca = miejsca;
    }

    public List<Tranzycja> getTranzycje() {
        return tranzycje;
    }

    public void setTranzycje(List<Tranzycja> tranzycje) {
        this.tranzycje = tranzycje;
    }

    public List<Luk> getLuki() {
        return luki;
    }

    public void setLuki(List<Luk> luki) {
        this.luki = luki;
    }

    @Override
    public String toString() {
        return "Siec{" +
                "miejsca=" + miejsca +
                ", tranzycje=" + tranzycje +
                ", luki=" + luki +
                '}';
    }
}

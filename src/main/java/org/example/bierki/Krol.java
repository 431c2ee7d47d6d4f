/*
 * King-style piece with letter "K", whose move and capture both allow a single step in any
 * direction.
 */
package org.example.bierki;

import static java.lang.Math.abs;

import org.example.siec.Miejsce;
import org.example.util.Pozycja;

public class Krol extends Bierka {

    public Krol(Pozycja pozycjaAkt, Miejsce miejsceAkt, String id) {
        super(pozycjaAkt, miejsceAkt, id);
        this.litera = "K";
        this.nazwa = "Krol";
    }

    public boolean czyRuch(Pozycja nowa) {
        int xDelta = abs(this.pozycjaAkt.getX() - nowa.getX());
        int yDelta = abs(this.pozycjaAkt.getY() - nowa.getY());
        // Each delta must be 0 or 1, e.g. (4,4) to (5,3) passes. Both deltas being 0, the current
        // square, also returns true.
        if ((xDelta == 0 || xDelta == 1) && (yDelta == 0 || yDelta == 1))
            return true;

        return false;
    }

    public boolean czyBicie(Pozycja wrog) {
        return czyRuch(wrog);
    }


}

/*
 * Bishop-style piece with letter "B", for which a move and a capture use the same diagonal test.
 */
package org.example.bierki;

import static java.lang.Math.abs;

import org.example.siec.Miejsce;
import org.example.util.Pozycja;

public class Goniec extends Bierka {

    public Goniec(Pozycja pozycjaAkt, Miejsce miejsceAkt, String id) {
        super(pozycjaAkt, miejsceAkt, id);
        this.litera = "B";
        this.nazwa = "Goniec";
    }

    public boolean czyRuch(Pozycja nowa) {
        int xDelta = abs(this.pozycjaAkt.getX() - nowa.getX());
        int yDelta = abs(this.pozycjaAkt.getY() - nowa.getY());
        // Equal deltas mean a diagonal, e.g. (2,3) to (5,6) gives 3 and 3. The current square also
        // passes with 0 and 0, and deltas of 10 or more are rejected.
        if (xDelta == yDelta && xDelta < 10)
            return true;

        return false;
    }

    public boolean czyBicie(Pozycja wrog) {
        return czyRuch(wrog);
    }

}

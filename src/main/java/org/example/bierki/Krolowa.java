/*
 * Queen-style piece with letter "Q" that combines the rook's row and column test with the bishop's
 * diagonal test, for both moves and captures.
 */
package org.example.bierki;

import static java.lang.Math.abs;

import org.example.siec.Miejsce;
import org.example.util.Pozycja;

public class Krolowa extends Bierka {

    public Krolowa(Pozycja pozycjaAkt, Miejsce miejsceAkt, String id) {
        super(pozycjaAkt, miejsceAkt, id);
        this.litera = "Q";
        this.nazwa = "Krolowa";
    }

    public boolean czyRuch(Pozycja nowa) {
        // A shared row or column passes at any distance, including the current square, before the
        // diagonal check is reached.
        if (this.pozycjaAkt.getX() == nowa.getX() || this.pozycjaAkt.getY() == nowa.getY())
            return true;

        int xDelta = abs(this.pozycjaAkt.getX() - nowa.getX());
        int yDelta = abs(this.pozycjaAkt.getY() - nowa.getY());
        // Diagonal case as in Goniec: equal deltas below 10, e.g. (1,1) to (4,4).
        if (xDelta == yDelta && xDelta < 10)
            return true;

        return false;
    }

    public boolean czyBicie(Pozycja wrog) {
        return czyRuch(wrog);
    }

}

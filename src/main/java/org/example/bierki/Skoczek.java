/*
 * Knight-style piece with letter "N" whose moves and captures are the L-shaped jumps.
 */
package org.example.bierki;

import static java.lang.Math.abs;

import org.example.siec.Miejsce;
import org.example.util.Pozycja;

public class Skoczek extends Bierka {

    public Skoczek(Pozycja pozycjaAkt, Miejsce miejsceAkt, String id) {
        super(pozycjaAkt, miejsceAkt, id);
        this.litera="N";
        this.nazwa="Skoczek";
    }

    public boolean czyRuch(Pozycja nowa) {
        //TODO wczesniej sprawdzic czy nie to samo pole
        int xDelta = abs(this.pozycjaAkt.getX() - nowa.getX());
        int yDelta = abs(this.pozycjaAkt.getY() - nowa.getY());
        // One delta must be 2 and the other 1, e.g. (1,1) to (3,2). The current square gives 0 and
        // 0, so it fails here without a separate check.
        if ((xDelta == 2 && yDelta == 1) || (xDelta == 1 && yDelta == 2))
            return true;

        return false;
    }

    public boolean czyBicie(Pozycja wrog) {
        return czyRuch(wrog);
    }
}

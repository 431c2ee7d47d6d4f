/*
 * Pawn-style piece with an empty letter. A move stays in its column, while a capture goes one
 * square diagonally. Neither test depends on colour or direction.
 */
package org.example.bierki;

import static java.lang.Math.abs;

import org.example.siec.Miejsce;
import org.example.util.Pozycja;

public class Pion extends Bierka {

    public Pion(Pozycja pozycjaAkt, Miejsce miejsceAkt, String id) {
        super(pozycjaAkt, miejsceAkt, id);
        this.litera = "";
        this.nazwa = "Pion";
    }

    public boolean czyRuch(Pozycja nowa) {
        //TODO przedzialy <2 //rzad 1 moze  2
        int yDelta = abs(this.pozycjaAkt.getY() - nowa.getY());
        // abs drops the direction, so y 4 to 2 passes just like y 2 to 4. A two-row step is
        // allowed from any row.
        if(this.pozycjaAkt.getX() == nowa.getX() && (yDelta == 1 || yDelta == 2)) {
            return true;
        }
        return false;
    }

    public boolean czyBicie(Pozycja wrog) {
        int yDelta = abs(this.pozycjaAkt.getY() - wrog.getY());
        int xDelta = abs(this.pozycjaAkt.getX() - wrog.getX());
        // Exactly one column and one row away in any of four directions, e.g. (3,3) to (2,4).
        if(xDelta == 1 && yDelta ==1) {
            return true;
        }
        return false;
    }
}

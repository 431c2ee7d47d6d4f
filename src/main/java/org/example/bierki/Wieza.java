/*
 * Rook-style piece with letter "R"; moves and captures pass for any square that shares its row or
 * column.
 */
package org.example.bierki;

import org.example.siec.Miejsce;
import org.example.util.Pozycja;

public class Wieza extends Bierka {

    public Wieza(Pozycja pozycjaAkt, Miejsce miejsceAkt, String id) {
        super(pozycjaAkt, miejsceAkt, id);
        this.litera = "R";
        this.nazwa = "Wieza";
    }

    public boolean czyRuch(Pozycja nowa) {
        // Distance is not limited, and the current square also passes.
        if (this.pozycjaAkt.getX() == nowa.getX() || this.pozycjaAkt.getY() == nowa.getY())
            return true;

        return false;
    }

    public boolean czyBicie(Pozycja wrog) {
        return czyRuch(wrog);
    }

}

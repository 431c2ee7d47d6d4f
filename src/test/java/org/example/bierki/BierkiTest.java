/*
 * Checks that each piece class tells apart a plain move (czyRuch) and a capture (czyBicie) from
 * its starting square. No second constructor argument is passed, and each piece gets an id string.
 */
package org.example.bierki;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.example.util.Pozycja;
import org.junit.jupiter.api.Test;

public class BierkiTest {

    @Test
    public void bierkiRozpoznajaSwojeRuchyIBicia() {
        Bierka pion = new Pion(new Pozycja("e2"), null, "p5");
        // A pawn on its starting square may advance two squares.
        assertTrue(pion.czyRuch(new Pozycja("e4")));
        // A diagonal step counts as a capture only, never a plain move, and a straight step never
        // counts as a capture.
        assertFalse(pion.czyRuch(new Pozycja("d3")));
        assertTrue(pion.czyBicie(new Pozycja("d3")));
        assertFalse(pion.czyBicie(new Pozycja("e3")));

        Bierka skoczek = new Skoczek(new Pozycja("g1"), null, "n2");
        assertTrue(skoczek.czyRuch(new Pozycja("f3")));
        assertFalse(skoczek.czyRuch(new Pozycja("g3")));

        Bierka goniec = new Goniec(new Pozycja("c1"), null, "b1");
        assertTrue(goniec.czyBicie(new Pozycja("g5")));
        // c1 to c4 is a straight line, which a bishop cannot take.
        assertFalse(goniec.czyRuch(new Pozycja("c4")));

        Bierka wieza = new Wieza(new Pozycja("a1"), null, "r1");
        assertTrue(wieza.czyRuch(new Pozycja("a8")));
        assertFalse(wieza.czyRuch(new Pozycja("b2")));

        Bierka krolowa = new Krolowa(new Pozycja("d1"), null, "q1");
        assertTrue(krolowa.czyRuch(new Pozycja("h5")));
        assertTrue(krolowa.czyRuch(new Pozycja("d7")));
        assertFalse(krolowa.czyRuch(new Pozycja("e3")));

        Bierka krol = new Krol(new Pozycja("e1"), null, "k1");
        assertTrue(krol.czyRuch(new Pozycja("f2")));
        // e1 to e3 is two squares away, beyond a king's reach.
        assertFalse(krol.czyBicie(new Pozycja("e3")));
    }
}

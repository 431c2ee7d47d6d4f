/*
 * Builds nets from short PGN games through GeneratorTest helpers and wraps each in SiecMacierze.
 * It runs simulations for each Typ, captures the printed statistics and checks them by splitting
 * the text on its headers.
 */
package org.example.siec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import org.example.GeneratorTest;
import org.example.util.Typ;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class SiecMacierzeTest {

    @TempDir
    Path katalog;

    /**
     * Sums the trailing number of every "transition: " line, so "transition: 0: 50" adds 50,
     * giving the runs counted for one move.
     */
    private static int ilePrzebiegow(String ruch) {
        return Arrays.stream(ruch.split("\n"))
                .filter(l -> l.startsWith("transition: "))
                .mapToInt(l -> Integer.parseInt(l.substring(l.lastIndexOf(' ') + 1))).sum();
    }

    @Test
    public void symulujeTrzyRodzajeSieci() throws Exception {
        SiecMacierze siecMacierze = new SiecMacierze(GeneratorTest.generator(katalog, -1, 2,
                "e4 e5 Nf3 Nc6 Bc4 Bc5 c3 Nf6 d4 exd4 cxd4 Bb4+", "e4 e5 Nf3 Nc6 Bb5 a6 Bxc6 dxc6 Nxe5 Qd4 Nf3 Qxe4+",
                "d4 d5 c4 e6 Nc3 Nf6 Bg5 Be7 e3 Nbd7 Qc2 h6").getSiec());
        // After splitting on "Stats for ", index 0 is whatever comes before the first header, and
        // indexes 1 to 3 hold one block per Typ.
        String[] wynik = GeneratorTest.wyjscie(() -> {
            for (Typ typ : Typ.values()) {
                siecMacierze.symulacje(50, typ);
                siecMacierze.wypiszStatystyki(typ);
            }
        }).split("Stats for ");
        // losowo wybierane obie pierwsze tranzycje (1. e4 ma priorytet 2, 1. d4 priorytet 1)
        assertTrue(wynik[1].startsWith("classical PN") && wynik[1].contains("transition: 2: "));
        assertTrue(wynik[2].startsWith("PSPN") && wynik[2].contains("transition: 2: "));
        // In all 50 runs this type picks transition 0 and then transition 1, unlike the random
        // choice checked for the two other types.
        assertEquals("PNP\nstats for move: 0\ntransition: 0: 50\n\nstats for move: 1\ntransition: 1: 50\n\n", wynik[3]);
    }

    @Test
    public void statystykiObejmujaPrzebiegiRoznejDlugosci() throws Exception {
        SiecMacierze siecMacierze = new SiecMacierze(GeneratorTest.generator(katalog, -1, 6,
                "e4 e6 Nf3 d5 e5 c5 c3 Nc6 d4 Qb6 Bd3 Bd7", "d4 d5 c4 e6 cxd5 exd5 Nc3 Nf6 Bg5 Be7 e3 c6").getSiec());
        siecMacierze.symulacje(100, Typ.KLASYCZNE);
        String[] ruchy = GeneratorTest.wyjscie(() -> siecMacierze.wypiszStatystyki(Typ.KLASYCZNE)).split("stats for move: ");
        // przebieg 1. d4 ... 2. Nf3 konczy sie po czterech ruchach, pozostale po szesciu
        assertEquals(7, ruchy.length);
        // All 100 runs reach move 3, but only the longer runs reach move 5.
        assertEquals(100, ilePrzebiegow(ruchy[4]));
        assertTrue(ilePrzebiegow(ruchy[6]) > 0 && ilePrzebiegow(ruchy[6]) < 100);
    }
}

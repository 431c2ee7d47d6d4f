/*
 * Tests Generator end to end. Games are written as space-separated SAN strings, turned into a PGN
 * file in a temporary directory, and read back through the Generator constructor. The tests then
 * inspect the transition ids and their counts, or the printed output. The public static helpers
 * generator and wyjscie are also reused by the other test classes.
 */
package org.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Collectors;

import org.example.siec.Tranzycja;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class GeneratorTest {

    @TempDir
    Path katalog;

    /**
     * Every call writes to the same gry.pgn, so a later call in one test replaces the games of an
     * earlier one.
     */
    public static Generator generator(Path katalog, int stop, int maxRuch, String... gry) throws IOException {
        StringBuilder pgn = new StringBuilder();
        for (String gra : gry) {
            // Each game gets its own header, move numbers and result, so the games stay separate
            // in the file.
            String[] ruchy = gra.split(" ");
            pgn.append("[Event \"test\"]\n\n");
            for (int i = 0; i < ruchy.length; i++) {
                // Move numbers go only before white's half-moves, at even indexes: i=0 gives "1.
                // ", i=2 gives "2. ", and so on.
                if (i % 2 == 0)
                    pgn.append(i / 2 + 1).append(". ");
                // Each move gets a clock annotation, so the reader has to skip brace comments
                // between moves.
                pgn.append(ruchy[i]).append(" {[%clk 0:03:00]} ");
            }
            pgn.append("1-0\n\n");
        }
        Path plik = katalog.resolve("gry.pgn");
        Files.writeString(plik, pgn);
        return new Generator(plik.toString(), stop, maxRuch);
    }

    /**
     * Swaps System.out for an in-memory buffer while the code runs. The finally block restores the
     * real stream even if the code throws, and the captured text is returned.
     */
    public static String wyjscie(Runnable kod) {
        PrintStream out = System.out;
        ByteArrayOutputStream bufor = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bufor));
        try {
            kod.run();
        } finally {
            System.setOut(out);
        }
        return bufor.toString();
    }

    private static Map<String, Integer> priorytety(Generator generator) {
        // Collectors.toMap throws on a duplicate key, so this also fails any test whose net
        // repeats a transition id.
        return generator.getSiec().getTranzycje().stream().collect(Collectors.toMap(Tranzycja::getId, Tranzycja::getIlosc));
    }

    @Test
    public void budujeSiecIWypisujeTranzycjeZPriorytetem() {
        String wynik = wyjscie(() -> {
            try {
                generator(katalog, -1, 2, "e4 e5 Nf3 Nc6 Bc4 Bc5 c3 Nf6 d4 exd4 cxd4 Bb4+",
                        "e4 c5 Nf3 d6 d4 cxd4 Nxd4 Nf6 Nc3 a6 Be2 e5").wypiszTranzcjeIlosc();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
        // Both games open 1. e4, so m1p5e4 has priority 2, while the different replies e5 and c5
        // each become their own transition with priority 1; maxRuch 2 stops after two half-moves.
        assertEquals("2\n"
                + "transition id 0, name m1p5e4: priority 2\n"
                + "transition id 1, name m2p13e5: priority 1\n"
                + "transition id 2, name m2p11c5: priority 1\n\n", wynik);
    }

    @Test
    public void ruchTejSamejBierkiWInnejTurzeToInnaTranzycja() throws IOException {
        Generator generator = generator(katalog, -1, 6,
                "e4 e5 Nf3 Nc6 Bc4 Bc5 c3 Nf6 d4 exd4 cxd4 Bb4+",
                "e4 e5 Bc4 Nc6 Nf3 Nf6 d3 Bc5 c3 d6 b4 Bb6");
        // Nf3 on half-move 3 in one game and half-move 5 in the other gives both m3n2f3 and
        // m5n2f3. Only e4, e5 and Nc6, played on the same half-move in both games, reach 2.
        assertEquals(Map.of("m1p5e4", 2, "m2p13e5", 2, "m3n2f3", 1, "m4n3c6", 2, "m5b2c4", 1, "m6b4c5", 1,
                "m3b2c4", 1, "m5n2f3", 1, "m6n4f6", 1), priorytety(generator));
    }

    @Test
    public void czytaRuchyBiciaISzach() throws IOException {
        Map<String, Integer> priorytety = priorytety(generator(katalog, -1, 12,
                "e4 e5 Nf3 Nc6 Bb5 a6 Bxc6 dxc6 Nxe5 Qd4 Nf3 Qxe4+",
                "e4 e6 d4 d5 Nc3 Nf6 e5 Nfd7 f4 c5 Be3 Nc6",
                "e4 e5 Nf3 Nc6 Bb5 a6 Bxc6 Ne7 Bxb7 Bxb7 d3 Ng6",
                "e4 e5 Nf3 Nc6 d3 Nf6 Nbd2 d5 Nb3 d4 Nbxd4 exd4", "e4 Nf6 e5 d5 exd6 exd6 d4 Be7 Nf3 Bg4 Be2 Nc6"));
        // pion, figura, bicie figura i pionem (zbijajacy stoi na polu bitego), szach, Nfd7 (a nie skoczek z b8), zbity skoczek schodzi z planszy,
        // Nbxd4 (bicie z litera kolumny), bicie w przelocie
        for (String id : new String[] {"m1p5e4", "m3n2f3", "m7b2c6", "m8p12c6", "m9n2e5", "m12q2e4", "m8n4d7", "m8n4e7", "m10b3b7",
                "m11n1d4", "m12p13d4", "m5p5d6", "m6p13d6"})
            assertTrue(priorytety.containsKey(id), id);
        // Games one and three both play Bxc6 on half-move 7, so that capture has priority 2.
        assertEquals(2, priorytety.get("m7b2c6"));
    }

    @Test
    public void pomijaRoszadeIKrotkaPartieOrazKonczyNaLimicie() throws IOException {
        String[] gry = {"e4 e5 Nf3 Nc6 Bc4 Nf6 O-O Bc5 d3 d6 c3 a6", "f3 e5 g4 Qh4#",
                "d4 d5 c4 e6 Nc3 Nf6 Bg5 Be7 e3 Nbd7 Qc2 h6", "d4 d5 c4 e6 Nc3 Nf6 Bg5 Be7 e3 Nbd7 Qc2 h6"};
        // The map holds only the two identical d4 games. The castling game and the four-half-move
        // game add nothing, not even the castling game's 1. e4 within the limit.
        assertEquals(Map.of("m1p4d4", 2, "m2p12d5", 2), priorytety(generator(katalog, -1, 2, gry)));
        // With stop 1 each count falls to 1, so only one of the two d4 games contributes.
        assertEquals(Map.of("m1p4d4", 1, "m2p12d5", 1), priorytety(generator(katalog, 1, 2, gry)));
        // ponad 12 polruchow: krotsza partia i pozniejsza roszada pominiete, mat (#) i wynik po ruchu bialych nie psuja odczytu
        Map<String, Integer> dlugie = priorytety(generator(katalog, -1, 14, "e4 e5 Nf3 Nc6 Bc4 Nd4 Nxe5 Qg5 Nxf7 Qxg2 Rf1 Qxe4+ Be2 Nf3#",
                "e4 e5 Nf3 d6 Bc4 Bg4 Nc3 g6 Nxe5 Bxd1 Bxf7+ Ke7 Nd5#", gry[2], "e4 e5 Nf3 Nc6 Bc4 Bc5 d3 d6 c3 Nf6 h3 h6 O-O O-O"));
        assertEquals(2, dlugie.get("m1p5e4"));
        // m14n3f3 shows the first game's final Nf3# on half-move 14 is read despite the "#".
        assertTrue(dlugie.containsKey("m14n3f3") && !dlugie.containsKey("m1p4d4"));

        Generator brakPliku = new Generator(katalog.resolve("brak.pgn").toString(), -1, 6);
        // A missing input file leads to an empty net with no transitions and no arcs, not an
        // exception.
        assertTrue(brakPliku.getSiec().getTranzycje().isEmpty() && brakPliku.getSiec().getLuki().isEmpty());
    }
}

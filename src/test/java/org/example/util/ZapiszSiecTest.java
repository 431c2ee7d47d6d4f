/*
 * Saves a two-game-free, single-game net with ZapiszSiec, parses the resulting PNML with DOM, and
 * checks that the place, transition and arc element counts equal the sizes of the net's
 * collections.
 */
package org.example.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;

import org.example.GeneratorTest;
import org.example.siec.Siec;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;

public class ZapiszSiecTest {

    @TempDir
    Path katalog;

    @Test
    public void zapisujeSiecDoPnml() throws Exception {
        Siec siec = GeneratorTest.generator(katalog, -1, 4, "d4 d5 c4 e6 Nc3 Nf6 Bg5 Be7 e3 Nbd7 Qc2 h6").getSiec();
        // zapiszPlik takes no path, so the test reads output.pnml from the working directory
        // rather than the temporary one.
        File plik = new File("output.pnml");
        try {
            new ZapiszSiec(siec).zapiszPlik();
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(plik);
            assertEquals(siec.getMiejsca().size(), doc.getElementsByTagName("place").getLength());
            assertEquals(siec.getTranzycje().size(), doc.getElementsByTagName("transition").getLength());
            assertEquals(siec.getLuki().size(), doc.getElementsByTagName("arc").getLength());
            assertEquals(16, siec.getLuki().size());
        } finally {
            // Runs in finally so a failed assertion still removes the file from the working
            // directory.
            plik.delete();
        }
    }
}

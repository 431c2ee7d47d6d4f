/*
 * Builds a Petri net from chess games. Each of the 32 pieces gets a starting place, and a chain of
 * turn places links consecutive half-moves. For every accepted game line, czytajPlik resets the
 * board with initGra and replays up to maxRuch half-moves. analizaRuch parses each move,
 * rozwarzRuch or rozwazBicie find the piece that made it, and ruchBierki turns it into a
 * transition from the current turn place and the piece's place to the next turn place and the
 * destination place. Repeated moves raise an existing transition's count, and shared counters give
 * places, transitions and arcs sequential ids.
 */
package org.example;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.example.bierki.Bierka;
import org.example.bierki.Goniec;
import org.example.bierki.Kolor;
import org.example.bierki.Krol;
import org.example.bierki.Krolowa;
import org.example.bierki.Pion;
import org.example.bierki.Skoczek;
import org.example.bierki.Wieza;
import org.example.siec.Luk;
import org.example.siec.Miejsce;
import org.example.siec.Siec;
import org.example.siec.Tranzycja;
import org.example.util.Pozycja;

public class Generator {

    private Siec siec;
    /**
     * Turn places keyed "ruch1" to "ruch(maxRuch+1)"; half-move nr runs from "ruch"+nr to
     * "ruch"+(nr+1).
     */
    private Map<String, Miejsce> ruchy;
    /**
     * Starting place of each piece, used by initGra to reset the piece before every game.
     */
    private Map<Bierka, Miejsce> initMiejsce;
    /**
     * Pieces grouped under "piony" for pawns and under the uppercase letter that opens a piece
     * move (R, N, B, Q, K), so rozwarzRuch can use the move's first character as the key.
     */
    private Map<String, List<Bierka>> bierki;
    /**
     * All 32 pieces in one list, so a capture can find whatever stands on the target square
     * regardless of its type.
     */
    private List<Bierka> bierkiLista;
    /**
     * Shared position and place that captured pieces are moved to, which takes them out of the
     * square lookups in rozwazBicie.
     */
    private Pozycja pustaPozycja;
    private Miejsce pusteMiejsce;
    private int maxRuch;
    /**
     * Running counters that hand out sequential ids and order ids to arcs, places and transitions
     * across all games.
     */
    private int lukCount;
    private int miejscaCount;
    private int tranzycjeCount;
    /**
     * Number of accepted games after which reading stops; zero or a negative value reads the whole
     * file.
     */
    private int stop;

    /**
     * maxRuch must be set before initSiec because tworzRuchy creates maxRuch + 1 turn places; the
     * file is read last, once every starting place exists.
     */
    public Generator(String plik, int stop, int maxRuch){
        this.ruchy = new HashMap<>();
        this.initMiejsce = new HashMap<>();
        this.bierki = new HashMap<>();
        this.bierkiLista = new ArrayList<>();
        this.lukCount = 0;
        this.miejscaCount = 0;
        this.tranzycjeCount = 0;
        this.stop = stop;
        this.maxRuch = maxRuch;
        this.siec = new Siec();
        initSiec();
        czytajPlik(plik);
    }

    /**
     * Turn places are created first, so they take order ids 0 to maxRuch and the piece places
     * follow. The "piony" list is created here because both initPiony calls append to it, while
     * each other init method creates its own list.
     */
    private void initSiec(){
        pustaPozycja = new Pozycja(50, 40);
        pusteMiejsce = new Miejsce("puste", "puste", 0);
        pusteMiejsce.setPozycja(pustaPozycja);
        tworzRuchy();
        bierki.put("piony", new ArrayList<>());
        initPiony(2, Kolor.BIALY);
        initPiony(7, Kolor.CZARNY);
        initWieze();
        initKonie();
        initGonce();
        initKrolowe();
        initKrole();
        // Flattening happens after every init call, so bierkiLista holds the same piece objects as
        // bierki and state changes made through one are seen in the other.
        bierki.forEach((k, v) -> {
            v.forEach(e -> {
               bierkiLista.add(e);
           });
        });
    }

    /**
     * White pawns use i from 1 to 8 and black pawns i from 9 to 16, so ids p1 to p16 stay unique
     * while the column i - x + 1 is 1 to 8 for both; for example black i = 12 gives column 4 on
     * row 7.
     */
    private void initPiony(int y, Kolor kolor){
        int x;
        if(y == 2){
            x = 1;
        }
        else{
            x = 9;
        }
        for(int i = x; i <= x + 7; i++){
            Pozycja pozycja = new Pozycja(i - x + 1, y);
            // Every starting piece place passes 1 as the third argument, like the first turn
            // place.
            Miejsce m1 = new Miejsce("p"+i, "p"+i, 1, "p"+i,  pozycja);
            m1.setOrderId(miejscaCount);
            miejscaCount++;
            siec.getMiejsca().add(m1);
            Bierka b = new Pion(pozycja, m1, "p" + i);
            b.setKolor(kolor);
            initMiejsce.put(b, m1);
            bierki.get("piony").add(b);
        }
    }

    /**
     * Indexes 1 and 2 are white on row 1 at columns 1 and 8, and indexes 3 and 4 are black on row
     * 8; knights and bishops repeat this layout with other columns, while queens and kings use one
     * index per color.
     */
    private void initWieze(){
        bierki.put("R", new ArrayList<>());
        for(int i = 1; i <= 4; i ++){
            Pozycja pozycja;
            Kolor kolor;
            if(i == 1){
                pozycja = new Pozycja(1, 1);
                kolor = Kolor.BIALY;
            }
            else if(i == 2){
                pozycja = new Pozycja(8, 1);
                kolor = Kolor.BIALY;
            }
            else if(i == 3){
                pozycja = new Pozycja(1, 8);
                kolor = Kolor.CZARNY;
            }
            else{
                pozycja = new Pozycja(8, 8);
                kolor = Kolor.CZARNY;
            }
            Miejsce m1 = new Miejsce("r"+i, "r"+i, 1, "r"+i,  pozycja);
            m1.setOrderId(miejscaCount);
            miejscaCount++;
            siec.getMiejsca().add(m1);
            Bierka b = new Wieza(pozycja, m1, "r" + i);
            b.setKolor(kolor);
            initMiejsce.put(b, m1);
            bierki.get("R").add(b);
        }
    }

    private void initKonie(){
        bierki.put("N", new ArrayList<>());
        for(int i = 1; i <= 4; i ++){
            Pozycja pozycja;
            Kolor kolor;
            if(i == 1){
                pozycja = new Pozycja(2, 1);
                kolor = Kolor.BIALY;
            }
            else if(i == 2){
                pozycja = new Pozycja(7, 1);
                kolor = Kolor.BIALY;
            }
            else if(i == 3){
                pozycja = new Pozycja(2, 8);
                kolor = Kolor.CZARNY;
            }
            else{
                pozycja = new Pozycja(7, 8);
                kolor = Kolor.CZARNY;
            }
            Miejsce m1 = new Miejsce("n"+i, "n"+i, 1, "n"+i,  pozycja);
            m1.setOrderId(miejscaCount);
            miejscaCount++;
            siec.getMiejsca().add(m1);
            Bierka b = new Skoczek(pozycja, m1, "n" + i);
            b.setKolor(kolor);
            initMiejsce.put(b, m1);
            bierki.get("N").add(b);
        }
    }

    private void initGonce(){
        bierki.put("B", new ArrayList<>());
        for(int i = 1; i <= 4; i ++){
            Pozycja pozycja;
            Kolor kolor;
            if(i == 1){
                pozycja = new Pozycja(3, 1);
                kolor = Kolor.BIALY;
            }
            else if(i == 2){
                pozycja = new Pozycja(6, 1);
                kolor = Kolor.BIALY;
            }
            else if(i == 3){
                pozycja = new Pozycja(3, 8);
                kolor = Kolor.CZARNY;
            }
            else{
                pozycja = new Pozycja(6, 8);
                kolor = Kolor.CZARNY;
            }
            Miejsce m1 = new Miejsce("b"+i, "b"+i, 1, "b"+i,  pozycja);
            m1.setOrderId(miejscaCount);
            miejscaCount++;
            siec.getMiejsca().add(m1);
            Bierka b = new Goniec(pozycja, m1, "b" + i);
            b.setKolor(kolor);
            initMiejsce.put(b, m1);
            bierki.get("B").add(b);
        }
    }

    private void initKrolowe(){
        bierki.put("Q", new ArrayList<>());
        for(int i = 1; i <= 2; i ++){
            Pozycja pozycja;
            Kolor kolor;
            if(i == 1){
                pozycja = new Pozycja(4, 1);
                kolor = Kolor.BIALY;
            }
            else{
                pozycja = new Pozycja(4, 8);
                kolor = Kolor.CZARNY;
            }
            Miejsce m1 = new Miejsce("q"+i, "q"+i, 1, "q"+i,  pozycja);
            m1.setOrderId(miejscaCount);
            miejscaCount++;
            siec.getMiejsca().add(m1);
            Bierka b = new Krolowa(pozycja, m1, "q" + i);
            b.setKolor(kolor);
            initMiejsce.put(b, m1);
            bierki.get("Q").add(b);
        }
    }

    private void initKrole(){
        bierki.put("K", new ArrayList<>());
        for(int i = 1; i <= 2; i ++){
            Pozycja pozycja;
            Kolor kolor;
            if(i == 1){
                pozycja = new Pozycja(5, 1);
                kolor = Kolor.BIALY;
            }
            else{
                pozycja = new Pozycja(5, 8);
                kolor = Kolor.CZARNY;
            }
            Miejsce m1 = new Miejsce("k"+i, "k"+i, 1, "k"+i,  pozycja);
            m1.setOrderId(miejscaCount);
            miejscaCount++;
            siec.getMiejsca().add(m1);
            Bierka b = new Krol(pozycja, m1, "k" + i);
            b.setKolor(kolor);
            initMiejsce.put(b, m1);
            bierki.get("K").add(b);
        }
    }

    private void tworzRuchy(){ //tworzy miejsca ruchów które określają turę
        // Only m1 passes 1 as the third argument and the rest pass 0; with maxRuch 6 this makes m1
        // to m7, enough for half-moves 1 to 6.
        for(int i = 1; i <= maxRuch  + 1; i++){
            Miejsce m1;
            if(i == 1){
                m1 = new Miejsce("m"+i, "m"+i, 1);
            }
            else{
                m1 = new Miejsce("m"+i, "m"+i, 0);
            }
            m1.setOrderId(miejscaCount);
            miejscaCount++;
             siec.getMiejsca().add(m1);
            ruchy.put("ruch" + i, m1);
        }
    }

    /**
     * Resets every piece, captured ones included, to its starting place and position, so no game
     * inherits the previous game's board.
     */
    private void initGra(){
        bierki.forEach((k, lista) -> {
            lista.forEach(b -> {
                Miejsce m = initMiejsce.get(b);
                b.setMiejsceAkt(m);
                b.setPozycjaAkt(m.getPozycja());
            });
        });
    }

    private Tranzycja tworzTranzycja(Miejsce ruchSkad, Miejsce ruchCel, Miejsce skad, Miejsce dokad, Bierka ruszona){
        //tworzy tranzycje oraz cztery luki
        List<Miejsce> wej = new ArrayList<>();
        // The inputs are the current turn place and the piece's current place, and the outputs are
        // the next turn place and the destination place, matching the four arcs built below.
        wej.add(ruchSkad);
        wej.add(skad);
        List<Miejsce> wyj = new ArrayList<>();
        wyj.add(ruchCel);
        wyj.add(dokad);
        Tranzycja tranzycja = new Tranzycja(ruchSkad.getId() + ruszona.getId() + dokad.getPozycja().getRazem(), ruchSkad.getId() + ruszona.getId() + dokad.getPozycja().getRazem());
        tranzycja.setOrderId(tranzycjeCount);
        tranzycjeCount++;
        // The count starts at 1 and is raised through increase() each time another game repeats
        // the same move; the print methods show it as priority.
        tranzycja.setIlosc(1);
        tranzycja.setWejsciowe(wej);
        tranzycja.setWyjsciowe(wyj);
        siec.getTranzycje().add(tranzycja);

        Luk l1 = new Luk("l" + lukCount, ruchSkad.getId(), tranzycja.getId());
        lukCount++;
        Luk l2 = new Luk("l" + lukCount, skad.getId(), tranzycja.getId());
        lukCount++;
        Luk l3 = new Luk("l" + lukCount, tranzycja.getId(), ruchCel.getId());
        lukCount++;
        Luk l4 = new Luk("l" + lukCount, tranzycja.getId(), dokad.getId());
        lukCount++;
        siec.getLuki().add(l1);
        siec.getLuki().add(l2);
        siec.getLuki().add(l3);
        siec.getLuki().add(l4);

        return tranzycja;
    }

    /**
     * Looks up a place for this piece on the target square via czyRowne. When one exists, a
     * transition with the same four places is counted again rather than duplicated, so the net
     * grows only for moves not yet seen at that turn. A new destination place is named from the
     * piece id plus the square and passes 0 as its third argument.
     */
    private void ruchBierki(int nr, Bierka ruszona, Pozycja nowa){
        Miejsce ruchSkad = ruchy.get("ruch" + nr);
        Miejsce ruchCel = ruchy.get("ruch" + (nr + 1));
        Miejsce skad = ruszona.getMiejsceAkt();
        Miejsce dokad;
       //sprawdz ruch
        if(siec.getMiejsca().stream().anyMatch(m -> m.czyRowne(nowa, ruszona.getId()))){
            // The anyMatch above guarantees that get(0) has an element; the first match in list
            // order is used.
            dokad = siec.getMiejsca().stream().filter(m -> m.czyRowne(nowa, ruszona.getId())).collect(Collectors.toList()).get(0);
            if(siec.getTranzycje().stream().anyMatch(t -> t.porownaj(ruchSkad, skad, ruchCel, dokad))){
                Tranzycja tranzycja = siec.getTranzycje().stream().filter(t -> t.porownaj(ruchSkad, skad, ruchCel, dokad)).collect(Collectors.toList()).get(0);
                tranzycja.increase();
            }
            else{
                tworzTranzycja(ruchSkad, ruchCel, skad, dokad, ruszona);
            }
        }
        else{
            dokad = new Miejsce(ruszona.getId() + nowa.getRazem(), ruszona.getId() + nowa.getRazem(), 0, ruszona.getId(), nowa);
            dokad.setOrderId(miejscaCount);
            miejscaCount++;
            siec.getMiejsca().add(dokad);
            tworzTranzycja(ruchSkad, ruchCel, skad, dokad, ruszona);
        }
        // The piece is updated last, so its next half-move uses dokad as the source place.
        ruszona.setMiejsceAkt(dokad);
        ruszona.setPozycjaAkt(nowa);
    }

    /**
     * The length of the move picks the notation. Two characters is a pawn push such as "e4", and
     * three is a piece letter plus a square such as "Nf3". Longer forms carry a disambiguator: a
     * digit for the starting row ("R1a3" keeps rooks on row 1) or a letter for the starting column
     * ("Nbd2" keeps knights on column b). get(0) throws when no candidate is left, and the first
     * in list order wins when several are left.
     */
    private void rozwarzRuch(int nr, String ruch, Kolor kolor){
        Pozycja nowa;
        Bierka ruszona;
        if(ruch.length() == 2){
            nowa = new Pozycja(ruch);
            ruszona = bierki.get("piony")
                    .stream().filter(p -> p.czyRuch(nowa))
                    .filter(p -> p.getKolor() == kolor)
                    .collect(Collectors.toList()).get(0);
        }
        else if(ruch.length() == 3){
            nowa = new Pozycja(ruch.substring(1));
            String typ = "" + ruch.charAt(0);
            ruszona = bierki.get(typ)
                    .stream().filter(p -> p.czyRuch(nowa))
                    .filter(p -> p.getKolor() == kolor)
                    .collect(Collectors.toList()).get(0);
        }
        else {
            nowa = new Pozycja(ruch.substring(2));
            String typ = "" + ruch.charAt(0);
            if(Character.isDigit(ruch.charAt(1))){
                int znak = Integer.parseInt("" + ruch.charAt(1));
                ruszona = bierki.get(typ)
                        .stream()
                        .filter(p -> p.czyRuch(nowa))
                        .filter(p -> p.getKolor() == kolor)
                        .filter(p -> p.getPozycjaAkt().getY() == znak).collect(Collectors.toList()).get(0);
            }
            else{
                char znak = ruch.charAt(1);
                ruszona = bierki.get(typ)
                        .stream()
                        .filter(p -> p.czyRuch(nowa))
                        .filter(p -> p.getKolor() == kolor)
                        .filter(p -> p.getPozycjaAkt().getxLitera() == znak).collect(Collectors.toList()).get(0);
            }
        }
        ruchBierki(nr, ruszona, nowa);
    }

    /**
     * The captured piece is found and parked before the mover is moved, because afterwards two
     * pieces would stand on the target square. If the target is empty, the move is treated as en
     * passant: the pawn taken sits on the target column, on row 5 when white captures and row 4
     * when black does, so "exd6" by white removes the piece on d5.
     */
    public void rozwazBicie(int nr, String ruch, Kolor kolor){
        Pozycja cel = new Pozycja(ruch.substring(ruch.length() - 2));
        Pozycja pozycjaBita = bierkiLista.stream().anyMatch(b -> b.getPozycjaAkt().equals(cel)) ? cel : new Pozycja(cel.getX(), kolor == Kolor.BIALY ? 5 : 4); //bicie w przelocie
        Bierka bita = bierkiLista
                .stream()
                .filter(b -> b.getPozycjaAkt().equals(pozycjaBita)).toList().get(0);
        bita.setPozycjaAkt(pustaPozycja);
        bita.setMiejsceAkt(pusteMiejsce);
        // Piece captures drop the "x" and reuse the plain move path, so "Nxe5" becomes "Ne5" and
        // "Rdxd1" becomes "Rdd1".
        if(Character.isUpperCase(ruch.charAt(0))){
            ruch = ruch.replace("x","");
            rozwarzRuch(nr, ruch, kolor);
        }
        else{
            // Pawn captures start with the column the pawn leaves from; for example "exd5" picks
            // the pawn of this color on column e that czyBicie allows onto d5.
            Character litera = ruch.charAt(0);
            Pozycja nowa = new Pozycja(ruch.substring(2));
            Bierka ruszona = bierki.get("piony")
                    .stream().filter(p -> p.czyBicie(nowa))
                    .filter(p -> p.getPozycjaAkt().getxLitera() == litera)
                    .filter(p -> p.getKolor() == kolor)
                    .collect(Collectors.toList()).get(0);
            ruchBierki(nr, ruszona, nowa);
        }

    }

    private void analizaRuch(int nr, String ruch, Kolor kolor){
        // Check and mate marks are stripped first, so the length-based parsing in rozwarzRuch sees
        // only the piece, the disambiguator and the square.
        ruch = ruch.replace("+", "").replace("#", "");

        if(!ruch.contains("x")){
            rozwarzRuch(nr, ruch, kolor);
        }
        else{
            rozwazBicie(nr, ruch, kolor);
        }
    }

    private void czytajPlik(String plik){ //czyta zapis PGN
        BufferedReader br;
        int count = 0;
        try{
            br = new BufferedReader(new FileReader(plik));
            String linia;
            String[] tab;
            int ruch = 1;
            // With maxRuch 6 this gives 7, and with 20 it gives 11; it always exceeds maxRuch / 2,
            // so the loop below never indexes past the end of tab.
            int minDlugosc = Math.max(7, maxRuch / 2 + 1); //co najmniej 6 ruchow i tyle, ile sie czyta
            while ((linia = br.readLine()) != null) {
                // Only lines starting with "1." are treated as move text, and the board is reset
                // for each such line, even for games that are skipped later.
                if(linia.startsWith("1.")){
                    initGra();
                    // Splitting on "." leaves the text before the first dot in tab[0], whose
                    // single token fails the length test below, so move pairs are read from tab[1]
                    // on.
                    tab = linia.split("\\.");
                    if(tab.length < minDlugosc){
                        continue;
                    }
                    // A game is skipped if "O-O" appears in its first minDlugosc segments; the
                    // check also matches "O-O-O".
                    boolean skip = false;
                    for(int i = 0; i < minDlugosc; i++){
                        if(tab[i].contains("O-O")){
                            skip = true;
                            break;
                        }
                    }
                    if(skip){
                        continue;
                    }
                    count ++;
                    ruch = 1;
                    // With maxRuch 6, i runs from 0 to 3, so up to three white and black pairs are
                    // replayed and ruch reaches 7, the last turn place. A segment with more than
                    // five tokens gives white's move at element[1] and black's at element[4].
                    for(int i = 0; i <= maxRuch/ 2; i++){
                        String[] element = tab[i].split(" ");
                        if(element.length > 5){
                            analizaRuch(ruch, element[1], Kolor.BIALY);
                            ruch++;
                            analizaRuch(ruch, element[4], Kolor.CZARNY);
                            ruch++;
                        }
                    }
                    // stop counts only accepted games.
                    if(stop > 0 && count == stop){
                        break;
                    }
                }
            }
            br.close();
            // Prints the number of games used; on a read failure the stack trace is printed and
            // the net keeps what was built so far.
            System.out.println(count);
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void wypiszTranzycje(){
        // Sorts the net's own transition list by count, highest first, so the new order stays for
        // later users of getSiec.
        siec
                .getTranzycje().sort((o1, o2) -> o2.getIlosc() - o1.getIlosc());
        siec
                .getTranzycje()
                .forEach(t -> {
                    System.out.println(t);
                });
    }

    public void wypiszTranzcjeIlosc(){
        // Prints in the list's current order, which is creation order unless wypiszTranzycje has
        // sorted it.
        siec
                .getTranzycje()
                .forEach(t -> {
                    System.out.println("transition id " + t.getOrderId() + ", name " + t.getId() + ": priority " + t.getIlosc());
                });
        System.out.println();
    }

    public Siec getSiec() {
        return siec;
    }

    public void setSiec(Siec siec) {
        this.siec = siec;
    }
}

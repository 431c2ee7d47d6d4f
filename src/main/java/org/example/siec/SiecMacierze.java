/*
 * Turns a Siec into input and output incidence matrices and runs repeated random token games on
 * them. The constructor sizes the arrays from the transition and place counts and fills them by
 * orderId. symulacje resets the marking for each run; jedenSymulacja then keeps picking an enabled
 * transition by the chosen Typ and firing it until none is enabled, storing the firing sequence.
 * The wypisz methods print stored sequences, so symulacje must run first for the type being
 * printed.
 */
package org.example.siec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.example.util.Typ;

public class SiecMacierze {

    private Siec siec;
    /**
     * Rows are transition orderIds and columns are place orderIds; entries are only 0 or 1.
     * OrderIds must lie in 0..count-1 or filling throws ArrayIndexOutOfBoundsException.
     */
    private int[][] wejscia;
    private int[][] wyjscia;
    /**
     * Working marking that firing changes; initMarking is the start template it is reset from.
     */
    private int[] marking;
    private int[] initMarking;
    private Map<Integer, Tranzycja> tranzycjaMap = new HashMap<>();
    /**
     * Sequences from KLASYCZNE runs, keyed by run index. priorytety takes every other Typ, so runs
     * of another type with the same index overwrite each other.
     */
    private Map<Integer, List<Integer>> klasyczne = new HashMap<>();
    private Map<Integer, List<Integer>> priorytety = new HashMap<>();

    public SiecMacierze(Siec siec) {
        this.siec = siec;
        this.wejscia = new int[siec.getTranzycje().size()][siec.getMiejsca().size()];
        this.wyjscia = new int[siec.getTranzycje().size()][siec.getMiejsca().size()];
        this.marking = new int[siec.getMiejsca().size()];
        this.initMarking = new int[siec.getMiejsca().size()];

        // The matrices are built first, then the start marking; marking stays all zeros until
        // symulacje calls resetujMarking.
        generujMacierze();
        generujInitMarking();
    }

    private void generujInitMarking() {
        siec.getMiejsca().forEach(miejsce -> {
            // Places with zero or negative counts keep the array's default 0.
            if (miejsce.getInitMarking() > 0)
                initMarking[miejsce.getOrderId()] = miejsce.getInitMarking();
        });
    }

    private void resetujMarking() {
        for (int i = 0; i < marking.length; i++) {
            marking[i] = initMarking[i];
        }
    }

    private void generujMacierze() {
        siec.getTranzycje().forEach(tranzycja -> {
            // Lets the pickers look up ilosc by row index.
            tranzycjaMap.put(tranzycja.getOrderId(), tranzycja);
            tranzycja
                    .getWejsciowe()
                    .forEach(miejsce -> wejscia[tranzycja.getOrderId()][miejsce.getOrderId()] = 1);
            tranzycja
                    .getWyjsciowe()
                    .forEach(miejsce -> wyjscia[tranzycja.getOrderId()][miejsce.getOrderId()] = 1);
        });
    }

    /**
     * Each of the nr runs starts from the initial marking, so runs are independent. The loop index
     * is the map key, so a repeat call for the same map overwrites earlier runs.
     */
    public void symulacje(int nr, Typ typ) {
        for (int i = 0; i < nr; i++) {
            resetujMarking();
            jedenSymulacja(i, typ);
        }
    }


    /**
     * A transition is enabled when every input place holds at least the required tokens. One with
     * no inputs is enabled in every marking.
     */
    private List<Integer> obliczUmozliwione() {
        List<Integer> umozlwione = new ArrayList<>();
        for (int i = 0; i < wejscia.length; i++) {
            boolean fire = true;
            for (int j = 0; j < wejscia[i].length; j++) {
                if (wejscia[i][j] > 0) {
                    if (wejscia[i][j] > marking[j])
                        fire = false;
                }
            }
            if (fire)
                umozlwione.add(i);
        }

        return umozlwione;
    }

    /**
     * Inputs are subtracted, then outputs added. A place that is both input and output ends
     * unchanged; e.g. input holding 1 ends at 0 and output goes up by 1.
     */
    private void odpalTranzycja(int nr) {
        for (int j = 0; j < wejscia[nr].length; j++) {
            if (wejscia[nr][j] > 0) {
                marking[j]=marking[j] - wejscia[nr][j];
            }
        }
        for (int j = 0; j < wyjscia[nr].length; j++) {
            if (wyjscia[nr][j] > 0) {
                marking[j] = marking[j] + wyjscia[nr][j];
            }
        }
    }

    /**
     * Roulette-wheel choice weighted by ilosc. With enabled transitions [2,5] of ilosc 3 and 1,
     * razem is 4; wynik 0-2 returns 2 and 3 returns 5. If the weights sum to 0, nextInt throws
     * IllegalArgumentException.
     */
    private int odpalPriorytety(List<Integer> umozliwione) {
        int razem = 0;
        for (Integer tranzNr : umozliwione) {
            Tranzycja tranzycja = tranzycjaMap.get(tranzNr);
            razem += tranzycja.getIlosc();
        }
        Random random = new Random();
        int wynik = random.nextInt(razem);
        int razem2 = 0;
        for (Integer tranzNr : umozliwione) {
            Tranzycja tranzycja = tranzycjaMap.get(tranzNr);
            razem2 += tranzycja.getIlosc();
            if (wynik < razem2) {
                return tranzNr;
            }
        }
        return 0; // nie powinien tu doojsc
    }

    /**
     * Picks the highest ilosc. The strict > keeps the earliest on ties, e.g. ilosc 2,5,5 returns
     * the second.
     */
    private int odpalOldPrio(List<Integer> umozliwione) {
        int nr = 0;
        int maks = -1;
        for (Integer tranzNr : umozliwione) {
            Tranzycja tranzycja = tranzycjaMap.get(tranzNr);
            if (tranzycja.getIlosc() > maks) {
                maks = tranzycja.getIlosc();
                nr = tranzNr;
            }
        }
        return nr;
    }


    private void jedenSymulacja(int index, Typ typ) {
        Random random = new Random();
        List<Integer> symulacje = new ArrayList<>();
        List<Integer> umozliwione = obliczUmozliwione();
        // Runs until no transition is enabled, recomputing after every firing.
        while (umozliwione.size() > 0) {
            int tranz;
            if (typ == Typ.KLASYCZNE) {
                // Uniform choice among the enabled transitions.
                int nr = random.nextInt(umozliwione.size());
                tranz = umozliwione.get(nr);
            } else if (typ == Typ.PRIORYTET) {
                tranz = odpalPriorytety(umozliwione);
            } else {
                // Any Typ other than the two above uses the deterministic highest-priority pick.
                tranz = odpalOldPrio(umozliwione);
            }
            odpalTranzycja(tranz);
            symulacje.add(tranz);
            umozliwione = obliczUmozliwione();
        }
        if (typ == Typ.KLASYCZNE) {
            klasyczne.put(index, symulacje);
        } else {
            priorytety.put(index, symulacje);
        }
    }

    public void wypiszKlasyczne() {
        klasyczne.forEach((k, v) -> {
            System.out.print("przebieg: " + k + ": ");
            v.forEach(nr -> System.out.print(nr + ", "));
            System.out.println();
        });
    }

    /**
     * For each step index, counts how many runs fired each transition at that step, skipping runs
     * that are already shorter. Runs [1,3] and [1] give step 0: transition 1 twice; step 1:
     * transition 3 once.
     */
    public void wypiszStatystyki(Typ typ) {
        String name;
        if (typ == Typ.KLASYCZNE) name = "classical PN";
        else if (typ == Typ.PRIORYTET) name = "PSPN";
        else name = "PNP";
        System.out.println("Stats for " + name);
        Map<Integer, List<Integer>> mapa =null;
        if (typ == Typ.KLASYCZNE) {
            mapa = klasyczne;
        } else {
            mapa = priorytety;
        }

        // If the chosen map is empty, getAsInt throws NoSuchElementException.
        int dlugosc = mapa.values().stream().mapToInt(List::size).max().getAsInt();
        for (int i = 0; i < dlugosc; i++) {
            Map<Integer, Integer> statystyka = new HashMap<>();
            for (Integer numer : mapa.keySet()) {
                if (mapa.get(numer).size() <= i)
                    continue;
                int tranz = mapa.get(numer).get(i);
                int ile = 1;
                if (statystyka.containsKey(tranz)) {
                    ile = statystyka.get(tranz) + 1;
                }
                statystyka.put(tranz, ile);
            }
            System.out.println("stats for move: " + i);
            statystyka.forEach((k, v) -> System.out.println("transition: " + k + ": " + v));
            System.out.println();
        }
    }
}

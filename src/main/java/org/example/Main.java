/*
 * Reads from standard input a file name, how many games to use and how many half-moves to include,
 * builds the net with Generator and prints each transition's count. The user may then write the
 * net to a file through ZapiszSiec, and may run simulations through SiecMacierze. The simulations
 * perform the same number of runs in the KLASYCZNE, PRIORYTET and STAREPRIO modes and print
 * statistics after each.
 */
package org.example;

import java.util.Scanner;

import org.example.siec.SiecMacierze;
import org.example.util.Typ;
import org.example.util.ZapiszSiec;

public class Main {

    public static void main(String[] args) {
        // These defaults are always replaced by the values read below.
        int stop = -1;
        int maxRuch = 6;
        String file = "january2024.pgn";
        Scanner scanner = new Scanner(System.in);

        System.out.println("Write the name of a file (january2024.pgn and whole2023.pgn are provided): ");
        file = scanner.next();
        System.out.println("How many games from the given file should be used? Type -1 for all games ");
        // A value of -1, or anything below 1, makes Generator read every game.
        stop = scanner.nextInt();
        System.out.println("How many moves should be included in the PN? (one move of a white and one move of a black as 2 moves) ");
        maxRuch = scanner.nextInt();
        Generator generator = new Generator(file, stop, maxRuch); //tworzy sieć
        generator.wypiszTranzcjeIlosc();

        System.out.println("Do you want to write pnml file with the net? ");
        System.out.println("1. Write a file");
        System.out.println("2. Do not write a file");
        int w1 = scanner.nextInt();
        if(w1 == 1){
            ZapiszSiec zapiszSiec = new ZapiszSiec(generator.getSiec());
            zapiszSiec.zapiszPlik();
        }

        System.out.println("Do you want to perform simulations? ");
        System.out.println("1. Perform simulations");
        System.out.println("2. End program");
        int w2 = scanner.nextInt();
        if(w2 == 1){
            int ilosc;
            SiecMacierze siecMacierze =new SiecMacierze(generator.getSiec());
            System.out.println("How many simulations? ");
            ilosc = scanner.nextInt();
            siecMacierze.symulacje(ilosc, Typ.KLASYCZNE);
            siecMacierze.wypiszStatystyki(Typ.KLASYCZNE);

            siecMacierze.symulacje(ilosc, Typ.PRIORYTET);
            siecMacierze.wypiszStatystyki(Typ.PRIORYTET);

            siecMacierze.symulacje(ilosc, Typ.STAREPRIO);
            siecMacierze.wypiszStatystyki(Typ.STAREPRIO);
        }
    }
}

/*
 * Represents a grid position as a column letter plus a row number, keeping three views in step:
 * the letter, its 1-based column index and the joined text such as "c4". Each of the three
 * constructors starts from a different view and derives the other two. Each setter changes only
 * its own field.
 */
package org.example.util;

import java.util.Objects;

public class Pozycja {
    private String razem;
    private char xLitera;
    private int x;
    private int y;

    /**
     * Reads only the first two characters: the letter and a single-digit row. So "b3" gives
     * xLitera 'b', x 2, y 3. Input shorter than two characters, or a non-digit second character,
     * throws.
     */
    public Pozycja(String razem) {
        this.xLitera = razem.charAt(0);
        this.x = tlumaczLitere(xLitera);
        this.y = Integer.parseInt(String.valueOf(razem.charAt(1)));
        this.razem = razem;
    }

    public Pozycja(char x, int y) {
        this.xLitera = x;
        this.x = tlumaczLitere(xLitera);
        this.y = y;
        razem = xLitera +""+ y;
    }

    /**
     * Converts the column number to a letter, so (3, 4) gives 'c' and the text "c4".
     */
    public Pozycja(int x, int y){
        this.x = x;
        this.y = y;
        xLitera = tlumaczLiczbe(x);
        razem = xLitera+""+y;
    }
    /**
     * Maps 1 to 'a', 2 to 'b' and so on; the reverse of tlumaczLitere.
     */
    private char tlumaczLiczbe(int x){
        return(char) (x - 1 + 'a');
    }
    private int tlumaczLitere(char l ){
        return l - 'a' + 1;
    }

    public String getRazem() {
        return razem;
    }

    public void setRazem(String razem) {
        this.razem = razem;
    }

    public char getxLitera() {
        return xLitera;
    }

    public void setxLitera(char xLitera) {
        this.xLitera = xLitera;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "Pozycja{" +
                "razem='" + razem + '\'' +
                ", x=" + x +
                ", y=" + y +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Pozycja pozycja = (Pozycja) o;
        // Also compares the text, so two positions with equal coordinates but different razem are
        // not equal here.
        return x == pozycja.x && y == pozycja.y && Objects.equals(razem, pozycja.razem);
    }

    /**
     * Compares only the numeric coordinates and ignores the text. Unlike equals, it accepts any
     * subclass instance.
     */
    public boolean czyTakieSame(Pozycja test) {
        return test.getX() == getX() && test.getY() == getY();
    }

    @Override
    public int hashCode() {
        return Objects.hash(razem, x, y);
    }
}
